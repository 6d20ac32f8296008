/*
 * Single-method callback through which a picture URL string is passed back.
 */
package app.callback2;

public interface PicUrlCallback {
    void getPicUrl(String picUrl);
}
