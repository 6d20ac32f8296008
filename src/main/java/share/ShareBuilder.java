package share;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import org.json.JSONObject;

/**
 * Contract for a fluent share builder: setters each return the builder so calls chain, and show,
 * showAsync or showDialog display it, the last two returning an Observable of integer results. The
 * interface also gathers string key constants, scene codes and share modes, plus nested interfaces
 * that other code implements to feed content, images and type ids in and to receive results out.
 * Several of them exchange data through RxJava Observables and subjects supplied by the caller.
 */
public interface ShareBuilder {

    /**
     * String keys shared by whoever writes and reads share parameters; changing a value breaks any
     * reader that still looks up the old string.
     */
    String PRODUCT_PROMOTION_TYPE_KEY = "share_key_product_promotion_type";
    String PRODUCT_PRICE_NAME_KEY = "share_key_product_price_name";
    String IS_BACKGROUND_KEY = "isBackground";
    String H5_OPEN_KEY = "h5open";
    String SERVER_PARAMS_KEY = "server_params";
    String IS_H5_KEY = "share_is_h5";
    String VIDEO_URL_KEY = "share_video_url";
    String COPY_FLAG_KEY = "share_copy_flag";
    String PRICE_LABEL_KEY = "share_price_label";
    String PROMOTION_LABEL_KEY = "share_promotion_label";
    String RECOMMEND_FROM_RK_KEY = "key_share_recommend_from_rk";
    String SHARE_KEY_KEY = "key_share_share_key";
    String H5_WIPE_FLAG_KEY = "key_share_h5_wipe_flag";
    String H5_PROGRAM_MARK_KEY = "key_share_h5_program_mark";
    String SHARE_EARN_INFO_KEY = "key_share_share_earn_info";
    String SHARE_EARN_TIME_INFO_KEY = "key_share_share_earn_time_info";
    String RK_ONLY_LINK_KEY = "key_share_rk_only_link";
    String URL_KEY = "url";
    String RK_EMP_ID_KEY = "key_share_rk_emp_id";
    String RK_ACTIVITY_ID_KEY = "key_share_rk_activity_id";
    String AUTH_APP_LIST_URL_KEY = "key_auth_app_list_url";
    /**
     * Share mode values 1 to 3 written in hex; 0x3 equals 0x1 | 0x2, so these cannot be combined
     * as bit flags.
     */
    int SHARE_MODE_LINK = 0x1;
    int SHARE_MODE_POSTER = 0x2;
    int SHARE_MODE_MINI = 0x3;
    /**
     * Scene codes are digit strings, not ints, so they compare with equals and "08" would not
     * match SCENE_CODE_8.
     */
    String SCENE_CODE_0 = "0";
    String SCENE_CODE_2 = "2";
    String SCENE_CODE_5 = "5";
    String SCENE_CODE_6 = "6";
    String SCENE_CODE_8 = "8";
    String SCENE_CODE_9 = "9";
    String SCENE_CODE_10 = "10";
    String SCENE_CODE_13 = "13";
    String HIDE_USER_KEY = "share_key_hide_user";
    String POSTER_FIRST_WECHAT_CIRCLE_KEY = "share_poster_first_when_wechat_circle";
    String TITLE_KEY = "share_key_title";
    String LINK_KEY = "share_key_link";
    String LINK_TYPE_KEY = "share_key_link_type";
    String LINK_ID_KEY = "share_key_link_id";
    String SECOND_TYPE_KEY = "share_key_second_type";
    String IM_INFO_KEY = "share_key_im_info";
    String SCENE_ID_KEY = "share_key_scene_id";
    String SKU_ID_KEY = "share_key_sku_id";
    String CATEGORY_ID_KEY = "share_key_category_id";
    String IMAGE_URL_KEY = "share_key_image_url";
    String IMAGE_URL_MULTIPLE_KEY = "share_key_image_url_multiple";
    String PRODUCT_NAME_KEY = "share_key_product_name";
    String PRODUCT_PRICE_KEY = "share_key_product_price";

