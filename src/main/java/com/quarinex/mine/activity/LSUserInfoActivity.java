/*
 * Shows the user profile page. On create it sets up the title bar and asks the presenter to load
 * the profile. The setUserInfo view callback then receives a StoreDetailNewResult and fills the
 * avatar, name, phone, department and role. Tapping the avatar row opens the album picker, but
 * only after setUserInfo has built albumOptions. The picked photo is scaled, saved as a JPEG,
 * shown at once and uploaded through the presenter. The showHeadPic callback then records the new
 * URL and passes it to ServiceHub and to Flutter. storeDetail is the state that updateDeptInfo and
 * showHeadPic both read.
 */
package com.quarinex.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.model.StoreDetailNewDept;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.mine.presenter.LSUserInfoContract;
import com.quarinex.mine.presenter.LSUserInfoPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import statusbar.StatusBarHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import album.AlbumManager;

import app.common3.BitmapUtils;

import app.common3.TitleBarHelper;

import router.RoutePath;

import app.media.AppPathManager;

import app.transform.CircleTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import events.EventCodes;

import app.flutter.FlutterBroadcast;

/**
 * 个人信息页面
 *
 */
@RoutePath(path = "lsuserinfo")
public class LSUserInfoActivity extends BSBaseActivity<LSUserInfoContract.View,LSUserInfoPresenter> implements LSUserInfoContract.View{


    /**
     * Request code used when editHeadImg starts the album picker.
     */
    public static final int REQUEST_CODE_PHOTO = 2;
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();


    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;

    @BindView(R2.id.img_head)
    public ImageView imgHead;

    @BindView(R2.id.ls_head_img)
    public RelativeLayout lsHeadImg;

    @BindView(R2.id.nick_name)
    public TypeFaceTextView nickName;

    @BindView(R2.id.ls_nick_name)
    public RelativeLayout lsNickName;

    @BindView(R2.id.company_name)
    public TypeFaceTextView tvDeptName;


    @BindView(R2.id.ls_my_company)
    public RelativeLayout lsMyCompany;

    @BindView(R2.id.user_phone)
    public TypeFaceTextView userPhone;


    @BindView(R2.id.ls_my_phone)
    public RelativeLayout lsMyPhone;

    @BindView(R2.id.company_gangwei)
    public TypeFaceTextView companyGangwei;

    @BindView(R2.id.ls_my_gangwei)
    public RelativeLayout lsMyGangwei;

    /**
     * Picker configuration built in setUserInfo; while it is null, tapping the avatar row does
     * nothing.
     */
    public AlbumMediaOptions albumOptions;

    /**
     * Shown for an empty name or phone; the department and role views use "无" instead.
     */
    public static String emptyPlaceholder = "未填写";

