/*
 * Shows one page of the guide: an image and, on the last page only, a start button that opens the
 * main route and finishes the host activity. newInstance packs the index, the drawable and the
 * page count into arguments, onCreate reads them back, and onViewCreated applies them to the bound
 * views.
 */
package com.quarinex.main.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.main.R;
import com.quarinex.main.R2;
import com.quarinex.router.Router;

public class GuideFragment extends BSBaseFragment implements View.OnClickListener {

    @BindView(R2.id.iv_image)
    ImageView ivImage;

    @BindView(R2.id.tv_start)
    TextView tvStart;

    private int index;
    private int resId;
    private int size;

    public static GuideFragment newInstance(int index, int resId, int size) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("resId", resId);
        bundle.putInt("size", size);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_guide;
    }

    @Override
    public void onClick(View v) {
        Router.getInstance().build("main").navigation(mContext);
        finishActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance; without them getArguments returns null
        // and these reads fail.
        index = getArguments().getInt("index");
        resId = getArguments().getInt("resId");
        size = getArguments().getInt("size");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the child views and the image drawable so the destroyed fragment no longer holds
        // them.
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        if (ivImage != null) {
            ivImage.setImageDrawable(null);
            ivImage = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivImage.setImageResource(resId);
        // The start button shows only on the final page: with size 3, index 2 gives 2 + 1 == 3 and
        // the button is visible, while indices 0 and 1 hide it.
        tvStart.setVisibility(index + 1 == size ? View.VISIBLE : View.GONE);
        tvStart.setOnClickListener(this);

    }
}
