/*
 * Builds form parameters for recommendation queries and posts them through the inherited post
 * method with the caller's callback. Each public query passes an endpoint name. Most go through
 * postRecommend, which adds account and device fields from SdkRegistry when they can be read. The
 * paid page uses postRecommendWithUid, which sends only the uid and throws if the account cannot
 * be read.
 */
package recommend;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import app.account.ApiRequestProxy;
import app.account.AppProxy;
import app.account.AuthAccount;
import app.account.SdkRegistry;
import app.net2.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RecommendRequest extends ApiRequestProxy {
    private void postRecommend(String url, int pagenum, int pagesize, int mStore, HttpClient.Callback2 callback) {
        // The endpoint name becomes the last path segment of the service URL.
        String PHO_NE_API_URL = String.format("https://recommend.store.example/recommendsvc/%s", url);
        post(PHO_NE_API_URL, buildParams(pagenum, pagesize, mStore), callback);
    }

    private void postRecommendWithUid(String url, int pagenum, int pagesize, HttpClient.Callback2 callback) {
        String PHO_NE_API_URL = String.format("https://recommend.store.example/recommendsvc/%s", url);
        String uid;
        // Any failure while reading the uid, including a missing registry or account, becomes a
        // KidException, so nothing is posted.
        try {
            uid = SdkRegistry.getInstance().getAuthAccount().getUid();
        } catch (Exception e) {
            throw new KidException("KWInternal instance == null");
        }
        Map<String, String> map = new HashMap<>();
        map.put("version", "");
        map.put("busiVersion", "2");
        map.put("storeid", "8000");
        map.put("pagenum", String.valueOf(pagenum));
        map.put("pagesize", String.valueOf(pagesize));
        // Unlike buildParams, this adds no skey, guid or visitkey, and it always sends storeid
        // 8000.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("source", "1");
        post(PHO_NE_API_URL, map, callback);
    }

    public Map<String, String> buildParams(int pagenum, int pagesize, int mStore) {
        String uid = null;
        String skey = null;
        String guid = null;
        String visitkey = null;
        // Exceptions are swallowed: values read before a failure are kept, and later ones stay
        // null and are left out. For example, if getAppProxy throws, uid and skey are still sent,
        // but guid and visitkey are not.
        try {
            AuthAccount authAccount = SdkRegistry.getInstance().getAuthAccount();
            uid = authAccount.getUid();
            skey = authAccount.getSkey();
            AppProxy appProxy = SdkRegistry.getInstance().getAppProxy();
            visitkey = appProxy.getVisitkey();
            guid = appProxy.getDeviceId();
        } catch (Exception e) {
        }
        Map<String, String> map = new HashMap<>();
        map.put("pagenum", String.valueOf(pagenum));
        map.put("pagesize", String.valueOf(pagesize));
        // uid and skey are sent together; if either one is empty, both are left out.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(skey)) {
            map.put("uid", uid);
            map.put("skey", skey);
        }
        map.put("source", "1");
        if (!TextUtils.isEmpty(guid)) {
            map.put("guid", guid);
        }
        if (!TextUtils.isEmpty(visitkey)) {
            map.put("visitkey", visitkey);
        }
        map.put("version", "");
        map.put("busiVersion", "2");
        // 0 maps to the default store 8000, a positive value is sent as is (e.g. 12 gives "12"),
        // and a negative value sends no storeid at all.
        if (mStore == 0) {
            map.put("storeid", "8000");
        } else if (mStore > 0) {
            map.put("storeid", String.valueOf(mStore));
        }
        return map;
    }

    public void queryInShoppingNonEmpty(int pagenum, int pagesize, String cids, String goodsids, HttpClient.Callback2 callback) {
        // Passes -1, so this query, like the other fixed queries here, sends no storeid.
        postRecommend("RmdInShoppingNonEmpty", pagenum, pagesize, -1, callback);
    }

    public void queryInShoppingEmpty(int pagenum, int pagesize, String cids, HttpClient.Callback2 callback) {// 购物车空页面
        postRecommend("RmdInShopingEmpty", pagenum, pagesize, -1, callback);
    }

    public void queryHomePage(int pagenum, int pagesize, String cids, HttpClient.Callback2 callback) {// 首页的商品推荐
        postRecommend("RmdInHomePage", pagenum, pagesize, -1, callback);
    }

    public void queryOrderListEmpty(int pagenum, int pagesize, HttpClient.Callback2 callback) {// 订单列表空页面
        postRecommend("RmdInOrderListEmpty", pagenum, pagesize, -1, callback);
    }

    public void queryPaidPage(int pagenum, int pagesize, HttpClient.Callback2 callback) {// 支付成功页面
        postRecommendWithUid("RmdInPaidPage", pagenum, pagesize, callback);
    }

    /**
     * The only query that passes the caller's store through to buildParams.
     */
    public void querySelfCenter(int pagenum, int pagesize, int mStore, HttpClient.Callback2 callback) {// 个人中心页面
        postRecommend("RmdInSelfCenter", pagenum, pagesize, mStore, callback);
    }
}
