/*
 * Static helpers behind the share flow: they save images and videos into public media folders and
 * hand them to the media scanner, draw QR bitmaps, trim and downsample image bytes, turn cent
 * amounts into yuan strings, rewrite share text and URLs, and wrap clipboard, toast, report and
 * preference access. Price formatting funnels through divideByHundred, createQrBitmap relies on
 * trimQrMatrix, compressToLimit loops through decodeSampledBitmap, and downloadVideo ends in
 * saveVideoToDcim. The only shared state is the "share_pre" preference file used by
 * getSharedPrefInt and putSharedPrefInt.
 */
package app.share2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import okhttp3.ResponseBody;

import app.errorreport.DeviceUtils;
import app.common2.ImageFileUtils;

import com.google.zxing.WriterException;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.KwRkShareReportRespModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.net2.ServiceFactory;
import app.account.SdkRegistry;
import app.shareapi.ShareFileApi;
import app.share4.ShareHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareUtils {


    /**
     * Preference file name used by both getSharedPrefInt and putSharedPrefInt, so values written
     * by one are read back by the other.
     */
    public static final String SHARE_PREF_NAME = "share_pre";

    /**
     * Writes the bytes unchanged to Pictures/<package name>/<current millis>.jpg and returns
     * false, without throwing, when the public folder is null, the app folder cannot be created or
     * the file cannot be created; write errors propagate as IOException.
     */
    public static boolean saveImageToPictures(Context context, byte[] data) throws IOException {

        File pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (pictureFolder == null) {
            return false;
        }
        File appDir = new File(pictureFolder, context.getPackageName());
        if (!appDir.exists() && !appDir.mkdirs()) {
            return false;
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // deleteOnExit only marks the file for removal when the VM exits, so if a file with the
        // same millisecond name exists, createNewFile below returns false and the method reports
        // failure.
        if (file.exists()) {
            file.deleteOnExit();
        }
        if (!file.createNewFile()) {
            return false;
        }

        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            bos.write(data, 0, data.length);
            bos.flush();
        } finally {
            bos.close();
            fos.close();
        }
        //把文件插入系统图库
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
            }
        });
        // The media scan runs asynchronously, so true means the bytes are on disk, not that the
        // gallery has indexed them yet.
        return true;

    }

    /**
     * Nothing is downloaded until the caller subscribes; no scheduler is set here, so the caller
     * decides which thread runs the download and the disk write in the map step, and the emitted
     * value is the saved file name.
     */
    @SuppressLint("CheckResult")
    public static Observable<String> downloadVideo(final String url, final Context context) {
        return ServiceFactory.create(ShareFileApi.class)
                .downloadFile(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return saveVideo(context, responseBody.byteStream(), url);
                    }
                });
    }

    /**
     * Walks down the ContextWrapper chain recursively until it reaches an Activity; it returns
     * null for a null context or for a chain that ends in a non-wrapper context without meeting an
     * Activity.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }


    /**
     * The file name comes from ImageFileUtils.getMd5 of the url, so downloading the same url again
     * deletes and replaces the earlier file; the return value is the bare file name, not a path,
     * and "" means the folder was unavailable.
     */
    public static String saveVideoToDcim(Context context, InputStream is, String url) throws IOException {
        File pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (pictureFolder == null) {
            return "";
        }
        File appDir = new File(pictureFolder, context.getPackageName());
        if (!appDir.exists() && !appDir.mkdirs()) {
            return "";
        }
        String mp4Url = ImageFileUtils.getMd5(url);
        String fileName = mp4Url + ".mp4";
        File file = new File(appDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Copies in 128 KB chunks (131072 bytes) so the whole video never sits in memory.
            byte[] buffer = new byte[1024 * 128];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            // The nested finally closes the input stream even if closing the output stream throws.
            try {
                fos.close();
            } finally {
                is.close();
            }
        }
        //把文件插入系统图库
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
            }
        });
        return fileName;
    }

    /**
     * Kept as a single entry point so callers such as downloadVideo do not depend on the DCIM
     * location.
     */
    public static String saveVideo(Context context, InputStream is, String url) throws IOException {
        return saveVideoToDcim(context, is, url);
    }

    /**
     * Encodes with error-correction level H and UTF-8, trims the white border the encoder adds,
     * then stretches the trimmed code back to the requested size so the modules fill the bitmap; a
     * margin of 1 keeps a one-module quiet zone inside the trimmed area.
     */
    public static Bitmap createQrBitmap(String url, int widthPix, int heightPix) throws WriterException {

        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<com.google.zxing.EncodeHintType, Object>();
        hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
        com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();

        com.google.zxing.common.BitMatrix matrix = writer.encode(url, com.google.zxing.BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        // Without trimming, QRCodeWriter pads the matrix up to widthPix × heightPix with white,
        // and that border would stay in the result.
        matrix = trimQrMatrix(matrix);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    // -1 is 0xFFFFFFFF, opaque white; set modules are opaque black.
                    pixels[y * width + x] = -1;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // For example, a 300×300 request whose trimmed matrix is 270×270 is scaled back up to
        // 300×300 with filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, widthPix, heightPix, true);

        return bitmap;
    }

    /**
     * Cuts a strip off the bottom of the image unless the extras flag "key_share_h5_wipe_flag" is
     * "1", in which case the input bytes are returned as they are; the result is re-encoded as
     * JPEG at quality 100.
     */
    public static byte[] cropWatermarkArea(Context context, ShareEntity shareEntity, byte[] bytes) {
        Bundle extras = shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras();
        String wipeFlag = extras.getString("key_share_h5_wipe_flag", "");
        if ("1".equals(wipeFlag)) {
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float radio = (float) bitmapWidth / dm.widthPixels;
        // The strip height is the 60dp dimension scaled by image width over screen width; for
        // example, a 1080 px wide image on a 720 px screen gives a ratio of 1.5, and a 180 px
        // dimension becomes a 270 px crop.
        int cropHeight = (int) (context.getResources().getDimensionPixelOffset(R.dimen._60dp) * radio);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight - cropHeight, null, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Copies the bounding box of all set bits, as left, top, width and height from
     * getEnclosingRectangle, into a new matrix anchored at (0, 0).
     */
    public static com.google.zxing.common.BitMatrix trimQrMatrix(com.google.zxing.common.BitMatrix original) {
        int[] rec = original.getEnclosingRectangle();  // left, top, width, height
        int resWidth = rec[2];
        int resHeight = rec[3];

        com.google.zxing.common.BitMatrix resMatrix = new com.google.zxing.common.BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (original.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * Takes an amount in cents, for example 1999 becomes "19.99" and -150 becomes "-1.50";
     * dividing a whole number by 100 at scale 2 is always exact, so the rounding failure in
     * divideByHundred cannot occur here.
     */
    public static String formatPriceCents(long price) {
        String result = centsToYuan(price);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * The integer is still divided by 100 before formatting, so 1999 fills the pattern with
     * "19.99".
     */
    public static String formatPriceYuan(int price) {
        return formatPriceWithPattern(R.string.share_price_no_space, String.valueOf(price));
    }

    public static String formatPriceYuan(String price) {
        return formatPriceWithPattern(R.string.share_price_no_space, price);
    }

    /**
     * The pattern is read through the SdkRegistry data provider's context rather than a caller's
     * context; any value divideByHundred rejects yields "" instead of a half-filled pattern.
     */
    public static String formatPriceWithPattern(int stringId, String value) {
        String pattern = SdkRegistry.getInstance().getDataProvider().getContext().getString(stringId);
        String result = divideByHundred(value);
        if (TextUtils.isEmpty(result)) return "";
        return String.format(Locale.CHINA, pattern, result);
    }

    public static int getSharedPrefInt(Context context, String key, int defaultValue) {
        final SharedPreferences sp = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static String centsToYuan(long price) {
        String strPrice = String.valueOf(price);
        return divideByHundred(strPrice);
    }

    /**
     * Scale 2 means the text always has two decimals: "150" gives "1.50" and "7" gives "0.07",
     * while "1.5" would need 0.015 and so gives "". Non-numeric text and null also end in the
     * catch and return "".
     */
    public static String divideByHundred(String price) {
        BigDecimal money = new BigDecimal(100);
        String result = "";
        try {
            // values that would need rounding fall through to ""
            result = new BigDecimal(price)
                    .divide(money, 2, BigDecimal.ROUND_UNNECESSARY).toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean hasSceneAndPage(ShareEntity shareEntity) {
        return !TextUtils.isEmpty(shareEntity.getScene()) && !TextUtils.isEmpty(shareEntity.getPage());
    }

    /**
     * Appends "&K=" plus the key only when the url has no "&K=" yet, the key is non-empty and the
     * result is at most 32 characters; otherwise the url comes back unchanged. For example, a
     * 25-character url with a 4-character key reaches exactly 32 and is extended, while a
     * 5-character key would reach 33 and is not. The separator is always "&", even when the url
     * has no "?".
     */
    public static String appendKeyToUrl(String url, String key) {

        if (TextUtils.isEmpty(url)) {
            return ImageFileUtils.emptyIfNull(null);
        } else {
            if (!url.contains("&K=") && !TextUtils.isEmpty(key)) {
                StringBuilder builder = new StringBuilder(url)
                        .append("&K=")
                        .append(key);
                if (builder.length() <= 32) {
                    return builder.toString();
                } else {
                    return url;
                }
            } else {
                return url;
            }
        }
    }

    /**
     * Recurses until the byte length is at most the limit; each round decodes at half width and
     * height and re-encodes through ImageFileUtils.compressBitmapToBytes, and input already within
     * the limit is returned as the same array.
     */
    public static byte[] compressToLimit(byte[] content, long limit) {
        byte[] compressed;
        if (content.length <= limit) {
            return content;
        } else {
            Bitmap compressBitmap = decodeSampledBitmap(content, limit);
            compressed = ImageFileUtils.compressBitmapToBytes(compressBitmap, true);
        }
        return compressToLimit(compressed, limit);
    }

    public static String toWebpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String imgPrameter = Uri.parse(url).getQuery();
        if (!TextUtils.isEmpty(imgPrameter)) {
            //但凡有参数都不处理了
            return url;
        }
        return String.format(Locale.CHINA, "%s?imageMogr2/format/webp/quality/%d", url, 60);
    }

    /**
     * Puts the "key_share_h5_program_mark" extra into the URL template, falling back to "hzw_mall"
     * when it is missing or empty; a null bundle gives "".
     */
    public static String buildMiniProgramUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        String programMark = bundle.getString("key_share_h5_program_mark");
        String markTag = TextUtils.isEmpty(programMark) ? "hzw_mall" : programMark;
        String urlF = "https://wxapi.mall.example/out/%s/wxa/getwxacodeunlimit";
        return String.format(urlF, markTag);

    }

    /**
     * Returns the inner text of the first $ENCODE(...) token, for example "see $ENCODE(abc) now"
     * gives "abc"; the lazy \S+? stops at the first ")" and cannot cross whitespace, and null
     * comes back for empty text or no match.
     */
    public static String extractEncodedText(String text) {
        if (TextUtils.isEmpty(text)) return null;
        String regEx = "(\\$ENCODE\\()(\\S+?)(\\))";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(2) : null;
    }

    /**
     * Replaces every $ENCODE(...) token with result, for example "a $ENCODE(x) b" with "Y" gives
     * "a Y b". Because replaceAll reads result as a replacement pattern, "$" and "\" in it act as
     * group references and escapes. The input is returned when nothing matches or the replacement
     * leaves an empty string.
     */
    public static String replaceEncodedText(String allText, String result) {
        if (TextUtils.isEmpty(allText)) return null;
        String regEx = "(\\$ENCODE\\()(\\S+?)(\\))";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(allText);
        String temp = null;
        if (matcher.find()) {
            temp = matcher.replaceAll(result);
        }
        return TextUtils.isEmpty(temp) ? allText : temp;
    }

    /**
     * Swaps each literal "$K$" for the key, with null content or a null key first passed through
     * ImageFileUtils.emptyIfNull; as with replaceAll above, "$" or "\" in the key is read as
     * replacement syntax.
     */
    public static String replaceKeyPlaceholder(String content, String key) {
        content = ImageFileUtils.emptyIfNull(content);
        return Pattern.compile("\\$K\\$")
                .matcher(content)
                .replaceAll(ImageFileUtils.emptyIfNull(key));
    }


    /**
     * Reports only for channels "5", "6", "2" and "8", sending the employee and activity ids from
     * the extras ("" when absent). The request runs on the io scheduler, and bindToLifecycle ties
     * the subscription to the dialog fragment.
     */
    @SuppressLint("CheckResult")
    public static void reportRkShare(final String channel, final ShareEntity model, final ShareHelper shareHelper, final KidDialogFragment dialogFragment) {
        if ("5".equals(channel) || "6".equals(channel)
                || "2".equals(channel) || "8".equals(channel)
                ) {
            Bundle extras = model.getExtras() == null ? new Bundle() : model.getExtras();
            String rkEmpId = extras.getString("key_share_rk_emp_id", "");
            String rkActivityId = extras.getString("key_share_rk_activity_id", "");
            shareHelper.reportShareActivity(rkEmpId, rkActivityId)
                    .compose(dialogFragment.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<KwRkShareReportRespModel>() {
                        @Override
                        public void accept(KwRkShareReportRespModel kwRkShareReportRespModel) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });

        }
    }

    /**
     * Does nothing for channels "2" and "8", for a fragment that is null or not added, or when the
     * context, clipboard or link is null; the link also serves as the clip label.
     */
    public static void copyToClipboard(Context context, Fragment fragment, String link, String channel) {
        if (channel.equals("2") || channel.equals("8")) return;
        if (fragment == null || !fragment.isAdded()) return;
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;

        if (link == null) {
            return;
        }
        ClipData clip = null;
        clip = ClipData.newPlainText(link, link);


        clipboard.setPrimaryClip(clip);

        // An empty link is still placed on the clipboard, but the success toast is shown only for
        // non-empty text.
        if (TextUtils.isEmpty(link)) return;
        ImageFileUtils.showToastRes(context, R.string.share_copy_success_2);


    }

    /**
     * Falls back to doing nothing when no registry or toast provider is available.
     */
    public static void showToast(Context context, String tips) {
        if (SdkRegistry.getInstance() == null) return;
        if (SdkRegistry.getInstance().getToast() != null) {
            SdkRegistry.getInstance().getToast().showText(context, tips);
        }
    }

    /**
     * The ratio is the whole number of times compressSize fits into the byte length, plus one for
     * any remainder; for example, 250000 bytes with a 100000 limit gives 2 + 1 = 3. Any positive
     * ratio leads to the same half-size decode, so its size only decides which branch runs. An
     * OutOfMemoryError during decoding returns null.
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes, long compressSize) {
        if (bytes == null || bytes.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        int outSize = bytes.length % compressSize > 0 ? 1 : 0;
        int radio = (int) Math.ceil(bytes.length / compressSize + outSize);
        try {
            if (radio <= 0) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } else {
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 2 halves both dimensions, which cuts the pixel count to about a
                // quarter on each pass of compressToLimit.
                options.inSampleSize = 2;
                if (DeviceUtils.isMutableBitmapSupported()) options.inMutable = true;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Blocks the caller until the io-thread write and the URI step have emitted, then returns a
     * FileProvider content URI string, or "" if the file is missing; any failure comes out of this
     * method as an exception.
     */
    public static String saveImageToCache(final Context context, final byte[] imageBytes) throws Exception {
        return
                Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                OutputStream os = null;
                try {
                    String fileName = "img_" + System.currentTimeMillis() + ".png";
                    // Files are kept under the app's external files folder in "shareData", and
                    // plain files already there are deleted first, so only the newest shared image
                    // remains; the bytes are written as given, whatever their real format.
                    File dir = new File(context.getExternalFilesDir(null), "shareData");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    } else {
                        File[] childFiles = dir.listFiles();
                        for (File childFile : childFiles) {
                            if (childFile.isFile()) {
                                childFile.delete();
                            }
                        }
                    }
                    File file = new File(dir, fileName);
                    os = new BufferedOutputStream(new FileOutputStream(file));
                    os.write(imageBytes);
                    os.flush();
                    e.onNext(file);
                    e.onComplete();
                } catch (Exception e1) {
                    // The original exception is replaced by a Throwable with an empty message, so
                    // its cause is lost.
                    e.onError(new Throwable(""));
                } finally {
                    if (os != null) {
                        os.close();
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<File, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(File file) throws Exception {
                        if (file != null && file.exists()) {
                            // The authority is the package name plus ".wechatShare", and read
                            // access is granted to the com.tencent.mm package so that app can open
                            // the URI.
                            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".wechatShare", file);
                            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            return Observable.just(uri.toString());
                        }
                        return Observable.just("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .blockingFirst();
    }

    public static void putSharedPrefInt(Context context, String key, int value) {
        final SharedPreferences sp = context.getSharedPreferences(SHARE_PREF_NAME,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        // apply updates the in-memory values at once, so getSharedPrefInt sees them right away,
        // while the write to disk happens in the background.
        edit.apply();
    }

    /**
     * "19.00" becomes "19" and "19.50" becomes "19.5", with only one trailing zero dropped; "10"
     * has no "." and "19.99" has no trailing zero, so both stay as they are.
     */
    public static String trimTrailingZeros(String src) {
        if (src.contains(".00")) {
            return src.replace(".00", "");
        } else if (src.contains(".") && src.endsWith("0")) {
            return src.substring(0, src.length() - 1);
        } else {
            return src;
        }
    }
}
