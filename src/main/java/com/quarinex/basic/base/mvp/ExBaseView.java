package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * What every MVP view offers its presenter: its context, loading and toast feedback, login, and
 * closing its page.
 */
public interface ExBaseView {

    Context provideContext();

    int provideId();

    void showLoadingProgress();

    void showLoadingProgress(String message);

    void hideLoadingProgress();

    void showToast(String message);

    void showToast(String message, int icon);

    void login();

    void reLogin();

    void finishActivity();

    void finishActivityForResult(int resultCode, Intent data);

    void finishAllActivity();
}
