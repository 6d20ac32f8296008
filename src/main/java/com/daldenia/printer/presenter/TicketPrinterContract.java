/*
 * Links the screen's start and pause control to the print engine: the presenter starts, pauses or
 * shuts down printing and answers the auto, print and manual switches, and the view hears how a
 * start went.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * The ticket printing screen's start/pause switch.
 */
public interface TicketPrinterContract {

    interface View extends BSBaseView {
        void startPrintSuccess();

        void stopPrint();

        void startPrintFailed();
    }

    interface Presenter extends BSBasePresenter<View> {
        void startBackgroundPrint();

        void startPrint();

        void shutdownPrint();

        boolean isEnableAutoPrint();

        boolean isEnablePrint();

        boolean isContainManual();

        void pausePrinter();
    }
}
