/*
 * Forwards both show calls unchanged to one wrapped Dialoger and returns its result. The Builder
 * takes the delegate, and build throws KidException when none was set, so a proxy made by build
 * has a non-null delegate.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.quarinex.component.function.net.KidException;

/**
 * @描述 弹出框代理。
 */

public class DialogerProxy implements Dialoger {

    private Dialoger dialoger;

    protected DialogerProxy(Builder builder) {
        dialoger = builder.dialoger;
    }

    @Override
    public boolean showDialog(Context context, DialogModel dm) {
        return dialoger.showDialog(context, dm);
    }

    @Override
    public boolean showTwoButtonDialog(Context context, String title, String message, String okButtonText, View.OnClickListener okListener, String cancelButtonText, View.OnClickListener cancelListener) {
        return dialoger.showTwoButtonDialog(context, title, message, okButtonText, okListener, cancelButtonText, cancelListener);
    }

    public static class Builder {

        private Dialoger dialoger;

        public Builder() {
        }

        public Builder setDialoger(Dialoger dialoger) {
            this.dialoger = dialoger;
            return this;
        }

        /**
         * Declared to return the Dialoger interface, so callers hold the proxy only as a Dialoger.
         * This null check is the only guard before delegation.
         */
        public Dialoger build() {
            if (dialoger == null) {
                throw new KidException("dialoger == null");
            }
            return new DialogerProxy(this);
        }
    }
}
