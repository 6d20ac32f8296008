/*
 * Forwards print controls and settings checks from the printer screen to the shared TicketPrinter
 * singleton. startPrint and pausePrinter act only while the view is attached and then report back
 * through startPrintSuccess or stopPrint. startBackgroundPrint and shutdownPrint run whether or
 * not a view is attached.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.printer.print.TicketPrinter;

public class TicketPrinterPresenter extends BSBasePresenterImpl<TicketPrinterContract.View>
        implements TicketPrinterContract.Presenter {

    public TicketPrinter mPrinter;

    public TicketPrinterPresenter() {
        mPrinter = TicketPrinter.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startBackgroundPrint() {
        mPrinter.startBackgroundPrint();
    }

    @Override
    public void startPrint() {
        if (!isViewAttached()) {
            return;
        }
        mPrinter.startPrinter();
        getView().startPrintSuccess();
    }

    @Override
    public void shutdownPrint() {
        mPrinter.shutdown();
    }

    @Override
    public boolean isEnableAutoPrint() {
        // These checks read the printer's current values on every call, so changes made through
        // the shared printer show up without refreshing this presenter.
        return mPrinter.isEnableAutoPrint();
    }

    @Override
    public boolean isEnablePrint() {
        return mPrinter.isEnablePrint();
    }

    @Override
    public boolean isContainManual() {
        return mPrinter.isContainManual();
    }

    @Override
    public void pausePrinter() {
        if (!isViewAttached()) {
            return;
        }
        mPrinter.pausePrinter();
        getView().stopPrint();
    }
}
