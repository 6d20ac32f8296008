/*
 * Dialog base class that can close itself: each show starts a countdown driven by message 0 on
 * countdownHandler, and the dialog dismisses itself after four one-second ticks.
 */
package com.quarinex.home.tools;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseDialogFragment;

public class PickBaseDialog extends BaseDialogFragment {

    public int tickCount = 0;
    /**
     * Ticks run at 1, 2 and 3 s, raising tickCount from 0 to 3. At 4 s tickCount is already 3, so
     * it resets to 0 and the dialog dismisses.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (tickCount < 3) {
                        tickCount++;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        tickCount = 0;
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        if (isCountdownEnabled()) {
            tickCount = 0;
            // Removing pending messages before posting keeps repeated show calls from running two
            // countdown chains at once.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Subclasses can return false to keep the dialog open until it is dismissed in some other way.
     */
    public boolean isCountdownEnabled() {
        return true;
    }
}
