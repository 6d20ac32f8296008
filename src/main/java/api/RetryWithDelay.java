/*
 * Retry policy for an RxJava error stream. Each error either becomes a delayed timer item, which
 * under retryWhen resubscribes the source, or is passed on as the final error. A LoginException
 * always ends the stream at once.
 */
package api;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

/**
 * 实现接口Function能实现网络重连功能
 */

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    //最大重试次数
    public int maxRetries = 3;
    //重试间隔（毫秒）
    public int delayMillis = 1000;
    //重试次数
    public int retryCount = 1;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline()).flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) throws Exception {
                //超过重试次数，或者是登录异常，则不重连
                if (throwable instanceof LoginException) {
                    return Observable.error(throwable);
                }else if(++retryCount <= maxRetries){
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.computation());
                }else{
                    return Observable.error(throwable);
                }

            }
        });
    }
}
