package app.share2;

/**
 * <p>Description: 分享对话框的所有状态监听</p>
 */
public interface ShareDialogListener {

    // 取消
    void onCancel();
    // 重试
    void onRetry();
    // 隐藏
    void onHide();
    // 销毁
    void onDismiss2();
    // 显示
    void onShow();

}
