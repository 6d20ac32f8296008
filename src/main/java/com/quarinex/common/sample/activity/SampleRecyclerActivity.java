/*
 * Demonstrates a list screen built from a string list adapter wrapped in a header/footer adapter,
 * a four-page banner with a circle indicator, a red divider between rows, prefix search from an
 * edit box and simulated paged loading. onCreate builds these pieces and connects them, and the
 * buttons bound to onViewClicked then edit the inner list or the header and footer rows. Code
 * reaches the inner adapter either through the local captured in onCreate or by unwrapping
 * headerFooterAdapter. clickCount numbers new items, headers and footers.
 */
package com.quarinex.common.sample.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.extensions.HeaderAndFooterAdapter;
import com.quarinex.adapter.extensions.scroll.EndlessRecyclerOnScrollListener;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.sample.presenter.SimpleRecyclerContract;
import com.quarinex.common.sample.presenter.SimpleRecyclerPresenter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;
import com.daldenia.component.R2;

import java.util.ArrayList;
import java.util.List;

import app.adapter.callback.ItemClickListener;
import app.adapter.callback.ItemFilter;
import app.adapter.callback.ItemLongClickListener;
import app.filter.ModelListFilter;

public class SampleRecyclerActivity extends BSBaseActivity<SimpleRecyclerContract.View, SimpleRecyclerPresenter> {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R2.id.edt_search)
    public EditText edtSearch;
    @BindView(R2.id.indicator)
    public CircleIndicator indicator;


    /**
     * Wraps the item adapter so header and footer views sit around its rows; onLoadMore and
     * onViewClicked unwrap it to reach the inner list.
     */
    public HeaderAndFooterAdapter headerFooterAdapter;
    /**
     * Shared counter for the labels from add_one, add_header and add_footer; because it is
     * post-incremented, the first label gets 0.
     */
    public int clickCount = 0;

    /**
     * Builds a centred text row that fills the parent's width and is 50 pixels tall, used for
     * banner pages, headers, footers and the loading row.
     */
    private View buildLabelView(String content) {
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        return textView;
    }

    private List<String> createItemList() {
        // The list starts empty, so rows appear only from the buttons or from load-more.
        return new ArrayList<>();
    }

    /**
     * Feeds the banner pager a fixed four pages, each a fresh label view that is added to the
     * container and returned as its own key.
     */
    public class BaseBannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = buildLabelView("ceshi " + position);
            // The colour string is (position + 1) × 123456 written after a hash, e.g. position 0
            // gives "#123456" and position 1 gives "#246912".
            item.setBackgroundColor(Color.parseColor("#" + (position + 1) * 123456));
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches them.
            return view == object;
        }
    }

    /**
     * Draws a red one-pixel bar above every row except the one at adapter position 0.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {

        public Paint paint;
        /**
         * Set by getItemOffsets and read by onDraw, so a bar has height only once offsets have
         * been computed for some row past position 0.
         */
        public float dividerHeight;


        public DividerDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // Rows after position 0 get a one-pixel gap on top, and onDraw paints the divider into
            // that gap.
            if (pos != 0) {
                outRect.top = 1;
                dividerHeight = 1;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int count = parent.getChildCount();
            View child;
            for (int i = 0; i < count; i++) {
                child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != 0) { //绘制position不为0的子view
                    float left = parent.getPaddingLeft();
                    // The bar runs from dividerHeight above the child's top edge down to that
                    // edge, between the parent's left and right padding.
                    float top = child.getTop() - dividerHeight;
                    float right = parent.getWidth() - parent.getPaddingRight();
                    float bottom = child.getTop();
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    /**
     * Builds the string adapter with row binding, a prefix filter, and click and long-click
     * handlers that show toasts.
     */
    public RecyclerView.Adapter createRecyclerAdapter() {

        final FastItemAdapter adapter = new FastItemAdapter<String>(R.layout.common_sample_item, createItemList()) {

            @Override
            public void onBindItem(ViewHolder<String> holder, String item) {

                holder.setText2(R.id.tv, item);
                // Each bind sets a new button listener, which replaces any listener left from the
                // row's previous item.
                holder.getView(R.id.btn)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SampleRecyclerActivity.this.showToast("Item Button Click :" + v);
                            }
                        });
            }


        };

        ModelListFilter itemFilter = new ModelListFilter<String>(adapter);
        itemFilter.setFilterPredicate(new ItemFilter<String>() {
            @Override
            public boolean matches(String item, @Nullable CharSequence constraint) {
                // Keeps items that begin with the typed text; e.g. typing "添加" keeps the items
                // from the add buttons and hides the "下标：" rows from load-more.
                return item.startsWith(constraint.toString());
            }
        });

        adapter.setOnClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(@Nullable View v, RecyclerView.Adapter adapter, String item, int position) {
                showToast("ItemClick position:" + position);
            }
        }).setOnLongClickListener(new ItemLongClickListener<String>() {
            @Override
            public boolean onItemLongClick(@Nullable View v, RecyclerView.Adapter adapter, String item, int position) {
                showToast("ItemLongClick position:" + position);
                // Returns true to report the long press as handled.
                return true;
            }
        }).setItemFilter(itemFilter);

        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_sample;
    }

    @Override
    public SimpleRecyclerPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tblTitle.setTitle("例子");

        // The unwrapped adapter is kept final so the search watcher below can filter it directly.
        final RecyclerView.Adapter adapter = createRecyclerAdapter();
        headerFooterAdapter = new HeaderAndFooterAdapter(adapter);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new DividerDecoration());

        // The pager is not a bound field, so it is looked up by id here and given the four-page
        // banner before the indicator is attached to it.
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        BaseBannerAdapter bannerAdapter = new BaseBannerAdapter();
        viewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setIndicatorMode(CircleIndicator.IndicatorMode.SCROLL);

        rvContent.setAdapter(headerFooterAdapter);
        // Each time this endless-scroll listener asks for more, a loading row is shown as a
        // footer; two seconds later it is removed and five items "下标：0" to "下标：4" are appended.
        rvContent.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                final View loadMoreView = buildLabelView("加载更多");
                headerFooterAdapter.addFooter(loadMoreView);
                // The Handler is created here on the main thread, so the delayed runnable also
                // runs there and may touch the adapters.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The runnable captures loadMoreView as a final local, so it removes the
                        // same view that was added.
                        headerFooterAdapter.removeFooter(loadMoreView);
                        FastItemAdapter<String> adapter = (FastItemAdapter<String>) headerFooterAdapter.getWrapperAdapter();
                        List<String> moreData = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            moreData.add("下标：" + i);
                        }
                        adapter.addAll(moreData);
                    }
                }, 2000);

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit reruns the prefix filter on the full text in the box.
                if (adapter instanceof FastItemAdapter) {

                    FastItemAdapter fastItemAdapter = (FastItemAdapter) adapter;

                    fastItemAdapter.filter(s.toString());
                }
            }
        });
    }

    /**
     * Handles all eight bound buttons by id; item actions go to the inner string adapter, and
     * header or footer actions go to the wrapper.
     */
    @SuppressWarnings("all")
    @OnClick({R2.id.add_one, R2.id.add_all, R2.id.remove, R2.id.modify, R2.id.add_header,
            R2.id.remove_header, R2.id.add_footer, R2.id.remove_footer})
    public void onViewClicked(View view) {
        FastItemAdapter<String> adapter = (FastItemAdapter<String>) headerFooterAdapter.getWrapperAdapter();
        int id = view.getId();
        if (id == R.id.add_one) {
            adapter.add(0, "添加Item" + clickCount++);
        } else if (id == R.id.add_all) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add("添加多个Item，下标：" + i);
            }
            adapter.addAll(list);
        } else if (id == R.id.remove) {
            // Removes index 3 when more than three items exist and index 0 otherwise; e.g. with 5
            // items the fourth goes, and with 2 items the first goes.
            adapter.remove(adapter.getItemCount() > 3 ? 3 : 0);
        } else if (id == R.id.modify) {
            adapter.modify(3, "修改Item");
        } else if (id == R.id.add_header) {
            headerFooterAdapter.addHeader(buildLabelView("Header : " + clickCount++));
        } else if (id == R.id.remove_header) {
            // Removal takes whichever header sits at index 0.
            headerFooterAdapter.removeHeaderAt(0);
        } else if (id == R.id.add_footer) {
            headerFooterAdapter.addFooter(buildLabelView("Footer : " + clickCount++));
        } else if (id == R.id.remove_footer) {
            headerFooterAdapter.removeFooterAt(0);
        }

    }
}
