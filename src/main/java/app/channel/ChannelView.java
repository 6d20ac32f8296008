/*
 * Callback interface for a view that can be shown, dismissed and bound to a SelectChannelDialog.
 */
package app.channel;

import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;

import app.dialog.listener.BaseCallback;

public interface ChannelView  extends BaseCallback {

    void show();

    void dismiss();

    void bindDialog(SelectChannelDialog dialog);


}
