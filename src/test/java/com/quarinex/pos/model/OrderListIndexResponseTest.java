/*
 * Decodes an order-list JSON body with the response converter of the app's RetrofitClient, the
 * same converter a network reply goes through. It checks that a recipient mobile sent as a JSON
 * number comes out as the full digit string.
 */
package com.quarinex.pos.model;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListIndexResponseTest {

    /** An order listed with the recipient's eleven-digit mobile is read through the app's client, the mobile whole. */
    @Test
    public void anOrderKeepsItsRecipientsMobile() throws Exception {
        // The shared static client is saved here and put back in finally, because init replaces it
        // for every later user of RetrofitClient.retrofit.
        retrofit2.Retrofit previous = RetrofitClient.retrofit;
        try {
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost/").build());
            OrderListIndexResponse orders = RetrofitClient.retrofit.<OrderListIndexResponse>responseBodyConverter(OrderListIndexResponse.class, new Annotation[0])
                    .convert(ResponseBody.create(MediaType.get("application/json"),
                            "{\"result\":{\"total\":1,\"list\":[{\"Fdeal_code\":\"D1\",\"Frecv_name\":\"Li\",\"Frecv_mobile\":13800000001}]}}"));
            // 13800000001 is larger than the int maximum of 2147483647, so the value has to come
            // through whole without being squeezed into an int.
            assertEquals("13800000001", orders.getResult().getList().get(0).getFrecv_mobile());
        } finally {
            RetrofitClient.retrofit = previous;
        }
    }
}
