/*
 * Receives the text typed into the reply dialog and passes it, with the comment's object_id and
 * id, to the comment view held by the adapter.
 */
package com.telvivio.businessbase;

public class ReplyCallback implements SdeerReplayDialog.ReplyListener {
    public final ReplyClickListener clickListener;

    public ReplyCallback(ReplyClickListener replyClickListener) {
        this.clickListener = replyClickListener;
    }

    @Override
    public void onReplySubmitted(String content) {
        SdeerStoreCommentView commentView = clickListener.adapter.commentView;
        // Without a comment view the reply is silently dropped.
        if (commentView != null) {
            commentView.replyComment(clickListener.model.object_id, clickListener.model.id, content);
        }
    }
}
