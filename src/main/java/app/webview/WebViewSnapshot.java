/*
 * Renders a WebView into an RGB_565 Bitmap. On API 19 and later, capture draws the full page;
 * below that, it draws the recorded Picture. It returns null if either path throws.
 */
package app.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;

import com.quarinex.component.view.WebView;

public class WebViewSnapshot {

    /**
     * 用于API19以下版本
     */
    public static Bitmap capturePicture(WebView view) {
        Picture picture = view.capturePicture();
        Bitmap bmp = null;
        int w = picture.getWidth();
        int h = picture.getHeight();

        // A picture with zero width or height yields null instead of a bitmap.
        if (w > 0 && h > 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            picture.draw(canvas);
        }
        return bmp;
    }

    public static float defaultScale = 0;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bitmap captureFullPage(WebView view, float scale) {
        float initScale = view.getScale();
        // Any argument other than the view's current scale is replaced, so the result always uses
        // view.getScale().
        if(scale == 0 || scale != initScale) {
            scale = initScale;
        }
        int width = view.getWidth();
        double height = view.getContentHeight() * scale;
        // Adding 0.5 before the cast rounds: a content height of 333 at scale 1.5 gives 499.5, so
        // the bitmap gets 500 rows.
        Bitmap bitmap = Bitmap.createBitmap(width, (int) (height + 0.5), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * android版本号> 18，使用Bitmap 绘制WebView.
     *
     * @param view
     * @param scale
     * @return 返回值可能为空.
     */
    public static Bitmap capture(WebView view, float scale) {
        Bitmap bmp = null;
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                bmp = captureFullPage(view, scale);
            } else {
                bmp = capturePicture(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }
}
