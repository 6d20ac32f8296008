package upload2;

import app.net2.HttpClient;
import app.account.ApiRequestProxy;

import java.util.HashMap;
import java.util.Map;

public class VideoUploadApi extends ApiRequestProxy{

    public void uploadVideo(String host, String bucket, String fileId, HttpClient.Callback2 callback2) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("app", bucket);
        paramMap.put("source", fileId);
        get(String.format("https://%s/vvideo/upload", host), paramMap, callback2);
    }
}
