/*
 * Abstract base for fixed-ratio share poster views. The constructor asks the subclass for a layout
 * id and an aspect ratio, inflates that layout into itself and looks up the shared child views by
 * id. Callers then use bindData to copy text from a JSON result and ShareParams into public fields
 * that subclass overrides render. They use applyColorTheme to switch backgrounds and colors for a
 * theme, and loadQrCodeAsync to draw a QR code of a string on a worker thread and show it in
 * qrCodeView on the main thread.
 */
package com.quarinex.kwmoduleshare.czjview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common2.DisplayUtil;

import app.image3.ImageLoaderUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.quarinex.kwmoduleshare.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Hashtable;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.json.JSONObject;

import share.model.ShareParams;
import share.model.ShareTemplateItem;

public abstract class BaseShareView extends RatioFrameLayout {

    /**
     * Child views found in initViews; findViewById leaves any of them null when the subclass
     * layout lacks that id, so a layout used with applyColorTheme must define every id that method
     * touches.
     */
    public Context context;
    public TextView titleView, priceView, maxPriceView, originalPriceView;
    public ImageView qrCodeView;
    public ImageView styleBgView;
    public RatioImageView mainImage;
    public View topView;
    public View bottomView;
    public View qrCodeLayout;
    public TextView rmbView;
    public TextView maxRmbView;
    public TextView hengView;
    public TextView killTitleView;
    public TextView groupTitleView;
    public ImageView longPressView;

    // 常用控制参数
    public String title, promotion, link, icon;
    /**
     * Copied from ShareParams by bindData. Subclasses treat a price of "0" as free, a value
     * containing "-" as a min-max range, and any other non-empty value as a whole number for
     * Long.parseLong.
     */
    public String price;
    public String originPrice;
    public String style;
    public String qrImgUrl;
    public String schoolCategory;
    public float schoolScore;
    public String ruleType;
    public int activityNum;
    public boolean school;
    public boolean scenic;//是否是景区

    /**
     * Both abstract methods are called from the base constructor, before subclass field
     * initializers run, so implementations must return constants rather than read subclass fields.
     */
    public abstract int getLayoutId();

    public abstract float getAspectRatio();

    public BaseShareView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs inside the constructor chain: the ratio is set before inflation, and inflate attaches
     * the layout to this view, so the following findViewById calls can search it.
     */
    private void initViews(Context context) {
        this.context = context;
        setAspectRatio(getAspectRatio());
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        topView = findViewById(R.id.topView);
        bottomView = findViewById(R.id.bottomView);
        styleBgView = findViewById(R.id.style_bg);
        mainImage = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        priceView = findViewById(R.id.price);
        maxPriceView = findViewById(R.id.max_price);
        originalPriceView = findViewById(R.id.original_price);
        qrCodeView = findViewById(R.id.qcode);
        longPressView = findViewById(R.id.long_press);
        qrCodeLayout = findViewById(R.id.qcode_layout);
        killTitleView = findViewById(R.id.kill_title);
        groupTitleView = findViewById(R.id.group_title);
        rmbView = findViewById(R.id.rmb);
        hengView = findViewById(R.id.heng);
        maxRmbView = findViewById(R.id.max_rmb);
    }

