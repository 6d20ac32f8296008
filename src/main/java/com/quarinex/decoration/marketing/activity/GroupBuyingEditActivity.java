/*
 * Edits a group-buying marketing activity that already exists. onCreate asks the presenter for the
 * shop list and the config text. showShopList passes the launching intent's extras to the
 * presenter, and refreshPage fills every form row from the presenter's response while copying the
 * same values into the presenter's request, so a form left unchanged submits what was loaded. Text
 * watchers, checkbox listeners and onEventMainThread handlers keep the request, and usually the
 * response too, in step as the user edits. Many rows are shown read-only: their inputs are made
 * invisible, their checkboxes disabled or their toggles made unclickable. Save only sets the
 * presenter's submit flag, and isFormValid checks the request and writes the coupon and share
 * settings into it.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.ProductSelectionHolder;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.NetworkUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
import com.quarinex.decoration.marketing.presenter.GroupBuyingPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import app.common3.TitleBarHelper;

import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;

import router.RoutePath;

import decoration.common.DurationOption;

import app.core2.ServiceHub;

import app.model.CodeNamePair;

import app.adapter.constants.StateLayout2;

import statusbar.StatusBarHelper;

/**
 * Form state lives outside this class, in the request and response objects that mPresenter
 * returns. Nearly every handler here writes to both, so getResponse() must already be non-null by
 * the time the user can act.
 */
