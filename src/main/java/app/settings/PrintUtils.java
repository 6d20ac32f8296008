/*
 * Builds printer jobs and stores per-user POS settings. printAsync runs on an io thread: text
 * containing a barcode, QR, image or logo tag is split into lines and converted by printBeans into
 * a list of PrintBean rows, while other text is sent straight to the printer from PrinterFactory.
 * Each recognised tag line becomes a special bean, and other lines become plain content. The
 * settings model is kept as JSON in preferences under "pos_info" followed by the logged-in user's
 * id, with a fresh default model returned when nothing usable is stored.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quarinex.pos.account.AccountManager;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.printer.base.model.PrintBean;

import account.SessionManager;
import app.common3.PreferenceHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.printerfactory.PrinterFactory;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import printer5.BarcodeBitmapFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 打印工具类
 */
public class PrintUtils {

    /**
     * Plain delegation to printBeans.
     */
    public static void printContent(Context context, String data) {

        printBeans(context, data);
    }

    /**
     * 宽度超过 maxSize 时按比例缩小位图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        // Keeps the aspect ratio by using one factor for both axes. Example: 800×400 with maxSize
        // 384 gives a factor of 0.48 and a 384×192 result. Bitmaps no wider than the limit are
        // returned as the same object.
        if (null == bitmap) {
            return null;
        }

        if (bitmap.getWidth() <= maxSize) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = (float) maxSize / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }


    public static boolean hasPrintTag(String data){
        if(TextUtils.isEmpty(data)){
            return false;
        }

        // Case-sensitive substring checks; a tag anywhere in the text routes the whole text
        // through printBeans.
        boolean hasTag = data.contains("{Barcode") || data.contains("{Qrcode") || data.contains("{QRCONTENT") || data.contains("{Image") || data.contains("{IMAGEMAPP");

        return hasTag;
    }

    public static void printAsync(Context context, String printData) {

        // Both the printing and the tag check run on an io thread. The main-thread success handler
        // does nothing, and errors are only logged.
        Observable.just(printData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Function<String, ObservableSource<?>>) data -> {
                    if(hasPrintTag(data)){
                        PrintUtils.printContent(context, data);
                    } else{
                        PrinterFactory.getPrinter().printText(data);
                    }

                    // A dummy value so the stream emits once and completes.
                    return Observable.just(1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // String.valueOf keeps a null message from breaking the log call.
                Log.e("xxx", String.valueOf(throwable.getMessage()));

            }
        });

    }

    public static void printBeans(Context context,String data){
        if(TextUtils.isEmpty(data)){
            return;
        }
        List<PrintBean> resutls = new ArrayList<>();
        // Lines are split on CRLF only, so text using bare "\n" becomes a single bean.
        String[] str = data.split("\r\n");
        for (int i = 0; i < str.length; i++) {
            PrintBean printBean= new PrintBean();

            printBean.setBold("0");
            printBean.setSize("10");

            if (str[i].contains("{Barcode")) {
                //条形码
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(str[i]);
                if (m.find()) {
                    printBean.setBarcode(m.group());
                }
                printBean.setBarType("2");
                resutls.add(printBean);

                PrintBean barcoder = new PrintBean();
                barcoder.setContent(printBean.getBarcode());
                resutls.add(barcoder);

                continue;
            }
            if (str[i].contains("{Qrcode") || str[i].contains("{QRCONTENT")) {
                //二维码

                String qrcode  = "";
                String[] barcodes = null;
                try{
                    // Takes the text between the first '(' and the first ')'. If the cut fails,
                    // the exception is swallowed, qrcode stays empty and barcodes stays null.
                    qrcode = str[i].substring(str[i].indexOf("(") + 1, str[i].indexOf(")"));
                    barcodes = qrcode.split(",");
                }catch (Exception e){

                }

                // With at least four comma fields, the first is the content and the last two are
                // width and height: "(abc,x,200,150)" gives content "abc", width 200, height 150.
                // A non-numeric size empties the content. Fewer fields print the whole
                // parenthesised text.
                if(barcodes ==null || barcodes.length<4){
                    printBean.setBarcode(qrcode);
                }else{
                    try{
                        printBean.setWidthQR(Integer.valueOf(barcodes[barcodes.length-2]));
                        printBean.setHeightQR(Integer.valueOf(barcodes[barcodes.length-1]));
                        printBean.setBarcode(barcodes[0]);
                    }catch (NumberFormatException e){
                        printBean.setBarcode("");
                    }
                }


                printBean.setLocate("M");
                printBean.setBarType("1");
                resutls.add(printBean);


                continue;
            }
            if (str[i].contains("{Image")) {
                // No try here: a line whose parentheses can't be cut out throws out of printBeans,
                // which in printAsync ends at the error log.
                printBean.setImgUrl(str[i].substring(str[i].indexOf("(") + 1, str[i].indexOf(")")));
                resutls.add(printBean);
                continue;
            }
             // Both markers are required; an {IMAGEMAPP line without {logo} falls through and
             // prints as text. Without a second-logo URL on the registered device, the line is
             // skipped.
             if(str[i].contains("{IMAGEMAPP") && str[i].contains("{logo}")){
                 if(AccountManager.getInstance().getRegisterDeviceModel()==null ||
                         TextUtils.isEmpty(AccountManager.getInstance().getRegisterDeviceModel().getSecondLogoUrl())){
                     continue;
                 }
                 try {
                     String logoUrl = AccountManager.getInstance().getRegisterDeviceModel().getSecondLogoUrl();
                     String[] barcodes = str[i].substring(str[i].indexOf("(") + 1, str[i].indexOf(")")).split(",");
                     // The logo defaults to 300×300 unless four or more comma fields supply the
                     // last two as width and height. Glide's blocking get() waits for the image,
                     // so this path must not run on the main thread; printAsync keeps it on io.
                     int w = 300;
                     int h = 300;
                     if(barcodes !=null && barcodes.length>=4){
                         w = Integer.valueOf(barcodes[barcodes.length-2]);
                         h = Integer.valueOf(barcodes[barcodes.length-1]);
                     }
                     Bitmap bitmap = Glide.with(context).load(logoUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(w,h).get();

                     if(bitmap !=null){
                         printBean.setLocate("M");
                         printBean.setBitmap(BarcodeBitmapFactory.toPrintBitmap(bitmap, w));
                         resutls.add(printBean);
                     }

                 }catch (Exception e){
                     // Any failure, such as a bad size or a failed download, drops only the logo
                     // line.
                     e.printStackTrace();
                 }
                continue;
            }
            printBean.setContent(str[i]);
            resutls.add(printBean);

        }

        // A trailing spacing bean is added after every non-empty job.
        PrintBean space = new PrintBean();
         space.setBold("0");
         space.setSpace("3");
        resutls.add(space);

        PrinterFactory.getPrinter().printText(null, resutls);

    }

    /**
     * Returns a new default model when there is no session, nothing is stored, the stored text is
     * short, or parsing fails. On a failure after the key was built, the stored entry is deleted
     * so the bad data is not read again.
     */
    public static PosSettingModel getPosSettingModel() {
        PosSettingModel posSettingModel = new PosSettingModel();
        String key = null;

        try {
            key = "pos_info" + SessionManager.getInstance().getLsLoginInfoModel().getUserId();
            String data = PreferenceHelper.getStringOr(key, "");

            // Ten characters or fewer are treated as empty; for example, "{}" is ignored.
            if (!TextUtils.isEmpty(data) & data.length() > 10) {
                posSettingModel = JSON.parseObject(data, PosSettingModel.class);

            }
        } catch (Exception e) {

            if (key != null) {
                PreferenceHelper.remove(key);
            }
        }

        return posSettingModel;
    }


    /**
     * Uses the same key format as getPosSettingModel; failures, such as a missing session, are
     * only printed.
     */
    public static void setPosSettingModel(PosSettingModel posSettingModel) {

        try {
            PreferenceHelper.putString("pos_info" + SessionManager.getInstance().getLsLoginInfoModel().getUserId(), JSON.toJSONString(posSettingModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
