/*
 * Bottom-sheet dialog that fetches poster background materials for a component id, shows them in a
 * horizontal list and reports the user's choices to a listener through a ResultReceiver kept in
 * its arguments. newInstance stores the component id, the current image URL and the receiver, and
 * initData reads them back. initView wires the close, confirm and retry views, and bindData starts
 * the network load. Tapping a row records selectedIndex and sends a select result, confirm sends
 * only once an index is set, and the receiver maps each status code to one listener callback.
 */
package com.quarinex.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.RetrofitClient;
import app.urls2.ApiUrls;
import app.util.ToastUtil;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.decoration.CommonItemDecoration;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.Materials;
import com.quarinex.material.view.MaterialView;

import material.api.MaterialApi2;

import ui.scroll.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.List;

import com.trello.rxlifecycle2.android.FragmentEvent;

import retrofit2.HttpException;

public class MaterialPosterBgDialog extends BaseBottomSheetDialog {

    /**
     * Status codes carried under "key_status" in every result bundle; the receiver built in
     * newInstance turns each into a listener call and ignores any other value.
     */
    public static final int STATUS_SELECT = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_CONFIRM = 3;

    public RecyclerView recyclerView;
    public StateLayout stateLayout;
    public TextView emptyMessageView;
    public ResultReceiver resultReceiver;
    public String componentId;
    public String imageUrl;
    /**
     * Position of the highlighted row in the current list, or -1 while nothing is picked; set by
     * findSelectedIndex from imageUrl and by row taps, and checked by confirm.
     */
    public int selectedIndex = -1;