@RoutePath(path = "modifygroupbuy")
public class GroupBuyingEditActivity extends BSBaseActivity<GroupBuyingContract.View, GroupBuyingPresenter>
        implements GroupBuyingContract.View,BatchImageUtils.PicUploadCallback {

    /**
     * The row fields bound below share child ids such as tv_left, tv_right, et_input, tv_bottom,
     * cb_select and iv_more. The setXById helpers reach into a row through those ids.
     */
    @BindView(3260)
    public CancelOrderView cancelOrderView;
    @BindView(3638)
    public InviteDataView  inviteDataView;
    @BindView(3812)
    public LinearLayout llCjt;
    @BindView(3815)
    public LinearLayout llContent;
    @BindView(3831)
    public View llLine_ctmk;
    @BindView(3832)
    public View llLine_ctrs;
    @BindView(3833)
    public View llLine_cytj;
    @BindView(3834)
    public View                       llLine_dztj;
    @BindView(3835)
    public View                       llLine_fwts;
    @BindView(3836)
    public View                       llLine_hdsm;
    @BindView(3837)
    public View                       llLine_isshow;
    @BindView(3838)
    public View                       llLine_jssj;
    @BindView(3844)
    public View                       llLine_kssj;
    @BindView(3845)
    public View                       llLine_mrzugm;
    @BindView(3846)
    public View                       llLine_ptj;
    @BindView(3847)
    public View                       llLine_ptyxq;
    @BindView(3848)
    public View                       llLine_sfkqct;
    @BindView(3849)
    public View                       llLine_sfsyzs;
    @BindView(3850)
    public View                       llLine_sfzdct;
    @BindView(3851)
    public View                       llLine_sfzdct_divider;
    @BindView(3852)
    public View                       llLine_spmc;
    @BindView(3853)
    public View         llLine_sptp;
    @BindView(3854)
    public View         llLine_spyj;
    @BindView(3855)
    public View         llLine_tgsx;
    @BindView(3856)
    public View         llLine_thmd;
    @BindView(3857)
    public View         llLine_thsj;
    @BindView(3858)
    public View         llLine_tjjqrct;
    @BindView(3859)
    public View         llLine_twxq;
    @BindView(3860)
    public View         llLine_zdcts;
    @BindView(3861)
    public View         llLine_zdsms;
    @BindView(3917)
    public LinearLayout llXrt;
    @BindView(3912)
    public View                       ll_type_1;
    @BindView(4232)
    public RecyclerView               rvPicList;
    @BindView(3885)
    public View         section0;
    @BindView(3886)
    public View         section1;
    @BindView(3887)
    public View         section2;
    @BindView(3888)
    public View         section3;
    @BindView(3889)
    public View         section31;
    @BindView(3890)
    public View         section4;
    @BindView(4276)
    public SendCouponView          sendCouponView;
    @BindView(4279)
    public LinearLayout            settingLayout;
    @BindView(4283)
    public ShareEarnView           shareEarnView;
    @BindView(4702)
    public TextView                startTime;
    @BindView(4496)
    public TitleBarLayout          titleBarLayout;
    @BindView(4707)
    public TextView                tvSave;
    @BindView(4374)
    public TextView                tvShouqi;
    @BindView(4480)
    public TextView                tvTihuoType;
    @BindView(4847)
    public TextView                tvZhankai;
    @BindView(4792)
    public UseCouponView useCouponView;

    /**
     * Baseline for the group-limit check. refreshPage overwrites it with the loaded goods_num, and
     * isFormValid rejects any new limit below it. For example, if 5 was loaded, entering 3 fails
     * and entering 5 or 8 passes.
     */
    public String groupLimit = "2";
    @BindView(4703)
    public TextView     endTime;
    /**
     * Stays null until setPicAdapter runs. isFormValid treats a null adapter as having no
     * pictures.
     */
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    /**
     * Coupons shown in sendCouponView. Their codes are mirrored into the request's ticket_list,
     * and the CouponList handler caps the list at ten.
     */
    public ArrayList<CouponDetailsInfo> couponList  = new ArrayList<>();
    /**
     * Replaced by reference in showShopList. refreshPage then marks the entries that match the
     * loaded store ids as selected.
     */
    public ArrayList<ShopInfo>          shopInfoList = new ArrayList<>();
    /**
     * Built from pvTime on every end-time click. The custom finish button calls returnData on it,
     * so it must exist before that button can be tapped.
     */
    public TimePickerView pickerView;
    public com.bigkoo.pickerview.builder.TimePickerBuilder  pvTime;
    /**
     * Chooses what onTimeSelect writes: 0 is the pickup start date, 1 is the pickup end date, and
     * any other value is the activity end time. The end-time row sets it to 2.
     */
    public int                 pickerMode    = 0;
    public long                requestEndTime;
    /**
     * 1 means the settings section is expanded and 2 means it is collapsed. initView applies the
     * value and its two listeners change it.
     */
    public int               expandState   = 1;

    /**
     * Created in onCreate, fed every activity result, and released in onDestroy.
     */
    public BatchImageUtils batchImageUtils;


    /**
     * Picker results in milliseconds. The request receives them divided by 1000, so it holds
     * seconds.
     */
    public long buyStartTime;
    public long buyEndTime;
    /**
     * Shows the number of chosen tags, so three tags give "已选3项". A null or empty list clears the
     * text.
     */
    private void updateTagSummary(List<TagDataBean> tagDataBeans) {
        if (tagDataBeans != null && tagDataBeans.size() > 0) {

            setTextById(llLine_fwts, R.id.tv_right, String.format("已选%s项", tagDataBeans.size()));
        } else {
            setTextById(llLine_fwts, R.id.tv_right, "");
        }
    }

    /**
     * Color.parseColor takes strings such as "#cccccc" and throws IllegalArgumentException on an
     * unparseable string. A row without the child id is skipped.
     */
    private void setTextColorById(View view, int id, String color) {
        TextView     editText   = (TextView) view.findViewById(id);
        if (editText != null) {
            editText.setTextColor(Color.parseColor(color));

        }
    }


    private void setHintById(View view, int id, String hint) {
        TextView     editText   = (TextView) view.findViewById(id);
        if (editText != null) {
            editText.setHint(hint);

        }
    }

    /**
     * Casts the child's layout params to RelativeLayout.LayoutParams, so the child must sit
     * directly in a RelativeLayout. It pins the child to the parent's right edge and sets its text
     * to 15sp.
     */
    private void setRightAlignedText(View view, int id) {
        TextView     textView   = (TextView) view.findViewById(id);
        if (textView != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15 );
        }
    }

    /**
     * Also makes a GONE target visible again but leaves an INVISIBLE one alone. That is why
     * callers hide a child only after setting its text.
     */
    private void setTextById(View view, int id, String hint) {
        TextView     editText   = (TextView) view.findViewById(id);
        if (editText != null) {
            editText.setText(hint);
        }

        if (editText!=null&&View.GONE==editText.getVisibility()){
            editText.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityById(View view, int id, int vis) {
        View     editText   = view.findViewById(id);
        if (editText != null) {
            editText.setVisibility(vis);
        }
    }


    /**
     * Sends the response's current recommend data under "recommend_data" to the route of the same
     * name. The SaveRecommendDataEvent handler is where edited recommend data is written back into
     * the request and response.
     */
    private void openRecommendEditor() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recommend_data",mPresenter.getResponse().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(this);
    }

    /**
     * Counts as empty only when the data is null or when avatar, text and video are all empty. Any
     * one of them filled shows "已编辑内容".
     */
    private void updateRecommendSummary(RecommendData recommendData) {
        if (recommendData == null||(TextUtils.isEmpty(recommendData.getAvatar()) && TextUtils.isEmpty(recommendData.getText()) && TextUtils.isEmpty(recommendData.getVideo()))) {

            setTextById(llLine_dztj, R.id.tv_right, "");
        } else {
            setTextById(llLine_dztj, R.id.tv_right, "已编辑内容");
        }

    }






    /**
     * A new SimpleDateFormat is built on each call in the default locale and time zone. The result
     * is year-month-day joined by dashes.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Same as formatDate but adds hour and minute. The end-time row uses it.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    private String formatCompactDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * The range runs from now to a fixed far year. Calendar.set(year, month, day) leaves hour and
     * minute untouched, so the start bound keeps the current time of day. setType here is
     * evaluated once with pickerMode at 0, so hour and minute columns start hidden until the
     * end-time click calls setType again.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Clearing the seconds makes the stored epoch value, after dividing by 1000, fall
                // on a whole minute.
                date.setSeconds(0);
                 // For example, a time picked in mode 2 shows as "yyyy-MM-dd HH:mm" in the
                 // end-time row and goes to the request as milliseconds / 1000.
                 if (pickerMode==0){
                    startTime.setText(formatDate(date));
                    buyStartTime = date.getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTime/1000);

                }else if (pickerMode==1){
                    endTime.setText(formatDate(date));
                    buyEndTime = date.getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTime/1000);
                }else {
                    setTextById(llLine_jssj, R.id.tv_right, formatDateTime(date));
                     requestEndTime=date.getTime();
                    mPresenter.getRequest().setEnd_time(requestEndTime / 1000);


                }

            }
        }).setDate(selectedDate).setRangDate(selectedDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            // Wires the custom layout's finish button. returnData passes the chosen date to
            // onTimeSelect above, then dismiss closes the picker.
            @Override
            public void customLayout(View v) {

                final TextView tvFinish = v.findViewById(R.id.tv_finish);


                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pickerView.returnData();
                        pickerView.dismiss();

                    }
                });
            }
        }).setType(new boolean[]{true, true, true, pickerMode == 2, pickerMode == 2, false}).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));

    }


    /**
     * Sets up a collapsible settings section. Each of the two labels hides itself, shows the
     * other, and switches settingLayout. The final block applies the stored expandState once when
     * the screen opens.
     */
    private void initView() {

        tvShouqi.setOnClickListener(v -> {

            expandState = 2;
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        });
        tvZhankai.setOnClickListener(v -> {
            expandState = 1;
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);

        });

        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
    }


    /**
     * Walks the list backwards, so storename ends up as the first selected shop in list order.
     * Exactly one selected shop shows its name. Any other count, including 0, shows "已选择N家门店".
     */
    private void updateStoreSummary() {
// 遍历集合
        String storename = "";
        int selectLen = 0;
        for (int i = shopInfoList.size() - 1; i >= 0; i--) {
            if (shopInfoList.get(i).isSelect()) {
                storename = shopInfoList.get(i).getStorename();
                selectLen++;
            }
        }
        if (selectLen == 1) {
            setTextById(llLine_thmd, R.id.tv_right, storename);
        } else {
            setTextById(llLine_thmd, R.id.tv_right, "已选择" + selectLen + "家门店");
        }

    }






    @Override
    public GroupBuyingPresenter createPresenter() {
        return new GroupBuyingPresenter();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. The
     * use-coupon flag, and the share settings once the commission checks pass, are written into
     * the request before the checks that follow, so a later failure still leaves them set.
     */
    @Override
    public boolean isFormValid() {




        // The goods name is required.
        if (TextUtils.isEmpty(((EditText) llLine_spmc.findViewById(R.id.et_input)).getText())){
            showToast("请输入商品名称");
            return false;
        }

        // At least one picture is required.
        if (picAdapter==null||picAdapter.getItemCount()==0){
            showToast("请上传商品图片");
            return  false;
        }


        // The maximum sale count is required for every type except 4. showShopList hides that row
        // for type 4.
        if (mPresenter.getRequest().getType()!=4&&TextUtils.isEmpty(((EditText) llLine_zdsms.findViewById(R.id.et_input)).getText())){
            showToast("请输入活动商品最大售卖数");
            return false;
        }


        // An open toggle writes use_coupon_flag 2 and a closed one writes 1, matching how
        // refreshPage reads the flag.
        if (useCouponView.isOpen()){
            mPresenter.getRequest().setUse_coupon_flag(2);
        }else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        // The commission must be non-zero and strictly below the floor price, so a commission
        // equal to the floor price is also rejected. Share type "5" sends three separate amounts;
        // any other type sends the single amount as com.
        if (shareEarnView.isOpen()){
         if (shareEarnView.getMoney()==0){
             showToast("请输入佣金金额");
             return false;
         }else  if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(mPresenter.getRequest().getFloor_price())) >= 0) {
             showToast("佣金金额不能大于拼团价");
             return false;
         }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(),"5")){
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());


            }else {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        }else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);

        }


        // With the invite toggle open, the response's invite data must carry a non-empty QR url.
        if (inviteDataView.isOpen()){
            InviteData inviteData = mPresenter.getResponse().getExtend().getInvite_data();
            if (inviteData==null||TextUtils.isEmpty(inviteData.getQr_url())){
                showToast("请上传群二维码");
                return false;
            }
        }



        // For type 4 the limit must be present, at least 2, and no lower than groupLimit. With
        // groupLimit "5", input "1" fails the minimum check and "4" fails the no-decrease check.
        if (mPresenter.getRequest().getType()== 4){
            if (TextUtils.isEmpty(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText())){
            showToast("请输入团购数量上限");
            return false;
            }else if (new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal(2)) < 0) {
                showToast("团购上限数量不可以小于2");
                return false;
            }else if (new BigDecimal(groupLimit).compareTo(new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString())) > 0) {
                showToast("团购上限只可增加不可减少");
                return false;
            }
        }


        return true;
    }




    /**
     * Only step 3 shows ll_type_1 and labels its condition row. Every other step hides it.
     */
    @Override
    public void setStep(int step) {
        if (step == 3) {
            ll_type_1.setVisibility(View.VISIBLE);
            setTextById(llLine_cytj,R.id.tv_left,"参与条件");
            setTextById(llLine_cytj,R.id.tv_middle,"仅限微信小程序新用户");
        } else {
            ll_type_1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message as a toast and then closes the screen.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(mContext,msg);
        finishActivity();

    }

    /**
     * Keeps the passed list itself rather than a copy. setBundle runs before the type check, so
     * the check reads the request after the extras are applied. Type 4 reverses the llXrt/llCjt
     * visibility that onCreate set and hides two rows.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> shopList) {
        this.shopInfoList = shopList;
        mPresenter.setBundle(getIntent().getExtras());
        if (TextUtils.equals("" + mPresenter.getRequest().getType(), "4")){
            llXrt.setVisibility(View.GONE);
            llCjt.setVisibility(View.VISIBLE);
            llLine_zdsms.setVisibility(View.GONE);
            llLine_isshow.setVisibility(View.GONE);
        }
    }

    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        // 华为机型裁剪比例用 9998:9999，其余机型 1:1
        boolean isHuawei = Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI");
        // String.contains is case-sensitive, so only an upper-case match in brand, model or
        // manufacturer picks the near-square ratio. The same builder object is returned.
        options.setAspectRatio(isHuawei ? 9998 : 1, isHuawei ? 9999 : 1);
        return options;
    }
    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }




    /**
     * Each list of rule lines is joined with CRLF, which leaves a trailing CRLF after the last
     * line. An empty list gives an empty string.
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse response) {

        String useCouponStr = "";
        for (String str : response.getUseCoupon()) {
            useCouponStr += str + "\r\n";
        }
        useCouponView.setRules(useCouponStr);

        String shareEarnStr = "";
        for (String str : response.getSharedes()) {
            shareEarnStr += str + "\r\n";
        }
        shareEarnView.setRules(shareEarnStr);

        String orderStr = "";
        for (String str : response.getCanceldes()) {
            orderStr += str + "\r\n";
        }
        cancelOrderView.setRules(orderStr);

    }

    /**
     * Each finished upload is handed to the presenter, which owns the picture list.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry picEntry) {
        mPresenter.addPicture(picEntry);

    }

    /**
     * isExit picks defaults when there is no response, but several branches below read
     * response.getExtend() directly. Each row gets its label and display first, then the matching
     * request field is set from the same source.
     */
    @Override
    public void refreshPage() {

        GroupBuyingResponse response=mPresenter.getResponse();


        boolean isExit = response != null;
        section0.setVisibility(View.GONE);
        /**
         * 活动商品+名称
         */
        setTextById(section1, R.id.tv_left, "活动商品");
        // The right-hand text is hidden after setTextById has run, because that helper would
        // otherwise make it visible again.
        setVisibilityById(section1, R.id.tv_right, View.GONE);
        setTextById(llLine_spmc, R.id.tv_left, "商品名称");
        setHintById(llLine_spmc, R.id.et_input, "不超过30个字");
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher(this));
        // The watcher is attached before the text is set, so this setText already pushes the name
        // into the request. The explicit set on the next line writes the same value.
        setTextById(llLine_spmc, R.id.et_input, isExit ? response.getGoods_name() : "");
        //修改参数后需要同步对request修改
        mPresenter.getRequest().setGoods_name(isExit ? response.getGoods_name() : "");

       setTextById(llLine_sptp, R.id.tv_left, "商品图片");
       // The add button leaves picture picking to the presenter. Results come back through
       // onPicUploaded.
       llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener(v -> mPresenter.pickImages());
       // Null until setPicAdapter has run.
       if (picAdapter!=null){
           picAdapter.notifyDataSetChanged();
       }

        /**
        * 商品+原价+拼团(营销活动)价
         */


        setTextById(llLine_spyj, R.id.tv_left, "商品原价");
        setHintById(llLine_spyj, R.id.et_input, "日常售价");
        // INVISIBLE keeps the input's space in the row while the value is shown as grey text in
        // tv_right.
        setVisibilityById(llLine_spyj, R.id.et_input, View.INVISIBLE);


        // A stored "0" leaves the original-price text empty. Any other value is converted with
        // fenToYuan and shown with "元".
        if (isExit&&!TextUtils.equals("0",response.getOriginal_price())) {
            setTextById(llLine_spyj, R.id.tv_right, NumberFormatUtils.fenToYuan(response.getOriginal_price())+"元");
            setTextColorById(llLine_spyj, R.id.tv_right, "#cccccc");
        }

        // The request takes the raw response string as an int with fractions truncated by
        // intValue, for example "1999" becomes 1999. The fenToYuan conversion above is for display
        // only.
        mPresenter.getRequest().setOriginal_price(isExit ?new BigDecimal(response.getOriginal_price()).intValue() : 0);

        setTextById(llLine_ptj, R.id.tv_left, TextUtils.equals(""+mPresenter.getRequest().getType(), "4")?"团购价" : "拼团价");
        setHintById(llLine_ptj, R.id.et_input, "输入活动价");
        setVisibilityById(llLine_ptj, R.id.et_input, View.INVISIBLE);

        // Always shown, even with no response, in which case it reads just "元".
        setTextById(llLine_ptj, R.id.tv_right, (isExit ?NumberFormatUtils.fenToYuan(response.getFloor_price()) : "")+"元");
        setTextColorById(llLine_ptj, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setFloor_price(isExit ? new BigDecimal(response.getFloor_price()).intValue() : 0);

        /**
        * 店长推荐
         */

        setTextById(llLine_dztj, R.id.tv_left, "店长推荐");
        setHintById(llLine_dztj, R.id.tv_right, "把把商品推荐给客户");
        updateRecommendSummary(response.getExtend().getRecommend_data());

        // throttleFirst drops repeat taps within 1.5 seconds, so one burst of taps opens the
        // editor only once.
        RxView.clicks(llLine_dztj)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(v -> openRecommendEditor());

        /**
         * 图文详情
         */

        setTextById(llLine_twxq, R.id.tv_left, "图文详情");
        setHintById(llLine_twxq, R.id.tv_right, "介绍商品详情及店铺品牌");

        RxView.clicks(llLine_twxq)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(v -> mPresenter.openRichTextEditor());
        // Guarded by the extend null check. The summary and the request both take the same detail
        // string.
        if (response.getExtend()!=null) {
            setGroupBuyingDetail(isExit ? response.getExtend().getGroup_buying_detail() : "");
            mPresenter.getRequest().getExtend().setGroup_buying_detail(isExit ? response.getExtend().getGroup_buying_detail() : "");
        }
         /**
          * 活动信息
          */
        setTextById(section2, R.id.tv_left, "活动信息");
        setVisibilityById(section2, R.id.tv_right, View.GONE);
        setTextById(llLine_zdsms, R.id.tv_left, "活动商品数量");
        setHintById(llLine_zdsms, R.id.et_input, "超出数量停止活动");
        // Unlike the name row, the value is set before GoodsNumWatcher is attached, so the request
        // is written explicitly a few lines below.
        setTextById(llLine_zdsms, R.id.et_input, isExit ? response.getGoods_num() : "0");
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher(this));

        setTextById(llLine_zdsms, R.id.tv_right, "件");
        mPresenter.getRequest().setGoods_num(isExit ? new BigDecimal(response.getGoods_num()).intValue() : 0);

        /**
         * 服务特色
         */

        setTextById(llLine_fwts, R.id.tv_left, "服务特色");
        setHintById(llLine_fwts, R.id.tv_right, "去选择");
        updateTagSummary(response.getExtend().getTag_data());
        // Copies the current tags into a fresh list, which stays empty when there are none, and
        // opens the "tag_list" route. The ChooseTagEvent handler writes the chosen tags back.
        llLine_fwts.setOnClickListener(v -> {
            ArrayList<TagDataBean>    list = new ArrayList<>();
            if(mPresenter.getResponse().getExtend().getTag_data()!=null){

                list.addAll(mPresenter.getResponse().getExtend().getTag_data());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("tag_data",list);

            Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
        });


        setTextById(llLine_kssj, R.id.tv_left, "开始时间");
        setHintById(llLine_kssj, R.id.tv_right, "请选择开始时间");
        // Response times are epoch seconds, so they are multiplied by 1000 before formatting. No
        // click listener is attached to this row.
        setTextById(llLine_kssj, R.id.tv_right, DateUtils.formatDateMinute(isExit?response.getStart_time()*1000 : 0));
        setTextColorById(llLine_kssj, R.id.tv_right, "#cccccc");

        mPresenter.getRequest().setStart_time(isExit ?response.getStart_time() : 0);

        setTextById(llLine_jssj, R.id.tv_left, "结束时间");
        setHintById(llLine_jssj, R.id.tv_right, "请选择结束时间");

        // Enables the hour and minute columns. When the loaded end time is positive, the picker's
        // range starts at that time, so the end time cannot move earlier than what was loaded. An
        // end time already in the request then becomes the preselected date.
        llLine_jssj.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickerMode = 2;
            pvTime.setType(new boolean[]{true, true, true, true, true, false});
            if (isExit) {
                if (response.getEnd_time() > 0) {
                    Calendar endDate = Calendar.getInstance();
                    endDate.set(2100, Calendar.DECEMBER, 31);

                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(new Date(response.getEnd_time() * 1000));
                    pvTime.setRangDate(selectedDate,endDate);
                    pvTime.setDate(selectedDate);
                }
            }

            if (mPresenter.getRequest().getEnd_time() != 0) {
                if (DateUtils.toCalendar(mPresenter.getRequest().getEnd_time()) != null) {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(new Date(mPresenter.getRequest().getEnd_time() * 1000));
                    pvTime.setDate(selectedDate);
                }
            }

            // The picker is rebuilt on each click so that the new type, range and date take
            // effect.
            pickerView = pvTime.build();
            pickerView.show();
        });
        setTextById(llLine_jssj, R.id.tv_right, DateUtils.formatDateMinute(isExit?response.getEnd_time()*1000 : 0));
        mPresenter.getRequest().setEnd_time(isExit ?response.getEnd_time() : 0);
        setTextById(llLine_ptyxq, R.id.tv_left, "拼团有效期");
        // The loaded duration is shown as an option title and sent back unchanged.
        DurationOption option = DurationOption.fromDuration(isExit?response.getDuration() : 0);
        setTextById(llLine_ptyxq, R.id.tv_right, option.getTitle());

        setVisibilityById(llLine_ptyxq, R.id.iv_more, View.GONE);
        setRightAlignedText(llLine_ptyxq, R.id.tv_right);
        setTextColorById(llLine_ptyxq, R.id.tv_right, "#cccccc");

        mPresenter.getRequest().setDuration(isExit ?response.getDuration() : 0);


        // This row and the next both show user_num and both write the same request field from the
        // same value.
        setTextById(llLine_ctrs, R.id.tv_left, "成团人数");
        setHintById(llLine_ctrs, R.id.et_input, "达到该人数才能拼成团");
        setVisibilityById(llLine_ctrs, R.id.et_input, View.INVISIBLE);
        setTextById(llLine_ctrs, R.id.tv_right, (isExit ? response.getUser_num() : "0")+"人");
        setTextColorById(llLine_ctrs, R.id.tv_right, "#cccccc");


        mPresenter.getRequest().setUser_num(isExit ?new BigDecimal(response.getUser_num()).intValue() : 0);

        setTextById(llLine_ctmk, R.id.tv_left, "成团门槛");
        setHintById(llLine_ctmk, R.id.et_input, "输入成团门槛数量");
        setVisibilityById(llLine_ctmk, R.id.et_input, View.INVISIBLE);
        setTextById(llLine_ctmk, R.id.tv_right, (isExit ? response.getUser_num() : "0")+"人");
        setTextColorById(llLine_ctmk, R.id.tv_right, "#cccccc");

        mPresenter.getRequest().setUser_num(isExit ?new BigDecimal(response.getUser_num()).intValue() : 0);


        // Shown for type 4. This row and the goods-count row both end up calling setGoods_num, so
        // the field holds whichever value was written last.
        setTextById(llLine_tgsx, R.id.tv_left, "团购上限");
        setHintById(llLine_tgsx, R.id.et_input, "输入团购数量上限");
        setTextById(llLine_tgsx, R.id.tv_right, "人");

        mPresenter.getRequest().setGoods_num(isExit ?new BigDecimal(response.getGoods_num()).intValue() : 0);
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).addTextChangedListener(new GroupLimitWatcher(this));
        // The watcher is attached first, so this setText runs GroupLimitWatcher and writes
        // goods_num into the request again.
        setTextById(llLine_tgsx, R.id.et_input, isExit ? response.getGoods_num() : "0");

        // Records the loaded limit for the no-decrease check in isFormValid.
        groupLimit = response.getGoods_num();



        // This row and the next carry the same label and both write user_goods_limit from the same
        // value, with 1 as the default.
        setTextById(llLine_mrzugm, R.id.tv_left, "每人最多购买");
        setHintById(llLine_mrzugm, R.id.et_input, "输入限制数量");
        setVisibilityById(llLine_mrzugm, R.id.et_input, View.INVISIBLE);
        setTextById(llLine_mrzugm, R.id.tv_right, (isExit ? response.getUser_goods_limit() : "1")+"次");
        setTextColorById(llLine_mrzugm, R.id.tv_right, "#cccccc");

        mPresenter.getRequest().setUser_goods_limit(isExit ?new BigDecimal(response.getUser_goods_limit()).intValue() : 1);

        setTextById(llLine_zdcts, R.id.tv_left, "每人最多购买");
        setHintById(llLine_zdcts, R.id.et_input, "输入限制数量");
        setVisibilityById(llLine_zdcts, R.id.et_input, View.INVISIBLE);
        setTextById(llLine_zdcts, R.id.tv_right, (isExit ? response.getUser_goods_limit() : "1")+"次");
        setTextColorById(llLine_zdcts, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_goods_limit(isExit ?new BigDecimal(response.getUser_goods_limit()).intValue() : 1);
        setTextById(llLine_sfkqct, R.id.tv_left, "是否开启凑团");
        setHintById(llLine_sfkqct, R.id.tv_bottom, "开启后，拼团页会展示未成团的列表，用户可以任选一个参团，提升成团率");
        // The checkbox only shows the loaded value and cannot be changed. The request keeps that
        // value.
        if (response.getExtend()!=null) {
            ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setChecked(isExit && response.getExtend().isPiece_together());
            ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setPiece_together(isExit && response.getExtend().isPiece_together());

        }

        setTextById(llLine_tjjqrct, R.id.tv_left, "添加机器人参团");
        setHintById(llLine_tjjqrct, R.id.tv_bottom, "每隔一段时间随机添加机器人至团购用户中，已使得活动呈现火热效果，机器人不产生实际订单不占用活动商品库存，开启后会确保在活动前自动成团");
        if (response.getExtend()!=null) {
            ((CheckBox) llLine_tjjqrct.findViewById(R.id.cb_select)).setChecked(isExit && response.getExtend().isAuto_join());
            ((CheckBox) llLine_tjjqrct.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setAuto_join(isExit && response.getExtend().isAuto_join());

        }

        // Type 1 hides the auto-join row, and types 2 and 3 show it read-only. For any other type
        // the row's visibility is left as it was.
        if (mPresenter.getRequest().getType() == 1) {
            llLine_sfzdct.setVisibility(View.GONE);
            llLine_sfzdct_divider.setVisibility(View.GONE);
        } else if (mPresenter.getRequest().getType() == 2
                || mPresenter.getRequest().getType() == 3) {
            llLine_sfzdct.setVisibility(View.VISIBLE);
            llLine_sfzdct_divider.setVisibility(View.VISIBLE);


            setTextById(llLine_sfzdct, R.id.tv_left, "自动成团");
            setHintById(llLine_sfzdct, R.id.tv_bottom, "拼团有效期结束前仍未成团的，系统将安排虚拟用户参加参团，促进成团。其中真实用户产生订单，虚拟用户不产生订单。");
            ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setChecked(isExit && response.getExtend().isAuto_join());
            ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setAuto_join(isExit && response.getExtend().isAuto_join());

        }




        // Checked means display is "1". The listener maps checked to 1 and unchecked to 2. The
        // checkbox is set before the listener is attached, so the initial state is written to the
        // request explicitly below.
        setTextById(llLine_sfsyzs, R.id.tv_left, "小程序公开展示");
        llLine_sfsyzs.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals((isExit ? response.getDisplay() : "2"), "1"));
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setOnCheckedChangeListener((compoundButton, b) -> {
            mPresenter.getRequest().setDisplay((b) ? 1 : 2);
            if (mPresenter.getResponse()!=null){
                mPresenter.getResponse().getExtend().setDisplay(b ? "1" : "2");
            }
        });

        mPresenter.getRequest().setDisplay(isExit ?new BigDecimal(response.getDisplay()).intValue() : 2);

        // tv_bottom is cast to EditText and limited to 120 characters. The row is hidden
        // afterwards, but DescWatcher and the explicit set still keep the description in the
        // request.
        setTextById(llLine_hdsm, R.id.tv_left, "活动说明");
        setHintById(llLine_hdsm, R.id.tv_bottom, "输入活动说明，不超过120字");
        setTextById(llLine_hdsm, R.id.tv_bottom, isExit ? response.getDesc() : "");
        ((EditText) llLine_hdsm.findViewById(R.id.tv_bottom)).setEms(120);
        ((EditText) llLine_hdsm.findViewById(R.id.tv_bottom)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        ((EditText) llLine_hdsm.findViewById(R.id.tv_bottom)).addTextChangedListener(new DescWatcher(this));
        mPresenter.getRequest().setDesc(isExit ? response.getDesc() : "");

        llLine_hdsm.setVisibility(View.GONE);


        /**
         * 拼团规则
         */

        setTextById(section3, R.id.tv_left, "拼团规则");
        setVisibilityById(section3, R.id.tv_right, View.GONE);


        /**
         * 团购规则
         */

        setTextById(section31, R.id.tv_left, "团购规则");
        setVisibilityById(section31, R.id.tv_right, View.GONE);


        /**
         * 适用门店
         */

        setTextById(section4, R.id.tv_left, "适用门店");
        setVisibilityById(section4, R.id.tv_right, View.GONE);

        setTextById(llLine_thmd, R.id.tv_left, "提货门店");
        // Every loaded store id is compared as a string with every shop's id, and each match is
        // marked selected, so a repeated id is harmless. The first selected shop in list order
        // then goes to sendCouponView.
        if (response.getExtend().getStore_list()!=null&&!response.getExtend().getStore_list().isEmpty()){
            for (int j = 0; j< response.getExtend().getStore_list().size(); j++){
                for (int i=0;i<shopInfoList.size();i++){
                    if (TextUtils.equals(String.valueOf(response.getExtend().getStore_list().get(j)), shopInfoList.get(i).getStoreid())) {
                    shopInfoList.get(i).setSelect(true);

                    }
                }
            }
            updateStoreSummary();
            for (ShopInfo shopInfo:shopInfoList){
                if (shopInfo.isSelect()){
                    sendCouponView.setSecondShopInfo(shopInfo);


                    break;
                }
            }
        }
        setTextColorById(llLine_thmd, R.id.tv_right, "#cccccc");
        setRightAlignedText(llLine_thmd, R.id.tv_right);
        setVisibilityById(llLine_thmd, R.id.iv_more, View.GONE);

        // Without a response the request gets an empty store list rather than null.
        mPresenter.getRequest().getExtend().setStore_list(isExit ? response.getExtend().getStore_list() : new ArrayList<>());


        setTextById(llLine_thsj, R.id.tv_left, "提货日期");
        // Pickup dates are shown only as grey text, converted from seconds to milliseconds.
        setTextById(llLine_thsj, R.id.tv_right1, DateUtils.formatDateMillis(isExit ? response.getExtend().getBuy_start_time() * 1000 : 0));
        setTextById(llLine_thsj, R.id.tv_right2, DateUtils.formatDateMillis(isExit ? response.getExtend().getBuy_end_time() * 1000 : 0));
        setTextColorById(llLine_thsj, R.id.tv_right1, "#cccccc");
        setTextColorById(llLine_thsj, R.id.tv_right2, "#cccccc");

        mPresenter.getRequest().getExtend().setBuy_start_time(isExit ? response.getExtend().getBuy_start_time() : 0);
        mPresenter.getRequest().getExtend().setBuy_end_time(isExit ? response.getExtend().getBuy_end_time() : 0);


        // Delivery type 1 shows "到店自提". Any other value shows "自提+配送" and is passed through
        // unchanged.
        tvTihuoType.setText((response.getDelivery_type()==1) ? "到店自提" : "自提+配送");
        mPresenter.getRequest().setDelivery_type(response.getDelivery_type());


        /**
         * 设置优惠券
         */

        if (response.getExtend().getTicket_list()!=null&&!response.getExtend().getTicket_list().isEmpty()){
            couponList.clear();
            for (CouponInRequestInfo couponInRequestInfo:response.getExtend().getTicket_list()){
                CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                couponDetailsInfo.setC_amt(couponInRequestInfo.getCoupon_amt());
                couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                couponList.add(couponDetailsInfo);

                CouponInRequestInfo couponInRequestInfo1 = new CouponInRequestInfo();
                couponInRequestInfo1.setCoupon_code(couponInRequestInfo.getCoupon_code());
                mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo1);

            }
            sendCouponView.bindCoupons(1, couponList,false);
            sendCouponView.showChecked();
        }
        sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
        mPresenter.getRequest().getExtend().setTicket_send_time(response.getExtend().getTicket_send_time());
        // Use-coupon flag 2 means open, matching isFormValid. The toggle is then locked.
        useCouponView.setOpen(response.getUse_coupon_flag()==2);
        useCouponView.setToggleClickable(false);

        // Share type 5 restores three amounts and any other type restores a single amount as
        // money. The toggle is locked either way.
        if (response.getExtend().isShare_key_enable()){
            shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
            if (5==response.getExtend().getShare_key_type()){
                shareEarnView.setEarnAmounts(""+response.getExtend().getCom(),""+response.getExtend().getEnrol_amount(),""+response.getExtend().getRecruit_amount());

            }else {
                shareEarnView.setMoney(""+response.getExtend().getCom());
            }
        }
        shareEarnView.setToggleClickable(false);
        // Refund flag 1 opens the cancel-order view, which is then locked.
        cancelOrderView.setOpen(response.getRefund_flag()==1);
        cancelOrderView.setToggleClickable(false);


        // Passes the current invite data, if any, under "invite_data" to the "join_group_guide"
        // route. SaveInviteDataEvent and CloseInviteDataEvent bring changes back.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (mPresenter.getResponse().getExtend().getInvite_data()!=null){
                    bundle.putParcelable("invite_data", mPresenter.getResponse().getExtend().getInvite_data());

                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(GroupBuyingEditActivity.this);
            }
        });
        inviteDataView.setInviteData(mPresenter.getResponse().getExtend().getInvite_data());
        // Opens only when the invite data has a non-empty QR url, the same rule isFormValid
        // enforces.
        inviteDataView.setOpen(mPresenter.getResponse().getExtend().getInvite_data()!=null && !TextUtils.isEmpty(mPresenter.getResponse().getExtend().getInvite_data().getQr_url()));


        // The request copies these extended fields only when a response exists, leaving whatever
        // it had otherwise.
        if (isExit){
            mPresenter.getRequest().getExtend().setInvite_data(response.getExtend().getInvite_data());
            mPresenter.getRequest().getExtend().setRecommend_data(response.getExtend().getRecommend_data());
            mPresenter.getRequest().getExtend().setTag_data(response.getExtend().getTag_data());
        }
    }


    /**
     * A null or empty string, or "[]", counts as no detail content.
     */
    @Override
    public void setGroupBuyingDetail(String discription) {
        if (TextUtils.isEmpty(discription)||"[]".equals(discription)){
            setTextById(llLine_twxq,R.id.tv_right,"");
        }else {
            setTextById(llLine_twxq,R.id.tv_right,"已编辑内容");
        }

    }

    /**
     * A new adapter wraps the passed list itself, so deletions in the adapter remove items from
     * that same list.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> data) {



        picAdapter = new PicAdapter(this);
        picAdapter.setData(data);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
    }

    /**
     * Request code 5 carries rich text in the "data" extra. Every result, including one with null
     * data, is then also passed to batchImageUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data!=null) {
            switch (requestCode) {



                case 5:
                    String richText = data.getStringExtra("data");
                    mPresenter.setRichText(richText);

                    break;

            }
        }

        batchImageUtils.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The uploader is set up before any picking can start. ServiceHub.release is paired with
     * ServiceHub.delete in onDestroy. initDatePicker must run before the end-time row can be
     * tapped, because that click uses pvTime. The llXrt/llCjt visibility set last is the default
     * that showShopList reverses for type 4.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        batchImageUtils = new BatchImageUtils(this,this,this);
        batchImageUtils.setupUploader();
        ServiceHub.release(this);
        initView();
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();

        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "修改拼团活动", null, true);

        initDatePicker();
        section0.setVisibility(View.GONE);
        llXrt.setVisibility(View.VISIBLE);
        llCjt.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * Reports entry to Monitor along with the optional "key_refer_url" extra from the intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity","com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity", "onResume",false,new Object[]{},null, void.class,  0, null, null, "", null, null, null,referUrl);

    }

    /**
     * Turns a picked code/name pair into a ShopInfo for the coupon view's first shop. A null event
     * is ignored.
     */
    public void onEventMainThread(CodeNamePair codeNamePair) {
        if (codeNamePair == null) return;
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(codeNamePair.getName());
        shopInfo.setStoreid(codeNamePair.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Contract callbacks that this screen does not use are left empty. getStateLayout below
     * returns null.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
    }

    @Override
    public void setTitle(String name) {


    }

    /**
     * Only sets the presenter's submit flag. What follows is handled by the presenter.
     */
    @OnClick(4707)
    public void onViewClicked() {

        mPresenter.setSubmitEnabled(true);

    }

    @Override
    public void showLoadingDialog2() {

    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> categoryList) {

    }

    @Override
    public StateLayout2 getStateLayout() {
        return null;
    }

    @Override
    public void clearPictures() {

    }

    @Override
    public void showPreview() {

    }

    @Override
    public void showCategoryPicker() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * No-op base class, so each watcher below only overrides afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Mirrors every edit of the goods name into the request and, when a response exists, into the
     * response.
     */
    public class GoodsNameWatcher extends EmptyTextWatcher {

        private final GroupBuyingEditActivity activity;

        public GoodsNameWatcher(GroupBuyingEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
               activity.mPresenter.getRequest().setGoods_name(s.toString());
                    if (activity.mPresenter.getResponse()!=null){
                        activity.mPresenter.getResponse().setGoods_name(s.toString());
                    }
        }
    }


    /**
     * Empty text gives 0, and BigDecimal.intValue truncates, so "12.7" gives 12. Text that is not
     * a number shows "输入无效" and leaves the request unchanged. intValue keeps only the low 32 bits,
     * so a number too large for an int becomes an unrelated value.
     */
    public class GoodsNumWatcher extends EmptyTextWatcher {

        private final GroupBuyingEditActivity activity;

        public GoodsNumWatcher(GroupBuyingEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int num=0;
                if (!TextUtils.isEmpty(s)) {
                    num=(new BigDecimal(s.toString()).intValue());
                }
                activity.mPresenter.getRequest().setGoods_num(num);
                if (activity.mPresenter.getResponse()!=null){
                    activity.mPresenter.getResponse().setGoods_num(num+"");
                }
            } catch (Exception e) {

                    activity.showToast("输入无效");


            }
        }
    }



    /**
     * Parses the same way as GoodsNumWatcher and writes to the same goods_num field. The row-level
     * limit rules are enforced only in isFormValid.
     */
    public class GroupLimitWatcher extends EmptyTextWatcher {

        private final GroupBuyingEditActivity activity;

        public GroupLimitWatcher(GroupBuyingEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int num=0;
                if (!TextUtils.isEmpty(s)) {
                    num=(new BigDecimal(s.toString()).intValue());
                }
                activity.mPresenter.getRequest().setGoods_num(num);
                    if (activity.mPresenter.getResponse()!=null){
                        activity.mPresenter.getResponse().setGoods_num(num+"");
                    }
            } catch (Exception e) {

                activity.showToast("输入无效");


            }
        }
    }



    /**
     * Mirrors the description into the request and, when a response exists, into the response.
     */
    public class DescWatcher extends EmptyTextWatcher {

        private final GroupBuyingEditActivity activity;

        public DescWatcher(GroupBuyingEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            activity.mPresenter.getRequest().setDesc(s.toString());
                if (activity.mPresenter.getResponse()!=null){
                    activity.mPresenter.getResponse().setDesc(s.toString());
                }
        }
    }

    /**
     * pics is null until setData runs, and getItemCount dereferences it. setPicAdapter calls
     * setData straight after construction.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<BBSSharePicEntry> pics;

        public LayoutInflater inflater;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            final BBSSharePicEntry entry = pics.get(position);
            // A local raw uri wins. An empty or missing one falls back to the web url.
            String uri = (entry.rawUri != null) ? entry.rawUri.toString() : "";
            uri = TextUtils.isEmpty(uri) ? entry.picWebUrl : uri;



            // Loaded centre-cropped with a placeholder and no animation. DiskCacheStrategy.RESULT
            // caches the transformed image.
            com.bumptech.glide.Glide.with(mContext)
                    .load(uri).placeholder(R.drawable.ls_default_icon)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT )
                    .dontAnimate()
                    .into(viewHolder.picView);
                // Delete is always offered. The click removes the position captured at bind time,
                // and the full refresh then rebinds every item with its new position.
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        pics.remove(position);
                        notifyDataSetChanged();
                    }
                });


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> data) {
            pics = data;
            notifyDataSetChanged();

        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView  uploadStatusView;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            this.picView = (ImageView) itemView.findViewById(R.id.share_pic);
            this.uploadStatusView = (TextView) itemView.findViewById(R.id.tv_upload_status);
            this.deleteView = (ImageView) itemView.findViewById(R.id.share_pic_del);
        }
    }


    /**
     * Removes the coupon with the matching code from both the display list and the request's
     * ticket list. Breaking right after each remove ends the for-each before it could throw
     * ConcurrentModificationException.
     */
    public void onEventMainThread(CouponInfoHolder couponInfoHolder) {
        if (couponInfoHolder==null||couponInfoHolder.getInfo()==null){
            return;
        }

        if (couponList!=null) {
            for (CouponDetailsInfo couponDetailsInfo : couponList) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), couponInfoHolder.getInfo().getC_bmd5())) {
                    couponList.remove(couponDetailsInfo);
                    break;
                }
            }
        }
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {

            return;
        }

        for (CouponInRequestInfo couponDetailsInfo : mPresenter.getRequest().getExtend().getTicket_list()) {
            if (TextUtils.equals(couponDetailsInfo.getCoupon_code(), couponInfoHolder.getInfo().getC_bmd5())) {
                mPresenter.getRequest().getExtend().getTicket_list().remove(couponDetailsInfo);
                break;
            }
        }

    }

    /**
     * Appends only coupons whose code is not already held, so existing coupons stay first. If the
     * total goes over ten, the first ten are kept: holding 8 and adding 5 new gives 13, which is
     * cut to 10 with a toast. The request's ticket list is then rebuilt from couponList's codes.
     */
    public void onEventMainThread(CouponList couponListEvent) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (couponListEvent != null && couponListEvent.getList() != null && !couponListEvent.getList().isEmpty()) {
            for (int i = 0; i < couponListEvent.getList().size(); i++) {
                boolean isNone = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(couponListEvent.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isNone = true;

                    }
                }
                if (!isNone) {
                    list.add(couponListEvent.getList().get(i));
                }
            }
            couponList.addAll(list);

            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> finalList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    finalList.add(couponList.get(i));
                }
                // couponList is swapped for a new list, so any earlier reference to the old list
                // keeps all items.
                couponList = finalList;
                showToast("最多可选择10张优惠券");
            }


            sendCouponView.bindCoupons(1, couponList, false);
        }
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }
        mPresenter.getRequest().getExtend().getTicket_list().clear();
        for (CouponDetailsInfo couponDetailsInfo : couponList) {
            CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
            couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bmd5());
            mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
        }


    }

    /**
     * Rich text from the editor event goes to the presenter, the same as request code 5 in
     * onActivityResult.
     */
    public void onEventMainThread(LSRichTextEvent richTextEvent) {
        mPresenter.setRichText(richTextEvent.getRichString());
    }

    public void onEventMainThread(ProductSelectionHolder info) {
        mPresenter.chooseProduct(info.getInfo());
    }

    /**
     * Type 1 clears both the displayed coupons and the request's ticket list. Any other type
     * changes nothing.
     */
    public void onEventMainThread(CouponResetEvent couponResetEvent) {
        if (couponResetEvent == null) {
            return;
        }
        if (couponResetEvent.getType() == 1) {
             couponList.clear();

            if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
                return;
            }

            mPresenter.getRequest().getExtend().getTicket_list().clear();

        }else {
            couponResetEvent.getType();
        }

    }

    /**
     * The same result list is stored in the request and the response, then the tag count is shown.
     */
    public void onEventMainThread(ChooseTagEvent chooseTagEvent) {
        if (chooseTagEvent == null) {
            return;
        }

        mPresenter.getRequest().getExtend().setTag_data(chooseTagEvent.getResultList());
        mPresenter.getResponse().getExtend().setTag_data(chooseTagEvent.getResultList());

        updateTagSummary(chooseTagEvent.getResultList());
    }

    /**
     * The saved recommend data goes into both the request and the response, and the summary text
     * is updated from it.
     */
    public void onEventMainThread(SaveRecommendDataEvent saveRecommendDataEvent) {
        if (saveRecommendDataEvent == null) {
            return;
        }

        RecommendData   recommendData=saveRecommendDataEvent.getRecommendData();
        mPresenter.getRequest().getExtend().setRecommend_data(recommendData);
        mPresenter.getResponse().getExtend().setRecommend_data(recommendData);
        updateRecommendSummary(recommendData);
    }

    /**
     * The event's invite data replaces the copy in both the request and the response and is shown
     * in inviteDataView.
     */
    public void onEventMainThread(SaveInviteDataEvent saveInviteDataEvent) {
        if (saveInviteDataEvent == null) {
            return;
        }

        InviteData   recommendData=saveInviteDataEvent.getRecommendData();
        mPresenter.getRequest().getExtend().setInvite_data(recommendData);
        mPresenter.getResponse().getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }



    /**
     * Clears invite data in the request, the response and the view. The toggle is not changed
     * here, so if it stays open, isFormValid will ask for a QR code.
     */
    public void onEventMainThread(CloseInviteDataEvent closeInviteDataEvent) {
        mPresenter.getRequest().getExtend().setInvite_data(null);
        mPresenter.getResponse().getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }


}
