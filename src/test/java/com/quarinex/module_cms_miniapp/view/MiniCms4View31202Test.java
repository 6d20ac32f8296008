/*
 * Binds the mini-program product-pool module through the page adapter and checks its layout. A
 * JSON page with two 31202 modules is parsed, and the adapter gets a listener that ignores every
 * callback. Each position is created and bound the way a RecyclerView would do it. The first
 * module (layout "2", with a cover) gets a cover view sized from the screen width plus the
 * two-column placeholder. The second (layout "7", with an empty cover) gets only the plain
 * one-column placeholder.
 */
package com.quarinex.module_cms_miniapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_cms_miniapp.R;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.KWTemplate;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniCms4View31202Test {

    /**
     * The first module has layout "2", a cover whose name carries its size and one product; the
     * second has layout "7" and an empty cover string.
     */
    private static final String PAGE = "{\"data\":{\"content\":["
            + "{\"moduleId\":31202,\"style\":{\"layout\":\"2\"},\"data\":{\"pools\":[{\"cover\":\"http://localhost:9/cover_750x300\","
            + "\"products\":[{\"name\":\"Tea\",\"multiprice\":\"1990\",\"price\":\"2500\",\"stock_num\":\"3\"}]}]}},"
            + "{\"moduleId\":31202,\"style\":{\"layout\":\"7\"},\"data\":{\"pools\":[{\"cover\":\"\"}]}}]}}";

    /**
     * The product-pool module of a mini-program page is shown, through the page's adapter, as the
     * pool's cover (full width less 20dp, at the height its name's size gives) over the
     * placeholder of its layout: the two-column one for "2", the plain one-column one for a
     * layout without its own and no cover; outside decoration it keeps 10dp margins.
     */
    @Test
    public void theModuleShowsItsCoverOverItsLayoutsPlaceholder() {
        // The template engine is initialized with a null context; views are built from the
        // application context passed to the adapter below.
        KWTemplate.init(null);
        Context context = RuntimeEnvironment.getApplication();
        CmsData page = CmsDataParser2.parse(PAGE);
        // Every callback is empty, so image loads and clicks do nothing, and the test inspects
        // only the views.
        Cms4Adapter adapter = new Cms4Adapter(context, new CmsViewListener() {
            @Override
            public void onCmsViewClickListener(CmsModel model, String link, boolean isInModule) {
            }

            @Override
            public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType imageSizeType, int visibility) {
            }

            @Override
            public void onCmsReportEvent(Object data, int position, String title, String params) {
            }
        }, new FrameLayout(context));
        adapter.setCmsData(page);
        // A bare RecyclerView serves as the parent when creating holders; the adapter is never
        // attached to it.
        RecyclerView parent = new RecyclerView(context);
        assertEquals(2, adapter.getItemCount());

        MiniCms4View31202 withCover = bound(adapter, parent, 0);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Density is cast to int, so every dp value below becomes a whole number of pixels.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        assertEquals(2, withCover.getChildCount());
        // Cover height is the content width (screen width less 20dp) times 0.4, rounded by adding
        // 0.5 before truncating. For example, 320 px with dp 1 gives (300 × 0.4 + 0.5) = 120.5,
        // which truncates to 120.
        assertEquals((int) ((width - 20 * dp) * 0.4f + 0.5f), withCover.getChildAt(0).getLayoutParams().height);
        // The placeholder is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.mini_icon_product_poll_two_column, placeholder(withCover));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) withCover.getLayoutParams();
        assertEquals(10 * dp, margins.topMargin);
        assertEquals(10 * dp, margins.leftMargin);

        // An empty cover adds no cover view, so the placeholder is the only child.
        MiniCms4View31202 noCover = bound(adapter, parent, 1);
        assertEquals(1, noCover.getChildCount());
        assertEquals(R.drawable.mini_icon_product_poll_round_one_column, placeholder(noCover));
    }

    /**
     * Mimics what a RecyclerView does for one position: it creates a holder of that position's
     * view type and binds it, and the item view must be the module's own view class.
     */
    private static MiniCms4View31202 bound(Cms4Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        assertTrue(holder.itemView instanceof MiniCms4View31202);
        return (MiniCms4View31202) holder.itemView;
    }

    /**
     * Reads, through Robolectric's drawable shadow, the resource id from which the placeholder's
     * drawable was created.
     */
    private static int placeholder(MiniCms4View31202 view) {
        return shadowOf(((ImageView) view.findViewById(R.id.iv_placeholder)).getDrawable()).getCreatedFromResId();
    }
}
