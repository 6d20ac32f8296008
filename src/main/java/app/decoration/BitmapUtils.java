/*
 * Static helpers that turn drawables, views and content URIs into bitmaps, make gray, scaled or
 * screen-sized copies, read image dimensions from a file header, and write bitmaps out as JPEG
 * files. saveBitmapToUri chains getLsPicPath and saveBitmap to produce a file URI.
 * decodeScreenBitmap feeds the screen dimensions into decodeScaledBitmap. No state is shared, and
 * each method works only on its arguments.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.common2.NetworkUtils;
import imageutil.BitmapScaler;
import app.media.AppPathManager;
import app.media.MediaScanHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * The drawable drawn at its own size (1x1 when it has none) on a new bitmap; a bitmap drawable
	 * gives its bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Math.max keeps createBitmap from receiving -1 or 0, which it rejects with
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must cover the canvas; with the default empty bounds the drawable would paint
		// nothing and the bitmap would stay transparent.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Draws the view at its current laid-out size. Before layout the width or height is 0, and
	 * createBitmap then throws IllegalArgumentException.
	 */
	public static Bitmap captureView(View view){
		final Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(b);

		view.draw(c);

		return b;
	}

	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		if (bmpOriginal == null) {
			return null;
		}
		int width, height;
		height = bmpOriginal.getHeight();
		width = bmpOriginal.getWidth();

		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0.1 keeps a tenth of the original colour, so the copy is mostly gray.
		cm.setSaturation(0.1f);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		// The filter applies only while drawing onto the new ARGB_8888 copy, so the source bitmap
		// is left unchanged.
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * The name and extension passed to AppPathManager are fixed, so saveBitmapToUri always writes
	 * to whatever path it returns for them.
	 */
	public static String getLsPicPath(Context mContext){
		
		String picPath = AppPathManager.getPicturePath(mContext,"ls_pic",".jpg");
		
		return picPath;
	}
	
	public static Bitmap decodeScaledBitmap(Context context, Uri pictureUri,
                                            int requestedWidth, int requestedHeight) {
		return BitmapScaler.decodeBitmap(MediaScanHelper.getPath(context,
				pictureUri), requestedWidth, requestedHeight);
	}
	
	/**
	 * Decodes the picture at roughly screen size, using the width and height from NetworkUtils as
	 * the requested bounds.
	 */
	public static Bitmap decodeScreenBitmap(Context context,Uri pictureUri){
		
		int requestedWidth = NetworkUtils.getScreenWidth();
		int requestedHeight = NetworkUtils.getScreenHeight();
		
		Bitmap bMap = BitmapUtils.decodeScaledBitmap(context, pictureUri, requestedWidth, requestedHeight);
		
		return bMap;
	}
	
	public static int[] getImageSize(String imagePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inInputShareable = true;
		options.inPurgeable = true;
		int width = 0;
		int height = 0;
		int[] widthAndHeight = new int[2];
		try {
			// With inJustDecodeBounds set, only the header is read and no pixels are allocated.
			// decodeFile returns null, and the size lands in outWidth and outHeight, which are -1
			// when the file cannot be decoded.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(imagePath, options);
			width = options.outWidth;
			height = options.outHeight;

			widthAndHeight[0] = width;
			widthAndHeight[1] = height;

		} catch (OutOfMemoryError e) {
		}

		// If an OutOfMemoryError was caught, the array is still {0, 0}.
		return widthAndHeight;
	}
	
	public static Bitmap getBitmapFromUri(Uri uri,Context mContext) {
		if (uri == null) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(
					mContext.getContentResolver(), uri);
			// When the content resolver yields no bitmap, the URI path is read as a plain file
			// path instead.
			if (null == bitmap)
				bitmap = BitmapFactory.decodeFile(uri.getPath());
			return bitmap;

		} catch (Exception e) {
			// Any failure, such as a missing file or an unsupported scheme, is logged and becomes
			// a null result.
			e.printStackTrace();

			return null;

		}

	}
	
	/**
	 * Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap does
	 * nothing the second time.
	 */
	public static void recycleBitmap(Bitmap targetBitmap){
		if(targetBitmap != null && !targetBitmap.isRecycled()){
			targetBitmap.recycle();
		}
	}
	
	public static boolean saveBitmap(String targetPath,Bitmap targetBitmap) {
		if(targetBitmap == null){
			return false;
		}
		boolean savebValue = false;
		FileOutputStream filOutputStream = null;
		try {
			filOutputStream = new FileOutputStream(targetPath);
			// Quality 100 is the highest JPEG setting, and the value returned is compress's own
			// success flag.
			savebValue =  targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, filOutputStream);

		} catch (FileNotFoundException e) {
			// If the path cannot be opened, savebValue stays false and the stream stays null, so
			// the finally block has nothing to close.
			e.printStackTrace();
		} finally {
			if (null != filOutputStream) {
				try {
					filOutputStream.flush();
					filOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return savebValue;

	}

	public static Uri saveBitmapToUri(Context mContext, Bitmap targetBitmap, boolean needRecycle) {
		if (targetBitmap == null) {
			return null;
		}
		Uri desUri = null;
		
		String targetPath = BitmapUtils.getLsPicPath(mContext);
		// The URI is built from the path before writing, and saveBitmap's result is not checked,
		// so this URI is returned even when the write fails.
		desUri = Uri.parse("file://" + targetPath);
		BitmapUtils.saveBitmap(targetPath, targetBitmap);
		// When needRecycle is set, the caller must not use targetBitmap after this call.
		if (needRecycle)
			targetBitmap.recycle();
		return desUri;

	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (null == bitmap) {
			return null;
		}
		Bitmap newBitmap = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Each scale factor is the target size over the source size. A 200x100 bitmap scaled to
		// 100x100 gives 0.5 horizontally and 1.0 vertically, and the true filter flag smooths the
		// resampling.
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
		return newBitmap;

	}
	
	public static void scanMediaFile(Context context, String path) {
		// A null MIME type lets the scanner infer the type from the file extension. The scan runs
		// asynchronously, and the empty listener ignores its result.
		MediaScannerConnection.scanFile(context, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {  
					@Override
					public void onScanCompleted(String path, Uri uri) {

					}
				});
	}
}
