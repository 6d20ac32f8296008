package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSSuggestionActivityTest {

    @Test
    public void feedbackIsPostedAndTheScreenClosesWithTheServersAnswer() throws Exception {
        final List<String> posted = new ArrayList<>();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        config.interceptors.add(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            String form = body.readUtf8();
            // Only the feedback form: a request left running by an earlier test may come through here too.
            if (form.contains("feedback=")) posted.add(form);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"1000\",\"msg\":\"Thanks\"}"))
                    .build();
        });
        RetrofitClient.init(config);
        LSSuggestionActivity activity = Robolectric.buildActivity(LSSuggestionActivity.class).setup().get();

        activity.subSuggestion();
        assertEquals("您的意见对我们非常宝贵，请填写意见", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());

        activity.etSuggestContent.setText("Till 3 jams");
        activity.subSuggestion();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, posted.size());
        assertTrue(posted.get(0).contains("feedback=Till%203%20jams"));
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
