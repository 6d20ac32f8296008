/*
 * Drives the screen for editing a vote activity: it loads the stores and the existing vote, lets
 * the user change the cover, texts, stores, music, vote limits, coupons, prizes, sign-up rules and
 * options, and sends the result to VotePresenter. onCreate reads uuid and activity_id, sets up the
 * image uploader and asks for the shop list. showShopList then loads the vote, and showVote
 * spreads it into widgets and member fields. Edits come back through click handlers, dialogs,
 * onActivityResult and the onEventMainThread handlers, which keep lists such as coupons, prizes
 * and options up to date. checkVoteData copies that state into voteRequest and validates it before
 * a save, submit or publish; times are held in milliseconds on screen and sent in seconds.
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

import decoration.model.ShopListHolder;

import butterknife.BindView;

import app.common2.NetworkUtils;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.DateUtils;
import app.util.ToastUtil;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import app.common3.TitleBarHelper;

import decoration.util.IntRangeInputFilter;
import decoration.model2.CouponList;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponResetEvent;
import decoration.model2.OptionList;
import decoration.model2.PrizeList;

import router.RoutePath;

import app.model.CodeNamePair;
import app.music.MusicHolder;
import album.AlbumManager;
import app.transform.RoundedCornerTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import statusbar.StatusBarHelper;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * Reached through the router path in the annotation; the class is both the presenter's view and
 * the callback for finished image uploads.
 */
@RoutePath(path = "modifyvote")
public class VoteEditActivity extends BSBaseActivity<VoteContract.View, VotePresenter> implements VoteContract.View, BatchImageUtils.PicUploadCallback {

    public final int fixedType = 1;

    // 基础信息
    @BindView(3432) public ImageView defaultPic;
    @BindView(3453) public ImageView editPic;
    @BindView(3471) public EditText etActiveTitle;
    @BindView(3470) public EditText etActiveCompany;
    @BindView(3165) public TextView tvShop;
    @BindView(3164) public TextView tvRichText;
    @BindView(3161) public TextView tvMusic;
    @BindView(4378) public ImageView ivShowMini;
    public int showMiniFlag = 1;//设置是否显示mini图标 1显示 2否

    // 投票信息
    @BindView(4826) public TextView tvVoteLimit;
    @BindView(3487) public EditText etVoteNumber;
    @BindView(4827) public TextView tvVoteStartTime;
    @BindView(4825) public TextView tvVoteEndTime;
    @BindView(3380) public ImageView ivCompleteInfo;
    public int voteLimitType = 1;//投票限制类型 1每天可投 2活动期间可投
    public int extraChanceFlag = 2;//是否获得额外投票机会 1是 2否

    // 优惠券
    @BindView(4276) public SendCouponView sendCouponView;

    // 奖品信息
    @BindView(4071) public TextView tvPrize;
    @BindView(3291) public TextView tvCashPrize;
    @BindView(3293) public TextView tvCashPrizeStartTime;
    @BindView(3292) public TextView tvCashPrizeEndTime;

    // 投票用户信息
    @BindView(4797) public ImageView ivUserJoin;
    @BindView(4228) public LinearLayout llRuleLayout;
    @BindView(4227) public TextView tvRule;
    public int userJoinFlag = 1;//是否添加参赛规则 1是 2否

    // 投票项
    @BindView(4014) public TextView tvOption;

    @BindView(4496) public TitleBarLayout titleBarLayout;
    // 底部按钮
    @BindView(4707) public TextView tvSave;
    @BindView(4558) public TextView tvCommit;

    public String uuid;//投票活动uuid  如果有此参数则为修改；如果为空则为新增
    public String activityId;//是否是第三方活动生成的投票活动 只能查看不能编辑

    /**
     * One builder serves all four time fields. Each click handler sets timePickerType and then
     * rebuilds timePickerView from it, so the single onTimeSelect callback knows which field to
     * fill.
     */
    public TimePickerBuilder timePickerBuilder;
    public TimePickerView timePickerView;
    public int timePickerType;//0投票开始 1投票结束 2兑奖开始 3兑奖结束

    /**
     * Request handed to the presenter. Cover image, description, platform uuid and the extend
     * coupon list are written into it straight away as the user edits; every other field is copied
     * in by checkVoteData just before sending.
     */
    public VoteRequest voteRequest;
    /**
     * Vote window in epoch milliseconds as returned by the picker; 0 means not chosen yet. Both
     * values are divided by 1000 when written into voteRequest, e.g. 1,700,000,060,000 ms becomes
     * 1,700,000,060 s.
     */
    public long startTime;
    public long endTime;
    public long originalEndTime;//原始数据的结束时间，用于判断投票结束时间不能早于该时间

    public long cashPrizeStartTime;//兑奖开始时间
    public long cashPrizeEndTime;//兑奖结束时间
    public long originalCashPrizeEndTime;//原始数据的兑奖结束时间，用于判断兑奖结束时间不能早于该时间

    public AddRuleInfo ruleInfo;//添加规则的信息
    /**
     * Background music taken from the MusicHolder event or from the loaded vote; it is only
     * written to the request when non-null.
     */
    public MusicInfo musicInfo;

