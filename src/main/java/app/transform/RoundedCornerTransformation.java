/*
 * Glide bitmap transformation that rounds all four corners of a bitmap with one radius. It draws
 * through a shader onto a same-size ARGB_8888 bitmap, reused from the pool when one is available.
 */
package app.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornerTransformation extends BitmapTransformation {
    public float radius = 0f; // 圆角半径

    public RoundedCornerTransformation(Context context) {
        this(context, 4);
    }
    public RoundedCornerTransformation(Context context,int radius) {
        super(context);
        // The radius is taken in dp and scaled by the system display density: the default 4 on a
        // density of 2.0 becomes 8 pixels.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source size.
        return applyRoundCorners(pool,toTransform);
    }

    public Bitmap applyRoundCorners(BitmapPool pool, Bitmap src){
        if(src == null)return null;
        Bitmap result = pool.get(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(src, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, src.getWidth(), src.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // The id uses the instance hash code, not the radius, so it is tied to the instance rather
        // than to its settings.
        return RoundedCornerTransformation.class.getName() + hashCode();
    }
}
