/*
 * Reads duration, dimensions and single frames from a video file through MediaMetadataRetriever.
 * Each call creates its own retriever and releases it in finally, so calls share no state. The
 * static helpers return metadata. The instance methods fetch the sync frame nearest a time, redraw
 * it into a new ARGB_8888 bitmap and can write that bitmap as an 80-quality JPEG. Failures are
 * caught inside each method and come back as 0, {0, 0}, null or a null path instead of an
 * exception.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

public class VideoFrameExtractor {

    /**
     * Returns whole seconds, rounded up from getDurationMillis; an unreadable file gives 0.
     */
    public static int getDurationSeconds(String filePath) {
        double duration = getDurationMillis(filePath);
        // Any partial second counts as a full one: 1500 ms becomes 1.5 and then 2, while 2000 ms
        // stays 2.
        duration = Math.ceil(duration/1000.0d);
        return (int)duration;
    }

    /**
     * Reads the container's duration in milliseconds. Missing metadata makes Integer.valueOf
     * throw, and that or any other failure returns 0.
     */
    public static int getDurationMillis(String filePath){
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            String timeStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = Integer.valueOf(timeStr);
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (media != null) {
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
        }
    }

    /**
     * Returns the sync frame nearest the end of the video, or null when the file or its duration
     * cannot be read.
     */
    public static Bitmap getThumbnail(String filePath) throws IOException{
        Bitmap bitmap = null;
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            String timeStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = Integer.valueOf(timeStr);
            // Duration is in milliseconds but getFrameAtTime takes microseconds, so 4000 ms
            // becomes 4,000,000 µs. The long literal keeps the product from overflowing int.
            bitmap = media.getFrameAtTime(duration*1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (media != null) {
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
        }
        return bitmap;
    }

    public static int[] getVideoSize(String filePath) throws IOException{
        int size[] = {0,0};
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            String widthStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Both values must parse before size is replaced, so a missing width or height leaves
            // the result at {0, 0} rather than half filled.
            size = new int[]{Integer.valueOf(widthStr),Integer.valueOf(heightStr)};
        }catch (Exception e){
            // 读取失败时返回 {0, 0}
        }finally {
            if (media != null) {
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
        }
        return size;
    }

    /**
     * Returns the sync frame nearest the given second, or null on failure: 3 seconds is requested
     * as 3,000,000 µs.
     */
    public Bitmap getFrameAt(String filePath, int seconds) throws IOException {

        Bitmap bitmap = null;
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            bitmap = media.getFrameAtTime(seconds*1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (media != null) {
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
        }
        return bitmap;

    }

    public Bitmap getScaledFrame(String filePath,int millis,int accuracy ,int width, int height){
        // Non-positive sizes give null. Width is only checked here, because the output width is
        // derived from the frame's aspect ratio.
        if(width <= 0 || height<=0){
            return null;
        }

        MediaMetadataRetriever media = null;
        Bitmap frameBitmap = null;
        Bitmap scaledBitmap = null;

        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            // The product millis*accuracy is passed as microseconds, and the long cast keeps it
            // from overflowing: millis 2500 with accuracy 1000 asks for 2,500,000 µs.
            frameBitmap = media.getFrameAtTime((long) millis*accuracy, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            // Keeps the aspect ratio at the requested height: a 1920x1080 frame with height 270
            // gives 1920 / (1080 / 270) = 480. A null frame throws here, and the method then
            // returns null.
            int imageScaledWidth = (int) (frameBitmap.getWidth() / (frameBitmap.getHeight()* 1.0f / height));
            scaledBitmap = Bitmap.createBitmap(imageScaledWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            Rect srcRect = null;
            Rect dstRect = new Rect(0, 0, imageScaledWidth, height);
            canvas.drawBitmap(frameBitmap, srcRect, dstRect, null);

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(media != null){
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
            // The full frame is recycled once drawn; only the scaled copy is returned, and the
            // caller owns it.
            if ((frameBitmap != null) && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
        }

        return scaledBitmap;
    }


    public String saveFrameAsJpeg(String filePath, int millis, int accuracy, int width, int height, String destDir) throws  IOException {
        // Negative sizes return null at once. A zero size reaches createBitmap, whose exception is
        // caught and also gives null.
        if (width < 0 || height < 0) {
            return null;
        }

        MediaMetadataRetriever media = null;
        Bitmap frameBitmap = null;
        Bitmap scaledBitmap = null;
        FileOutputStream outputStream = null;
        String outFile = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            frameBitmap = media.getFrameAtTime((long) millis*accuracy, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            // Unlike getScaledFrame, this stretches the frame to exactly width by height without
            // keeping its aspect ratio.
            scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            Rect srcRect = null;
            Rect dstRect = new Rect(0, 0, width, height);
            canvas.drawBitmap(frameBitmap, srcRect, dstRect, null);
            // destDir is joined directly to the time, so it needs its own trailing separator:
            // frames/ with millis 1500 gives frames/1500.jpg.
            outFile = destDir + millis + ".jpg";
            outputStream = new FileOutputStream(outFile);
            // A false return from compress is reported as a null path, although the file has
            // already been opened for writing.
            if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
                outFile = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            outFile = null;
        }finally {
            // A failed flush or close also nulls the result, since the JPEG may then be
            // incomplete.
            if (null != outputStream) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
            }
            // Both bitmaps are recycled before returning, so only the path leaves this method.
            if ((frameBitmap != null) && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            if ((scaledBitmap != null) && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if(media != null){
                try { media.release(); } catch (java.io.IOException ignored) { }
            }
        }

        return outFile;
    }

}
