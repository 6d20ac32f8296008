/*
 * A dynamic proxy records every ExBaseView call as its method name plus its first argument. Two
 * errors are then fed through the presenter's throwable consumer: a KResultException carrying the
 * server's message, and a plain RuntimeException that falls back to the given text.
 */
package com.quarinex.basic.base.mvp;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.network.exception.KResultException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExBasePresenterImplTest {

    @Test
    public void errorHandlerShowsTheServersMessageElseTheGivenOne() throws Exception {
        final List<String> calls = new ArrayList<>();
        ExBaseView view = (ExBaseView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ExBaseView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    // Methods returning int get 0 instead of null, because unboxing null into a
                    // primitive return would throw.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        ExBasePresenterImpl<ExBaseView> presenter = new ExBasePresenterImpl<>();
        presenter.attachView(view);

        presenter.handleThrowableConsumer("提交失败").accept(new KResultException("500", "库存不足"));
        presenter.handleThrowableConsumer("提交失败").accept(new RuntimeException("timeout"));

        // Each error first hides the loading progress and then shows one toast, so two errors give
        // four calls in this order.
        assertEquals("[hideLoadingProgress, showToast:库存不足, hideLoadingProgress, showToast:提交失败]",
                calls.toString());
    }
}
