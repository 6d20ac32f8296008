package rx;

import com.google.gson.JsonParseException;
import com.quarinex.basic.network.exception.KRetrofitException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * Helpers for request streams.
 */
public class RxHelper {

    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    /** A request that got no answer in time; the POS refund presenters poll the result on it. */
    public static final int ERROR_TIMEOUT = -1003;

    /**
     * For onErrorResumeNext: a failed request goes on as a KRetrofitException whose message can be
     * shown to the user (an HTTP error keeps its status code; a timeout, no connection and an
     * unreadable answer get codes of their own). Other errors, a KResultException among them, go on as they
     * are.
     */
    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            Throwable error = throwable;
            if (throwable instanceof HttpException) {
                int code = ((HttpException) throwable).code();
                error = new KRetrofitException(code, "服务器异常(" + code + ")", throwable);
            } else if (throwable instanceof SocketTimeoutException) {
                error = new KRetrofitException(ERROR_TIMEOUT, "网络请求超时，请稍后重试", throwable);
            } else if (throwable instanceof IOException) {
                error = new KRetrofitException(ERROR_NETWORK, "网络连接异常，请检查网络后重试", throwable);
            } else if (throwable instanceof JsonParseException) {
                error = new KRetrofitException(ERROR_PARSE, "数据解析异常", throwable);
            }
            return Observable.error(error);
        }
    }
}
