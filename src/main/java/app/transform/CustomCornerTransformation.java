/*
 * Glide bitmap transformation that rounds a bitmap's corners with a radius in raw pixels and can
 * square off any chosen corner. transform paints the source through a shader onto an ARGB_8888
 * bitmap of the source's size, taken from the pool when possible; outWidth and outHeight are not
 * used. setCorners must be called before the transformation runs for its flags to take effect.
 * getId folds in the radius and all four flags, so each setup is cached apart.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CustomCornerTransformation extends BitmapTransformation {
    public float radius = 0f; // 圆角半径
    /**
     * A true flag means that corner is drawn square, not rounded.
     */
    public boolean topLeft;
    public boolean topRight;
    public boolean bottomLeft;
    public boolean bottomRight;

    public CustomCornerTransformation(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
       if(toTransform == null)return null;
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                Bitmap.Config.ARGB_8888);
       if(result == null){
           result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);;
       }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // 先画一个全部圆角的矩形
        RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // Every corner is rounded first. Each flagged corner is then filled with a radius-sized
        // square painted from the same shader, which covers the curve with the source pixels.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 设置了四个角后，需要把特定的角设为非圆角
        if (topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);// 左上角直角
        }
        if (topRight) {
            // Example: on a 100x80 bitmap with radius 10, the top-right square spans x 90..100 and
            // y 0..10.
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);// 右上角直角
        }
        if (bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);// 左下角直角
        }
        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);// 右下角直角
        }

        return result;
    }

    /**
     * 设置哪个位置不显示圆角
     *
     * @param topLeft
     *            设置左上角
     * @param topRight
     *            设置右上角
     * @param bottomLeft
     *            设置左下角
     * @param bottomRight
     *            设置右下角
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public String getId() {
        return CustomCornerTransformation.class.getName() + "(radius=" + radius + ",topLeft=" + topLeft
                + ",topRight=" + topRight + ",bottomLeft=" + bottomLeft + ",bottomRight=" + bottomRight + ")";
    }
}