    /**
     * An empty or null componentId or url is left out of the arguments, so initData later reads it
     * back as null.
     */
    public static MaterialPosterBgDialog newInstance(String componentId, String url, MaterialPosterBgListener listener) {
        MaterialPosterBgDialog dialog = new MaterialPosterBgDialog();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(componentId)) {
            bundle.putString("key_component_id", componentId);
        }
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("key_image", url);
        }
        // Forwards results sent by the dialog to the listener
        ResultReceiver resultReceiver = new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // The receiver has no Handler, so an in-process send runs this method directly on
                // the sending thread, which is the main thread for the dialog's click handlers;
                // sendResult always supplies a non-null bundle, so resultData can be read without
                // a check.
                if (listener != null) {
                    int status = resultData.getInt("key_status");
                    switch (status) {
                        case STATUS_CLOSE:
                            listener.onClose();
                            break;
                        case STATUS_SELECT:
                            // Only a select result carries a material; a missing or non-Material
                            // parcelable is dropped without calling the listener.
                            Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                            if (parcelable != null && (parcelable instanceof Material)) {
                                listener.onMaterialSelected((Material) parcelable);
                            }
                            break;
                        case STATUS_CONFIRM:
                            listener.onConfirm();
                            break;
                    }
                }
            }
        };
        // The receiver travels inside the arguments so that initData can recover it inside the
        // fragment.
        bundle.putParcelable("key_finisher", resultReceiver);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The request runs on an IO thread, its results are handled on the main thread, and it is
     * bound to the fragment's DESTROY event. A response that failed, has no data or has an empty
     * list is thrown as an exception inside the success consumer, so it reaches the error consumer
     * and ends in the empty state.
     */
    private void loadMaterials() {
        RetrofitClient.create2(MaterialApi2.class).getMaterialsByComponent(ApiUrls.queryPosterProduct, componentId).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showLoading();
            }
        }).subscribe(new Consumer<BaseDataEntity3<Materials>>() {
            @Override
            public void accept(BaseDataEntity3<Materials> entity) throws Exception {
                if (entity != null && entity.isSuccessful() && entity.data != null && entity.data.materials != null
                    && !entity.data.materials.isEmpty()) {
                    stateLayout.setVisibility(View.GONE);
                    showMaterials(entity.data.materials);

                } else {
                    throw new RuntimeException("数据为空");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                // HTTP and connection failures get the reload message; every other error,
                // including the empty-data exception thrown above, gets the no-backgrounds
                // message.
                if (error instanceof HttpException || error instanceof ConnectException) {
                    emptyMessageView.setText("数据开小差了，刷新一下重新加载");
                } else {
                    emptyMessageView.setText("没有找到可以用的背景图片哦~");
                }
                stateLayout.showEmpty();
            }
        });
    }

    /**
     * Finds the first material whose poster image URL equals imageUrl; if items 2 and 4 both
     * match, selectedIndex becomes 2. Content that is not poster content is skipped. With no
     * imageUrl or no match, selectedIndex keeps its earlier value, which is -1 on a first load.
     */
    private void findSelectedIndex(List<Material> materials) {
        if (TextUtils.isEmpty(imageUrl) || materials == null) {
            return;
        }
        for (int i = 0; i < materials.size(); i++) {
            Material material = materials.get(i);
            MaterialContent content = material.getMaterialContent();
            if (content != null && (content instanceof MaterialPosterContent)) {
                MaterialPosterContent posterMaterial = (MaterialPosterContent) content;
                if (posterMaterial.image != null && TextUtils.equals(imageUrl, posterMaterial.image.image)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    private void showMaterials(List<Material> materials) {
        // selectedIndex must be resolved before the adapter binds any rows, because
        // onBindViewHolder reads it to show the check mark.
        findSelectedIndex(materials);
        AbsAdapter adapter = new MaterialPosterBgAdapter(getContext());
        adapter.addAll(materials);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Separates items with 15 dp of white spacing along the horizontal axis.
        recyclerView.addItemDecoration(
            new CommonItemDecoration(getActivity(), OrientationHelper.HORIZONTAL, DensityUtils.dpToPxGlobal(15.0f),
                getResources().getColor(android.R.color.white)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The close result is sent before dismissing, so the listener hears about it while the dialog
     * still exists.
     */
    public void cancel() {
        sendResult(STATUS_CLOSE, null);
        dismiss();
    }

    /**
     * With no selection this only shows a toast asking for a background and leaves the dialog
     * open. The confirm result carries no material, because the listener already received it with
     * the last select result.
     */
    public void confirm() {
        if (selectedIndex == -1) {
            ToastUtil.showToast(getContext(), "请选择背景");
            return;
        }
        sendResult(STATUS_CONFIRM, null);
        dismiss();
    }

    /**
     * The result code is always 1; the meaning lives in the bundle's status entry. When initData
     * found no receiver, nothing is sent.
     */
    public void sendResult(int status, Material material) {
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            if (material != null) {
                bundle.putParcelable("KEY_MATERIAL", material);
            }
            bundle.putInt("key_status", status);
            resultReceiver.send(1, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_poster_bg_dialog;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        loadMaterials();
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        stateLayout = (StateLayout)view.findViewById(R.id.st_state_layout);
        // The empty view doubles as a retry button that reruns loadMaterials; emptyMessageView is
        // looked up inside stateLayout because loadMaterials writes the failure text into it.
        View emptyView = stateLayout.findViewById(R.id.ll_empty);
        emptyMessageView = (TextView)stateLayout.findViewById(R.id.tv_empty_message);
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMaterials();
                }
            });
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        view.findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Called from a row tap in the adapter to forward the tapped material as a select result.
     */
    public void notifyMaterialSelected(Material material) {
        sendResult(STATUS_SELECT, material);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle noInstanceState) {
        return super.onCreateView(inflater, container, noInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A tap outside the sheet does not dismiss it, so it cannot close that way without sending
        // a result.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(Bundle extra) {
        Bundle bundle = getArguments();
        componentId = bundle.getString("key_component_id");
        imageUrl = bundle.getString("key_image");
        Parcelable parcelable = bundle.getParcelable("key_finisher");
        if (parcelable != null && (parcelable instanceof ResultReceiver)) {
            resultReceiver = (ResultReceiver)parcelable;
        }
    }

    /**
     * Declared as an inner class so it can read and write the dialog's selectedIndex and call
     * notifyMaterialSelected.
     */
    public class MaterialPosterBgAdapter extends BaseMaterialContentRecyclerAdapter {
        public final LayoutInflater inflater;

        public MaterialPosterBgAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Rows whose holder is not a RecyclerViewHolder or whose item is not a Material are
            // left unbound.
            Object item = getDataList().get(position);
            if (holder instanceof RecyclerViewHolder && item instanceof Material) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder)holder;
                FrameLayout layout = (FrameLayout)viewHolder.findView(R.id.container);
                // The MaterialView is child 0 of the container, placed there by
                // onCreateViewHolder.
                MaterialView materialView = (MaterialView)layout.getChildAt(0);
                final Material material = (Material)item;
                materialView.setMaterial(material);
                View vSelected = viewHolder.findView(R.id.iv_selected);
                vSelected.setVisibility((position != selectedIndex) ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected row does nothing, so no duplicate select
                        // result is sent. A new choice rebinds every row so the old check mark
                        // hides and the new one shows.
                        if (selectedIndex == position) {
                            return;
                        }
                        MaterialPosterBgDialog.this.selectedIndex = position;
                        notifyMaterialSelected(material);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.material_poster_bg_item, parent, false);
            FrameLayout layout = (FrameLayout)view.findViewById(R.id.container);
            // The inner view comes from itemViewFactory for the row's view type, gets wrap-content
            // width and full height, and becomes the container's child 0.
            ViewGroup childView = itemViewFactory.createView(context, viewType);
            childView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layout.addView(childView);
            return new RecyclerViewHolder(context, view);
        }
    }

    /**
     * Callbacks the receiver from newInstance invokes, one for each status code.
     */
    public interface MaterialPosterBgListener {

        void onMaterialSelected(Material material);

        void onClose();

        void onConfirm();
    }
}
