package rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Stream helpers shared by the screens.
 */
public class RxHelper {

    /**
     * Passes an error on with a message a user can read: no network, a timeout or an HTTP status
     * get their own text; other errors keep theirs.
     */
    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            String message = throwable.getMessage();
            if (throwable instanceof UnknownHostException) {
                message = "网络不可用，请检查网络";
            } else if (throwable instanceof SocketTimeoutException) {
                message = "网络请求超时";
            } else if (throwable instanceof HttpException) {
                message = "服务器错误(" + ((HttpException) throwable).code() + ")";
            } else if (throwable instanceof IOException) {
                message = "网络连接失败";
            }
            return Observable.error(new Exception(message, throwable));
        }
    }
}