    /**
     * Profile stored by setUserInfo; while null, updateDeptInfo shows "无" and showHeadPic returns
     * without doing anything.
     */
    public StoreDetailNewResult storeDetail;
    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        ServiceHub.release(this); // 注册EventBus事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the ServiceHub.release call in onCreate; keep the two calls in matching
        // lifecycle methods.
        ServiceHub.delete(this);
    }

    private void initData(){
        // Colors the status bar using the title bar background drawable, then adds the back action
        // and the page title.
        StatusBarHelper.setStatusBar(this,this.titleBar, R.drawable.bzui_titlebar_background, 0xff, true);
        TitleBarHelper.setTitleBarWithBackAction(this.titleBar, this, "个人信息", null, true);
        // Starts the profile load; the text views stay unfilled until setUserInfo runs.
        mPresenter.loadUserInfo();
    }


    @Override
    public LSUserInfoPresenter createPresenter() {
        return new LSUserInfoPresenter();
    }

    @OnClick(R2.id.ls_head_img)
    public void editHeadImg(){
        // Before setUserInfo has run, albumOptions is null, so taps are ignored until the profile
        // has loaded.
        if(albumOptions != null){
            AlbumManager.newBuilder()
                    .setOptions(albumOptions)//相册属性配置
                    .start(this, REQUEST_CODE_PHOTO);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        // Only the first selected photo is used, which matches the setMaxCount(1) in the options.
        Photo photo = AlbumManager.getFirstPhotoFromIntent(data);
        if (photo == null) return;

        Uri uri = photo.getMediaUriOfPath();
        // The photo is scaled and written to a new .jpg path from AppPathManager, so the preview
        // and the upload both read the same local file rather than the picker's URI.
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(this, uri);
        String picturePath = AppPathManager.getPicturePath(this, null, ".jpg");
        BitmapUtils.saveBitmapAsJpeg(bitmap, picturePath);

        // Shows the new local image as a circle straight away, without waiting for the upload; the
        // server URL comes back later through showHeadPic.
        Glide.with(mContext).load(picturePath).transform(new CircleTransform(mContext)).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgHead);
        mPresenter.uploadHeadPic(new File(picturePath));
    }

    /**
     * Chooses the department and role texts. Without a belonging department code, the first entry
     * with both names wins. With a code, only entries for that department count; a
     * default_shop_manager entry wins at once, otherwise the first matching entry is used. A
     * non-empty belonging department name always replaces the chosen department name, and any
     * empty result shows "无".
     */
    private void updateDeptInfo(){
        if(this.storeDetail == null){
            this.companyGangwei.setText("无");
            this.tvDeptName.setText("无");
            return;
        }
        String belongingDeptCode = this.storeDetail.getBelongingDeptCode();
        List<StoreDetailNewDept> deptList = this.storeDetail.getDeptList();
        // With no entries, the belonging department name is shown only when a belonging code
        // exists, and the role is "无".
        if(deptList.isEmpty()){
            this.tvDeptName.setText(!TextUtils.isEmpty(belongingDeptCode) ? this.storeDetail.getBelongingDeptName() : "无");
            this.companyGangwei.setText("无");
            return;
        }
        String firstDeptName = null;
        String firstRole = null;
        String dpet = null;
        String role = null;
        for(StoreDetailNewDept storeDetailNewDept:deptList){
            // Entries without a department name or a role name are skipped entirely, even when
            // their code matches.
            if(storeDetailNewDept == null || TextUtils.isEmpty(storeDetailNewDept.getDeptName()) || TextUtils.isEmpty(storeDetailNewDept.getRoleName())){
                continue;
            }


            // Example with no code and entries A/clerk then B/manager: A and clerk are kept, and B
            // is passed over because firstRole is already set.
            if(TextUtils.isEmpty(belongingDeptCode)){
                // role码直接赋值， dept使用第一个
                //选中第一个非空数据
                if(TextUtils .isEmpty(firstRole)) {
                    firstRole = storeDetailNewDept.getRoleName();
                    firstDeptName = storeDetailNewDept.getDeptName();
                }
                continue;
            }


            // 部门查找
            if(!TextUtils.equals(belongingDeptCode,storeDetailNewDept.getDeptCode())){
                continue;
            }

            // 门店经理
            if(TextUtils.equals("default_shop_manager", storeDetailNewDept.getRoleCode())){
                role = storeDetailNewDept.getRoleName();
                dpet = storeDetailNewDept.getDeptName();
                break;
            }

            //选中第一个非空数据
            if(TextUtils .isEmpty(firstRole) || TextUtils.isEmpty(firstDeptName)){
                firstRole = storeDetailNewDept.getRoleName();
                firstDeptName = storeDetailNewDept.getDeptName();
            }

        }

        // The first valid entry is used only when no shop manager entry was found; both values can
        // still be null here.
        if(TextUtils.isEmpty(dpet) && TextUtils.isEmpty(role)){
            dpet = firstDeptName;
            role = firstRole;
        }
        // The store's belonging department name takes priority over any entry's name, even when an
        // entry supplied the role.
        if(!TextUtils.isEmpty(this.storeDetail.getBelongingDeptName())){
            dpet = this.storeDetail.getBelongingDeptName();
        }
        this.companyGangwei.setText(TextUtils.isEmpty(role) ? "无":role);
        this.tvDeptName.setText(TextUtils.isEmpty(dpet) ? "无":dpet);

    }

    @Override
    public void navigateToEdit(Bundle bundle, String path) {
        // Opens the given route, carrying the bundle, from this activity's context.
        Router.getInstance().build(path).with(bundle).navigation(mContext);
    }

    @Override
    public void setUserInfo(StoreDetailNewResult result) {
        // Stored for later use by updateDeptInfo and showHeadPic.
        this.storeDetail = result;
        Glide.with(mContext).load(this.storeDetail.getHeadPicUrl()).transform(new CircleTransform(mContext)).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgHead);
        nickName.setText(TextUtils.isEmpty(this.storeDetail.getName())?emptyPlaceholder: this.storeDetail.getName());
        userPhone.setText(TextUtils.isEmpty(this.storeDetail.getMobile())? emptyPlaceholder:this.storeDetail.getMobile());

        // The picker options are built here, so the avatar row only becomes active once a profile
        // has arrived; they allow one item and show a camera entry.
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        builder.setPickPhoto(false)
                .setPickVideo(false)
                .setMixedMode().setPhotoOnly()
                .setMaxCount(1)
                .setShowCamera();
        albumOptions = builder.build();
        // Runs last so the department and role views match the result just stored.
        updateDeptInfo();
    }

    @Override
    public void showHeadPic(String headPicUrl) {
        // An upload result that arrives before any profile has loaded is ignored, because there is
        // no model to update.
        if(this.storeDetail == null){
            return;
        }
        this.storeDetail.setHeadPicUrl(headPicUrl);
        // Passes the new URL to ServiceHub as a USER_MODEL_CHANGED event tagged "head", then sends
        // it to Flutter as "updatePicUrl" with body {"picUrl": url}.
        ServiceHub.register(new LSUserModelEvent(EventCodes.USER_MODEL_CHANGED, "head",headPicUrl));
        Map<String,Object> params = new HashMap<>();
        params.put("picUrl",headPicUrl);
        FlutterBroadcast.sendFlutterBroadcast("updatePicUrl", new JSONObject(params));
    }

    public void onEventMainThread(LSUserModelEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the referring URL from the launch intent's "key_refer_url" extra, or uses null,
        // and reports a page entry to Monitor on every resume.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSUserInfoActivity",
                "com.quarinex.mine.activity.LSUserInfoActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "02", null, null, null, referUrl);
    }
}
