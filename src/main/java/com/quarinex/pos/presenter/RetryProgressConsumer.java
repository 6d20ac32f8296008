package com.quarinex.pos.presenter;

import io.reactivex.functions.Consumer;

import api.RetryWithDelay;

/**
 * Counts each failed attempt and shows the retry progress in the loading dialog.
 */
public class RetryProgressConsumer implements Consumer<Throwable> {

    public final RetryTransformer transformer;

    public RetryProgressConsumer(RetryTransformer transformer) {
        this.transformer = transformer;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Every failure is counted; the message shows only while a dialog exists. Past the limit,
        // the dialog keeps its last message.
        RetryWithDelay retryWithDelay = transformer.retryWithDelay;
        int i = retryWithDelay.retryCount + 1;
        retryWithDelay.retryCount = i;
        if (transformer.dialog != null && i <= transformer.presenter.retryCount) {
            transformer.dialog.updateMessage(String.format("支付超时，正在重查（%1$d/%2$d）", i, transformer.presenter.retryCount));
        }
    }
}
