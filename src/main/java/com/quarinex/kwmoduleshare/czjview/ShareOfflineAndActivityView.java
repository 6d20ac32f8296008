/*
 * Poster view for offline items and activities whose bindData picks one of three cards: a school
 * card with category and score, a card showing the image from qrImgUrl without prices, or a priced
 * card with an optional group or flash-sale badge, range price and struck-through original price.
 * Every path ends by drawing the QR code for link. It adds subtitle, score and category views and
 * the main layout to the base views, and colors the score to match the theme.
 */
package com.quarinex.kwmoduleshare.czjview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image3.ImageLoaderUtils;

import app.share2.ShareUtils;

import com.quarinex.kwmoduleshare.R;

import org.json.JSONObject;

import share.model.ShareParams;
import share.model.ShareTemplateItem;

public class ShareOfflineAndActivityView extends BaseShareView {

    public TextView subtitleView, scoreView, schoolCategoryView;

    public ShareOfflineAndActivityView(@NonNull Context context) {
        super(context);
        initSubViews();
    }

    public ShareOfflineAndActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSubViews();
    }

    /**
     * Runs after the base constructor has inflated share_view_offline_layout, so these ids can be
     * found; mainLayout has no field initializer, so the value set here is kept.
     */
    private void initSubViews() {
        subtitleView = findViewById(R.id.subtitle);
        scoreView = findViewById(R.id.score);
        schoolCategoryView = findViewById(R.id.school_category);
        mainLayout = findViewById(R.id.main_layout);
    }

    public LinearLayout mainLayout;

    @Override
    public int getLayoutId() {
        return R.layout.share_view_offline_layout;
    }

    @Override
    public float getAspectRatio() {
        return 0.67F;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void bindData(JSONObject result, ShareParams shareParams) {
        super.bindData(result, shareParams);

        titleView.setText(title);
        // Line count is only known after layout, so the check is posted. A title that wraps to
        // exactly two lines raises mainLayout's bottom margin to share_bottom_40; a title limited
        // to one line by the qrImgUrl branch below never triggers it, because this runs later.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (titleView.getLayout() != null
                        && titleView.getLayout().getLineCount() == 2) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                    if (params != null) {
                        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.share_bottom_40);
                        mainLayout.setLayoutParams(params);
                    }
                }
            }
        });

        if (school) {
            findViewById(R.id.school_layout).setVisibility(VISIBLE);
            findViewById(R.id.price_layout).setVisibility(GONE);
            if (TextUtils.isEmpty(schoolCategory)) {
                schoolCategoryView.setVisibility(GONE);
            } else {
                // Comma-separated categories become space-separated, e.g. "A,B" shows as "A  B".
                schoolCategoryView.setText(schoolCategory.replace(",", "  "));
            }
            // Scores below 3 are hidden; others show one decimal, e.g. 4.56 as "4.6", using the
            // default locale's decimal separator.
            if (schoolScore < 3) {
                scoreView.setVisibility(GONE);
            } else {
                scoreView.setText(String.format("%.1f", schoolScore));
            }
            ImageLoaderUtils.loadBitmapWithFallback(context, icon, mainImage
                    , R.drawable.share_icon_load_rect_default);
        } else {
            if (!TextUtils.isEmpty(qrImgUrl)) {
                findViewById(R.id.price_layout).setVisibility(GONE);
                // Any style other than "0", including null, gives a 1.5-ratio image and a one-line
                // title; "0" shows the promotion as a subtitle instead.
                if (!"0".equals(style)) {
                    mainImage.setAspectRatio(1.5f);
                    titleView.setMaxLines(1);
                } else {
                    subtitleView.setVisibility(VISIBLE);
                    subtitleView.setText(promotion);
                }
                ImageLoaderUtils.loadBitmapWithFallback(context, qrImgUrl, mainImage
                        , R.drawable.share_icon_load_rect_default);
            } else {
                ImageLoaderUtils.loadBitmapWithFallback(context, icon, mainImage
                        , R.drawable.share_icon_load_rect_default);
                // Badges are only shown here, never hidden, so with no matching rule or a count of
                // 0 they keep their layout visibility; e.g. rule "4" with 3 shows "3人团".
                if ("4".equals(ruleType) && activityNum > 0) {
                	groupTitleView.setVisibility(VISIBLE);
                    String count = activityNum + "人团";
                    groupTitleView.setText(count);
                } else if ("3".equals(ruleType) && activityNum > 0) {
                	killTitleView.setVisibility(VISIBLE);
                    String count = "仅剩" + activityNum + "份";
                    killTitleView.setText(count);
                }
                if ("0".equals(price)) {
                    priceView.setText("限时免费");
                    priceView.setTextSize(14);
                    rmbView.setVisibility(GONE);
                } else {
                    // Range prices are shown as given minus the ¥ sign: "¥10-¥20" gives "10" and
                    // "20".
                    if (!TextUtils.isEmpty(price) && price.contains("-")) {
                        String[] p = price.split("-");
                        priceView.setText(p[0].replace("¥", ""));
                        if (p.length > 1)
                            maxPriceView.setText(p[1].replace("¥", ""));
                        findViewById(R.id.max_layout).setVisibility(VISIBLE);
                        findViewById(R.id.heng).setVisibility(VISIBLE);
                    } else if (!TextUtils.isEmpty(price)) {
                        if (scenic)
                            findViewById(R.id.qi).setVisibility(VISIBLE);
                        // A single price must be a whole-number string, since Long.parseLong
                        // throws on text such as "9.9".
                        priceView.setText(ShareUtils.trimTrailingZeros(ShareUtils.formatPriceCents(Long.parseLong(price))));
                    } else {
                        priceView.setVisibility(GONE);
                    }
                }
                // Original price is hidden when it is "0", empty, or textually equal to price;
                // e.g. price "100" with origin "100" hides it.
                if ("0".equals(originPrice) || (!TextUtils.isEmpty(price) && price.equals(originPrice))
                        || TextUtils.isEmpty(originPrice)) {
                    originalPriceView.setVisibility(GONE);
                } else {
                    originalPriceView.setVisibility(VISIBLE);
                    originalPriceView.setText(ShareUtils.trimTrailingZeros(ShareUtils.formatPriceYuan(originPrice)));
                    // setFlags replaces all paint flags with strike-through alone, so
                    // anti-aliasing is switched back on afterwards.
                    originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPriceView.getPaint().setAntiAlias(true);
                }
            }
        }
        loadQrCodeAsync(link);
    }

    @Override
    public void applyColorTheme(ShareTemplateItem themeItem) {
        super.applyColorTheme(themeItem);
        // Checked again because the base method returns silently on null; type "2" gives a blue
        // score, any other type red.
        if (themeItem == null)
            return;
        if ("2".equals(themeItem.getColors_type())) { //蓝色
            scoreView.setTextColor(getResources().getColor(R.color.share_czj_blue));
        } else if ("3".equals(themeItem.getColors_type())) {
            scoreView.setTextColor(getResources().getColor(R.color.share_czj_red));
        } else { //默认背景
            scoreView.setTextColor(getResources().getColor(R.color.share_czj_red));
        }
    }
}
