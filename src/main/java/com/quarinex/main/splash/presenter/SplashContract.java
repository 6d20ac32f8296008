package com.quarinex.main.splash.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.BSBaseView;

/**
 * Pairs the splash screen's two sides: View is what the presenter drives (screen state and
 * navigation), and Presenter is what the screen calls on start and on taps.
 */
public interface SplashContract {

    interface View extends BSBaseView {

        void openGuide();

        ImageView getAdImage();

        boolean isEnableAd();

        boolean isShowGuide();

        void openPage(String link);

        void setSkipText(int max);

        void setSkipVisibility(int visibility);

        void openMain();
    }

    interface Presenter {

        void onSkipClicked();

        void onAdClicked();

        void getAdData();

        void getModuleName();

        void startSplash();
    }
}
