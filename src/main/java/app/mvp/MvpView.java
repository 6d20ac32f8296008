/*
 * View side of MVP: context, loading indicator and re-login handling.
 */
package app.mvp;

import android.content.Context;

public interface MvpView {

    Context getContext();

    void showLoadingProgress();

    void hideLoadingProgress();

    void reLogin();
}
