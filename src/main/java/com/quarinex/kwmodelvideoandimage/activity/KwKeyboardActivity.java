/*
 * Hosts a message editor that lives only while the soft keyboard is up. It fills the field from
 * the "video_message" extra, opens the keyboard, and closes when the keyboard hides, the blank
 * area is tapped or a send is confirmed. Every exit runs through finish, which wraps the current
 * text and the sent flag in a MessagePayload and passes it to ServiceHub.register, so the draft
 * leaves with each close and the flag tells a confirmed send from a dismissal.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.common2.NetworkUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.util.TextUtils;

import app.account.SdkRegistry;
import app.core2.ServiceHub;
import app.message.MessagePayload;
import keyboard.KeyboardHelper;

public class KwKeyboardActivity extends KidBaseActivity implements KeyboardHelper.KeyboardListener ,View.OnClickListener{
    public EditText editMessage;
    /**
     * Becomes true only when the send button passes the empty-text and login checks; every other
     * way of closing leaves it false.
     */
    public boolean sent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_keyboard);
        initView();
    }

    private void initView(){
        editMessage = (EditText) findViewById(R.id.tv_message);
        if (getIntent() != null){
            String tips = getIntent().getStringExtra("video_message");
            // A missing extra gives null, which setText shows as an empty field.
            editMessage.setText(tips);
        }
        // The helper is held only as a local here; its visibility callback is what closes the
        // screen.
        KeyboardHelper mKeyboardHelper = new KeyboardHelper(this);
        mKeyboardHelper.setKeyBoardListener(this);
        findViewById(R.id.empty_view).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);
        NetworkUtils.showKeyboard(this,editMessage);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int windowBottomInset) {
        // A hidden keyboard ends the session, so the input bar is hidden and finish carries the
        // draft out with sent still false.
        if (!keyboardVisible){
            findViewById(R.id.cl_input).setVisibility(View.GONE);
            finish();
        }else {
            findViewById(R.id.cl_input).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Built on every close, not only on a send, so a dismissed draft is still handed over
        // along with sent.
        MessagePayload messagePayload = new MessagePayload(editMessage.getText().toString(),sent);
        ServiceHub.register(messagePayload);
        super.finish();
        // Zero for both animations makes the screen disappear with no transition.
        this.overridePendingTransition(0,0);
    }

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, KwKeyboardActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_view) {
            finish();
        } else if (v.getId() == R.id.tv_input) {
            // Empty text makes the send tap a no-op; the screen stays open.
            if (TextUtils.isEmpty(editMessage.getText().toString())) {
                return;
            }
            //未登录
            if (SdkRegistry.getInstance().getAuthAccount() == null || android.text.TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid()) || android.text.TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getSkey())) {
                // If the account, its uid or its skey is missing, login opens instead, and the
                // screen stays open with sent still false.
                openLogin(provideId(), 0);
                return;
            }
            sent = true;
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports each resume to Monitor, passing the "key_refer_url" extra, or null when there is
        // no intent.
        Monitor.onMonitorEnter(this, "com.quarinex.kwmodelvideoandimage.activity.KwKeyboardActivity",
                "com.quarinex.kwmodelvideoandimage.activity.KwKeyboardActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, url);
    }
}
