/*
 * Hosts an edit screen whose content is a single RecyclerView list of mixed model objects: the
 * presenter loads data and hands the list to setAdapter, and EditAdapter maps each object's class
 * to an ItemType ordinal and then to a holder and layout. The activity keeps one current listener
 * per callback kind (color, activity result, upload, goods actions, pool items), each set through
 * a setter. Activity results, uploads and incoming events are forwarded to the listener in that
 * slot, or dropped when the slot is null. Saving goes to the presenter through the save button.
 * Back presses and the title bar's back arrow pass through the presenter's unsaved-changes check.
 * Drag reordering goes through notifyItemMoved, which changes the adapter's list in place.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.ProductSelectionHolder;
import decoration.model.ColorModelHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.dialog.DecorationLoadingDialog;
import com.quarinex.decoration.editer.event.ReloadDataEvent;
import com.quarinex.decoration.editer.itemview.Add31203PoolItemHolder;
import com.quarinex.decoration.editer.itemview.Add31205PoolItemHolder;
import com.quarinex.decoration.editer.itemview.AddImageHolder;
import com.quarinex.decoration.editer.itemview.AddLinkHolder;
import com.quarinex.decoration.editer.itemview.AddLinkTipsHolder;
import com.quarinex.decoration.editer.itemview.AddTextButtonHolder;
import com.quarinex.decoration.editer.itemview.CMS31200BannerHolder;
import com.quarinex.decoration.editer.itemview.CMS31200BroadcastHolder;
import com.quarinex.decoration.editer.itemview.CMS31200CornerHolder;
import com.quarinex.decoration.editer.itemview.CMS31200TagHolder;
import com.quarinex.decoration.editer.itemview.CMS31201PicItemHolder;
import com.quarinex.decoration.editer.itemview.CMS31207PositionHolder;
import com.quarinex.decoration.editer.itemview.ChooseColorHolder;
import com.quarinex.decoration.editer.itemview.ChooseHrefHolder;
import com.quarinex.decoration.editer.itemview.ChooseIconHolder;
import com.quarinex.decoration.editer.itemview.ChooseMarginHolder;
import com.quarinex.decoration.editer.itemview.ChooseMenuHolder;
import com.quarinex.decoration.editer.itemview.ChooseTimeHolder;
import com.quarinex.decoration.editer.itemview.CommonTipsHolder;
import com.quarinex.decoration.editer.itemview.EditHrefHolder;
import com.quarinex.decoration.editer.itemview.EditImageHolder;
import com.quarinex.decoration.editer.itemview.EditTextAreaHolder;
import com.quarinex.decoration.editer.itemview.EditTextHolder;
import com.quarinex.decoration.editer.itemview.FooterHolder;
import com.quarinex.decoration.editer.itemview.HeaderLableHolder;
import com.quarinex.decoration.editer.itemview.HeaderLableSwitchHolder;
import com.quarinex.decoration.editer.itemview.ImagePlaceHolder;
import com.quarinex.decoration.editer.itemview.ItemDividerHolder;
import com.quarinex.decoration.editer.itemview.PoolItem31203Holder;
import com.quarinex.decoration.editer.itemview.PoolItem31205Holder;
import com.quarinex.decoration.editer.itemview.ProductPoolItemHolder;
import com.quarinex.decoration.editer.itemview.TabItem31206Holder;
import com.quarinex.decoration.editer.itemview.TabItem31206Tab2Holder;
import com.quarinex.decoration.editer.itemview.TabItem31206Tab3Holder;
import com.quarinex.decoration.editer.itemview.TagItemHolder;
import com.quarinex.decoration.editer.model.Add31203PoolItemModel;
import com.quarinex.decoration.editer.model.Add31205PoolItemModel;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.AddLinkModel;
import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.model.CMS31001CornerImageModel;
import com.quarinex.decoration.editer.model.CMS31001CoverImageModel;
import com.quarinex.decoration.editer.model.CMS31200BannerModel;
import com.quarinex.decoration.editer.model.CMS31200BroadcastModel;
import com.quarinex.decoration.editer.model.CMS31200CornerModel;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.model.CMS31200TagModel;
import com.quarinex.decoration.editer.model.CMS31201PicListItemModel;
import com.quarinex.decoration.editer.model.CMS31207PositionModel;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.editer.model.ChooseMarginModel;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.model.CommonTipsModel;
import com.quarinex.decoration.editer.model.EditHrefModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditImageSquareModel;
import com.quarinex.decoration.editer.model.EditTextAreaModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.FooterModel;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;
import com.quarinex.decoration.editer.model.ItemDivider2Model;
import com.quarinex.decoration.editer.model.ItemDividerModel;
import com.quarinex.decoration.editer.model.LabelHeaderModel;
import com.quarinex.decoration.editer.model.LabelHeaderSwitchModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.Tab31206Model;
import com.quarinex.decoration.editer.model.Tab31206Tab2Model;
import com.quarinex.decoration.editer.model.Tab31206Tab3Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.live.activity.PageTypeChooseDialog;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.view.DecorationItemTouchHelperCallback;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

import statusbar.StatusBarHelper;

import app.editor.LinkTipsModel;

import java.util.Collections;
import java.util.List;

import app.decoration.SharePicUploader;

import app.live.LiveMarketState;

import app.common3.TitleBarHelper;

import router.RoutePath;

import callback.decoration.ColorChooseListener;
import callback.decoration.ActivityResultListener;
import callback.decoration.PoolItemListener;
import callback.decoration.DateListener;

import app.core2.ServiceHub;

import app.goods.callback.GoodsListener;

import app.adapter.constants.StateLayout2;

/**
 * Implements both the presenter's view contract and BatchImageUtils.PicUploadCallback, so calls
 * from the presenter and from the image uploader both land on this activity.
 */
