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
        // The counter advances only when a dialog exists.
        if (transformer.dialog != null) {
            RetryWithDelay retryWithDelay = transformer.retryWithDelay;
            int i = retryWithDelay.count + 1;
            retryWithDelay.count = i;
            // Past the limit, the dialog keeps its last message.
            if (i <= transformer.presenter.retryCount) {
                transformer.dialog.setMessage(String.format("支付超时，正在重查（%1$d/%2$d）", i, transformer.presenter.retryCount));
            }
        }
    }
}
