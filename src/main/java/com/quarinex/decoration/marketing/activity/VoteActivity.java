/*
 * Screen for creating or editing a vote campaign: it gathers cover, title, stores, vote limits,
 * times, coupons, prizes, sign-up rules and options into one shared VoteRequest and hands it to
 * VotePresenter to save or publish. onCreate reads an optional uuid or activity id, then asks the
 * presenter for the shop list. Only showShopList then loads an existing vote, so showVote can mark
 * the chosen stores against an already filled shopList. Sub-screens return data either through
 * onActivityResult (request codes 5 and 100, plus the album code 2 handed to BatchImageUtils) or
 * through the onEventMainThread handlers, which all update the same fields and voteRequest.
 * validateAndFillRequest copies the fields into voteRequest just before each save or publish.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.AlbumManager;

import butterknife.BindView;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.marketing.model.PrizeInfo;
import com.quarinex.decoration.marketing.model.VoteExtend;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.decoration.marketing.presenter.VoteContract;
import com.quarinex.decoration.marketing.presenter.VotePresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import app.common2.NetworkUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import decoration.util.IntRangeInputFilter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.core2.ServiceHub;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.music.MusicHolder;

import com.bumptech.glide.Glide;

import router.RoutePath;

import decoration.model.ShopListHolder;

import statusbar.StatusBarHelper;

import app.model.CodeNamePair;

import app.common3.TitleBarHelper;

import app.transform.RoundedCornerTransformation;

import app.util.DateUtils;
import app.util.ToastUtil;

import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.OptionList;
import decoration.model2.PrizeList;

@RoutePath(path = "createvote")
public class VoteActivity extends BSBaseActivity<VoteContract.View, VotePresenter> implements VoteContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(R2.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.iv_vote_default)
    public ImageView defaultPic;
    @BindView(R2.id.iv_edit_pic)
    public ImageView editPic;
    @BindView(R2.id.et_vote_title)
    public EditText etActiveTitle;
    @BindView(R2.id.et_company)
    public EditText etActiveCompany;
    @BindView(R2.id.tv_vote_shop)
    public TextView tvShop;
    @BindView(R2.id.et_vote_number)
    public EditText etVoteNumber;
    @BindView(R2.id.iv_show_mini)
    public ImageView ivShowMini;
    @BindView(R2.id.tv_vote_limit)
    public TextView tvVoteLimit;
    @BindView(R2.id.iv_complete_info)
    public ImageView ivCompleteInfo;
    @BindView(R2.id.tv_vote_start_time)
    public TextView tvVoteStartTime;
    @BindView(R2.id.tv_vote_end_time)
    public TextView tvVoteEndTime;
    @BindView(R2.id.sendcouponview)
    public SendCouponView sendCouponView;
    @BindView(R2.id.tv_vote_prize)
    public TextView tvPrize;
    @BindView(R2.id.tv_vote_cash_prize)
    public TextView tvCashPrize;
    @BindView(R2.id.tv_vote_cash_prize_start_time)
    public TextView tvCashPrizeStartTime;
    @BindView(R2.id.tv_vote_cash_prize_end_time)
    public TextView tvCashPrizeEndTime;
    @BindView(R2.id.iv_user_join)
    public ImageView ivUserJoin;
    @BindView(R2.id.ll_vote_rule)
    public LinearLayout llRuleLayout;
    @BindView(R2.id.tv_vote_rule)
    public TextView tvRule;
    @BindView(R2.id.tv_vote_option)
    public TextView tvOption;
    @BindView(R2.id.tv_vote_save)
    public TextView tvSave;
    @BindView(R2.id.tv_vote_commit)
    public TextView tvCommit;
    @BindView(R2.id.tv_vote_rich_text)
    public TextView tvRichText;
    @BindView(R2.id.tv_vote_music)
    public TextView tvMusic;

    public int display = 1;//1 显示，2不显示
    public int limitChanceType = 1;//1 每天可投，2活动期间可投
    /**
     * All four times are held in milliseconds as picked. showVote multiplies the server's second
     * values by 1000, and validateAndFillRequest divides by 1000 when writing them back. A value
     * of 0 means not chosen yet.
     */
    public long startTime, endTime, cashStartTime, cashEndTime;
    public int pickerTarget;//0 投票开始，1 投票结束，2 兑奖开始，3 兑奖结束
    /**
     * 1 means the extra-chance box is checked and 2 unchecked. The default of 2 starts the box
     * unchecked until showVote or a tap changes it.
     */
    public int extraChance = 2;
    public int userSignFlag = 1;//1参加，2不参加
    /**
     * Menu lists built once in initData. Their ids ("1", "2") are what the click handlers compare
     * or parse, so the ids and the handler branches must change together.
     */
    public ArrayList<BaseMenuInfo> pictureMenus = new ArrayList<>();
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public ArrayList<BaseMenuInfo> voteLimitMenus = new ArrayList<>();
    public ArrayList<BaseMenuInfo> cashPrizeMenus = new ArrayList<>();
    /**
     * timePickerView is rebuilt from timePickerBuilder on every time-field click. The custom
     * finish button always acts on whichever instance was built last.
     */
    public TimePickerView timePickerView;
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;
    public final int requestMode = 1;

    public BatchImageUtils batchImageUtils;
    /**
     * The single request object the whole screen fills in. Cover images, description and coupon
     * list are written into it as soon as they arrive; everything else is copied in by
     * validateAndFillRequest.
     */
    public VoteRequest voteRequest;
    /**
     * Exactly one of these normally selects what showShopList loads. The uuid loads a stored vote,
     * and the activity id goes to loadVoteResult. If both are empty, the form starts blank.
     */
    public String activeUuid;
    public String activeId;
    /**
     * UI-side coupon list shown by sendCouponView. voteRequest's extend coupon list is rebuilt
     * from it in the CouponList handler and trimmed alongside it in the CouponInfoHolder and
     * CouponResetEvent handlers.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public ArrayList<PrizeInfo> prizeList = new ArrayList<>();
    public ArrayList<OptionInfo> optionList = new ArrayList<>();
    public MusicInfo musicInfo;
    /**
     * Created in onCreate and replaced wholesale by the rule editor's result (request code 100).
     * validateAndFillRequest reads it whenever sign-up is enabled, so it must not be null by then.
     */
    public AddRuleInfo ruleInfo;


    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    /**
     * Called after loadVote succeeds and fills every form field from the server copy. The server
     * sends times in seconds, so they are scaled to milliseconds here. Zero or missing values
     * leave the field unset.
     */
    @Override
    public void showVote(VoteRequest vote) {
        hideLoadingProgress();
        //填充页面
        if(vote.getCover_img()!=null&&!vote.getCover_img().isEmpty()){
            // The cover list is copied into voteRequest rather than replacing it, so voteRequest
            // keeps owning its own list object.
            voteRequest.getCover_img().clear();
            voteRequest.getCover_img().addAll(vote.getCover_img());
            defaultPic.setVisibility(View.GONE);
            editPic.setVisibility(View.VISIBLE);
            if (vote.getCover_img() != null && !vote.getCover_img().isEmpty()) {
                Glide.with(mContext).load(vote.getCover_img().get(0).getUrl()).centerCrop()
                        .transform(new CenterCrop(mContext), new RoundedCornerTransformation(mContext, 3))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                        .into(editPic);
            }
        }
        if (!TextUtils.isEmpty(vote.getTitle())) {
            etActiveTitle.setText(vote.getTitle());
        }
        if (!TextUtils.isEmpty(vote.getOrganizer())) {
            etActiveCompany.setText(vote.getOrganizer());
        }

        // Marks each local shop whose storeid equals a store_code in the saved vote. This relies
        // on shopList having been filled by showShopList first, which is the only place loadVote
        // is called from.
        if (vote.getExtend() != null && vote.getExtend().getStore_list() != null) {
            for (int i = 0; i < vote.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(vote.getExtend().getStore_list().get(i).getStore_code(), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
        }
        // The first selected shop in list order becomes the coupon view's second shop info.
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        updateShopText(shopList);
        // A description of "[]" is treated as empty, the same as in onActivityResult, so the label
        // only says edited when there is real content.
        if(!TextUtils.isEmpty(vote.getDesc())&&!"[]".equals(vote.getDesc())) {
            voteRequest.setDesc(vote.getDesc());
            tvRichText.setText("已编辑内容");
        }
        if(vote.getExtend()!=null&&vote.getExtend().getBg_music_link()!=null){
            musicInfo = vote.getExtend().getBg_music_link();
            tvMusic.setText(musicInfo.getMusic_title());
        }
        display = vote.getDisplay();
        ivShowMini.setImageResource(display == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        limitChanceType = vote.getLimit_chance_type();
        tvVoteLimit.setText(limitChanceType == 1 ? "每天可投" : "活动期间可投");
        etVoteNumber.setText(vote.getLimit_chance_num() + "");
        if (vote.getStart_time() > 0) {
            // Example: a server start_time of 1700000000 seconds becomes 1700000000000 ms, the
            // unit the picker and validation use.
            startTime = vote.getStart_time() * 1000;
            tvVoteStartTime.setText(DateUtils.formatDateMinute(startTime));

        }
        if (vote.getEnd_time() > 0) {
            endTime = vote.getEnd_time() * 1000;
            tvVoteEndTime.setText(DateUtils.formatDateMinute(endTime));
        }
        extraChance = vote.getExtra_chance();
        ivCompleteInfo.setImageResource(extraChance == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        // Server coupons use request field names. Each is converted to the CouponDetailsInfo shape
        // the coupon view shows, mapping batch md5 to bmd5, coupon name to name and coupon code to
        // bid.
        if (vote.getExtend() != null && vote.getExtend().getCoupon_list() != null && !vote.getExtend().getCoupon_list().isEmpty()) {
            couponList.clear();
            for (CouponInRequestInfo info : vote.getExtend().getCoupon_list()) {
                CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                detailsInfo.setC_bmd5(info.getResource_batch_md5());
                detailsInfo.setC_name(info.getCoupon_name());
                detailsInfo.setC_bid(info.getCoupon_code());
                couponList.add(detailsInfo);
            }
            sendCouponView.bindCoupons(4, couponList, true);
            sendCouponView.showChecked();
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
        }
        // Rewards are copied into the existing prizeList. The size check only matters when the
        // server sends an empty list, which shows the add-prize prompt.
        if (vote.getRewards() != null) {
            prizeList.clear();
            prizeList.addAll(vote.getRewards());
            if (prizeList != null && prizeList.size() > 0) {
                tvPrize.setText("已添加" + prizeList.size() + "个奖品");
            } else {
                tvPrize.setText("添加奖品");
            }
        }
        tvCashPrize.setText("到店兑换");
        if (vote.getGrant_start_time() > 0) {
            cashStartTime = vote.getGrant_start_time() * 1000;
            tvCashPrizeStartTime.setText(DateUtils.formatDateMinute(cashStartTime));
        }
        if (vote.getGrant_end_time() > 0) {
            cashEndTime = vote.getGrant_end_time() * 1000;
            tvCashPrizeEndTime.setText(DateUtils.formatDateMinute(cashEndTime));
        }
        userSignFlag = vote.getUser_sign_flag();
        // userSignFlag 2 hides the sign-up rule section. Any other value shows it, matching the
        // ivUserJoin toggle.
        if(userSignFlag==2){
            ivUserJoin.setImageResource(R.drawable.decoration_icon_uncheck);
            llRuleLayout.setVisibility(View.GONE);
        }else{
            ivUserJoin.setImageResource(R.drawable.decoration_icon_check);
            llRuleLayout.setVisibility(View.VISIBLE);
        }
        if(vote.getConfig_group()!=null&&vote.getConfig_group().size()>0){
            // Every saved rule entry is marked selected because validateAndFillRequest only sends
            // selected entries back. Without this, re-saving would drop them.
            for(AddRuleInfo.SingleRuleInfo info:vote.getConfig_group()){
                info.setSelect(true);
            }
            ruleInfo.getApply_fill_info().clear();
            ruleInfo.getApply_fill_info().addAll(vote.getConfig_group());
            ruleInfo.setApply_end_time(vote.getSubmit_end_time());
            ruleInfo.setApply_review(vote.getVerify_flag());
            ruleInfo.setApply_num(vote.getLimit_user_num());
            if(vote.getExtend()!=null){
                ruleInfo.setApply_des(vote.getExtend().getSubmit_notice());
            }
            tvRule.setText("已编辑");
        }
        if(vote.getOptions()!=null&&!vote.getOptions().isEmpty()){
            optionList.clear();
            optionList.addAll(vote.getOptions());
            tvOption.setText("已添加"+optionList.size()+"个选项");
        }
    }

    /**
     * Reached when loading the vote fails: it stops the spinner, shows a failure toast and closes
     * the screen.
     */
    @Override
    public void showVoteId(String id) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_vote;
    }

    /**
     * Every presenter message ends this screen after the toast, so it is used for terminal
     * outcomes rather than inline warnings.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(mContext, message);
        finishActivity();
    }

    /**
     * Entry point after onCreate's getShopList. It adopts the presenter's list as shopList and
     * only then loads the vote, so stores can be matched. It assumes at least one shop; an empty
     * list would throw at get(0).
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> shops) {
        shopList = shops;
        updateShopText(shops);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        if (!TextUtils.isEmpty(activeUuid)) {
            mPresenter.loadVote(activeUuid);
        } else if (!TextUtils.isEmpty(activeId)) {
            mPresenter.loadVoteResult(activeId);
        } else {
            // With no id to load, the spinner started in onCreate is hidden here instead of in
            // showVote.
            hideLoadingProgress();
        }
    }

    private void initView() {
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建投票活动", null, true);
        // Restricts the vote count field to integers from 1 to 10000. This keeps the later
        // Integer.valueOf parse in validateAndFillRequest within range.
        etVoteNumber.setFilters(new InputFilter[]{ new IntRangeInputFilter(1, 10000)});
        // Binds the still-empty couponList so the view starts with the list object that later
        // handlers mutate.
        sendCouponView.bindCoupons(4, couponList, true);
        initTimePicker();
    }

    private void initData() {
        BaseMenuInfo everyDay = new BaseMenuInfo();
        everyDay.setName("每天可投");
        everyDay.setId("1");
        BaseMenuInfo duration = new BaseMenuInfo();
        duration.setName("活动期间可投");
        duration.setId("2");
        voteLimitMenus.add(everyDay);
        voteLimitMenus.add(duration);
        tvVoteLimit.setText("每天可投");
        BaseMenuInfo exchange = new BaseMenuInfo();
        exchange.setName("到店兑换");
        exchange.setId("1");
        cashPrizeMenus.add(exchange);
        tvCashPrize.setText("到店兑换");
        BaseMenuInfo album = new BaseMenuInfo();
        album.setName("从手机相册选择");
        album.setId("1");
        pictureMenus.add(album);
        BaseMenuInfo materialPic = new BaseMenuInfo();
        materialPic.setName("从投票素材库选择");
        materialPic.setId("2");
        pictureMenus.add(materialPic);
    }

    /**
     * Every click stream uses throttleFirst(1500 ms), so only the first tap in any 1.5 s window
     * acts. This prevents duplicate dialogs, navigations and save/publish requests from quick
     * double taps.
     */
    private void bindClickListeners() {
        RxView.clicks(defaultPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(pictureMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        // Menu id "1" is the album option; every other id goes to the material
                        // library.
                        if (TextUtils.equals("1",info.getId())) {
                            openAlbumPicker();
                        } else {
                            pickCoverFromMaterial();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(editPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(pictureMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        if (TextUtils.equals("1",info.getId())) {
                            openAlbumPicker();
                        } else {
                            pickCoverFromMaterial();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        RxView.clicks(tvShop).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog gets the current shopList. The chosen stores come back through the
                // ShopListHolder handler, which refreshes the label and the coupon view.
                ShopChoiceDialog shopDialog = ShopChoiceDialog.newInstance(shopList);
                shopDialog.show(getSupportFragmentManager(), "shop_dialog");
            }
        });
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // Passes the current description, or an empty string, to the editor. Request code
                // 5 routes the edited text back to onActivityResult.
                bundle.putString("data", voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc()) ? voteRequest.getDesc():"");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(VoteActivity.this, 5);
            }
        });
        RxView.clicks(tvMusic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opened without a request code; the chosen track comes back through the
                // MusicHolder event handler.
                Router.getInstance().build("mateial_add_music").withSerializable("music", musicInfo)
                        .navigation(mContext);
            }
        });
        RxView.clicks(ivShowMini).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (display == 1) {
                    display = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    display = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });
        RxView.clicks(tvVoteLimit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(voteLimitMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        tvVoteLimit.setText(info.getName());
                        // The menu id is parsed to the numeric limit type, so the voteLimitMenus
                        // ids must stay numeric strings.
                        limitChanceType = Integer.valueOf(info.getId());//1 每天可投，2活动期间可投
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        RxView.clicks(tvVoteStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(VoteActivity.this.getWindow().getDecorView());
                // Each time field sets the picker type, records its pickerTarget and then builds a
                // fresh picker. The shared onTimeSelect listener uses pickerTarget to decide which
                // of the four times to write, so the target must be set before show().
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 0;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(tvVoteEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(VoteActivity.this.getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 1;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(ivCompleteInfo).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (extraChance == 1) {
                    extraChance = 2;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    extraChance = 1;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });
        RxView.clicks(tvPrize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Prize and option editors are opened without a result code. Their lists return
                // via the PrizeList and OptionList events.
                Router.getInstance().build("addprize").withSerializable("list", prizeList).navigation(mContext);
            }
        });
        RxView.clicks(tvCashPrize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(cashPrizeMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        // Only the label changes; there is no stored value. validateAndFillRequest
                        // checks that this label is non-empty when publishing with prizes.
                        tvCashPrize.setText(info.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        RxView.clicks(tvCashPrizeStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(VoteActivity.this.getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 2;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(tvCashPrizeEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(VoteActivity.this.getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 3;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(ivUserJoin).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (userSignFlag == 1) {
                    userSignFlag = 2;
                    ivUserJoin.setImageResource(R.drawable.decoration_icon_uncheck);
                    llRuleLayout.setVisibility(View.GONE);
                } else {
                    userSignFlag = 1;
                    ivUserJoin.setImageResource(R.drawable.decoration_icon_check);
                    llRuleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        RxView.clicks(tvRule).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Request code 100 brings the edited AddRuleInfo back through onActivityResult,
                // where it replaces ruleInfo.
                Router.getInstance().build("addrule")
                        .withInt("form",0)
                        .withSerializable("ruleinfo", ruleInfo).navigation(VoteActivity.this, 100);
            }
        });
        RxView.clicks(tvOption).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Router.getInstance().build("addoption").withSerializable("list", optionList).navigation(mContext);
            }
        });
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Saving runs the same filling path with the publish-only checks skipped, so a
                // draft may lack cover, title, stores or times.
                if (validateAndFillRequest(false)) {
                    //保存
                    mPresenter.saveVote(voteRequest);
                }
            }
        });
        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (validateAndFillRequest(true)) {
                    mPresenter.publishVote(voteRequest);
                }
            }
        });
    }

    /**
     * Counts the selected shops while walking backwards, so storeName ends up as the lowest-index
     * selected shop. Example: with shops 1 and 3 selected the label shows a two-store count; with
     * only shop 3 selected it shows that store's name.
     */
    private void updateShopText(ArrayList<ShopInfo> shops) {
        String storeName = "";
        int count = 0;
        for (int i = shops.size() - 1; i >= 0; i--) {
            if (shops.get(i).isSelect()) {
                storeName = shops.get(i).getStorename();
                count = count + 1;
            }
        }
        if (count == 1) {
            tvShop.setText(storeName);
        } else if (count > 1) {
            tvShop.setText("已选择" + count + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Checks the form and copies it into voteRequest, returning false after a toast on the first
     * failed rule. isPublish adds the required-field checks, while ordering checks run for both
     * save and publish. Some fields are written before a later check fails, so voteRequest can be
     * partly updated even when false is returned.
     */
    private boolean validateAndFillRequest(boolean isPublish) {
        // Selected shops are converted to request store entries on every call, so the request
        // always mirrors the current selection.
        ArrayList<VoteExtend.VoteShopInfo> storeList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).isSelect()) {
                VoteExtend.VoteShopInfo info = new VoteExtend.VoteShopInfo();
                info.setStore_code(shopList.get(i).getStoreid());
                info.setStore_name(shopList.get(i).getStorename());
                storeList.add(info);
            }
        }
        if (isPublish) {
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(etActiveTitle.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (storeList.isEmpty()) {
                showToast("请选择活动门店");
                return false;
            }
            if (TextUtils.isEmpty(etVoteNumber.getText().toString())) {
                showToast("请输入可投票数");
                return false;
            }
            if (startTime <= 0) {
                showToast("请输入投票开始时间");
                return false;
            }
            if (endTime <= 0) {
                showToast("请输入投票结束时间");
                return false;
            }
        }
        // Applies to drafts too. Example: saving with a start chosen and no end gives startTime >
        // 0 = endTime, so the save is refused. With neither set (both 0) the save passes.
        if(startTime>endTime){
            showToast("投票结束时间必须晚于投票开始时间");
            return false;
        }
        voteRequest.setTitle(etActiveTitle.getText().toString());
        voteRequest.setOrganizer(etActiveCompany.getText().toString());
        voteRequest.getExtend().setStore_list(storeList);
        if(musicInfo!=null){
            voteRequest.getExtend().setBg_music_link(musicInfo);
        }
        voteRequest.setDisplay(display);
        voteRequest.setLimit_chance_type(limitChanceType);
        // Parsed only when non-empty; on a draft with an empty field the request keeps its
        // previous limit number.
        if (!TextUtils.isEmpty(etVoteNumber.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(etVoteNumber.getText().toString()));
        }
        voteRequest.setStart_time(startTime / 1000);
        voteRequest.setEnd_time(endTime / 1000);
        voteRequest.setExtra_chance(extraChance);
        // The coupon flag comes from voteRequest's extend coupon list, not couponList: 1 when it
        // has entries, otherwise 2.
        if (voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        } else {
            voteRequest.setSend_coupon_flag(2);
        }
        // Prize-related checks and grant times only apply when prizes exist. When publishing, the
        // order must be vote end ≤ prize start ≤ prize end.
        if (prizeList != null && !prizeList.isEmpty()) {
            voteRequest.setRewards(prizeList);
            if (isPublish) {
                if (TextUtils.isEmpty(tvCashPrize.getText().toString())) {
                    showToast("请选择兑奖方式");
                    return false;
                }
                if (cashStartTime <= 0) {
                    showToast("请输入兑奖开始时间");
                    return false;
                }
                if (cashEndTime <= 0) {
                    showToast("请输入兑奖结束时间");
                    return false;
                }
                if(cashStartTime>cashEndTime){
                    showToast("兑奖结束时间必须晚于兑奖开始时间");
                    return false;
                }
                // Example: a vote ending at 10:00 with prize redemption starting at 09:00 fails
                // here, while a redemption start of exactly 10:00 passes.
                if(endTime>cashStartTime){
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }
            voteRequest.setGrant_reward_type(2);
            voteRequest.setGrant_start_time(cashStartTime / 1000);
            voteRequest.setGrant_end_time(cashEndTime / 1000);
        }
        if(optionList!=null&&!optionList.isEmpty()){
            voteRequest.setOptions(optionList);
        }
        voteRequest.setUser_sign_flag(userSignFlag);
        if(userSignFlag==1){
            if(isPublish){
                if(ruleInfo==null||ruleInfo.getApply_fill_info()==null||ruleInfo.getApply_fill_info().isEmpty()){
                    showToast("请添加报名规则");
                    return false;
                }
            }

            // Rule times are in seconds, so the vote times are divided by 1000 to compare. A
            // sign-up deadline must lie within the vote period. When no deadline is set (0), the
            // vote end time is used instead.
            if(ruleInfo.getApply_end_time()>0){
                if(ruleInfo.getApply_end_time()>endTime/1000){
                    showToast("报名截止日期不能晚于活动截止日期");
                    return false;
                }
                if(ruleInfo.getApply_end_time()<startTime/1000){
                    showToast("报名截止日期不能早于活动开始日期");
                    return false;
                }
                voteRequest.setSubmit_end_time(ruleInfo.getApply_end_time());
            }else{
                voteRequest.setSubmit_end_time(endTime/1000);
            }
            voteRequest.setVerify_flag(ruleInfo.getApply_review());
            voteRequest.setLimit_user_num(ruleInfo.getApply_num());
            voteRequest.getExtend().setSubmit_notice(ruleInfo.getApply_des());
            // config_group is cleared and refilled so only the currently selected rule entries are
            // sent, and repeated saves do not duplicate them.
            voteRequest.getConfig_group().clear();
            for(AddRuleInfo.SingleRuleInfo info:ruleInfo.getApply_fill_info()){
                if(info.isSelect()){
                    voteRequest.getConfig_group().add(info);
                }
            }
        }
        return true;
    }

    /**
     * Prepares the shared builder once; each time-field click rebuilds the view from it.
     * Selectable dates run from the current calendar date to the end of the year set in endCal.
     * Calendar months are zero-based, so 11 is the twelfth month. The type array shows year,
     * month, day, hour and minute but no seconds.
     */
    private void initTimePicker() {
        Calendar startCal = Calendar.getInstance();
        startCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, 11, 31);
        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so stored times match the minute shown by formatDateTime.
                date.setSeconds(0);
                if (pickerTarget == 0) {
                    tvVoteStartTime.setText(formatDateTime(date));
                    startTime = date.getTime();
                } else if (pickerTarget == 1) {
                    tvVoteEndTime.setText(formatDateTime(date));
                    endTime = date.getTime();
                } else if (pickerTarget == 2) {
                    tvCashPrizeStartTime.setText(formatDateTime(date));
                    cashStartTime = date.getTime();
                } else if (pickerTarget == 3) {
                    tvCashPrizeEndTime.setText(formatDateTime(date));
                    cashEndTime = date.getTime();
                }
            }
        }).setDate(startCal).setRangDate(startCal, endCal).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = v.findViewById(R.id.tv_finish);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom finish button must call returnData to fire onTimeSelect
                        // before dismissing, because the custom layout replaces the picker's own
                        // confirm control.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView()
                        .findViewById(android.R.id.content));
    }

    /**
     * A new SimpleDateFormat per call avoids sharing that non-thread-safe class; the output uses
     * the device's default time zone.
     */
    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Limits the album to a single photo with a camera entry. Request code 2 carries the result
     * into onActivityResult, which passes it to batchImageUtils.handleResult.
     */
    public void openAlbumPicker() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(1)
                .build();
        AlbumManager.newBuilder()
                .setOptions(options)
                .start(this, 2);
    }

    public void pickCoverFromMaterial(){
        // Only picture materials are used; any other content type is ignored and leaves the cover
        // unchanged.
        MaterialApi.openPicList(this, "4", new MaterialApi.MaterialSelectListener() {
            @Override
            public void onMaterialSelected(Material selectedMaterial) {
                MaterialContent content = selectedMaterial.getMaterialContent();
                if(content instanceof MaterialPicContent){
                    MaterialPicContent picContent = (MaterialPicContent) content;
                    defaultPic.setVisibility(View.GONE);
                    editPic.setVisibility(View.VISIBLE);
                    CoverImgBean bean = new CoverImgBean();
                    // Width and height are only set when positive, so unknown sizes leave the
                    // bean's defaults.
                    if (picContent.width > 0) {
                        bean.setWidth(picContent.width);
                    }
                    if (picContent.height > 0) {
                        bean.setHeight(picContent.height);
                    }
                    bean.setUrl(picContent.image);
                    // The cover list is cleared before adding, so the request always holds at most
                    // one cover chosen here.
                    voteRequest.getCover_img().clear();
                    voteRequest.getCover_img().add(bean);
                    Glide.with(mContext).load(bean.getUrl()).centerCrop()
                            .transform(new CenterCrop(mContext), new RoundedCornerTransformation(mContext, 3))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                            .into(editPic);
                }
            }
        });
    }

    /**
     * Order matters: the ids and voteRequest must exist before any handler runs, ruleInfo before
     * any rule click or validation, and the spinner before getShopList, whose callbacks hide it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        activeUuid = bundle.getString("uuid");
        activeId = bundle.getString("activeid");
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        ServiceHub.release(this);
        voteRequest = new VoteRequest();
        if(!TextUtils.isEmpty(activeUuid)){
            // A uuid on the request marks it as the existing vote being edited; Long.valueOf
            // throws if the extra is not numeric.
            voteRequest.setUuid(Long.valueOf(activeUuid));
        }
        initView();
        initData();
        bindClickListeners();
        ruleInfo = new AddRuleInfo();
        showLoadingProgress();
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the ServiceHub.release(this) call in onCreate, and releases the uploader set
        // up there.
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the screen entry to Monitor along with the optional referrer extra, which may
        // be null.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.VoteActivity",
                "com.quarinex.decoration.marketing.activity.VoteActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }


    /**
     * 接口回调显示指定位图
     */
    @Override
    public void showSharePic(BBSSharePicEntry entry) {
        // Sets the cover from an uploaded picture. Like the material path, it swaps the
        // placeholder for the preview and replaces the request's cover list with this single
        // image.
        defaultPic.setVisibility(View.GONE);
        editPic.setVisibility(View.VISIBLE);
        CoverImgBean bean = new CoverImgBean();
        if (entry.width > 0) {
            bean.setWidth(entry.width);
        }
        if (entry.height > 0) {
            bean.setHeight(entry.height);
        }
        bean.setUrl(entry.picWebUrl);
        voteRequest.getCover_img().clear();
        voteRequest.getCover_img().add(bean);
        Glide.with(mContext).load(bean.getUrl()).centerCrop()
                .transform(new CenterCrop(mContext), new RoundedCornerTransformation(mContext, 3))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .into(editPic);
    }

    /**
     * 设置图片裁剪框长略
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder ops) {
        // Both branches give a 2:1 crop, since 9998 = 2 × 4999; only the integer pair passed to
        // the cropper differs on devices whose brand, model or manufacturer string matches the one
        // checked.
        if(Build.BRAND.contains("HUAWEI")||Build.MODEL.contains("HUAWEI")||Build.MANUFACTURER.contains("HUAWEI")){
            ops.setAspectRatio(9998, 4999);
        }else{
            ops.setAspectRatio(2, 1);
        }
        return ops;
    }

    /**
     * 接口回调上传后，刷新显示
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        showSharePic(entry);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only handled when data is non-null; a cancelled editor usually returns none
        // and changes nothing.
        if(data!=null&&requestCode==5){
            String str = data.getStringExtra("data");
            voteRequest.setDesc(str);
            if(!TextUtils.isEmpty(str)&&!"[]".equals(str)) {
                tvRichText.setText("已编辑内容");
            }else{
                tvRichText.setText("");
            }
        }else if(data!=null&&requestCode==100){
            AddRuleInfo returnedRule = (AddRuleInfo)data.getSerializableExtra("ruleinfo");
            // A missing rule result keeps the previous ruleInfo and also skips the batchImageUtils
            // call below.
            if(returnedRule==null){
                return;
            }
            ruleInfo = returnedRule;
            tvRule.setText("已编辑");
        }
        // Every other result, including the album pick with request code 2, is handed to
        // batchImageUtils.
        batchImageUtils.handleResult(requestCode, resultCode, data, true);
    }

    /**
     * Applies the shop selection: an empty or missing list is ignored. Otherwise the list contents
     * are replaced in place, the coupon view gets the first selected shop and the label is
     * refreshed.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(holder.getShopList());
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        updateShopText(shopList);
    }

    /**
     * Uses the code/name pair as the coupon view's first shop info.
     */
    public void onEventMainThread(CodeNamePair holder) {
        if (holder == null) {
            return;
        }
        ShopInfo info = new ShopInfo();
        info.setStorename(holder.getName());
        info.setStoreid(holder.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    /**
     * Merges newly chosen coupons into couponList, skipping any whose batch md5 already exists,
     * and keeps at most 10. Example: 8 existing plus 5 new distinct coupons give 13, so the first
     * 10 are kept (all 8 old ones first) and a limit toast shows. The request's coupon list is
     * then rebuilt from couponList, even when the event carried no coupons.
     */
    public void onEventMainThread(CouponList couponListHolder) {
        ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
        if (couponListHolder != null && couponListHolder.getList() != null && !couponListHolder.getList().isEmpty()) {
            for(int j = 0; j < couponListHolder.getList().size(); j++){
                boolean flag = false;
                for(int i = 0; i < couponList.size(); i++) {
                    if(TextUtils.equals(couponListHolder.getList().get(j).getC_bmd5(),couponList.get(i).getC_bmd5())){
                        flag = true;
                    }
                }
                if(!flag)newList.add(couponListHolder.getList().get(j));
            }
            couponList.addAll(newList);
            if(couponList.size()>10){
                ArrayList tempList = new ArrayList<CouponDetailsInfo>();
                for(int i=0;i<10;i++){
                    tempList.add(couponList.get(i));
                }
                couponList = tempList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(4, couponList, true);
        }
        // The extend coupon list may start null, so it is created before being cleared and
        // refilled.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (int i = 0; i < couponList.size(); i++) {
            CouponInRequestInfo info = new CouponInRequestInfo();
            info.setCoupon_code(couponList.get(i).getC_bid());
            info.setCoupon_name(couponList.get(i).getC_name());
            info.setResource_batch_md5(couponList.get(i).getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(info);
        }
    }

    /**
     * Removes one coupon, matched by batch md5, from both the UI list and the request list. Each
     * loop breaks right after remove(), which is what keeps the for-each from continuing over a
     * modified list.
     */
    public void onEventMainThread(CouponInfoHolder couponHolder) {
        if (couponHolder != null && couponHolder.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo info : couponList) {
                    if (TextUtils.equals(info.getC_bmd5(), couponHolder.getInfo().getC_bmd5())) {
                        couponList.remove(info);
                        break;
                    }
                }
            }
            if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null) {
                for (CouponInRequestInfo info : voteRequest.getExtend().getCoupon_list()) {
                    if (TextUtils.equals(info.getResource_batch_md5(), couponHolder.getInfo().getC_bmd5())) {
                        voteRequest.getExtend().getCoupon_list().remove(info);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A holder with a null track sets musicInfo to null but leaves the label.
     * validateAndFillRequest then skips setting music, so the request keeps any earlier link.
     */
    public void onEventMainThread(MusicHolder musicHolder) {
        if (musicHolder == null) {
            return;
        }
        musicInfo = musicHolder.getMusic();
        if(musicInfo!=null){
            tvMusic.setText(musicInfo.getMusic_title());
        }
    }

    public void onEventMainThread(PrizeList prizeHolder) {
        if (prizeHolder == null) {
            return;
        }
        // Replaces the prizeList reference, possibly with null; later readers guard for null.
        prizeList = prizeHolder.getList();
        if (prizeList != null && prizeList.size() > 0) {
            tvPrize.setText("已添加" + prizeList.size() + "个奖品");
        } else {
            tvPrize.setText("添加奖品");
        }
    }

    public void onEventMainThread(OptionList optionHolder) {
        if (optionHolder == null) {
            return;
        }
        optionList = optionHolder.getList();
        // The label only changes when options exist; an empty result keeps the old text.
        if (optionList != null && optionList.size() > 0) {
            tvOption.setText("已添加" + optionList.size() + "个选项");
        }
    }

    public void onEventMainThread(CouponResetEvent couponResetEvent) {
        if (couponResetEvent == null) {
            return;
        }
        // Type 1 clears both the UI coupon list and the request's coupon list; other types are
        // ignored.
        if (couponResetEvent.getType() == 1) {
            couponList.clear();
            if (voteRequest.getExtend().getCoupon_list() != null) {
                voteRequest.getExtend().getCoupon_list().clear();
            }
        }
    }
}