    /**
     * Created in onCreate with this activity as context and callback and set up before any use.
     * onActivityResult forwards results to it, finished uploads arrive in onPicUploaded, and it is
     * released in onDestroy.
     */
    public BatchImageUtils batchImageUtils;

    /**
     * Entries for the cover image menu: id "1" opens the album, and any other id opens the
     * material library.
     */
    public ArrayList<BaseMenuInfo> picMenus = new ArrayList<>();
    /**
     * Store list from the presenter; each entry's select flag records whether that store takes
     * part. showShopList replaces the list, and the ShopListHolder event refills it in place.
     */
    public ArrayList<ShopInfo> shopInfos = new ArrayList<>();
    /**
     * Options for the vote limit dialog; their ids are parsed into the voteLimitType codes.
     */
    public ArrayList<BaseMenuInfo> voteLimitMenus = new ArrayList<>();
    public ArrayList<BaseMenuInfo> cashPrizeMenus = new ArrayList<>();

    /**
     * Coupons shown in sendCouponView. The CouponList handler dedupes them by c_bmd5 and caps them
     * at 10.
     */
    public ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
    /**
     * prizes and options are replaced by the lists that arrive in PrizeList and OptionList events,
     * and they can become null there.
     */
    public ArrayList<PrizeInfo> prizes = new ArrayList<>();
    public ArrayList<OptionInfo> options = new ArrayList<>();


    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read without a null check, so the starting intent must carry a bundle.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        activityId = bundle.getString("activity_id");

        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        ServiceHub.release(this);

        voteRequest = new VoteRequest();
        // A non-empty uuid means an existing vote: its id goes into the request and the draft save
        // button is hidden, so only commit remains. Long.valueOf throws NumberFormatException if
        // the extra is not a decimal number.
        if (!TextUtils.isEmpty(uuid)) {
            voteRequest.setUuid(Long.valueOf(uuid));
            tvSave.setVisibility(View.GONE);
        }
        // A non-empty activity_id is stored as the request's platform uuid. It also makes showVote
        // lock most inputs and makes showShopList call loadVoteResult instead of loadVote.
        if (!TextUtils.isEmpty(activityId)) {
            voteRequest.setPlatform_uuid(Long.valueOf(activityId));
        }
        // Views and menus are set up before the listeners, so the dialogs and picker that the
        // click handlers use already exist.
        initView();
        initData();
        initListeners();

        // Listeners read ruleInfo only on click, and no click is dispatched before onCreate
        // returns, so creating it here is early enough.
        ruleInfo = new AddRuleInfo();

