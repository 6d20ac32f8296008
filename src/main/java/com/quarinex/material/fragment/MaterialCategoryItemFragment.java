/*
 * Shows one category of materials in a refreshable list, hiding the title bar and adding a spacing
 * decoration once the activity exists. Its arguments supply the presenter's category id and
 * placeholder, and also the public providerId field. A two-event handshake lets a product card be
 * shared with a product picked elsewhere. First, a matching MaterialChooseProductEvent stores the
 * material and share mode and opens the product store in choose mode. Then a
 * MaterialShareProductEvent fills the visible card for that material and shares it. The category
 * type comes from the host activity and defaults to "1001".
 */
package com.quarinex.material.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.IdProvider;
import app.core2.ServiceHub;
import cache.MaterialShareHelper;
import ui.scroll.DensityUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.decoration.CommonItemDecoration;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.presenter.MaterialCategoryContract;
import com.quarinex.material.presenter.MaterialContract;
import com.quarinex.material.presenter.MaterialPresenter;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

public class MaterialCategoryItemFragment extends BaseRecyclerRefreshFragment<MaterialContract.View, MaterialPresenter, Material> implements MaterialContract.View{
    public static final String KEY_TAB_ID = "KEY_TAB_ID";
    public static final String KEY_PID = "KEY_PID";
    /**
     * Filled from the arguments in createPresenter, so it stays 0 until that runs; both adapters
     * read it for the detail route.
     */
    public int providerId;
    /**
     * The material awaiting a product choice. The choose event sets it; the share event or a
     * non-matching choose event clears it.
     */
    public Material mPendingMaterial;
    public MaterialShareHelper.ShareMode shareMode;

    /**
     * The placeholder is stored under KEY_PID; createPresenter reads all three values back, so it
     * expects arguments built by this factory.
     */
    public static Fragment newInstance(String categoryId, int providerId, String placeholder) {
        MaterialCategoryItemFragment fragment =  new MaterialCategoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_ID, categoryId);
        bundle.putString(KEY_PID, placeholder);
        bundle.putInt("key_provide_id", providerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Finds the visible product view showing the material that is waiting for a chosen product
    private MaterialProductView findProductView() {

        // Only children currently attached to the RecyclerView are scanned, so a card scrolled out
        // of view is not found and null is returned. Cards are matched on their material's
        // product_id and the first match wins. mPendingMaterial must be non-null here, which the
        // share handler checks before calling.
        int childCount = getRecyclerView().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getRecyclerView().getChildAt(i);
            if (child != null && child instanceof MaterialProductView) {

                MaterialProductView productView = (MaterialProductView) child;

                Material material = productView.getMaterial();

                if (material != null && TextUtils.equals(material.product_id, mPendingMaterial.product_id)) {
                    return productView;
                }

            }

        }

        return null;
    }

    @Override
    public MaterialPresenter createPresenter() {
        MaterialPresenter presenter =  new MaterialPresenter();
        Bundle bundle = getArguments();
        presenter.categoryId = bundle.getString(KEY_TAB_ID);
        presenter.placeholder = bundle.getString(KEY_PID);
        // Defaults to 0 when absent; because providerId is set here, it is only valid once the
        // presenter has been created.
        providerId = bundle.getInt("key_provide_id", 0);
        return presenter;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MaterialCategoryItemAdapter(this,getActivity());
    }

    @Override
    public IdProvider getActivityIEventProvider() {
        if (getActivity() != null && getActivity() instanceof IdProvider)
            return (IdProvider) getActivity();
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_category_item_fragment;
    }

    @Override
    public String getMaterialCategoryType() {
        // With no activity, or one that does not implement the category contract, this returns
        // "1001", which turns off the "1002" product-card controls in the adapters.
        if(getActivity() != null && getActivity() instanceof MaterialCategoryContract.View){
            return ((MaterialCategoryContract.View) getActivity()).getMaterialCategoryType();
        }
        return "1001";
    }


    public boolean isTop() {
        // True when the list cannot scroll further up (direction -1) and is not shifted upward.
        // For example, translationY 0 at the top counts as top, while translationY -20 does not.
        return !canScroll(-1) && getRecyclerView().getTranslationY() >= 0;
    }

    private boolean canScroll(int direction) {
        return getRecyclerView().canScrollVertically(direction);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTitleBarLayout().setVisibility(View.GONE);
        // Goes through the overridable addDecoration, so the picture-grid subclass installs its
        // own decoration instead of the default one.
        addDecoration(getRecyclerView());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy, so the two calls bracket the fragment's
        // lifetime.
        ServiceHub.release(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    @SuppressWarnings("all")
    public void onEventMainThread(MaterialEditEvent event){
        // Any edit event reloads the whole list, whichever material it concerns.
        mPresenter.onRefresh();
    }

    public void addDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new CommonItemDecoration(mContext, 1, DensityUtils.dpToPxGlobal(5.0f), getResources().getColor(R.color.material_bg)));
    }

    @SuppressWarnings("all")
    public void onEventMainThread(MaterialChooseProductEvent event) {

        // Only an event whose id equals this fragment's provideId() and that carries a material
        // starts a choice. Any other choose event clears the pending material, so a later share
        // event does nothing here.
        if (event.getEventid() == provideId() && event.material != null) {

            mPendingMaterial = event.material;
            shareMode = event.shareType;

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose_product", true);
            // The flag asks the product store list to open in choose mode.
            Router.getInstance().build("product_store_list").with(bundle).navigation(getContext());
        } else {
            mPendingMaterial = null;
        }
    }


    @SuppressWarnings("all")
    public void onEventMainThread(MaterialShareProductEvent event) {

        // Does nothing unless a choice is pending here.
        if (event.productInfoModel != null && mPendingMaterial != null) {

            MaterialProductView productView = findProductView();

            if (productView != null) {
                productView.setData(event.productInfoModel);
                // Shares with the mode saved together with the pending material.
                productView.shareWithNetCheck(shareMode);
            }

            // Cleared even when no card was found, so each pending choice is used at most once.
            mPendingMaterial = null;
        }


    }
}
