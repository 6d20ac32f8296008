/*
 * A compound view inflated from its own layout. The toggle shows or hides the content and posts a
 * type 3 CouponResetEvent with the new open state to ServiceHub. The kind text opens a
 * ShareEarnDialog built from typeMenu, and the chosen item goes back into setType. The rules text
 * opens a dialog showing the rules string. setType decides whether the single amount field or the
 * three-level block is visible, and getMoney reads the matching fields. Amounts come in as fen
 * strings shown as yuan text, and are parsed back to fen, with unreadable input counted as 0.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.CancelOrderRulesDialog;
import com.quarinex.decoration.marketing.dialog.ShareEarnDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

import app.core2.ServiceHub;
import app.util.NumberFormatUtils;

import decoration.model2.CouponResetEvent;

/**
 * Share-and-earn section: a switch, the commission kind, and the commission in yuan, either one
 * amount ("4") or three levels ("5": sharer, sign-up, recruit). Amounts are read and set in fen.
 * Switching posts a type 3 CouponResetEvent with the new state.
 */
public class ShareEarnView extends LinearLayout {

    /**
     * These codes serve as the menu item ids and as the values setCurrentInfo receives as numbers.
     */
    public static final String TYPE_SINGLE = "4";
    public static final String TYPE_MULTI = "5";

    public ImageView toggleView;
    public LinearLayout contentLayout;
    public View multiLayout;
    public TextView rulesText;
    public TextView typeText;
    public EditText moneyEdit;
    public EditText firstEdit;
    public EditText secondEdit;
    public EditText thirdEdit;
    /**
     * Starts false, but the constructor never calls setOpen, so the content's first visibility
     * comes from the layout.
     */
    public boolean open;
    public boolean editable = true;
    public String type = TYPE_SINGLE;
    public String rules;

    public ShareEarnView(Context context) {
        this(context, null);
    }

    public ShareEarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_share_earn_view, this);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        multiLayout = view.findViewById(R.id.multi_layout);
        rulesText = view.findViewById(R.id.rules);
        typeText = view.findViewById(R.id.type);
        moneyEdit = view.findViewById(R.id.et_money);
        firstEdit = view.findViewById(R.id.et_first);
        secondEdit = view.findViewById(R.id.et_second);
        thirdEdit = view.findViewById(R.id.et_third);
        // Calling setType here shows the single-amount field and fills in the kind text before any
        // saved data arrives.
        setType(TYPE_SINGLE);
        toggleView.setOnClickListener(v -> {
            // The state flips first, so the event carries the new value.
            setOpen(!open);
            CouponResetEvent event = new CouponResetEvent();
            event.setType(3);
            event.setToggle(open);
            ServiceHub.register(event);
        });
        // Both dialogs need the context to be an AppCompatActivity; rules stays null until
        // setRules is called.
        rulesText.setOnClickListener(v -> CancelOrderRulesDialog.newInstance(rules)
                .show(((AppCompatActivity) context).getSupportFragmentManager(), null));
        typeText.setOnClickListener(v -> {
            // A locked section ignores taps on the kind; the toggle is locked separately through
            // setToggleClickable.
            if (editable) {
                ShareEarnDialog.newInstance(typeMenu(), item -> setType(item.getId()))
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    public ArrayList<BaseMenuInfo> typeMenu() {
        ArrayList<BaseMenuInfo> menu = new ArrayList<>();
        String[][] items = {{TYPE_SINGLE, "固定佣金", "分享成交后分享人得一份佣金"},
                {TYPE_MULTI, "三级佣金", "分享人、报名人、招募人各得一份佣金"}};
        for (String[] item : items) {
            BaseMenuInfo info = new BaseMenuInfo();
            info.setId(item[0]);
            info.setName(item[1]);
            info.setDesc(item[2]);
            // The entry matching the current type is marked, so the dialog opens with the current
            // kind selected.
            info.setSelect(TextUtils.equals(type, item[0]));
            menu.add(info);
        }
        return menu;
    }

    public void setType(String type) {
        // Anything other than "5", including null or an unknown saved kind, falls back to the
        // single kind. For example, setCurrentInfo(7) shows one amount field.
        this.type = TYPE_MULTI.equals(type) ? TYPE_MULTI : TYPE_SINGLE;
        boolean multi = TYPE_MULTI.equals(this.type);
        // Index 1 is the three-level entry, following typeMenu's fixed order.
        typeText.setText(typeMenu().get(multi ? 1 : 0).getName());
        moneyEdit.setVisibility(multi ? GONE : VISIBLE);
        multiLayout.setVisibility(multi ? VISIBLE : GONE);
    }

    public String getType() {
        return type;
    }

    /**
     * Shows a saved commission kind, switched on.
     */
    public void setCurrentInfo(int shareKeyType) {
        // Opens the section without posting a CouponResetEvent, unlike a tap on the toggle.
        setOpen(true);
        setType(String.valueOf(shareKeyType));
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        toggleView.setImageResource(open ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(open ? VISIBLE : GONE);
    }

    /**
     * The whole commission in fen: the single amount, or the three levels together.
     */
    public int getMoney() {
        // Example: levels entered as 1.00, 2.00 and 0.50 yuan read as 100, 200 and 50 fen, giving
        // 350. In single mode the three-level fields are ignored even when filled.
        return TYPE_MULTI.equals(type) ? getFirstEarn() + getSecondEarn() + getThirdEarn() : fen(moneyEdit);
    }

    public int getFirstEarn() {
        return fen(firstEdit);
    }

    public int getSecondEarn() {
        return fen(secondEdit);
    }

    public int getThirdEarn() {
        return fen(thirdEdit);
    }

    /**
     * Takes fen as a string; NumberFormatUtils.fenToYuan turns it into the yuan text shown.
     */
    public void setMoney(String fen) {
        moneyEdit.setText(NumberFormatUtils.fenToYuan(fen));
    }

    public void setEarnAmounts(String first, String second, String third) {
        firstEdit.setText(NumberFormatUtils.fenToYuan(first));
        secondEdit.setText(NumberFormatUtils.fenToYuan(second));
        thirdEdit.setText(NumberFormatUtils.fenToYuan(third));
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setToggleClickable(boolean clickable) {
        toggleView.setClickable(clickable);
    }

    /**
     * A locked section shows its values but takes no new kind or amount.
     */
    public void setEditable(boolean editable) {
        // Only the amount fields are disabled here. The kind text checks editable when tapped, and
        // the toggle is left unchanged.
        this.editable = editable;
        moneyEdit.setEnabled(editable);
        firstEdit.setEnabled(editable);
        secondEdit.setEnabled(editable);
        thirdEdit.setEnabled(editable);
    }

    public static int fen(EditText edit) {
        try {
            // Whenever the converted text doesn't parse as an int, including values beyond int
            // range, the field counts as 0 instead of throwing.
            return Integer.parseInt(NumberFormatUtils.yuanToFen(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
