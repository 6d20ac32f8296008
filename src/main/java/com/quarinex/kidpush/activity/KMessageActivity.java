/*
 * Activity that, as soon as it is created, passes itself to PushActivityHelper so the push it was
 * launched for can be handled.
 */
package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.os.Bundle;

import push.activity.PushActivityHelper;

public class KMessageActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushActivityHelper.handleActivityPush(this);
    }
}
