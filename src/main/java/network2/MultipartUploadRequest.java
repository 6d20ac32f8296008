package network2;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import netqueue.Response2;

/**
 * POSTs files and answers with the JSON the server sends back. Files go as multipart/form-data
 * parts named "file"; with setNeedBinaryParam(true) the first file is the whole body instead.
 */
public class MultipartUploadRequest extends ProgressRequestBase<JSONObject> {

    public final Response2.SuccessListener<JSONObject> successListener;

    /**
     * File name to local path, in the order added.
     */
    public final Map<String, String> files = new LinkedHashMap<>();

    public boolean needBinaryParam = false;

    public final String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");

    public MultipartUploadRequest(String url, Response2.SuccessListener<JSONObject> successListener,
                                  Response2.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.successListener = successListener;
    }

    public void addFile(String fileName, String path) {
        files.put(fileName, path);
    }

    public void setNeedBinaryParam(boolean needBinaryParam) {
        this.needBinaryParam = needBinaryParam;
    }

    @Override
    public String getBodyContentType() {
        return needBinaryParam ? "application/octet-stream" : "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (needBinaryParam) {
                if (!files.isEmpty()) {
                    copy(files.values().iterator().next(), out);
                }
            } else {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    String type = URLConnection.guessContentTypeFromName(file.getKey());
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getKey() + "\"\r\n"
                            + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n")
                            .getBytes("UTF-8"));
                    copy(file.getValue(), out);
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the file to upload", e);
        }
        byte[] body = out.toByteArray();
        notifyProgress(body.length, body.length);
        return body;
    }

    private static void copy(String path, ByteArrayOutputStream out) throws IOException {
        InputStream in = new FileInputStream(new File(path));
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }
}
