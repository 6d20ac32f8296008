/*
 * Dialog fragment used by the pick flow to show an error title, an icon, a button label and, when
 * given, the name and image of the goods involved. newInstance stores these in the argument bundle
 * and keeps the dismiss listener in a field. onCreate reads the values back, and onViewCreated
 * binds them to the layout. The button dismisses the dialog, and onDismiss then calls the
 * listener, which is where callers restart scanning.
 */
package com.quarinex.home.tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.home.R;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSErrorDialog extends PickBaseDialog {

    public ImageView tipsIconView;
    public TypeFaceTextView titleView;
    public TypeFaceTextView buttonView;
    public TypeFaceTextView goodsNameView;
    public ImageView goodsImageView;
    public LinearLayout goodsLayout;
    public String title;
    public String buttonText;
    public int iconRes;
    public LSScanPickModel.ResultBean goodsBean;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * A null goodsBean is allowed and hides the goods row. The listener is set on the instance,
     * not stored in the bundle.
     */
    public static LSErrorDialog newInstance(String title, LSScanPickModel.ResultBean goodsBean, String buttonStr, @DrawableRes int ivId, DialogInterface.OnDismissListener dismissListener) {

        Bundle args = new Bundle();
        LSErrorDialog fragment = new LSErrorDialog();
        fragment.setDismissListenr(dismissListener);
        args.putString("title", title);
        args.putSerializable("goodsBean", goodsBean);
        args.putInt("ivId", ivId);
        args.putString("buttonStr", buttonStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog using the LSDialogFrame style.
        setStyle(STYLE_NO_FRAME, R.style.LSDialogFrame);

        Bundle args = getArguments();
        // The arguments are read without a null check, so the dialog must be built through
        // newInstance.
        title = args.getString("title");
        goodsBean = (LSScanPickModel.ResultBean) args.getSerializable("goodsBean");
        buttonText = args.getString("buttonStr");
        iconRes = args.getInt("ivId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The content is at least 70% of the screen width; for example, a 1080 px wide screen
        // gives 756 px.
        view.setMinimumWidth((int) (width * 0.7));
        // Touches outside do not close the dialog, so the user has to press the button for the
        // dismiss listener to run.
        this.getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // the listener is not restored when the fragment is recreated
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TypeFaceTextView) view.findViewById(R.id.tv_title);
        buttonView = view.findViewById(R.id.tv_button);
        tipsIconView = (ImageView) view.findViewById(R.id.iv_tips);
        goodsNameView = (TypeFaceTextView) view.findViewById(R.id.tv_goods_name);
        goodsImageView = (ImageView) view.findViewById(R.id.iv_goods_img);
        goodsLayout = (LinearLayout) view.findViewById(R.id.ll_goods);


        titleView.setText(title);
        buttonView.setText(buttonText);
        tipsIconView.setImageResource(iconRes);

        if (goodsBean != null) {
            goodsLayout.setVisibility(View.VISIBLE);
            goodsNameView.setText(goodsBean.getSkuName());
            // Goods images are loaded without disk caching.
            Glide.with(getContext()).load(goodsBean.getSkuImg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(goodsImageView);
        } else {
            goodsLayout.setVisibility(View.GONE);
        }

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the button dismiss the dialog even after the activity
                // has saved its state.
                LSErrorDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public boolean isCountdownEnabled() {
        return false;
    }

    /**
     * The listener is kept only in this field.
     */
    public void setDismissListenr(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
