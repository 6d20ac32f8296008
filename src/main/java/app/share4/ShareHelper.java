package app.share4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quarinex.kwmoduleshare.model.KwEchoResponseModel;
import com.quarinex.kwmoduleshare.model.KwRkShareReportRespModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.util.HashMap;
import java.util.Map;

import app.config.Urls;
import app.net2.ServiceFactory;
import app.shareapi.EchoApi;
import app.shareapi.ShareReportApi;
import app.shareapi.ShareUploadApi;
import app.shareapi.ShortUrlApi;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import share.model.ApiResult;

/**
 * Network steps of a share: the mini-program code image, a scene short enough for it, a short
 * link and the activity-share report. Failures give the fallback the sharing screens expect (no
 * image, the scene or link as it was) rather than an error.
 */
public class ShareHelper {

    /**
     * A mini-program scene holds at most this many characters; longer ones are swapped for a code.
     */
    public static final int MAX_SCENE_LENGTH = 32;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * The mini-program code for the entity's page and scene; type "2" is a code that opens the
     * page with the scene, "1" a plain one. An empty array when it cannot be made.
     */
    public Observable<byte[]> createQrImage(String type, ShareEntity entity) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("username", entity.getUserName());
        body.addProperty("page", entity.getPage());
        body.addProperty("scene", entity.getScene());
        return ServiceFactory.create(ShareUploadApi.class)
                .postShareBody(Urls.wxaCodeUrl, RequestBody.create(JSON, body.toString()))
                .map(new Function<ResponseBody, byte[]>() {
                    @Override
                    public byte[] apply(ResponseBody responseBody) throws Exception {
                        return responseBody.bytes();
                    }
                })
                .onErrorReturnItem(new byte[0]);
    }

    /**
     * The entity's scene, or for a longer one the code the echo service keeps it under; "" when
     * there is none.
     */
    public Observable<String> resolveSceneId(ShareEntity entity) {
        final String scene = entity.getScene() == null ? "" : entity.getScene();
        if (scene.length() <= MAX_SCENE_LENGTH) {
            return Observable.just(scene);
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("content", scene);
        return ServiceFactory.create(EchoApi.class)
                .echoCodedString(fields)
                .map(new Function<KwEchoResponseModel, String>() {
                    @Override
                    public String apply(KwEchoResponseModel model) {
                        return TextUtils.isEmpty(model.data) ? "" : model.data;
                    }
                })
                .onErrorReturnItem("");
    }

    /**
     * The entity with its mini-program code image and short scene filled in.
     */
    public Observable<ShareEntity> fillShareInfo(final ShareEntity entity) {
        final String type = !TextUtils.isEmpty(entity.getScene()) && !TextUtils.isEmpty(entity.getPage()) ? "2" : "1";
        return resolveSceneId(entity).flatMap(new Function<String, Observable<ShareEntity>>() {
            @Override
            public Observable<ShareEntity> apply(String scene) {
                if (!TextUtils.isEmpty(scene)) {
                    entity.setScene(scene);
                }
                return createQrImage(type, entity).map(new Function<byte[], ShareEntity>() {
                    @Override
                    public ShareEntity apply(byte[] bytes) {
                        if (bytes.length > 0) {
                            entity.setImageBytes(bytes);
                            if (entity.getExtras() == null) {
                                entity.setExtras(new Bundle());
                            }
                            entity.getExtras().putBoolean("isBackground", true);
                        }
                        return entity;
                    }
                });
            }
        });
    }

    /**
     * A short form of the entity's link; the link itself when none comes back.
     */
    public Observable<String> createShortLink(ShareEntity entity) {
        final String link = entity == null || entity.getLink() == null ? "" : entity.getLink();
        if (TextUtils.isEmpty(link)) {
            return Observable.just(link);
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("url", link);
        return ServiceFactory.create(ShortUrlApi.class)
                .convertShortUrl(fields)
                .map(new Function<ApiResult, String>() {
                    @Override
                    public String apply(ApiResult result) {
                        return TextUtils.isEmpty(result.getData()) ? link : result.getData();
                    }
                })
                .onErrorReturnItem(link);
    }

    /**
     * Tells the activity service that the employee shared the activity.
     */
    public Observable<KwRkShareReportRespModel> reportShareActivity(String empId, String activityId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("empId", empId);
        fields.put("activityId", activityId);
        return ServiceFactory.create(ShareReportApi.class).reportActivityShare(fields);
    }
}
