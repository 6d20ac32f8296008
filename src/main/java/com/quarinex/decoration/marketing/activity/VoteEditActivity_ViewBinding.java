/*
 * Binds the same 25 view ids as the vote screen's binding, in a different order, into
 * VoteEditActivity's fields, and nulls all 25 in unbind. Construction goes through the window's
 * decor view or a given root. Each lookup requires the view to exist with the stated class, so a
 * layout change that drops or retypes one of these ids makes the constructor throw. Unbinding
 * works only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.view.SendCouponView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

/**
 * Copies views from the vote edit form's layout into its @BindView fields, and
 * clears them again in unbind; one binding serves one activity.
 */
public class VoteEditActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; its null value marks the binding as spent.
     */
    private VoteEditActivity target;

    /**
     * Searches from the decor view, so call it only after setContentView, once the form's views
     * are attached.
     */
    @UiThread
    public VoteEditActivity_ViewBinding(VoteEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups are independent, so their order here only decides which missing view is reported
     * first; no field depends on another.
     */
    @UiThread
    public VoteEditActivity_ViewBinding(final VoteEditActivity target, View source) {
        this.target = target;

        // Each call resolves the id under source, checks the class and returns the view cast; if
        // that fails, the quoted text names the field in the exception.
        target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_vote_default, "field 'defaultPic'", ImageView.class);
        target.editPic = Utils.findRequiredViewAsType(source, R.id.iv_edit_pic, "field 'editPic'", ImageView.class);
        target.etActiveTitle = Utils.findRequiredViewAsType(source, R.id.et_vote_title, "field 'etActiveTitle'", EditText.class);
        target.etActiveCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etActiveCompany'", EditText.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_vote_shop, "field 'tvShop'", TextView.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_vote_rich_text, "field 'tvRichText'", TextView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_vote_music, "field 'tvMusic'", TextView.class);
        target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.iv_show_mini, "field 'ivShowMini'", ImageView.class);
        target.tvVoteLimit = Utils.findRequiredViewAsType(source, R.id.tv_vote_limit, "field 'tvVoteLimit'", TextView.class);
        target.etVoteNumber = Utils.findRequiredViewAsType(source, R.id.et_vote_number, "field 'etVoteNumber'", EditText.class);
        target.tvVoteStartTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_start_time, "field 'tvVoteStartTime'", TextView.class);
        target.tvVoteEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_end_time, "field 'tvVoteEndTime'", TextView.class);
        target.ivCompleteInfo = Utils.findRequiredViewAsType(source, R.id.iv_complete_info, "field 'ivCompleteInfo'", ImageView.class);
        // The coupon section is bound as SendCouponView, so the layout must declare that class for
        // this id.
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendcouponview, "field 'sendCouponView'", SendCouponView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_vote_prize, "field 'tvPrize'", TextView.class);
        target.tvCashPrize = Utils.findRequiredViewAsType(source, R.id.tv_vote_cash_prize, "field 'tvCashPrize'", TextView.class);
        target.tvCashPrizeStartTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_cash_prize_start_time, "field 'tvCashPrizeStartTime'", TextView.class);
        target.tvCashPrizeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_cash_prize_end_time, "field 'tvCashPrizeEndTime'", TextView.class);
        target.ivUserJoin = Utils.findRequiredViewAsType(source, R.id.iv_user_join, "field 'ivUserJoin'", ImageView.class);
        target.llRuleLayout = Utils.findRequiredViewAsType(source, R.id.ll_vote_rule, "field 'llRuleLayout'", LinearLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_vote_rule, "field 'tvRule'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_vote_option, "field 'tvOption'", TextView.class);
        // Looked up last here, but it binds the same title_bar_layout id as the vote screen does.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_vote_save, "field 'tvSave'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_vote_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling the field first makes a repeated call throw rather than
        // silently succeed.
        VoteEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All 25 fields from the constructor are cleared in the same order they were set, so the
        // activity drops its views; keep this list in step with the one above.
        target.defaultPic = null;
        target.editPic = null;
        target.etActiveTitle = null;
        target.etActiveCompany = null;
        target.tvShop = null;
        target.tvRichText = null;
        target.tvMusic = null;
        target.ivShowMini = null;
        target.tvVoteLimit = null;
        target.etVoteNumber = null;
        target.tvVoteStartTime = null;
        target.tvVoteEndTime = null;
        target.ivCompleteInfo = null;
        target.sendCouponView = null;
        target.tvPrize = null;
        target.tvCashPrize = null;
        target.tvCashPrizeStartTime = null;
        target.tvCashPrizeEndTime = null;
        target.ivUserJoin = null;
        target.llRuleLayout = null;
        target.tvRule = null;
        target.tvOption = null;
        target.titleBarLayout = null;
        target.tvSave = null;
        target.tvCommit = null;
    }
}