@RoutePath(path = "decoration_edit")
public class DecorationEditActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter>
        implements DecorationEditContract.View, BatchImageUtils.PicUploadCallback {

    /**
     * Views injected by ButterKnife through the R2 ids; code that dereferences them assumes
     * binding has already happened.
     */
    @BindView(R2.id.title_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.rv_task_list)
    public RecyclerView recyclerView;
    @BindView(R2.id.st_state_layout)
    public StateLayout stStateLayout;
    /**
     * Single slot for the current color listener, filled by setCurrentColroView; a later call
     * replaces the earlier listener, and ColorModelHolder events are forwarded only to whichever
     * one is stored.
     */
    public ColorChooseListener colorView;
    /**
     * The layout manager and adapter are both rebuilt on every setAdapter call and stay null until
     * the first one, so notifyDataSetChanged, clearContent and notifyItemMoved must not run before
     * then.
     */
    public LinearLayoutManager layoutManager;
    public EditAdapter adapter;
    /**
     * The save button's clickability and background come from setRefreshing, while its visibility
     * comes from the adapter observer installed in setAdapter; the two are set independently.
     */
    @BindView(R2.id.tv_save)
    public TextView tvSave;
    @BindView(R2.id.rl_save)
    public View rlSave;
    /**
     * Receives only activity results with request code 1 and RESULT_OK; other results never reach
     * it.
     */
    public ActivityResultListener editView;
    /**
     * Created in onCreate and released in onDestroy; it sees every activity result, whatever the
     * request code.
     */
    public BatchImageUtils batchImageUtils;
    public DateListener timeView;
    /**
     * Receives pool items from showPoolItem and from the PoolItem31203Model event; both paths do
     * nothing while this is null.
     */
    public PoolItemListener productPoolItemView;
    /**
     * Used for two things: it may reconfigure crop options in startCrop, and it receives uploaded
     * entries in onPicUploaded.
     */
    public SharePicUploader.PicCallback picReadyListener;
    /**
     * Receives module data through showModuleData and module clicks through the LiveMarketState
     * event.
     */
    public GoodsListener editListener;
    /**
     * Kept so setAdapter can detach the previous helper before attaching a new one, so at most one
     * helper is attached to the list at a time.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    /**
     * Forwards the module and its parameter to the goods listener; the call is dropped while no
     * listener is set.
     */
    @Override
    public void showModuleData(LiveMarketState module, String param) {
        if (editListener != null) {
            editListener.onAction(module, param);
        }
    }

    /**
     * Builds a new dialog from the page items on each call and shows it under a fixed fragment
     * tag.
     */
    @Override
    public void showPageItems(List<PageItemModel> list) {
        PageTypeChooseDialog dialog = PageTypeChooseDialog.newInstance(list);
        dialog.show(getSupportFragmentManager(), "page_type_choose_dialog");
    }

    /**
     * Lets the current upload callback adjust the crop builder; with no callback set, the builder
     * passed in is returned unchanged.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        if (picReadyListener != null) {
            return picReadyListener.configureCrop(options);
        }
        return options;
    }

    @Override
    public EditAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getDecorView() {
        return getWindow().getDecorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_edit;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public StateLayout2 getStateLayout() {
        return stStateLayout;
    }

    /**
     * Same forwarding as the PoolItem31203Model event handler further down, used when the
     * presenter calls it directly instead of through an event.
     */
    @Override
    public void showPoolItem(PoolItem31203Model model) {
        if (this.productPoolItemView != null) {
            productPoolItemView.onPoolItemSelected(model);
        }
    }

    /**
     * Called back by BatchImageUtils, since this activity was passed to it as the upload callback;
     * the entry is lost if no callback is set when the upload finishes.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        if (picReadyListener != null) {
            picReadyListener.onEntryUploaded(entry);
        }
    }

    /**
     * A full data-set change also fires the observer added in setAdapter, so the save button's
     * visibility is recomputed from the current item count.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the list untouched and only redraws it, which also reruns the save-visibility
     * observer.
     */
    @Override
    public void clearContent() {
        adapter.notifyDataSetChanged();
    }


    // Enables the save button or greys it out.
    @Override
    public void setRefreshing(boolean refreshing) {
        // Only clickability and background change here; if the observer has set the button to GONE
        // because the list is empty, it stays hidden whatever this sets.
        if (refreshing) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.bzui_round_button_backgroud);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.decoration_rect_grey);
        }
    }


    /**
     * Results are routed to two places: the edit listener under a narrow condition, and
     * BatchImageUtils for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: request code 1 together with RESULT_OK. Cancelled results and
        // other codes skip the edit listener.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (editView != null) {
                editView.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Runs for every result, including code 1, so the uploader can pick out its own request
        // codes; this relies on onCreate having created it.
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both presenter checks must be true for the exit to be held back; otherwise the default back
     * behavior finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mPresenter.isInEdit() && mPresenter.hasModifyUnSave()) {
            // Returning here skips super.onBackPressed, so the screen stays open and whatever
            // confirmExit shows decides what happens next.
            mPresenter.confirmExit();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Order matters: the base class runs first, then the uploader is set up, then the presenter
     * gets the intent extras, and last the retry hook is wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy, so the registration this call makes is
        // undone when the activity is destroyed.
        ServiceHub.release(this);
        // The uploader must exist before any activity result arrives, because onActivityResult and
        // onDestroy call it without a null check.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        // getExtras returns null when the intent carries no extras, so the presenter receives null
        // in that case.
        mPresenter.setBundle(getIntent().getExtras());
        // Retry on the state layout reruns the presenter's full load, which ends in a new
        // setAdapter call and a fresh adapter.
        stStateLayout.setOnRetryClickListener(v -> mPresenter.loadData());
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the ServiceHub registration is removed and the
        // uploader is released.
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * Takes the color out of the event holder and passes it to the current color listener; nothing
     * happens when none is set.
     */
    public void onEventMainThread(ColorModelHolder colorModelHolder) {
        ChooseColorModel model = colorModelHolder.getColorModel();
        if (this.colorView != null) {
            this.colorView.onColorChosen(model);
        }
    }

    /**
     * The save tap only starts the presenter's save; whether the tap registers at all depends on
     * setRefreshing having made the button clickable.
     */
    @OnClick(R2.id.tv_save)
    public void onViewClicked() {
        mPresenter.saveDecoration();
    }

    /**
     * Moves one element from fromPosition to toPosition by a chain of adjacent swaps, which is the
     * same as removing it and inserting it at the target. Example: moving 1 to 4 swaps (1,2),
     * (2,3), (3,4), so the moved item ends at index 4 and the old items at 2 to 4 each shift up by
     * one place. Equal positions perform no swaps.
     */
    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        // The direction sets the walk: forward moves step i to i+1, and backward moves step i to
        // i-1, so 4 to 1 swaps (4,3), (3,2), (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                // Swaps act on the very list passed to setAdapter, since setData keeps that
                // reference instead of copying it, so whoever else holds that list sees the new
                // order too.
                Collections.swap(adapter.getDatas(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDatas(), i, i - 1);
            }
        }
        // Fires a move notification rather than a full change, so the save-visibility observer,
        // which only handles onChanged, is not run on drags.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebuilds the whole list setup on each call: new layout manager, item decorations cleared and
     * re-added, a new adapter with its observer, and the drag helper replaced.
     */
    @Override
    public void setAdapter(List<Object> list) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Clears child views left over from the previous adapter before the new one is attached.
        recyclerView.removeAllViews();
        RecyclerView.ItemDecoration decoration = mPresenter.getItemDecoration();
        // Removing index 0 until the count reaches zero strips every decoration, so repeated
        // setAdapter calls do not stack decorations; for example, two old decorations take two
        // passes.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // The presenter may return null, in which case the list keeps no decoration at all.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = new EditAdapter(this);
        // The observer is registered before setData, so the notifyDataSetChanged inside setData
        // already sets the save button's visibility for the first list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The save button shows only when the list has at least one item; an empty or null
                // list hides it with GONE, so it takes no space.
                tvSave.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        // The old helper is detached from the list before the reference is dropped; otherwise its
        // touch handling would stay attached next to the new one.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        // Drag support is decided again on every rebuild, so a presenter that turns dragging off
        // ends up with no helper attached.
        if (mPresenter.isLongPressDragEnabled()) {
            itemTouchHelper = new ItemTouchHelper(new DecorationItemTouchHelperCallback(this));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Each setter below fills one single-listener slot and overwrites the previous value; passing
     * null switches that forwarding off.
     */
    @Override
    public void setCurrentColroView(ColorChooseListener view) {
        this.colorView = view;
    }

    @Override
    public void setCurrentTimeView(DateListener view) {
        this.timeView = view;
    }

    @Override
    public void setIEditView(ActivityResultListener view) {
        this.editView = view;
    }

    @Override
    public void setListener(GoodsListener listener) {
        this.editListener = listener;
    }

    @Override
    public void setOnPicReadyListener(SharePicUploader.PicCallback callback) {
        this.picReadyListener = callback;
    }

    /**
     * Changes only the top padding and reads the current left, right and bottom so they are kept;
     * the call does nothing before the list view is bound.
     */
    @Override
    public void setPaddingTop(int top) {
        if (recyclerView != null) {
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getPaddingRight();
            int bottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Styles the status bar against the title bar, sets the title with a back action, and then
     * sends the navigation click to onBackPressed. That last step makes the title bar's back arrow
     * go through the same unsaved-changes check as the system back key.
     */
    @Override
    public void setTitle(String name) {
        StatusBarHelper.applyStatusBar(this, titleBarLayout, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, name, null, true);
        titleBarLayout.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setiProductPoolItemView(PoolItemListener view) {
        this.productPoolItemView = view;
    }

    /**
     * Supplies this module's own loading dialog to the base class's progress method.
     */
    @Override
    public void showLoadingProgress() {
        showLoadingProgress(new DecorationLoadingDialog());
    }

    /**
     * Reloads when another screen announces a data change; an event whose id equals this screen's
     * provideId() is ignored, so the screen does not reload from its own broadcast.
     */
    public void onEventMainThread(ReloadDataEvent event) {
        if (event.getEventid() != provideId()) {
            // The reload runs 500 ms later through the decor view's message queue instead of right
            // away.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadData();
                }
            }, 500);
        }
    }

    /**
     * A LiveMarketState arriving as an event is treated as an item click, unlike showModuleData,
     * which calls onAction with a parameter.
     */
    public void onEventMainThread(LiveMarketState module) {
        if (editListener != null) {
            editListener.onItemClick(module);
        }
    }

    /**
     * Chosen products go straight to the presenter, with no null check on the holder or its list.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        mPresenter.addProducts(holder.getList());
    }

    public void onEventMainThread(PoolItem31203Model poolItem) {
        if (this.productPoolItemView != null) {
            productPoolItemView.onPoolItemSelected(poolItem);
        }
    }

    /**
     * View types are the ordinals of these constants. Adding or reordering constants renumbers
     * every type, and ordinal 0 (ADD_IMAGE) is also the value the adapter falls back to for an
     * unmatched model.
     */
    public enum ItemType {
        ADD_IMAGE,
        EDIT_IMAGE,
        EDIT_IMAGE_2,
        EDIT_IMAGE_31001_CORNER,
        EDIT_IMAGE_31001_COVER,
        ADD_TEXT_BUTTON,
        EDIT_TEXT,
        CHOOSE_HREF,
        EDIT_HREF,
        CHOOSE_ICON,
        ADD_LINK_TIPS,
        PRODUCT_POOL_ITEM,
        LABEL_HEADER_ITEM,
        EDIT_TEXT_AREA,
        ITEM_DIVIDER,
        ITEM_DIVIDER_2,
        ADD_LINK,
        CHOOSE_COLOR,
        CHOOSE_MARGIN,
        COMMON_TIPS,
        CHOOSE_TIME,
        CHOOSE_MENU,
        EDIT_TEXT_SINGLE_LINE,
        IMAGE_PLACE_HOLDER,
        FOOTER,
        LABEL_HEADER_SWITCH,
        POOL_ITEM_31203,
        ADD_POOL_ITEM_31203,
        POOL_ITEM_31205,
        ADD_POOL_ITEM_31205,
        TAB_ITEM_31206,
        TAB_ITEM_31206_TAB_2,
        TAB_ITEM_31206_TAB_3,
        CMS_31201_PIC_ITEM,
        CMS_31207_POSITION_ITEM,
        CMS_31200_BROADCAST,
        CMS_31200_CORNER,
        CMS_31200_BANNER,
        CMS_31200_TAG,
        CMS_31200_TAG_ITEM,
        UNKOWN;

        /**
         * Linear scan over values(). Any int with no matching ordinal, such as a negative value or
         * one past the last constant, returns UNKOWN.
         */
        public static ItemType fromOrdinal(int ordinal) {
            for (ItemType value : values()) {
                if (value.ordinal() == ordinal) {
                    return value;
                }
            }
            return UNKOWN;
        }
    }

    /**
     * Inner (non-static) class, so every holder it builds can reach the activity's presenter; view
     * types come from getItemViewType and are turned back into ItemType values in both create and
     * bind.
     */
    public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public List<Object> getDatas() {
            return datas;
        }

        /**
         * Holds the caller's list itself, not a copy; it is null until setData runs, and
         * getItemCount treats that as empty.
         */
        public List<Object> datas;

        public EditAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Chooses holder class and layout by ItemType. Holders are given different extras: some
         * get the presenter cast to DecorationEditContract.EditPresenter together with its view,
         * some get only the view, and some get nothing, depending on what each holder constructor
         * takes.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            ItemType type = ItemType.fromOrdinal(viewType);
            switch (type) {
                case EDIT_IMAGE_31001_COVER:
                    // The cast requires the presenter to implement
                    // DecorationEditContract.EditPresenter, otherwise it throws a
                    // ClassCastException the first time such a holder is created.
                    viewHolder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img_31001_cover, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE_31001_CORNER:
                    viewHolder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img_31001_corner, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case ADD_IMAGE:
                    // The add_img layout is shared by ADD_IMAGE and both ADD_POOL_ITEM types; only
                    // the holder class differs among them.
                    viewHolder = new AddImageHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE:
                    viewHolder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE_2:
                    viewHolder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img2, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case ADD_TEXT_BUTTON:
                    viewHolder = new AddTextButtonHolder(inflater.inflate(R.layout.decoration_edit_layout_add, parent, false), (DecorationEditContract.EditPresenter) mPresenter);
                    break;
                case EDIT_TEXT:
                    viewHolder = new EditTextHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_text, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_HREF:
                    viewHolder = new ChooseHrefHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_href, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case EDIT_HREF:
                    viewHolder = new EditHrefHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_href, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_ICON:
                    viewHolder = new ChooseIconHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_icon, parent, false));
                    break;
                case ADD_LINK_TIPS:
                    viewHolder = new AddLinkTipsHolder(inflater.inflate(R.layout.decoration_edit_layout_add_link_tips, parent, false));
                    break;
                case PRODUCT_POOL_ITEM:
                    viewHolder = new ProductPoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_product_pool_item, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case LABEL_HEADER_ITEM:
                    viewHolder = new HeaderLableHolder(inflater.inflate(R.layout.decoration_edit_layout_header_label, parent, false));
                    break;
                case EDIT_TEXT_AREA:
                    viewHolder = new EditTextAreaHolder(inflater.inflate(R.layout.decoration_edit_layout_input_text_area, parent, false));
                    break;
                case ITEM_DIVIDER:
                    viewHolder = new ItemDividerHolder(inflater.inflate(R.layout.decoration_edit_layout_divider, parent, false));
                    break;
                case ITEM_DIVIDER_2:
                    viewHolder = new ItemDividerHolder(inflater.inflate(R.layout.decoration_edit_layout_divider2, parent, false));
                    break;
                case ADD_LINK:
                    viewHolder = new AddLinkHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_link, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_COLOR:
                    viewHolder = new ChooseColorHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_color, parent, false), mPresenter.getView());
                    break;
                case CHOOSE_MARGIN:
                    viewHolder = new ChooseMarginHolder(inflater.inflate(R.layout.decoration_edit_layout_input_number, parent, false));
                    break;
                case COMMON_TIPS:
                    viewHolder = new CommonTipsHolder(inflater.inflate(R.layout.decoration_edit_layout_common_tips, parent, false));
                    break;
                case CHOOSE_TIME:
                    viewHolder = new ChooseTimeHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_time, parent, false), mPresenter.getView());
                    break;
                case CHOOSE_MENU:
                    viewHolder = new ChooseMenuHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_menu, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case EDIT_TEXT_SINGLE_LINE:
                    // Single-line text reuses EditTextAreaHolder with a different layout, and
                    // onBindViewHolder passes it an EditTextSingleLineModel.
                    viewHolder = new EditTextAreaHolder(inflater.inflate(R.layout.decoration_edit_layout_input_text_single_line, parent, false));
                    break;
                case IMAGE_PLACE_HOLDER:
                    viewHolder = new ImagePlaceHolder(inflater.inflate(R.layout.decoration_edit_layout_image_place_holder, parent, false));
                    break;
                case FOOTER:
                    viewHolder = new FooterHolder(inflater.inflate(R.layout.decoration_editor_layout_list_footer, parent, false));
                    break;
                case LABEL_HEADER_SWITCH:
                    viewHolder = new HeaderLableSwitchHolder(inflater.inflate(R.layout.decoration_edit_layout_header_label_switch, parent, false));
                    break;
                case POOL_ITEM_31203:
                    viewHolder = new PoolItem31203Holder(inflater.inflate(R.layout.decoration_edit_layout_pool_item_31203, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case ADD_POOL_ITEM_31203:
                    viewHolder = new Add31203PoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), (DecorationEditContract.EditPresenter) mPresenter);
                    break;
                case POOL_ITEM_31205:
                    viewHolder = new PoolItem31205Holder(inflater.inflate(R.layout.decoration_edit_layout_pool_item_31205, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case ADD_POOL_ITEM_31205:
                    viewHolder = new Add31205PoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), (DecorationEditContract.EditPresenter) mPresenter);
                    break;
                case TAB_ITEM_31206:
                    viewHolder = new TabItem31206Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case TAB_ITEM_31206_TAB_2:
                    viewHolder = new TabItem31206Tab2Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206_tab2, parent, false), mPresenter.getView());
                    break;
                case TAB_ITEM_31206_TAB_3:
                    viewHolder = new TabItem31206Tab3Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206_tab3, parent, false), mPresenter.getView());
                    break;
                case CMS_31201_PIC_ITEM:
                    viewHolder = new CMS31201PicItemHolder(inflater.inflate(R.layout.decoration_edit_layout_31201_pic_item, parent, false), mPresenter.getView());
                    break;
                case CMS_31207_POSITION_ITEM:
                    viewHolder = new CMS31207PositionHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31207_position, parent, false), mPresenter.getView());
                    break;
                case CMS_31200_BROADCAST:
                    viewHolder = new CMS31200BroadcastHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_broadcast, parent, false));
                    break;
                case CMS_31200_CORNER:
                    viewHolder = new CMS31200CornerHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_corner, parent, false), (DecorationEditContract.EditPresenter) mPresenter, mPresenter.getView());
                    break;
                case CMS_31200_BANNER:
                    viewHolder = new CMS31200BannerHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_banner, parent, false));
                    break;
                case CMS_31200_TAG:
                    viewHolder = new CMS31200TagHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_tag, parent, false));
                    break;
                case CMS_31200_TAG_ITEM:
                    viewHolder = new TagItemHolder(inflater.inflate(R.layout.decoration_edit_layout_31200_tag_item, parent, false), mPresenter.getView());
                    break;
            }
            return viewHolder;
        }

        /**
         * Swapping the list always triggers a full refresh, which also reruns the save-visibility
         * observer.
         */
        public void setData(List<Object> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        /**
         * Gets the type again from getItemViewType for the position and casts both holder and
         * model to match. This relies on getItemViewType and onCreateViewHolder agreeing on every
         * pairing.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemType type = ItemType.fromOrdinal(getItemViewType(position));
            switch (type) {
                // Four image types share EditImageHolder and are all bound as EditImageModel, so
                // each of those model classes has to be usable as an EditImageModel.
                case EDIT_IMAGE_31001_CORNER:
                case EDIT_IMAGE_31001_COVER:
                case EDIT_IMAGE:
                case EDIT_IMAGE_2:
                    EditImageHolder editImageHolder = (EditImageHolder) holder;
                    editImageHolder.setData((EditImageModel) datas.get(position));
                    break;
                case ADD_IMAGE:
                    AddImageHolder addImageHolder = (AddImageHolder) holder;
                    addImageHolder.setData((AddImageModel) datas.get(position));
                    break;
                case ADD_TEXT_BUTTON:
                    AddTextButtonHolder addHolder = (AddTextButtonHolder) holder;
                    addHolder.setData((AddTextButtonModel) datas.get(position));
                    break;
                case EDIT_TEXT:
                    EditTextHolder editTextHolder = (EditTextHolder) holder;
                    editTextHolder.setData((EditTextModel) datas.get(position));
                    break;
                case CHOOSE_HREF:
                    ChooseHrefHolder chooseHrefHolder = (ChooseHrefHolder) holder;
                    // Holders bound with bind instead of setData also receive the position and the
                    // total count, for example position 2 and size 5.
                    chooseHrefHolder.bind((ChooseHrefModel) datas.get(position), position, datas.size());
                    break;
                case EDIT_HREF:
                    EditHrefHolder hrefHolder = (EditHrefHolder) holder;
                    hrefHolder.setData((EditHrefModel) datas.get(position));
                    break;
                case CHOOSE_ICON:
                    ChooseIconHolder iconHolder = (ChooseIconHolder) holder;
                    iconHolder.bind((ChooseIconModel) datas.get(position), position, datas.size());
                    break;
                case CMS_31200_TAG_ITEM:
                    TagItemHolder tagItemHolder = (TagItemHolder) holder;
                    tagItemHolder.bind((CMS31200TagItemModel) datas.get(position), position, datas.size());
                    break;
                // No model data is passed to this holder; the cast only checks the holder type,
                // and the divider cases below do the same.
                case ADD_LINK_TIPS:
                    AddLinkTipsHolder linkTipsHolder = (AddLinkTipsHolder) holder;
                    break;
                case PRODUCT_POOL_ITEM:
                    ProductPoolItemHolder goodsHolder = (ProductPoolItemHolder) holder;
                    goodsHolder.bind((ProductInfo) datas.get(position), position, datas.size());
                    break;
                case LABEL_HEADER_ITEM:
                    HeaderLableHolder labelHolder = (HeaderLableHolder) holder;
                    labelHolder.setData((LabelHeaderModel) datas.get(position));
                    break;
                case EDIT_TEXT_AREA:
                    EditTextAreaHolder areaHolder = (EditTextAreaHolder) holder;
                    areaHolder.setData((EditTextAreaModel) datas.get(position));
                    break;
                case ITEM_DIVIDER:
                    ItemDividerHolder dividerHolder = (ItemDividerHolder) holder;
                    break;
                case ITEM_DIVIDER_2:
                    ItemDividerHolder dividerHolder2 = (ItemDividerHolder) holder;
                    break;
                case ADD_LINK:
                    AddLinkHolder addLinkHolder = (AddLinkHolder) holder;
                    addLinkHolder.setData((AddLinkModel) datas.get(position));
                    break;
                case CHOOSE_COLOR:
                    ChooseColorHolder colorHolder = (ChooseColorHolder) holder;
                    colorHolder.setData((ChooseColorModel) datas.get(position));
                    break;
                case CHOOSE_MARGIN:
                    ChooseMarginHolder marginHolder = (ChooseMarginHolder) holder;
                    marginHolder.setData((ChooseMarginModel) datas.get(position));
                    break;
                case COMMON_TIPS:
                    CommonTipsHolder commonTipsHolder = (CommonTipsHolder) holder;
                    commonTipsHolder.setData((CommonTipsModel) datas.get(position));
                    break;
                case CHOOSE_TIME:
                    ChooseTimeHolder timeHolder = (ChooseTimeHolder) holder;
                    timeHolder.setData((ChooseTimeModel) datas.get(position));
                    break;
                case CHOOSE_MENU:
                    ChooseMenuHolder menuHolder = (ChooseMenuHolder) holder;
                    menuHolder.bind((ChooseMenuModel) datas.get(position), position, datas.size());
                    break;
                case EDIT_TEXT_SINGLE_LINE:
                    EditTextAreaHolder singleLineHolder = (EditTextAreaHolder) holder;
                    singleLineHolder.setData((EditTextSingleLineModel) datas.get(position));
                    break;
                case IMAGE_PLACE_HOLDER:
                    ImagePlaceHolder placeHolder = (ImagePlaceHolder) holder;
                    placeHolder.setData((ImagePlaceHolderModel) datas.get(position));
                    break;
                case FOOTER:
                    FooterHolder footerHolder = (FooterHolder) holder;
                    footerHolder.setData((FooterModel) datas.get(position));
                    break;
                case LABEL_HEADER_SWITCH:
                    HeaderLableSwitchHolder headerLabelHolder = (HeaderLableSwitchHolder) holder;
                    headerLabelHolder.setData((LabelHeaderSwitchModel) datas.get(position));
                    break;
                case POOL_ITEM_31203:
                    PoolItem31203Holder poolItemHolder = (PoolItem31203Holder) holder;
                    poolItemHolder.setData((PoolItem31203Model) datas.get(position));
                    break;
                case ADD_POOL_ITEM_31203:
                    Add31203PoolItemHolder add31203PoolItemHolder = (Add31203PoolItemHolder) holder;
                    add31203PoolItemHolder.setData((Add31203PoolItemModel) datas.get(position));
                    break;
                case POOL_ITEM_31205:
                    PoolItem31205Holder pool31205Holder = (PoolItem31205Holder) holder;
                    pool31205Holder.setData((PoolItem31205Model) datas.get(position));
                    break;
                case ADD_POOL_ITEM_31205:
                    Add31205PoolItemHolder add31205PoolItemHolder = (Add31205PoolItemHolder) holder;
                    add31205PoolItemHolder.setData((Add31205PoolItemModel) datas.get(position));
                    break;
                case TAB_ITEM_31206:
                    TabItem31206Holder tab31206Holder = (TabItem31206Holder) holder;
                    tab31206Holder.setData((Tab31206Model) datas.get(position));
                    break;
                case TAB_ITEM_31206_TAB_2:
                    TabItem31206Tab2Holder tab312062Holder = (TabItem31206Tab2Holder) holder;
                    tab312062Holder.setData((Tab31206Tab2Model) datas.get(position));
                    break;
                case TAB_ITEM_31206_TAB_3:
                    TabItem31206Tab3Holder tab312063Holder = (TabItem31206Tab3Holder) holder;
                    tab312063Holder.setData((Tab31206Tab3Model) datas.get(position));
                    break;
                case CMS_31201_PIC_ITEM:
                    CMS31201PicItemHolder picItemHolder = (CMS31201PicItemHolder) holder;
                    picItemHolder.setData((CMS31201PicListItemModel) datas.get(position));
                    break;
                case CMS_31207_POSITION_ITEM:
                    CMS31207PositionHolder positionHolder = (CMS31207PositionHolder) holder;
                    positionHolder.setData((CMS31207PositionModel) datas.get(position));
                    break;
                case CMS_31200_BROADCAST:
                    CMS31200BroadcastHolder broadcastHolder = (CMS31200BroadcastHolder) holder;
                    broadcastHolder.setData((CMS31200BroadcastModel) datas.get(position));
                    break;
                case CMS_31200_CORNER:
                    CMS31200CornerHolder cornerHolder = (CMS31200CornerHolder) holder;
                    cornerHolder.setData((CMS31200CornerModel) datas.get(position));
                    break;
                case CMS_31200_BANNER:
                    CMS31200BannerHolder bannerHolder = (CMS31200BannerHolder) holder;
                    bannerHolder.setData((CMS31200BannerModel) datas.get(position));
                    break;
                case CMS_31200_TAG:
                    CMS31200TagHolder tagHolder = (CMS31200TagHolder) holder;
                    tagHolder.setData((CMS31200TagModel) datas.get(position));
                    break;
            }
        }

        /**
         * Classes are tested with instanceof from top to bottom and the first match wins, so a
         * model class must be checked before any class it extends. EditImageSquareModel comes
         * before EditImageModel, and EditTextSingleLineModel comes before EditTextAreaModel, for
         * this reason.
         */
        @Override
        public int getItemViewType(int position) {
            Object model = datas.get(position);
            if (model instanceof CMS31200CornerModel) {
                return ItemType.CMS_31200_CORNER.ordinal();
            } else if (model instanceof AddLinkModel) {
                return ItemType.ADD_LINK.ordinal();
            } else if (model instanceof AddTextButtonModel) {
                return ItemType.ADD_TEXT_BUTTON.ordinal();
            } else if (model instanceof AddImageModel) {
                return ItemType.ADD_IMAGE.ordinal();
            } else if (model instanceof PoolItem31205Model) {
                return ItemType.POOL_ITEM_31205.ordinal();
            } else if (model instanceof CMS31001CornerImageModel) {
                return ItemType.EDIT_IMAGE_31001_CORNER.ordinal();
            } else if (model instanceof CMS31001CoverImageModel) {
                return ItemType.EDIT_IMAGE_31001_COVER.ordinal();
            } else if (model instanceof EditImageSquareModel) {
                return ItemType.EDIT_IMAGE_2.ordinal();
            } else if (model instanceof EditImageModel) {
                return ItemType.EDIT_IMAGE.ordinal();
            } else if (model instanceof EditTextModel) {
                return ItemType.EDIT_TEXT.ordinal();
            } else if (model instanceof ChooseHrefModel) {
                return ItemType.CHOOSE_HREF.ordinal();
            } else if (model instanceof EditHrefModel) {
                return ItemType.EDIT_HREF.ordinal();
            } else if (model instanceof ChooseIconModel) {
                return ItemType.CHOOSE_ICON.ordinal();
            } else if (model instanceof CMS31200TagItemModel) {
                return ItemType.CMS_31200_TAG_ITEM.ordinal();
            } else if (model instanceof LinkTipsModel) {
                return ItemType.ADD_LINK_TIPS.ordinal();
            } else if (model instanceof ProductInfo) {
                return ItemType.PRODUCT_POOL_ITEM.ordinal();
            } else if (model instanceof LabelHeaderModel) {
                return ItemType.LABEL_HEADER_ITEM.ordinal();
            } else if (model instanceof EditTextSingleLineModel) {
                return ItemType.EDIT_TEXT_SINGLE_LINE.ordinal();
            } else if (model instanceof EditTextAreaModel) {
                return ItemType.EDIT_TEXT_AREA.ordinal();
            } else if (model instanceof ItemDividerModel) {
                return ItemType.ITEM_DIVIDER.ordinal();
            } else if (model instanceof ItemDivider2Model) {
                return ItemType.ITEM_DIVIDER_2.ordinal();
            } else if (model instanceof AddLinkModel) {
                return ItemType.ADD_LINK.ordinal();
            } else if (model instanceof ChooseColorModel) {
                return ItemType.CHOOSE_COLOR.ordinal();
            } else if (model instanceof ChooseMarginModel) {
                return ItemType.CHOOSE_MARGIN.ordinal();
            } else if (model instanceof CommonTipsModel) {
                return ItemType.COMMON_TIPS.ordinal();
            } else if (model instanceof ChooseTimeModel) {
                return ItemType.CHOOSE_TIME.ordinal();
            } else if (model instanceof ChooseMenuModel) {
                return ItemType.CHOOSE_MENU.ordinal();
            } else if (model instanceof ImagePlaceHolderModel) {
                return ItemType.IMAGE_PLACE_HOLDER.ordinal();
            } else if (model instanceof FooterModel) {
                return ItemType.FOOTER.ordinal();
            } else if (model instanceof LabelHeaderSwitchModel) {
                return ItemType.LABEL_HEADER_SWITCH.ordinal();
            } else if (model instanceof PoolItem31203Model) {
                return ItemType.POOL_ITEM_31203.ordinal();
            } else if (model instanceof Add31203PoolItemModel) {
                return ItemType.ADD_POOL_ITEM_31203.ordinal();
            } else if (model instanceof Add31205PoolItemModel) {
                return ItemType.ADD_POOL_ITEM_31205.ordinal();
            } else if (model instanceof Tab31206Model) {
                return ItemType.TAB_ITEM_31206.ordinal();
            } else if (model instanceof Tab31206Tab2Model) {
                return ItemType.TAB_ITEM_31206_TAB_2.ordinal();
            } else if (model instanceof Tab31206Tab3Model) {
                return ItemType.TAB_ITEM_31206_TAB_3.ordinal();
            } else if (model instanceof CMS31201PicListItemModel) {
                return ItemType.CMS_31201_PIC_ITEM.ordinal();
            } else if (model instanceof CMS31207PositionModel) {
                return ItemType.CMS_31207_POSITION_ITEM.ordinal();
            } else if (model instanceof CMS31200BroadcastModel) {
                return ItemType.CMS_31200_BROADCAST.ordinal();
            } else if (model instanceof CMS31200BannerModel) {
                return ItemType.CMS_31200_BANNER.ordinal();
            } else if (model instanceof CMS31200TagModel) {
                return ItemType.CMS_31200_TAG.ordinal();
            }
            // The base adapter returns 0 here, and fromOrdinal maps 0 to ADD_IMAGE.
            return super.getItemViewType(position);
        }

        /**
         * Reports 0 when setData has not run yet, so the list can be attached before any data
         * arrives.
         */
        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

    }

    /**
     * Each resume reports an entry to Monitor with this class name, passing the referrer from the
     * "key_refer_url" extra, or null when the intent or the extra is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        String refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationEditActivity", "com.quarinex.decoration.editer.activity.DecorationEditActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, refer);
    }
}
