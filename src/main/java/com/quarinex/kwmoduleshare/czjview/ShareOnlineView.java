/*
 * Poster view for online items: bindData shows the title and icon image, an optional group or
 * flash-sale badge, the price as free, a range or a single value, and a struck-through original
 * price, then draws the QR code for link. It relies only on the base views, with no extra lookups
 * in its constructors.
 */
package com.quarinex.kwmoduleshare.czjview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.image3.ImageLoaderUtils;

import app.share2.ShareUtils;

import com.quarinex.kwmoduleshare.R;

import org.json.JSONObject;

import share.model.ShareParams;

public class ShareOnlineView extends BaseShareView {

    public ShareOnlineView(Context context) {
        super(context);
    }

    public ShareOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_czj_online_layout;
    }

    @Override
    public float getAspectRatio() {
        return 0.67f;
    }

    @Override
    public void bindData(JSONObject result, ShareParams shareParams) {
        super.bindData(result, shareParams);

        titleView.setText(title);
        ImageLoaderUtils.loadBitmapWithFallback(context, icon, mainImage
                , R.drawable.share_nomal_bg);
        // Badges appear only for rule "4" or "3" with a positive count, e.g. "3" with 5 shows
        // "仅剩5份".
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
            findViewById(R.id.rmb).setVisibility(GONE);
        } else {
            // Same price rules as the offline priced card, without the scenic marker; a single
            // value must parse as a whole number with Long.parseLong.
            if (!TextUtils.isEmpty(price) && price.contains("-")) {
                String[] p = price.split("-");
                priceView.setText(p[0].replace("¥", ""));
                if (p.length > 1)
                    maxPriceView.setText(p[1].replace("¥", ""));
                findViewById(R.id.max_layout).setVisibility(VISIBLE);
                findViewById(R.id.heng).setVisibility(VISIBLE);
            } else if (!TextUtils.isEmpty(price)) {
                priceView.setText(ShareUtils.trimTrailingZeros(ShareUtils.formatPriceCents(Long.parseLong(price))));
            } else {
                priceView.setVisibility(GONE);
            }
        }

        if ("0".equals(originPrice) || (!TextUtils.isEmpty(price) && price.equals(originPrice))
                || TextUtils.isEmpty(originPrice)) {
            originalPriceView.setVisibility(GONE);
        } else {
            originalPriceView.setVisibility(VISIBLE);
            originalPriceView.setText(ShareUtils.trimTrailingZeros(ShareUtils.formatPriceYuan(originPrice)));
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
        }

        // A visible badge hides the original price even after it was shown above; the check reads
        // current visibility, so a badge left visible by the layout counts too.
        if (groupTitleView.getVisibility() == VISIBLE || killTitleView.getVisibility() == VISIBLE) {
            originalPriceView.setVisibility(GONE);
        }

        loadQrCodeAsync(link);
    }
}
