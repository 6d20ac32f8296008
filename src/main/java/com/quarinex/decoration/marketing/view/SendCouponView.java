/*
 * Lets the user switch coupon-giving on or off, choose when the coupons are given and manage a
 * list of chosen coupons. bindCoupons stores a send type, sets the matching description and menu
 * choices, and hands the coupon list to the inner CouponAdapter. From then on the adapter reads
 * and edits the view's coupons field directly, and getData returns that same list. The title and
 * add rows open a coupon-list screen and pass the shop from getShopInfo when one is set.
 * Unchecking the toggle empties the list, and menu choices and deletions go to ServiceHub.register
 * as ValueBean and CouponInfoHolder objects.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.util.MenuItemConverter;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

import java.util.ArrayList;

import app.core2.ServiceHub;

import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponResetEvent;
import decoration.model2.ValueBean;

public class SendCouponView extends LinearLayout {

    public TextView titleText;
    public ImageView toggleView;
    public LinearLayout contentLayout;
    public LinearLayout clickLayout;
    public TextView descText;
    public ImageView arrowView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CouponAdapter adapter;
    /**
     * checked matches the toggle icon and the content visibility; the click listener and
     * showChecked keep all three in step.
     */
    public boolean checked;
    /**
     * Set by bindCoupons. Only the value 1 makes a menu choice produce a ValueBean.
     */
    public int sendType;
    /**
     * Shared with CouponAdapter, which replaces it in setData and removes items on delete. It
     * becomes null if a null list is bound.
     */
    public ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
    /**
     * Holds the menu choices for the current send type and is rebuilt on each bindCoupons call.
     */
    public ArrayList<String> descriptions = new ArrayList<>();
    public Context context;
    public boolean clickEnabled;
    public ShopInfo firstShopInfo, secondShopInfo;

    public SendCouponView(Context context) {
        this(context, null);
    }

    public SendCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }   

    public SendCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ArrayList<CouponDetailsInfo> getData() {
        return coupons;
    }

    /**
     * firstShopInfo takes priority over secondShopInfo. With neither set this returns null, and
     * the navigation below then goes without shop extras.
     */
    public ShopInfo getShopInfo() {
        if (this.firstShopInfo != null) {
            return this.firstShopInfo;
        }
        return this.secondShopInfo;
    }

    public void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_send_coupon_view, this);
        titleText = view.findViewById(R.id.name);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        clickLayout = view.findViewById(R.id.layout);
        descText = view.findViewById(R.id.desc);
        arrowView = view.findViewById(R.id.arrow);
        adapter = new CouponAdapter(context);
        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        this.context = context;
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked) {
                    // Turning off hides the area, flips the flag, passes a CouponResetEvent of
                    // type 1 to ServiceHub.register and empties the bound list in place. A caller
                    // that holds that list through getData therefore also sees it empty.
                    contentLayout.setVisibility(GONE);
                    checked = !checked;
                    toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
                    CouponResetEvent event = new CouponResetEvent();
                    event.setType(1);
                    ServiceHub.register(event);
                    if (coupons != null) {
                        coupons.clear();
                    }
                    // After the clear, the adapter counts 1 row for an empty list, so only the
                    // title row remains.
                    adapter.notifyDataSetChanged();
                } else {
                    toggleView.setImageResource(R.drawable.decoration_icon_check);
                    contentLayout.setVisibility(VISIBLE);
                    checked = !checked;
                }
            }
        });
    }

    public void showCoupons(int type, ArrayList<CouponDetailsInfo> coupons) {
        bindCoupons(type, coupons, true);
    }

    /**
     * Each call clears descriptions first, so choices never pile up across calls. Type 1 offers
     * two menu choices, which are the same two texts that setSendTime switches between. Types 0,
     * 2, 4 and 5 offer one choice each, and any other value, such as 3, falls to the last branch.
     * Only type 4 also changes the title.
     */
    public void bindCoupons(int type, ArrayList<CouponDetailsInfo> coupons, boolean clickEnabled) {
        descriptions.clear();
        this.sendType = type;
        this.clickEnabled = clickEnabled;
        if (type == 0) {
            descText.setText("用户抢购订单支付成功后赠送");
            descriptions.add("用户抢购订单支付成功后赠送");
        } else if (type == 1) {
            descText.setText("用户提交订单并支付后赠送");
            descriptions.add("用户提交订单并支付后赠送");
            descriptions.add("用户拼团成功后赠送");
        } else if (type == 2) {
            descText.setText("帮好友助力砍价后赠送");
            descriptions.add("帮好友助力砍价后赠送");
        } else if (type == 4) {
            titleText.setText("投票后发券");
            descText.setText("首次投票后赠送");
            descriptions.add("首次投票后赠送");
        } else if (type == 5) {
            descText.setText("用户支付尾款后赠送");
            descriptions.add("用户支付尾款后赠送");
        } else {
            descText.setText("报名成功后后赠送");
            descriptions.add("报名成功后后赠送");
        }
        adapter.setData(coupons);
        // With clickEnabled false no listener is attached here; showCoupons always passes true.
        if (clickEnabled) {
            clickLayout.setOnClickListener(menuClickListener);
        }
    }

    /**
     * Opens the section without touching the coupon list or sending any event, unlike the toggle's
     * click path.
     */
    public void showChecked() {
        toggleView.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(VISIBLE);
        checked = true;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);

        }
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number);
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView deleteButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addButton;

        public AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add);
        }
    }

    /**
     * The row layout depends on the outer coupons list. An empty list gives one title row. With n
     * coupons, row 0 is a count header, rows 1 to n are coupons and row n+1 is the add footer.
     */
    public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public final int TYPE_HEAD_TITLE = 1, TYPE_HEAD_NUMBER = 2, TYPE_BODY = 3, TYPE_FOOT = 4;

        public CouponAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the given list itself as the view's coupons rather than a copy, then redraws.
         */
        public void setData(ArrayList<CouponDetailsInfo> list) {
            coupons = list;
            notifyDataSetChanged();
        }

        // Only the title row when empty; otherwise a count header, the coupons and an add footer
        @Override
        public int getItemCount() {
            if (coupons == null || coupons.isEmpty()) {
                return 1;
            }
            return coupons.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (coupons == null || coupons.isEmpty()) {
                return TYPE_HEAD_TITLE;
            }
            if (position == 0) {
                return TYPE_HEAD_NUMBER;
            }
            // Example with 3 coupons: getItemCount is 5, position 0 is TYPE_HEAD_NUMBER and
            // positions 1 to 3 are TYPE_BODY. Position 4 is the first one above coupons.size(), so
            // it is TYPE_FOOT.
            if (position > coupons.size()) {
                return TYPE_FOOT;
            }
            return TYPE_BODY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type outside the four constants leaves holder null, but getItemViewType
            // only ever returns those four.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_FOOT:
                    holder = new AddViewHolder(inflater.inflate(R.layout.decoration_send_coupon_foot, parent, false));
                    break;
                case TYPE_BODY:
                    holder = new CouponViewHolder(inflater.inflate(R.layout.decoration_send_coupon_body, parent, false));
                    break;
                case TYPE_HEAD_NUMBER:
                    holder = new NumberViewHolder(inflater.inflate(R.layout.decoration_send_coupon_head2, parent, false));
                    break;
                case TYPE_HEAD_TITLE:
                    holder = new HeadViewHolder(inflater.inflate(R.layout.decoration_send_coupon_head1, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The title row and the add footer both route to "markettoolcouponlist". Shop name and
            // id are sent as extras only when getShopInfo finds a shop.
            if (holder instanceof HeadViewHolder) {
                ((HeadViewHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getShopInfo() != null) {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("shopname", getShopInfo().getStorename())
                                    .withString("shopid", getShopInfo().getStoreid())
                                    .navigation(context);
                        } else {
                            Router.getInstance().build("markettoolcouponlist")
                                    .navigation(context);
                        }

                    }
                });
            } else if (holder instanceof NumberViewHolder) {
                ((NumberViewHolder) holder).numberText.setText(context.getResources().getString(R.string.decoration_choiced_coupon, coupons.size()));
            } else if (holder instanceof CouponViewHolder) {
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                // Shifts past the count header at position 0, so adapter position 1 reads coupons
                // index 0.
                int pos = position - 1;
                if (pos < 0) return;
                couponViewHolder.nameText.setText(coupons.get(pos).getC_name());
                couponViewHolder.deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked coupon goes to ServiceHub.register in a CouponInfoHolder
                        // before it is removed from the list. notifyDataSetChanged then rebinds
                        // all rows so the count header and positions match the shorter list.
                        CouponDetailsInfo couponDetailsInfo = coupons.get(position - 1);
                        CouponInfoHolder infoHolder = new CouponInfoHolder();
                        infoHolder.setInfo(couponDetailsInfo);
                        ServiceHub.register(infoHolder);
                        coupons.remove(couponDetailsInfo);
                        notifyDataSetChanged();
                    }
                });
            } else if (holder instanceof AddViewHolder) {
                ((AddViewHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getShopInfo() != null) {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("shopname", getShopInfo().getStorename())
                                    .withString("shopid", getShopInfo().getStoreid())
                                    .navigation(context);
                        } else {
                            Router.getInstance().build("markettoolcouponlist")
                                    .navigation(context);
                        }
                    }
                });
            }
        }
    }

    /**
     * The menu lists descriptions as they are when the click happens. The chosen name replaces
     * descText, and for send type 1 it is also passed to ServiceHub.register in a ValueBean. The
     * context must be an AppCompatActivity for the dialog to reach a fragment manager.
     */
    public OnClickListener menuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseMenuDialog.newInstance(MenuItemConverter.fromStrings(descriptions), new BaseMenuDialog.MenuSelectListener() {
                @Override
                public void onSelect(BaseMenuInfo baseMenuInfo) {
                    String desc = MenuItemConverter.nameOf(baseMenuInfo);
                    descText.setText(desc);
                    if (sendType == 1) {
                        ValueBean bean = new ValueBean();
                        bean.setValue(desc);
                        ServiceHub.register(bean);
                    }
                }
            }).show(((AppCompatActivity) context).getSupportFragmentManager(), null);
        }
    };

    public void setFirstShopInfo(ShopInfo firstShopInfo) {
        this.firstShopInfo = firstShopInfo;
    }

    public void setSecondShopInfo(ShopInfo secondShopInfo) {
        this.secondShopInfo = secondShopInfo;
    }

    /**
     * Only rewrites descText with one of the two type-1 texts, where 1 selects the second. It
     * changes neither sendType nor the menu choices and sends no ValueBean.
     */
    public void setSendTime(int time) {
        if (time == 1) {
            descText.setText("用户拼团成功后赠送");
        } else {
            descText.setText("用户提交订单并支付后赠送");
        }

    }
}