    /**
     * The implementer is handed a PublishSubject of busy flags, which replays nothing, so its
     * subscribers only see values emitted after they subscribe.
     */
    interface ShareStatusHandler {
        void updateStatus(PublishSubject<Boolean> isBusyStatus);
    }

    @Deprecated
    interface LegacyShareProvider {
        Observable<String> provideLegacyContent(Map<String, String> input);
        /**
         * Takes a BehaviorSubject, which replays its latest value to each new subscriber.
         */
        void notifyLegacyState(BehaviorSubject<String> resultStream);
    }

    interface ShareHandlerV2 {
        Observable<String> provideContent(Map<String, String> params);
        void handleShareV2(JSONObject jsonObject, Bundle secondData);
    }

    interface ShareHandler {
        /**
         * Results flow out two ways: the ShareCallback with a type and result string, and a
         * caller-supplied PublishSubject of integer result codes.
         */
        void handleShare(JSONObject jsonObject, Bundle secondData, ShareCallback callback, PublishSubject<Integer> resultCodeStream);
    }
    @Deprecated
    interface LegacyShareHandler {
        void handleLegacyShare(JSONObject jsonObject, Bundle bundle);
    }

    interface ShareTypeResolver {
        /**
         * Maps one type string to two int ids, a first and a second.
         */
        int getFirstId(String type);
        int getSecondId(String type);

    }

    interface ShareImageSource {
        /**
         * Image bytes arrive asynchronously as an Observable, chosen by a string argument.
         */
        Observable<byte[]> loadImageBytes(String data);
    }

    interface ShareContentProvider {
        Observable<String> provideContent(Map<String, String> map);
    }

    interface ShareCallback {
        void onShareResult(String type, String result);
    }

    interface ShareTypes {
        String SPECIAL_SHARE_TYPE = "special_share";
        String NORMAL_SHARE_TYPE = "normal_share";
    }

    ShareBuilder setProductPromotionType(String productPromotionType);

    ShareBuilder setTypeResolver(ShareTypeResolver typeResolver);

    ShareBuilder setShareType(int shareType);

    ShareBuilder setH5Open(String h5Open);
    ShareBuilder setServerParams(String serverParams);
    ShareBuilder setFrom(String from);
    /**
     * Takes an RxLifecycle provider of activity events alongside the FragmentManager used to show
     * the dialog.
     */
    Observable<Integer> showDialog(FragmentManager fm, com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle);
    ShareBuilder setPriceLabel(String priceLabel);
    ShareBuilder setRecommendFrom(String recommendFrom);
    ShareBuilder setFragment(Fragment fragment);
    ShareBuilder setFragmentHost(Fragment fragmentHost);
    ShareBuilder hideUser();
    ShareBuilder setImageUrl(String imageUrl);
    /**
     * Unlike showAsync and showDialog, this returns the builder rather than an Observable, so no
     * result stream comes back from the call.
     */
    ShareBuilder show();
    Observable<Integer> showAsync(FragmentManager fm);
    ShareBuilder setEmpId(String empIdShareView);
    ShareBuilder setSecondType2(String shareType);
    ShareBuilder setSceneId(String sceneId);
    ShareBuilder setSkuId(String skuId);
    /**
     * The category id is an int here, while sku and scene ids are strings.
     */
    ShareBuilder setCategoryId(int categoryId);
    ShareBuilder setProductName(String productName);
    ShareBuilder setPosterFirst();
    ShareBuilder setVideoUrl(String videoUrl);
    ShareBuilder setChannel(String channel);
    ShareBuilder setActivityFragment(Fragment fragment);
    ShareBuilder setImageBytes(byte[] imageBytes);
    ShareBuilder setCategoryName(String categoryName);
    ShareBuilder setEarnInfo();
    ShareBuilder setCallback(ShareBuilder.ShareCallback callback);
    ShareBuilder setPriceName(String priceName);
    ShareBuilder setProductPrice(String productPrice);
    ShareBuilder setExtras(Bundle extras);
    ShareBuilder setPath(String path);
    ShareBuilder setTitle(String title);
}
