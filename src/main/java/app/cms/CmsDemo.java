/*
 * Sample calls against the CmsConfig singleton: a single callback fetch, a string fetch through
 * refresh, and a chained batch of three requests, with the callbacks left empty.
 */
package app.cms;

import android.content.Context;

import app.config.model.ConfigEntry;

public class CmsDemo {

    public void demoLoadWithCallback() {
        // 方法一：定义一个 Callback 回调监听对象，传入一个链接链接
        CmsConfig.getInstance().fetchRemote("http://www.cms.com/1.json", new CmsCallback<ConfigEntry>() {

            @Override
            public void succeed(ConfigEntry entry) {

            }

            @Override
            public void fail(Throwable e) {

            }
        });
    }

    public void demoLoadString() {
        // 方法二：定义一个 Callback 回调监听对象
        CmsConfig.getInstance().refresh("http://www.cms.com/1.json", new CmsCallback<String>() {

            @Override
            public void succeed(String s) {
                // s 为返回的字符串

            }

            @Override
            public void fail(Throwable e) {

            }
        });
    }

    public void demoChainRequest(Context context) {
        // 使用链式操作，可以一次请求多个文件
        CmsConfig.getInstance()
                .setContext(context)
                .setRegistryUrl("http://st.shop.example/data/front/api-hash.json")
                .createChain()
                .addRequest("http://www.cms.com/1.json", null)
                .addRequest("http://www.cms.com/2.json", null)
                .addRequest("http://www.cms.com/3.json", null)
                .flush();
    }
}
