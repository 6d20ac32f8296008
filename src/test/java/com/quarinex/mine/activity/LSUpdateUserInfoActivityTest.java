/*
 * Exercises the user-info editor's refusal path without a server. A Retrofit client is initialized
 * with one interceptor that records each update request body and answers every request with the
 * same JSON refusal. The editor is opened for the "address" key, and the presenter's update is
 * called with the field text. The main looper is pumped until the refusal's message is toasted,
 * and the editor must then still be open.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;

import java.util.ArrayList;
import java.util.List;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSUpdateUserInfoActivityTest {

    @Test
    public void aRefusedChangeShowsTheFailureAndKeepsTheEditorOpen() throws Exception {
        // Filled by the interceptor on the request thread, and read only after the polling loop
        // below has finished.
        final List<String> posted = new ArrayList<>();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        // Short-circuits the chain, so no real network call is made and every request gets this
        // canned reply.
        config.interceptors.add(chain -> {
            // Only the change is counted: requests of an earlier test's app start may land here too.
            if (chain.request().url().encodedPath().endsWith("/updateUserInfo.do")) {
                Buffer body = new Buffer();
                // Copies the form body into an okio Buffer so it can be read back as UTF-8 text.
                chain.request().body().writeTo(body);
                posted.add(body.readUtf8());
            }
            // HTTP 200 keeps the transport successful; the refusal lives only in the JSON code,
            // and its msg is the text the test waits to see toasted.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"2001\",\"msg\":\"busy\"}"))
                    .build();
        });
        RetrofitClient.init(config);
        // "upkey" selects which field is edited and "upval" gives its current value; the hint
        // asserted below depends on the key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LSUpdateUserInfoActivity.class)
                .putExtra("upkey", "address").putExtra("upval", "Harbour Rd 5");
        LSUpdateUserInfoActivity editor = Robolectric.buildActivity(LSUpdateUserInfoActivity.class, intent).setup().get();
        assertEquals("请输入地址", editor.etPhone.getHint().toString());

        // Calls the presenter directly instead of clicking, passing the unchanged field text and
        // the editor's fieldKey.
        editor.mPresenter.updateUserInfo(editor.etPhone.getText().toString(), editor.fieldKey);
        for (int i = 0; i < 250 && !"busy".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, posted.size());
        // Form encoding turns each space into %20, so "Harbour Rd 5" arrives as Harbour%20Rd%205.
        assertTrue(posted.get(0).contains("address=Harbour%20Rd%205"));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // After a refusal, the editor has not called finish.
        assertFalse(editor.isFinishing());
    }
}
