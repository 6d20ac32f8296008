/*
 * Handles a tap on a comment's reply button by opening the reply dialog. The dialog's callback is
 * tied back to this listener, so it knows which adapter and comment the reply belongs to.
 */
package com.telvivio.businessbase;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ReplyClickListener implements View.OnClickListener {
    public final LTStoreCommentAdapter adapter;
    public final StoreCommentModel model;

    public ReplyClickListener(LTStoreCommentAdapter adapter, StoreCommentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Only a FragmentActivity has a fragment manager to show the dialog, so with any other
        // context the tap does nothing.
        if (LTStoreCommentAdapter.contextForReplyCheck(adapter) instanceof FragmentActivity) {
            SdeerReplayDialog.newInstance(new ReplyCallback(ReplyClickListener.this)).show(((FragmentActivity) LTStoreCommentAdapter.contextForReply(adapter)).getSupportFragmentManager(), null);
        }
    }
}