    /**
     * 去除二维码白边
     */
    public static BitMatrix trimMatrix(BitMatrix matrix) {
        // The array holds left, top, width and height of the box around all set modules. Example:
        // a box of (4, 4, 105, 105) makes a 105×105 matrix where source bit (4 + x, 4 + y) lands
        // at (x, y), dropping the white border.
        int[] enclosingRectangle = matrix.getEnclosingRectangle();
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(left + x, top + y)) {
                    newMatrix.set(x, y);
                }
            }
        }
        return newMatrix;
    }

    /**
     * Fire-and-forget: the bitmap is built on a new thread and applied on the main thread, where
     * view changes must happen. When createQrBitmap returns null (empty content or a failed
     * encode) nothing is emitted and qrCodeView keeps its previous image.
     */
    public void loadQrCodeAsync(final String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = createQrBitmap(content);
                if (bitmap != null && !bitmap.isRecycled()) {
                    emitter.onNext(bitmap);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            qrCodeView.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Renders content as a black-on-white QR bitmap requested at 57 dp square and then trimmed, so
     * the result can be smaller than requested. Returns null for null or empty content and for any
     * Throwable during encoding or bitmap creation, which is printed and swallowed.
     */
    public Bitmap createQrBitmap(String content) {
        int QR_WIDTH = DisplayUtil.dpToPx(context, 57.0F); //二维码图片宽度
        int QR_HEIGHT = DisplayUtil.dpToPx(context, 57.0F); //二维码图片高度
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // UTF-8 lets non-ASCII text such as Chinese be encoded; margin 0 asks the writer for
            // no quiet zone, and trimMatrix then removes any padding that remains.
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashtable.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hashtable);
            matrix = trimMatrix(matrix);

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (x, y) goes to index y * width + x, e.g. (2, 1) in a 105-wide
            // image is index 107, matching the stride of width passed to setPixels.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // ARGB_4444 uses 2 bytes per pixel; opaque black and white survive its 4-bit channels
            // unchanged.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Subclass overrides call this first and then render these fields. optString with a default
     * turns missing JSON keys into empty strings, while ShareParams values are stored as returned.
     */
    public void bindData(JSONObject result, ShareParams shareParams) {
        title = result.optString("title", "");
        promotion = result.optString("promotion", "");
        link = result.optString("link", "");
        icon = result.optString("icon", "");
        price = shareParams.getPrice();
        originPrice = shareParams.getOriginPrice();
        style = shareParams.getStyle();
        qrImgUrl = shareParams.getQrImgUrl();
        schoolCategory = shareParams.getSchoolCategory();
        schoolScore = shareParams.getSchoolScore();
        ruleType = shareParams.getRuleType();
        activityNum = shareParams.getActivityNum();
        school = shareParams.isSchool();
        scenic = shareParams.isScenic();
    }

    /**
     * A null theme leaves the view unchanged. Colors type "2" selects the blue set; "3" and every
     * other value, including null (the literal-first equals avoids a null dereference), use the
     * red set, and those two red branches differ only in the top and bottom backgrounds.
     */
    public void applyColorTheme(ShareTemplateItem themeItem) {
        if (themeItem == null)
            return;
        // With no remote image URL the theme's local drawable id is used; otherwise the URL is
        // loaded with share_nomal_bg as the fallback.
        if (TextUtils.isEmpty(themeItem.getImg())) {
            styleBgView.setImageResource(themeItem.getLocalImg());
        } else {
            ImageLoaderUtils.loadBitmapWithFallback(context, themeItem.getImg(), styleBgView
                    , R.drawable.share_nomal_bg);
        }
        if ("2".equals(themeItem.getColors_type())) { //蓝色
            topView.setBackgroundResource(R.drawable.share_bg_top1);
            bottomView.setBackgroundResource(R.drawable.share_bg_bottom1);
            qrCodeLayout.setBackgroundResource(R.drawable.share_icon_qcode_blue);
            longPressView.setImageResource(R.drawable.share_icon_long_press_blue);
            killTitleView.setBackgroundResource(R.drawable.share_purchase_bg1);
            groupTitleView.setBackgroundResource(R.drawable.share_group_bg1);
            groupTitleView.setTextColor(getResources().getColor(R.color.share_czj_blue));
            rmbView.setTextColor(getResources().getColor(R.color.share_czj_blue));
            maxRmbView.setTextColor(getResources().getColor(R.color.share_czj_blue));
            hengView.setTextColor(getResources().getColor(R.color.share_czj_blue));
            priceView.setTextColor(getResources().getColor(R.color.share_czj_blue));
            maxPriceView.setTextColor(getResources().getColor(R.color.share_czj_blue));

        } else if ("3".equals(themeItem.getColors_type())) {
            topView.setBackgroundResource(R.drawable.share_bg_top2);
            bottomView.setBackgroundResource(R.drawable.share_bg_bottom2);
            qrCodeLayout.setBackgroundResource(R.drawable.share_icon_qcode_red);
            longPressView.setImageResource(R.drawable.share_icon_long_presss_red);
            killTitleView.setBackgroundResource(R.drawable.share_purchase_bg);
            groupTitleView.setBackgroundResource(R.drawable.share_group_bg);
            groupTitleView.setTextColor(getResources().getColor(R.color.share_czj_start));
            rmbView.setTextColor(getResources().getColor(R.color.share_czj_red));
            maxRmbView.setTextColor(getResources().getColor(R.color.share_czj_red));
            hengView.setTextColor(getResources().getColor(R.color.share_czj_red));
            priceView.setTextColor(getResources().getColor(R.color.share_czj_red));
            maxPriceView.setTextColor(getResources().getColor(R.color.share_czj_red));
        } else { //默认背景
            topView.setBackgroundResource(R.drawable.share_bg_top);
            bottomView.setBackgroundResource(R.drawable.share_bg_bottom);
            qrCodeLayout.setBackgroundResource(R.drawable.share_icon_qcode_red);
            longPressView.setImageResource(R.drawable.share_icon_long_presss_red);
            killTitleView.setBackgroundResource(R.drawable.share_purchase_bg);
            groupTitleView.setBackgroundResource(R.drawable.share_group_bg);
            groupTitleView.setTextColor(getResources().getColor(R.color.share_czj_start));
            rmbView.setTextColor(getResources().getColor(R.color.share_czj_red));
            maxRmbView.setTextColor(getResources().getColor(R.color.share_czj_red));
            hengView.setTextColor(getResources().getColor(R.color.share_czj_red));
            priceView.setTextColor(getResources().getColor(R.color.share_czj_red));
            maxPriceView.setTextColor(getResources().getColor(R.color.share_czj_red));
        }
    }
}