        // Loading starts with the shop list. showShopList then requests the vote, so the stores
        // are present before showVote tries to mark the selected ones.
        showLoadingProgress();
        mPresenter.getShopList();
    }

    private void initView() {
        StatusBarHelper.setStatusBar(this, titleBarLayout, com.quarinex.decoration.R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "修改投票活动", null, true);
        // The vote count field gets an IntRangeInputFilter built with the bounds 1 and 10000.
        etVoteNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        // Binds the still empty coupons list; later coupon events change this list and rebind it.
        sendCouponView.bindCoupons(4, coupons, true);
        initTimePicker();
    }

    private void initData() {
        // Vote limit ids "1" and "2" are parsed with Integer.valueOf on selection, and they match
        // the limit_chance_type codes that showVote turns back into text.
        BaseMenuInfo baseMenuInfo = new BaseMenuInfo();
        baseMenuInfo.setName("每天可投");
        baseMenuInfo.setId("1");

        BaseMenuInfo baseMenuInfo1 = new BaseMenuInfo();
        baseMenuInfo1.setName("活动期间可投");
        baseMenuInfo1.setId("2");
        voteLimitMenus.add(baseMenuInfo);
        voteLimitMenus.add(baseMenuInfo1);
        // Default label matches the default voteLimitType of 1.
        tvVoteLimit.setText("每天可投");

        // Only one redemption method is offered; checkVoteData sends a fixed grant_reward_type of
        // 2 whenever prizes exist, whatever the label says.
        BaseMenuInfo baseMenuInfo2 = new BaseMenuInfo();
        baseMenuInfo2.setName("到店兑换");
        baseMenuInfo2.setId("1");
        cashPrizeMenus.add(baseMenuInfo2);
        tvCashPrize.setText("到店兑换");

        // Picture menu ids are compared with "1" in both cover click handlers.
        BaseMenuInfo baseMenu3 = new BaseMenuInfo();
        baseMenu3.setName("从手机相册选择");
        baseMenu3.setId("1");
        picMenus.add(baseMenu3);
        BaseMenuInfo baseMenu4 = new BaseMenuInfo();
        baseMenu4.setName("从投票素材库选择");
        baseMenu4.setId("2");
        picMenus.add(baseMenu4);
    }

    private void initListeners() {
        // Every click stream uses throttleFirst(1500 ms): the first click passes and further
        // clicks within 1.5 s are dropped, so a double tap cannot open a dialog or screen twice.
        RxView.clicks(defaultPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(picMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            pickCoverFromAlbum();
                        } else {
                            pickCoverFromMaterial();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        // editPic takes the place of defaultPic once a cover exists, and it opens the same menu,
        // so either image can change the cover.
        RxView.clicks(editPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(picMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            pickCoverFromAlbum();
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
                // The dialog gets the current shopInfos list together with its select flags.
                ShopChoiceDialog.newInstance(shopInfos).show(getSupportFragmentManager(), "shop_dialog");
            }
        });
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // Passes the current description, or an empty string when there is none. The
                // editor starts for a result with request code 5, which onActivityResult reads
                // back.
                bundle.putString("data", voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc()) ? voteRequest.getDesc() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(VoteEditActivity.this,5);
            }
        });
        RxView.clicks(tvMusic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The music screen gets the current musicInfo, which may be null; a chosen track
                // is applied in the MusicHolder handler.
                Router.getInstance().build("mateial_add_music").withSerializable("musiclist", musicInfo).navigation(mContext);
            }
        });
        RxView.clicks(ivShowMini).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggles between 1 and 2 and swaps the check icon; extraChanceFlag and
                // userJoinFlag follow the same pattern.
                if (showMiniFlag == 1) {
                    showMiniFlag = 2;
                    ivShowMini.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_uncheck);
                } else {
                    showMiniFlag = 1;
                    ivShowMini.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_check);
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
                        // The id is "1" or "2" from initData, so Integer.valueOf always gets a
                        // number.
                        voteLimitType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);

            }
        });

        RxView.clicks(tvVoteStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each time field hides the keyboard and sets the picker mask to year, month, day,
                // hour and minute with no seconds. It then records the field in timePickerType and
                // builds a fresh view from the shared builder before showing it.
                NetworkUtils.hideSoftInput(getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerType = 0;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(tvVoteEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                // Type 1 sends the picked date to endTime in onTimeSelect; types 2 and 3 below do
                // the same for the redemption times.
                timePickerType = 1;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });

        RxView.clicks(ivCompleteInfo).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (extraChanceFlag == 1) {
                    extraChanceFlag = 2;
                    ivCompleteInfo.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_uncheck);
                } else {
                    extraChanceFlag = 1;
                    ivCompleteInfo.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(tvPrize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the prize screen with the current prizes list.
                Router.getInstance().build("addprize").withSerializable("list", prizes).navigation(mContext);
            }
        });

        RxView.clicks(tvCashPrize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(cashPrizeMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        // Only the label changes; with a single option the value sent stays fixed.
                        tvCashPrize.setText(info.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(tvCashPrizeStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerType = 2;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        RxView.clicks(tvCashPrizeEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NetworkUtils.hideSoftInput(getWindow().getDecorView());
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerType = 3;
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });

        RxView.clicks(ivUserJoin).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Turning sign-up off also hides the rule row. checkVoteData then skips every rule
                // check and sends user_sign_flag 2.
                if (userJoinFlag == 1) {
                    userJoinFlag = 2;
                    ivUserJoin.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_uncheck);
                    llRuleLayout.setVisibility(View.GONE);
                } else {
                    userJoinFlag = 1;
                    ivUserJoin.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_check);
                    llRuleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(tvRule).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // form is 1 when there is no third-party activity id and 2 otherwise. Request code
                // 100 brings the edited AddRuleInfo back to onActivityResult.
                Router.getInstance().build("addrule").withInt("form", TextUtils.isEmpty(activityId) ?1:2).withSerializable("ruleinfo", ruleInfo).navigation(VoteEditActivity.this, 100);
            }
        });
        RxView.clicks(tvOption).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the option screen with the current options list.
                Router.getInstance().build("addoption").withSerializable("list", options).navigation(mContext);
            }
        });
        // Save validates in draft mode (follow false), which checks only the time ordering rules,
        // and then saves.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (checkVoteData(false)) {
                    mPresenter.saveVote(voteRequest);
                }
            }
        });
        // Commit validates fully; an existing vote (uuid present) goes to submitVote and a new one
        // goes to publishVote.
        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (checkVoteData(true)) {
                    if (!TextUtils.isEmpty(uuid)) {
                        mPresenter.submitVote(voteRequest);
                    } else {
                        mPresenter.publishVote(voteRequest);
                    }
                }
            }
        });
    }

    /**
     * Builds the store list from the selected shops, validates, and copies the screen state into
     * voteRequest. With follow true every mandatory field is required; with follow false only the
     * ordering rules apply. Fields are written as the method goes, so a false return from the
     * prize or rule checks can leave voteRequest partly updated. Returns true when the request is
     * ready to send.
     */
    private boolean checkVoteData(boolean follow) {

        // Collected first because the full check needs to know whether any store is selected.
        ArrayList<VoteExtend.VoteShopInfo> shopIds = new ArrayList<>();
        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                VoteExtend.VoteShopInfo voteShopInfo = new VoteExtend.VoteShopInfo();
                voteShopInfo.setStore_code(shopInfo.getStoreid());
                voteShopInfo.setStore_name(shopInfo.getStorename());
                shopIds.add(voteShopInfo);
            }
        }

        // Mandatory fields are checked in screen order, so the toast names the first one missing.
        if (follow) {
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(etActiveTitle.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (shopIds.isEmpty()) {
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
        // Runs in both modes. With both times unset (0) it passes; with only a start chosen it
        // fails, because endTime is still 0.
        if (startTime > endTime) {
            showToast("投票开始时间必须早于投票结束时间");
            return false;
        }

        // Applies only to votes without a third-party activity id whose loaded data had an end
        // time: the new end may not be earlier. Example: original end 1,700,000,000,000 ms and a
        // picked end of 1,699,999,940,000 ms is rejected; an equal end is allowed.
        if (TextUtils.isEmpty(activityId) && originalEndTime > 0 && endTime < originalEndTime) {
            showToast("投票结束时间必须晚于原投票结束时间");
            return false;
        }

        // The same rule for the redemption end time, measured against the loaded redemption end.
        if (TextUtils.isEmpty(activityId) && originalCashPrizeEndTime > 0 && cashPrizeEndTime < originalCashPrizeEndTime) {
            showToast("兑奖结束时间必须晚于原兑奖结束时间");
            return false;
        }

        voteRequest.setTitle(etActiveTitle.getText().toString());
        voteRequest.setOrganizer(etActiveCompany.getText().toString());
        voteRequest.getExtend().setStore_list(shopIds);
        if (musicInfo != null) {
            voteRequest.getExtend().setBg_music_link(musicInfo);
        }
        voteRequest.setDisplay(showMiniFlag);
        voteRequest.setLimit_chance_type(voteLimitType);
        // An empty count leaves limit_chance_num on the request as it was, which only draft mode
        // allows.
        if (!TextUtils.isEmpty(etVoteNumber.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(etVoteNumber.getText().toString()));
        }
        // Milliseconds become seconds by integer division; unset times go out as 0.
        voteRequest.setStart_time(startTime / 1000);
        voteRequest.setEnd_time(endTime / 1000);
        voteRequest.setExtra_chance(extraChanceFlag);

        // Flag 1 when the extend coupon list has entries and 2 otherwise; that is the list the
        // coupon event handlers keep in step with coupons.
        if (voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        } else {
            voteRequest.setSend_coupon_flag(2);
        }

        // Prize fields are sent only when prizes exist; a null or empty prizes list leaves rewards
        // and grant times untouched.
        if (prizes != null && !prizes.isEmpty()) {
            voteRequest.setRewards(prizes);

            if (follow) {
                if (TextUtils.isEmpty(tvCashPrize.getText().toString())) {
                    showToast("请选择兑奖方式");
                    return false;
                }
                if (cashPrizeStartTime <= 0) {
                    showToast("请输入兑奖开始时间");
                    return false;
                }
                if (cashPrizeEndTime <= 0) {
                    showToast("请输入兑奖结束时间");
                    return false;
                }
                if (cashPrizeStartTime > cashPrizeEndTime) {
                    showToast("兑奖结束时间必须晚于兑奖开始时间");
                    return false;
                }
                // Redemption may not start before voting ends; equal times pass. Example: a vote
                // end of 1,700,000,000,000 with a redemption start of 1,699,999,000,000 is
                // rejected.
                if (endTime > cashPrizeStartTime) {
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }
            voteRequest.setGrant_reward_type(2);
            voteRequest.setGrant_start_time(cashPrizeStartTime / 1000);
            voteRequest.setGrant_end_time(cashPrizeEndTime / 1000);
        }

        if (options != null && !options.isEmpty()) {
            voteRequest.setOptions(options);
        }


        // Sent in both states; the rule fields below are filled only when sign-up is on.
        voteRequest.setUser_sign_flag(userJoinFlag);
        if (userJoinFlag == 1) {
            if (follow && (ruleInfo == null || ruleInfo.getApply_fill_info() == null || ruleInfo.getApply_fill_info().isEmpty())) {
                showToast("请添加报名规则");
                return false;
            }
            // The apply end time is in seconds, so it is compared with the vote times divided by
            // 1000. Example: a vote from 1,700,000,000 to 1,700,086,400 s; an apply end of
            // 1,700,090,000 is later than the end and is rejected, while 1,700,050,000 passes.
            if (ruleInfo.getApply_end_time() > 0) {

                if (ruleInfo.getApply_end_time() > endTime / 1000) {
                    showToast("报名截止日期不能晚于活动截止日期");
                    return false;
                }

                if (ruleInfo.getApply_end_time() < startTime / 1000) {
                    showToast("报名截止日期不能早于活动开始日期");
                    return false;
                }
                voteRequest.setSubmit_end_time(ruleInfo.getApply_end_time());
            } else {
                // With no apply end chosen, sign-up closes together with the vote.
                voteRequest.setSubmit_end_time(endTime / 1000);
            }
            voteRequest.setVerify_flag(ruleInfo.getApply_review());
            voteRequest.setLimit_user_num(ruleInfo.getApply_num());
            voteRequest.getExtend().setSubmit_notice(ruleInfo.getApply_des());
            // The config group is cleared and refilled with only the selected rule items, so items
            // deselected since an earlier call do not linger.
            voteRequest.getConfig_group().clear();
            for (AddRuleInfo.SingleRuleInfo ruleSingle : ruleInfo.getApply_fill_info()) {
                if (ruleSingle.isSelect()) {
                    voteRequest.getConfig_group().add(ruleSingle);
                }
            }
        }
        return true;
    }

    /**
     * Builds the shared picker builder. The range runs from the current moment to the end date
     * fixed in the code, and a custom layout provides a finish button that commits the choice.
     */
    private void initTimePicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the hour, minute and second at the current
        // values, so the lower bound is now and not midnight.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are cleared so a stored time matches the minute shown in the field; this
                // call leaves milliseconds as they are.
                date.setSeconds(0);
                // timePickerType was set by the click handler that built the current view; values
                // outside 0 to 3 are ignored.
                if (timePickerType == 0) {
                    tvVoteStartTime.setText(formatDateTime(date));
                    startTime = date.getTime();
                } else if (timePickerType == 1) {
                    tvVoteEndTime.setText(formatDateTime(date));
                    endTime = date.getTime();
                } else if (timePickerType == 2) {
                    tvCashPrizeStartTime.setText(formatDateTime(date));
                    cashPrizeStartTime = date.getTime();
                } else if (timePickerType == 3) {
                    tvCashPrizeEndTime.setText(formatDateTime(date));
                    cashPrizeEndTime = date.getTime();
                }
            }
        }).setDate(selectedDate)
                .setRangeDate(selectedDate, endDate)
                .setLayoutRes(com.quarinex.decoration.R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = v.findViewById(com.quarinex.decoration.R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel value of the most
                                // recently built timePickerView, and then the picker closes.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setCenterLabel(false)
                .setDividerColor(getResources().getColor(com.quarinex.decoration.R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private String formatDateTime(Date outDate) {
        // Creates a new formatter on each call, using the device's default locale and time zone,
        // to give minute-level text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(outDate);
    }

    private String formatDate(Date outDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(outDate);
    }

    /**
     * In this screen the callback counts as a load failure: it hides the progress, shows a failure
     * toast and closes the screen.
     */
    @Override
    public void showVoteId(String activity_id) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * 部分控件设置不可修改
     */
    @Override
    public void showVote(VoteRequest voteRequest) {
        // The parameter shadows the field: reads use the loaded object, while this.voteRequest
        // keeps the one built in onCreate. Only the platform uuid, cover images and description
        // are copied into it; everything else goes into member fields that checkVoteData later
        // writes back.
        hideLoadingProgress();
        // For a third-party vote most inputs are locked, and the display and verify flags are
        // forced to 1 on the loaded object before they are read below.
        if (!TextUtils.isEmpty(activityId)) {
            editPic.setClickable(false);
            disableEdit(etActiveTitle);
            tvVoteLimit.setClickable(false);
            disableEdit(etVoteNumber);
            tvVoteStartTime.setClickable(false);
            tvVoteEndTime.setClickable(false);
            ivCompleteInfo.setClickable(false);
            ivUserJoin.setClickable(false);
            voteRequest.setDisplay(1);
            voteRequest.setVerify_flag(1);
        } else {
            // Otherwise the start time, limits, stores and switches are locked while the end time
            // stays editable; a positive platform uuid from the server is carried over.
            if (voteRequest.getPlatform_uuid() > 0) {
                this.voteRequest.setPlatform_uuid(voteRequest.getPlatform_uuid());
            }
            tvVoteLimit.setClickable(false);
            disableEdit(etVoteNumber);
            tvShop.setClickable(false);
            tvVoteStartTime.setClickable(false);
            ivCompleteInfo.setClickable(false);
            ivUserJoin.setClickable(false);
        }
        if (voteRequest.getCover_img() != null && !voteRequest.getCover_img().isEmpty()) {
            // Appended to the existing cover list of this.voteRequest and then shown in editPic.
            this.voteRequest.getCover_img().addAll(voteRequest.getCover_img());
            defaultPic.setVisibility(View.GONE);
            editPic.setVisibility(View.VISIBLE);

            if (voteRequest.getCover_img() != null && !voteRequest.getCover_img().isEmpty()) {
                Glide.with(mContext).load(voteRequest.getCover_img().get(0).getUrl())
                        .asBitmap()
                        .transform(new CenterCrop(mContext),
                        new RoundedCornerTransformation(mContext, 3))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(editPic);
            }

        }
        if (!TextUtils.isEmpty(voteRequest.getTitle())) {
            etActiveTitle.setText(voteRequest.getTitle());
        }
        if (!TextUtils.isEmpty(voteRequest.getOrganizer())) {
            etActiveCompany.setText(voteRequest.getOrganizer());
        }
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getStore_list() != null) {

            // Marks each shop whose storeid equals a loaded store code; shops not listed keep
            // their current flag.
            for (int i = 0; i < voteRequest.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopInfos.size(); j++) {
                    if (TextUtils.equals(voteRequest.getExtend().getStore_list().get(i).getStore_code(), shopInfos.get(j).getStoreid())) {
                        shopInfos.get(j).setSelect(true);
                    }
                }
            }
        }

        // The coupon view gets the first selected shop, if there is one.
        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(shopInfos);

        // A description of "[]" counts as empty, the same as in onActivityResult.
        if (!TextUtils.isEmpty(voteRequest.getDesc()) && !"[]".equals(voteRequest.getDesc())) {
            this.voteRequest.setDesc(voteRequest.getDesc());
            tvRichText.setText("已编辑内容");
        }
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getBg_music_link() != null) {
            musicInfo = voteRequest.getExtend().getBg_music_link();
            tvMusic.setText(musicInfo.getMusic_title());
        }
        // Loaded flags are taken as they are; any value other than 1 shows the unchecked icon.
        showMiniFlag = voteRequest.getDisplay();
        ivShowMini.setImageResource(voteRequest.getDisplay() == 1 ? com.quarinex.decoration.R.drawable.decoration_icon_check : com.quarinex.decoration.R.drawable.decoration_icon_uncheck);

        voteLimitType = voteRequest.getLimit_chance_type();
        tvVoteLimit.setText(voteRequest.getLimit_chance_type() == 1 ? "每天可投" : "活动期间可投");

        // The count is shown even when it is 0.
        etVoteNumber.setText(voteRequest.getLimit_chance_num() + "");
        if (voteRequest.getStart_time() > 0) {
            // Server times are in seconds and are multiplied by 1000 into the millisecond fields,
            // e.g. 1,700,000,000 becomes 1,700,000,000,000. Only positive values are loaded, so 0
            // keeps a field unset.
            startTime = voteRequest.getStart_time() * 1000;
            tvVoteStartTime.setText(DateUtils.formatDateMinute(startTime));
        }
        if (voteRequest.getEnd_time() > 0) {
            endTime = voteRequest.getEnd_time() * 1000;
            // The loaded end is kept as well, so that checkVoteData can refuse an earlier end.
            originalEndTime = voteRequest.getEnd_time() * 1000;
            tvVoteEndTime.setText(DateUtils.formatDateMinute(endTime));
        }

        extraChanceFlag = voteRequest.getExtra_chance();
        ivCompleteInfo.setImageResource(voteRequest.getExtra_chance() == 1 ? com.quarinex.decoration.R.drawable.decoration_icon_check : com.quarinex.decoration.R.drawable.decoration_icon_uncheck);

        if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            // Loaded coupons are converted to CouponDetailsInfo for the view: batch md5, name and
            // code map to c_bmd5, c_name and c_bid, the reverse of the mapping in the CouponList
            // handler.
            coupons.clear();
            for (CouponInRequestInfo couponInRequestInfo : voteRequest.getExtend().getCoupon_list()) {
                CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                couponDetailsInfo.setC_bmd5(couponInRequestInfo.getResource_batch_md5());
                couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                couponDetailsInfo.setC_bid(couponInRequestInfo.getCoupon_code());
                coupons.add(couponDetailsInfo);
            }

            sendCouponView.bindCoupons(4, coupons, true);
            sendCouponView.showChecked();

            for (ShopInfo shopInfo : shopInfos) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
        }

        // A non-null rewards list replaces prizes even when it is empty; in that case the label
        // goes back to its default.
        if (voteRequest.getRewards() != null) {
            prizes.clear();
            prizes.addAll(voteRequest.getRewards());

            if (prizes != null && prizes.size() > 0) {
                tvPrize.setText("已添加" + prizes.size() + "个奖品");
            } else {
                tvPrize.setText("添加奖品");
            }
        }
        // The label is reset to the only redemption method.
        tvCashPrize.setText("到店兑换");
        if (voteRequest.getGrant_start_time() > 0) {
            cashPrizeStartTime = voteRequest.getGrant_start_time() * 1000;
            tvCashPrizeStartTime.setText(DateUtils.formatDateMinute(cashPrizeStartTime));
        }
        if (voteRequest.getGrant_end_time() > 0) {
            cashPrizeEndTime = voteRequest.getGrant_end_time() * 1000;
            originalCashPrizeEndTime = voteRequest.getGrant_end_time() * 1000;
            tvCashPrizeEndTime.setText(DateUtils.formatDateMinute(cashPrizeEndTime));
        }

        userJoinFlag = voteRequest.getUser_sign_flag();
        // Only 2 hides the rule row; any other value counts as sign-up on.
        if (userJoinFlag == 2) {
            ivUserJoin.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_uncheck);
            llRuleLayout.setVisibility(View.GONE);
        } else {
            ivUserJoin.setImageResource(com.quarinex.decoration.R.drawable.decoration_icon_check);
            llRuleLayout.setVisibility(View.VISIBLE);
        }
        // Every loaded config item is marked selected before it fills ruleInfo, so the rule screen
        // and checkVoteData both treat it as chosen. The sign-up fields are restored only when
        // such items exist.
        if (voteRequest.getConfig_group() != null && voteRequest.getConfig_group().size() > 0) {
            ruleInfo.getApply_fill_info().clear();
            for (AddRuleInfo.SingleRuleInfo ruleSingleInfo : voteRequest.getConfig_group()) {
                ruleSingleInfo.setSelect(true);
            }
            ruleInfo.getApply_fill_info().addAll(voteRequest.getConfig_group());
            ruleInfo.setApply_end_time(voteRequest.getSubmit_end_time());
            ruleInfo.setApply_review(voteRequest.getVerify_flag());
            ruleInfo.setApply_num(voteRequest.getLimit_user_num());
            if (voteRequest.getExtend() != null) {
                ruleInfo.setApply_des(voteRequest.getExtend().getSubmit_notice());
            }
            tvRule.setText("已编辑");
        }

        // The options label changes only for a non-empty list.
        if (voteRequest.getOptions() != null && !voteRequest.getOptions().isEmpty()) {
            options.clear();
            options.addAll(voteRequest.getOptions());
            tvOption.setText("已添加" + options.size() + "个选项");
        }
    }

    /**
     * Any message from the presenter ends the screen after a toast.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(mContext, msg);
        finishActivity();
    }

    @Override
    public void showShopList(ArrayList<ShopInfo> shopInfos) {
        // Keeps the presenter's list itself; the get(0) below expects at least one shop.
        this.shopInfos = shopInfos;
        updateShopText(shopInfos);
        sendCouponView.setSecondShopInfo(this.shopInfos.get(0));
        // With the shops known, the vote is loaded: by activity id for third-party votes,
        // otherwise by uuid.
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.loadVoteResult(activityId);
        } else {
            mPresenter.loadVote(uuid);
        }
    }

    /**
     * Counts the selected shops. Walking from the end means shopName ends up as the first selected
     * shop in list order. One selection shows its name, several show a count, and none shows the
     * prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> list) {
        int check_size = 0;
        String shopName = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                shopName = list.get(i).getStorename();
                check_size += 1;
            }
        }
        if (check_size == 1) {
            tvShop.setText(shopName);
        } else if (check_size > 1) {
            tvShop.setText("已选择" + check_size + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Makes the uploaded image the only cover and swaps defaultPic for editPic. Width and height
     * are copied only when positive, so the bean keeps its own values otherwise. The URL is loaded
     * with a center crop and a rounded-corner transform with argument 3.
     */
    @Override
    public void showSharePic(BBSSharePicEntry bbsSharePicEntry) {
        defaultPic.setVisibility(View.GONE);
        editPic.setVisibility(View.VISIBLE);

        CoverImgBean coverImgBean = new CoverImgBean();
        if (bbsSharePicEntry.width > 0) {
            coverImgBean.setWidth(bbsSharePicEntry.width);
        }
        if (bbsSharePicEntry.height > 0) {
            coverImgBean.setHeight(bbsSharePicEntry.height);
        }
        coverImgBean.setUrl(bbsSharePicEntry.picWebUrl);

        voteRequest.getCover_img().clear();
        voteRequest.getCover_img().add(coverImgBean);

        Glide.with(mContext).load(coverImgBean.getUrl())
                .asBitmap()
                .transform(new CenterCrop(mContext),
                        new RoundedCornerTransformation(mContext, 3))
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(editPic);
    }

    /**
     * Sets the crop aspect ratio on the given builder and returns that same builder: 2:1 normally,
     * or the pair 9998:4999 when the brand, model or manufacturer contains the string checked in
     * the code.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder cropOptions) {
        int minWidth = 2;
        int minHeight = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            minWidth = 9998;
            minHeight = 4999;
        }
        cropOptions.setAspectRatio(minWidth,minHeight);

        return cropOptions;

    }

    /**
     * Turns off focus, touch focus and the enabled state, so neither the keyboard nor touch can
     * edit the field.
     */
    private void disableEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public int getLayoutId() {
        return com.quarinex.decoration.R.layout.decoration_activity_vote;
    }

    /**
     * Upload callback from batchImageUtils; the result is handled like any shared picture.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry bbsSharePicEntry) {
        showSharePic(bbsSharePicEntry);
    }

    /**
     * Code 5 brings back the rich text description and code 100 the rule info. Both, like every
     * other result, are then passed to batchImageUtils, except for a rule result that has no
     * ruleinfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if (data != null && requestCode == 5) {
            String desc = data.getStringExtra("data");
            voteRequest.setDesc(desc);
            // An empty description or "[]" clears the label.
            if (TextUtils.isEmpty(desc) || "[]".equals(desc)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }

        } else if (data != null && requestCode == 100) {
           AddRuleInfo returnedRule = (AddRuleInfo) data.getSerializableExtra("ruleinfo");
           // A result without a rule returns here, before the batch image handling below.
           if (returnedRule == null) {
               return;
           }
           // The returned rule replaces ruleInfo entirely.
           ruleInfo = returnedRule;
           tvRule.setText("已编辑");
       }
        batchImageUtils.handleResult(requestCode, resultCode, data, true);
    }

    /**
     * Opens the album for a single photo with a camera entry, using request code 2, so the result
     * reaches batchImageUtils through onActivityResult.
     */
    public void pickCoverFromAlbum() {

        AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(1)
                .build();

        AlbumManager.newBuilder()
                .setOptions(albumMediaOptions)
                .start(this, 2);
    }

    /**
     * Opens the picture material list. A picked picture becomes the only cover, built and shown
     * the same way as in showSharePic; content that is not a picture is ignored.
     */
    public void pickCoverFromMaterial() {
        MaterialApi.openPicList(this, "4", new MaterialApi.MaterialSelectListener() {
            @Override
            public void onMaterialSelected(Material material) {
                MaterialContent mc = material.getMaterialContent();
                if (mc instanceof MaterialPicContent) {
                    MaterialPicContent mpc = (MaterialPicContent) mc;

                    defaultPic.setVisibility(View.GONE);
                    editPic.setVisibility(View.VISIBLE);

                    CoverImgBean coverImgBean = new CoverImgBean();
                    if (mpc.width > 0) {
                        coverImgBean.setWidth(mpc.width);
                    }
                    if (mpc.height > 0) {
                        coverImgBean.setHeight(mpc.height);
                    }
                    coverImgBean.setUrl(mpc.image);

                    voteRequest.getCover_img().clear();
                    voteRequest.getCover_img().add(coverImgBean);

                    Glide.with(mContext).load(coverImgBean.getUrl())
                            .asBitmap()
                            .transform(new CenterCrop(mContext),
                                    new RoundedCornerTransformation(mContext, 3))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).into(editPic);
                }
            }
        });
    }

    /**
     * Pairs with ServiceHub.release(this) and with the uploader setup in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * Applies a shop selection. A null or empty list is ignored; otherwise shopInfos is refilled
     * in place, the first selected shop goes to the coupon view and the label is updated.
     */
    public void onEventMainThread(ShopListHolder bean) {
        if (bean == null || bean.getShopList() == null || bean.getShopList().isEmpty()) {
            return;
        }
        shopInfos.clear();
        shopInfos.addAll(bean.getShopList());

        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(shopInfos);
    }

    /**
     * Builds a ShopInfo from the pair's name and code and sets it as the coupon view's first shop;
     * nothing else on the screen changes.
     */
    public void onEventMainThread(CodeNamePair pair) {
        if (pair == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(pair.getName());
        shopInfo.setStoreid(pair.getCode());

        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Merges newly chosen coupons into coupons and then rebuilds the request's coupon list from
     * them. A null or empty event still rebuilds that list, so after this call it matches coupons.
     */
    public void onEventMainThread(CouponList bean) {

        // 更新优惠券列表
        ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            // 去除重复数据
            for (int i = 0; i < bean.getList().size(); i++) {
                // A coupon already held (same c_bmd5) is skipped; duplicates inside the event
                // itself are not compared with each other.
                boolean exist = false;
                for (int j = 0; j < coupons.size(); j++) {
                    if (TextUtils.equals(bean.getList().get(i).getC_bmd5(), coupons.get(j).getC_bmd5())) {
                        exist = true;
                    }
                }
                if (!exist) {
                    couponList.add(bean.getList().get(i));
                }
            }
            coupons.addAll(couponList);

            // Keeps only the first 10, held coupons first. Example: 8 held plus 4 new makes 12, so
            // the last 2 new ones are dropped and a toast is shown.
            if (coupons.size() > 10) {
                ArrayList<CouponDetailsInfo> tmp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tmp.add(coupons.get(i));
                }
                // coupons now points to a new list, which is bound to the view right below.
                coupons = tmp;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(4, coupons, true);
        }

        // Creates the list on first use so that the clear and add below have a target.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (CouponDetailsInfo couponDetailsInfo : coupons) {
            CouponInRequestInfo requestInfo = new CouponInRequestInfo();
            requestInfo.setCoupon_code(couponDetailsInfo.getC_bid());
            requestInfo.setCoupon_name(couponDetailsInfo.getC_name());
            requestInfo.setResource_batch_md5(couponDetailsInfo.getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(requestInfo);
        }
    }

    /**
     * 优惠券列表删除某一个优惠券
     */
    public void onEventMainThread(CouponInfoHolder bean) {
        // Removes the coupon with the same c_bmd5 from coupons and from the request list. Each
        // loop breaks right after its remove, because continuing a for-each over a list that was
        // just changed would throw ConcurrentModificationException.
        if (bean == null || bean.getInfo() == null) {
            return;
        }
        if (coupons != null) {
            for (CouponDetailsInfo couponDetailsInfo : coupons) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), bean.getInfo().getC_bmd5())) {
                    coupons.remove(couponDetailsInfo);
                    break;
                }
            }
        }
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null) {
            for (CouponInRequestInfo couponInRequestInfo : voteRequest.getExtend().getCoupon_list()) {
                if (TextUtils.equals(couponInRequestInfo.getResource_batch_md5(), bean.getInfo().getC_bmd5())) {
                    voteRequest.getExtend().getCoupon_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }

    }

    public void onEventMainThread(MusicHolder bean) {
        if (bean == null) {
            return;
        }
        // A holder without music clears musicInfo but leaves the label text as it was.
        musicInfo = bean.getMusic();
        if (musicInfo != null) {
            tvMusic.setText(musicInfo.getMusic_title());
        }
    }

    public void onEventMainThread(PrizeList bean) {
        if (bean == null) {
            return;
        }
        // Takes the event's list itself, which may be null; both the label and checkVoteData
        // handle null.
        prizes = bean.getList();
        if (prizes != null && prizes.size() > 0) {
            tvPrize.setText("已添加" + prizes.size() + "个奖品");
        } else {
            tvPrize.setText("添加奖品");
        }
    }

    public void onEventMainThread(OptionList bean) {
        if (bean == null) {
            return;
        }
        // Works like prizes, but an empty or null list leaves the label unchanged.
        options = bean.getList();
        if (options != null && options.size() > 0) {
            tvOption.setText("已添加" + options.size() + "个选项");
        }
    }

    /**
     * 优惠券重置
     */
    public void onEventMainThread(CouponResetEvent bean) {
        if (bean == null) {
            return;
        }
        if (bean.getType() == 1) { // 重置当前优惠券列表
            // Other types are ignored, and the coupon view is not rebound here.
            coupons.clear();
            if (voteRequest.getExtend().getCoupon_list() != null) {
                voteRequest.getExtend().getCoupon_list().clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads key_refer_url from the launching intent, null when absent, and reports the resume
        // to Monitor under this class name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.VoteEditActivity",
                "com.quarinex.decoration.marketing.activity.VoteEditActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
