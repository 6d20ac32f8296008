/*
 * Shows a bottom-anchored dialog that lists product brands and reports the user's single choice.
 * newInstance copies the given brands into brandList, and BrandAdapter reads that list by
 * position. Tapping a row toggles that brand's select flag, clearing every other brand when it
 * selects. It then packs the result into a BrandListHolder, passes it to ServiceHub.register and
 * dismisses the dialog. The close button, the back key and outside taps dismiss without reporting
 * anything.
 */
package com.quarinex.decoration.editer.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;
import app.core2.ServiceHub;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductBrandResponse;

import decoration.model.BrandListHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import com.jakewharton.rxbinding2.view.RxView;

public class SelectBrandDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public BrandAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * A separate list owned by the dialog, but it holds the caller's brand objects, so select
     * flags toggled here also change the caller's items.
     */
    public ArrayList<ProductBrandResponse.ProductBrand> brandList = new ArrayList<>();

    public ImageView closeView;


    public static SelectBrandDialog newInstance(ArrayList<ProductBrandResponse.ProductBrand> list) {
        SelectBrandDialog trans = new SelectBrandDialog();
        trans.setCategoryListInfo(list);
        return trans;
    }

    /**
     * Clears before adding, so a second call replaces the brands rather than appending to them; a
     * null list makes addAll throw.
     */
    public void setCategoryListInfo(ArrayList<ProductBrandResponse.ProductBrand> list) {
        brandList.clear();
        brandList.addAll(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_dialog_select_product_brand, container, false);
        closeView = contentView.findViewById(R.id.close);
        // Closing only dismisses, so no holder is sent and the caller gets no result.
        RxView.clicks(closeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismissAllowingStateLoss();
            }
        });

        recyclerView = contentView.findViewById(R.id.recycler_view);
        //动态修改RecyclerView的属性
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixes the list height at 45% of the screen height, e.g. a 2000 px tall screen gives a
        // 900 px list; the existing LayoutParams object is changed in place before the view is
        // laid out.
        params.height = (int) (getResources().getDisplayMetrics()
                .heightPixels * 0.45f);
        // A minimum width equal to the screen width makes the sheet span the whole width.
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrandAdapter();
        recyclerView.setAdapter(adapter);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Back presses and outside taps may also dismiss the dialog, again without a result.
        setCancelable(true);


        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public BrandAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.decoration_select_product_category_child_item, parent, false);
            return new BrandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BrandViewHolder myHolder = (BrandViewHolder) holder;
            final ProductBrandResponse.ProductBrand brand = brandList.get(position);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) myHolder.rootLayout.getLayoutParams();
            // Each row is forced to the full screen width, matching the sheet's minimum width.
            params.width = DisplayUtil.getScreenWidth(getContext());

            myHolder.nameView.setText(brand.getBrandName());

            // The check mark is set from the model flag on every bind, so a recycled row never
            // keeps a stale mark.
            if (brand.isSelect()) {
                myHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                myHolder.selectView.setVisibility(View.GONE);
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandListHolder checkHolder = new BrandListHolder();
                    // Tapping the chosen brand again only clears its flag and leaves the holder's
                    // info unset, so the holder sent afterwards carries no brand. Tapping another
                    // brand clears all flags first and leaves exactly one selected.
                    if (brand.isSelect()) {
                        brand.setSelect(false);
                    } else {
                        for (int i = 0; i < brandList.size(); i++) {
                            brandList.get(i).setSelect(false);
                        }

                        brand.setSelect(true);
                        checkHolder.setInfo(brand);
                    }

                    // The whole list, with its updated flags, is attached whenever it has items,
                    // so the receiver can see every brand's state.
                    if (brandList != null && !brandList.isEmpty()) {
                        checkHolder.setAllList(brandList);
                    }
                    // Every tap ends the dialog: the refresh, the hand-off to ServiceHub.register
                    // and the dismissal run whether the tap selected or deselected.
                    notifyDataSetChanged();
                    ServiceHub.register(checkHolder);
                    dismissAllowingStateLoss();


                }
            });
        }

        @Override
        public int getItemCount() {
            if (brandList == null || brandList.isEmpty()) {
                return 0;
            } else {
                return brandList.size();
            }
        }

    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectView;
        public TextView nameView;
        public RelativeLayout rootLayout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectView = itemView.findViewById(R.id.select);
        }
    }
}
