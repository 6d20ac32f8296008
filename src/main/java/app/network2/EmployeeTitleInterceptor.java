/*
 * For responses whose URL names one of three endpoints, replaces a fixed term in the body with the
 * employee title held by SessionManager; other responses, or any when no title is set, pass
 * through unchanged.
 */
package app.network2;

import android.util.Log;

import account.SessionManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.quarinex.router.util.TextUtils;

import java.io.IOException;

public class EmployeeTitleInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response response = chain.proceed(request);

        String bodyContent = null;


        String url = request.url().toString();
        // Matching is by substring on the full URL, query string included.
        if (url.contains("getUserMenuByTab.do")
                || url.contains("aggTabCountByUId.do")
                || url.contains("queryMyTask.do")) {

            if (!TextUtils.isEmpty(SessionManager.getInstance().getEmployeeTitle())) {
                // bytes() consumes the original body, so a new body is built from the text;
                // decoding uses the platform default charset.
                bodyContent = new String(response.body().bytes());
                String titleReplace = SessionManager.getInstance().getEmployeeTitle();
                String findContent = "导购";
                // replaceAll reads the term as a regex and the title as a replacement string, in
                // which $ and \ carry special meaning.
                String replaceContent = bodyContent.replaceAll(findContent, titleReplace);
                Log.e("xxx", bodyContent);
                Log.e("xxx", replaceContent);
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), replaceContent)).build();
            } else {
                return response;
            }
        }
        return response;
    }
}
