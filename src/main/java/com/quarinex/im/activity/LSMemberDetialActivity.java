/*
 * Shows one member's card. onCreate reads the memberid extra, styles the status and title bars,
 * and asks the presenter to load the details. The presenter answers through showDetails, which
 * loads the avatar and adds a name line plus one line per role entry to personinfo. It then fills
 * the phone, QQ, email and address texts, writing PLACEHOLDER_TEXT for each empty value. Tapping
 * the phone row opens the dialer with the text currently shown in textPhone.
 */
package com.quarinex.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.R2;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.RdListBean;
import com.quarinex.im.presenter.LSMemberDetialContact;
import com.quarinex.im.presenter.LSMemberDetialPresenter;
import com.quarinex.monitor.Monitor;

import com.bumptech.glide.Glide;

import router.RoutePath;

import app.common3.TitleBarHelper;

import statusbar.StatusBarHelper;

import ui.scroll.DensityUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@RoutePath(path = "lsmemberdetial")
public class LSMemberDetialActivity extends BSBaseActivity<LSMemberDetialContact.View, LSMemberDetialPresenter> implements LSMemberDetialContact.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;


    @BindView(R2.id.headview)
    public ImageView headview;
    @BindView(R2.id.personinfo)
    public LinearLayout personinfo;
    @BindView(R2.id.callphone)
    public RelativeLayout callphone;

    /**
     * memberId comes from the launching intent, and userId is set from the loaded details in
     * showDetails.
     */
    public String memberId;
    public String userId;

    @BindView(R2.id.tv_qq)
    public TypeFaceTextView tvQq;
    @BindView(R2.id.tv_email)
    public TypeFaceTextView tvEmail;
    @BindView(R2.id.tv_dz)
    public TypeFaceTextView tvDz;
    @BindView(R2.id.tv_submit)
    public TypeFaceTextView tvSubmit;
    @BindView(R2.id.textPhone)
    public TypeFaceTextView textPhone;
    @BindView(R2.id.tv_qq_con)
    public TypeFaceTextView tvQqCon;
    @BindView(R2.id.tv_email_con)
    public TypeFaceTextView tvEmailCon;
    @BindView(R2.id.tv_dz_con)
    public TypeFaceTextView tvDzCon;

    /**
     * Shown wherever a detail value is null or empty, since TextUtils.isEmpty treats both as
     * empty.
     */
    public static String PLACEHOLDER_TEXT = "未填写";

    @Override
    public LSMemberDetialPresenter createPresenter() {
        return new LSMemberDetialPresenter();
    }

    @Override
    public void showDetails(LSMemberDetialsMode member) {
        userId = member.getMUid();
        // Glide shows the default avatar until the picture loads, and DiskCacheStrategy.ALL keeps
        // both the original and the resized image on disk.
        Glide.with(mContext).load(member.getPicUrl()).placeholder(R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(headview);

        // The name line gets 10 dp of margin above and below; the role lines added later get only
        // a 10 dp bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPxGlobal(10), 0, DensityUtils.dpToPxGlobal(10));

        TextView textView1 = new TypeFaceTextView(this);
        textView1.setText(TextUtils.isEmpty(member.getName()) ? PLACEHOLDER_TEXT : member.getName());
        textView1.setTextColor(ContextCompat.getColor(mContext, R.color._333333));
        textView1.setTextSize(14);
        textView1.setLayoutParams(layoutParams);
        // Views are added, never cleared, so a second showDetails call would append another name
        // line and another set of role lines.
        personinfo.addView(textView1);
        // getRdList must not return null, because a for-each over null throws
        // NullPointerException.
        for (RdListBean rds : member.getRdList()) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 0, 0, DensityUtils.dpToPxGlobal(10));
            TextView textView = new TypeFaceTextView(this);
            // Department and role are joined with no separator, so "Sales" and "Lead" give
            // "SalesLead". Only an empty role name triggers the placeholder; the department is not
            // checked.
            textView.setText(TextUtils.isEmpty(rds.getRoleName()) ? PLACEHOLDER_TEXT : rds.getDeptName() + rds.getRoleName());
            textView.setTextColor(ContextCompat.getColor(mContext, R.color._999999));
            textView.setTextSize(12);
            textView.setLayoutParams(layoutParams1);
            personinfo.addView(textView);
        }
        // CallPhone reads this text back, so the "TEL:" prefix written here becomes part of the
        // dial URI.
        textPhone.setText("TEL:" + (TextUtils.isEmpty(member.getMobile()) ? PLACEHOLDER_TEXT : member.getMobile()));
        tvQqCon.setText(TextUtils.isEmpty(member.getQq()) ? PLACEHOLDER_TEXT : member.getQq());
        tvEmailCon.setText(TextUtils.isEmpty(member.getEmail()) ? PLACEHOLDER_TEXT : member.getEmail());
        tvDzCon.setText(TextUtils.isEmpty(member.getAddress()) ? PLACEHOLDER_TEXT : member.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_detial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by LSLinkManActivity.onMemberClick and passed unchanged to loadDetails.
        memberId = getIntent().getStringExtra("memberid");

        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "员工名片", null, true);

        mPresenter.loadDetails(memberId);
    }

    @OnClick(R2.id.callphone)
    public void CallPhone() {

        // Dials exactly what textPhone shows, including its prefix.
        dialPhone(textPhone.getText().toString());
    }

    private void dialPhone(String phoneNum) {
        // Lower-casing turns the "TEL:" prefix into the tel: scheme, so "TEL:12345" becomes
        // "tel:12345". ACTION_DIAL only opens the dialer with the number filled in; it does not
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum.toLowerCase()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the intent, nothing happens, instead of startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMemberDetialActivity", "com.quarinex.im.activity.LSMemberDetialActivity", "onResume", false, new Object[]{

        }, null, void.class, 0, null, null, "", null, null, null, refer_url);

    }
}
