/*
 * Lets the user compose a product material from a title, a description, up to eight pictures or an
 * existing video, and an optional linked goods item, then submits it through
 * MaterialEditPresenter. onCreate reads the goods model and material from the intent and fills the
 * fields. It then sets up the title bar and listeners, and shows either the picture grid or the
 * video cover. Each picture is a MaterialPicUploadTask held in ProductPicAdapter and tracked by
 * the shared UploadQueue, whose listener refreshes the grid. Publishing checks the inputs and
 * uploads, then flattens the form into JSON-string parameters. The presenter answers through the
 * show* callbacks, which close the screen without the unsaved-changes dialog that finish()
 * otherwise shows.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import app.ui.adapter.ListDataAdapter;
import app.ui.adapter.ViewHolder2;

import app.choose.AlbumChooseAction;
import app.choose.CancelChooseAction;
import app.choose.ChooseAction;
import app.choose.MaterialChooseAction;

import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.presenter.MaterialEditContract;
import com.quarinex.material.presenter.MaterialEditPresenter;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.common3.BitmapUtils;
import app.common3.JsonUtils;
import app.common3.TitleBarHelper;

import app.util.ToastUtil;
import app.util.UiUtil;

import app.core2.ServiceHub;

import app.common2.NetworkUtils;

import app.dialog.listener.DialogActionListener;

import app.upload.FileUpDownloadApi;

import app.image4.GlideLoader;
import app.image4.ImageLoadHelper;

import app.config2.ToastLengthFilter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import material.upload.MaterialPicUploadTask;

import util.KeyboardUtils2;
import util.MaterialUtils;

import app.network2.RetrofitClient;

import material.api.MaterialApi2;

import router.RoutePath;

import statusbar.StatusBarHelper;

import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import app.urls2.ApiUrls;

@RoutePath(path = "product_material_edit")
public class MaterialProductEditActivity extends BSBaseActivity
        implements MaterialApi.MaterialSelectListener, MaterialEditContract.View {

    public static final int MAX_DESC_LENGTH = 300;
    /**
     * Caps the grid at eight pictures: the adapter drops its add tile at this size, and the item
     * click uses it to work out how many more may be picked.
     */
    public static final int MAX_PIC_COUNT = 8;

    @BindView(R.id.tbl_title)
    public TitleBarLayout mTitleBarLayout;
    @BindView(R.id.tv_last_word_count)
    public TextView tvLastWordCount;
    @BindView(R.id.tv_pic_num)
    public TextView tvPicNum;
    @BindView(R.id.edit_material_title)
    public EditText mTitleEditText;
    @BindView(R.id.edit_text)
    public EditText mEditText;
    @BindView(R.id.material_product_view)
    public MaterialGoodsView mGoodsView;
    @BindView(R.id.grid_view)
    public GridView mGridView;
    @BindView(R.id.fl_video_cover)
    public View mVideoViewGroup;
    @BindView(R.id.iv_video_cover)
    public ImageView mVideoCoverImageView;

    /**
     * Comes from the "key_product" extra and is null when a material without goods is being
     * edited; it decides whether goods_sku and price are sent.
     */
    public MaterialGoodsModel goodsModel;
    /**
     * Comes from the "KEY_MATERIAL" extra; null means create mode, which sets the page title and
     * the productId parameter.
     */
    public Material material;
    /**
     * Set only when the material's content is a MaterialProductContent; it supplies the initial
     * images and the video that decides between grid and video mode.
     */
    public MaterialProductContent productContent;
    /**
     * Stays null when updateMediaView takes the video path, so every reader checks it for null
     * first.
     */
    public ProductPicAdapter picAdapter;
    /**
     * Created at the end of initData and shared by every picture task; the publish check and
     * onDestroy both work on it.
     */
    public UploadQueue uploadManager;
    public UploadQueueListener uploadListener;
    /**
     * Read from the "key_is_jump_preview" extra; start() never sets that extra, so it is false on
     * that path.
     */
    public boolean isJumpPreview;

    @OnClick(R.id.cv_publish)
    public void onPublishClick() {
        validateAndPublish();
    }

    private void validateAndPublish() {
        // Runs the preview hook before any check, so it fires even when validation then fails.
        if (isJumpPreview) {
            onBeforePublish();
        }
        KeyboardUtils2.hideKeyboard(this, mEditText);
        KeyboardUtils2.hideKeyboard(this, mTitleEditText);
        // The checks run in order and stop at the first failure with a toast: empty title, then
        // empty description, then any upload in the queue that has not succeeded.
        if (TextUtils.isEmpty(mTitleEditText.getText().toString())) {
            ToastUtil.showResToast(this, R.string.material_text_title_not_empty);
            return;
        }
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtil.showResToast(this, R.string.material_text_desc_not_empty);
            return;
        }
        if (!uploadManager.isAllSucceeded()) {
            ToastUtil.showResToast(this, R.string.material_text_image_not_upload_success);
            return;
        }
        // A material whose product_id is empty takes the same branch as having no material at all.
        if (material == null || TextUtils.isEmpty(material.product_id)) {
            submitNewMaterial();
        } else {
            submitEditMaterial();
        }
    }

    private void submitNewMaterial() {
        ((MaterialEditPresenter) mPresenter).updateMaterial(buildSubmitParams());
    }

    private void submitEditMaterial() {
        ((MaterialEditPresenter) mPresenter).addMaterial(buildSubmitParams());
    }

    public void onPicRemoved() {

    }

    public void onPicAddRequested() {

    }

    public void onBeforePublish() {

    }

    /**
     * Every value is a JSON string rather than a nested map. goods_sku is sent only when a goods
     * model exists, and the "member_id" key carries the whole member map. goods_info's own
     * "content" entry is already a JSON string, so that part is encoded twice.
     */
    private Map<String, Object> buildSubmitParams() {
        Map<String, Object> param = new HashMap<>(16);
        if (goodsModel != null) {
            param.put("goods_sku", JsonUtils.toJson2(buildGoodsSkuList()));
        }
        param.put("goods_info", JsonUtils.toJson2(buildProductParams()));
        param.put("member_id", JsonUtils.toJson2(buildMemberParams()));
        return param;
    }

    /**
     * brandId and status are fixed strings. productId is added only in edit mode, price only when
     * goods are linked, and cover only when some picture has an image.
     */
    private Map<String, Object> buildProductParams() {
        Map<String, Object> productParams = new HashMap<>(16);
        productParams.put("contentType", Material.TYPE_PRODUCT);
        productParams.put("brandId", "3");
        productParams.put("status", "1");
        if (material != null) {
            productParams.put("productId", material.product_id);
        }
        if (goodsModel != null) {
            productParams.put("price", goodsModel.getPromotionPrice());
        }
        productParams.put("name", mTitleEditText.getText().toString());
        String cover = getCoverImageUrl();
        if (!TextUtils.isEmpty(cover)) {
            productParams.put("cover", cover);
        }
        productParams.put("content", JsonUtils.toJson2(buildProductContent()));
        return productParams;
    }

    /**
     * Returns the first picture task, in grid order, that has a non-empty image, so the cover
     * follows the first filled tile. Example: tasks with images "", "a.jpg", "b.jpg" give "a.jpg".
     * It returns null when the adapter is missing or no task has an image.
     */
    private String getCoverImageUrl() {
        if (picAdapter != null) {
            for (Object o : picAdapter.getDataList()) {
                if (o instanceof MaterialPicUploadTask) {
                    MaterialPicUploadTask task = (MaterialPicUploadTask) o;
                    MaterialPicContent content = task.content;
                    if (content != null && !TextUtils.isEmpty(content.image)) {
                        return task.content.image;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Title and description are sent here and again as "name" in the product params. The video is
     * copied unchanged from the loaded content, so a video material keeps its video while its
     * images list comes out empty.
     */
    private MaterialProductContent buildProductContent() {
        MaterialProductContent content = new MaterialProductContent();
        content.title = mTitleEditText.getText().toString();
        content.desc = mEditText.getText().toString();
        content.images = collectPicContents();
        if (productContent != null) {
            content.video = productContent.video;
        }
        return content;
    }

    /**
     * Always builds a list with exactly one SKU map; the empty-string fallbacks apply only if
     * goodsModel is null, which buildSubmitParams never passes here.
     */
    private List<Map<String, Object>> buildGoodsSkuList() {
        List<Map<String, Object>> goodsSkuList = new ArrayList<>();
        Map<String, Object> goodsSku = new HashMap<>(16);
        goodsSku.put("goods_name", goodsModel != null ? goodsModel.getSkuName() : "");
        goodsSku.put("goodsSku", goodsModel != null ? goodsModel.getSkuId() : "");
        goodsSku.put("goodsCode", goodsModel != null ? goodsModel.getErpCode() : "");
        goodsSkuList.add(goodsSku);
        return goodsSkuList;
    }

    /**
     * Reads the login info and platform number from SessionManager on every call, so the current
     * session at submit time is what gets sent.
     */
    private Map<String, Object> buildMemberParams() {
        Map<String, Object> member = new HashMap<>(16);
        member.put("member_id", SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        member.put("platformId", SessionManager.getInstance().getPlatformNum());
        member.put("memberName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        return member;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handles only ACTION_DOWN. isTouchInsideEditText returns true for a touch outside a
        // field, so the keyboard is hidden only when the touch is outside both fields. If
        // hideKeyboard then reports true, the event is consumed and the tap that closed the
        // keyboard does not reach the view beneath it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchInsideEditText(this.mTitleEditText, ev)
                    && isTouchInsideEditText(this.mEditText, ev)
                    && KeyboardUtils2.hideKeyboard(this, view)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false after closing the screen when neither extra is present, and onCreate then
     * skips the rest of setup. It must run before bindListeners and updateMediaView, which use
     * uploadManager and productContent.
     */
    private boolean initData() {
        goodsModel = getIntent().getParcelableExtra("key_product");
        material = getIntent().getParcelableExtra("KEY_MATERIAL");
        isJumpPreview = getIntent().getBooleanExtra("key_is_jump_preview", false);
        if (goodsModel == null && material == null) {
            ToastUtil.showToast(this, "商品不能为空");
            finishActivity();
            return false;
        }
        if (material != null) {
            MaterialContent materialContent = material.getMaterialContent();
            if (materialContent != null && materialContent instanceof MaterialProductContent) {
                productContent = (MaterialProductContent) materialContent;
                mEditText.setText(productContent.desc);
                // The text watcher is attached later, in bindListeners, so this setText does not
                // trigger it and the counter has to be set by hand here.
                tvLastWordCount.setText(String.format("%s/600", mEditText.getText().toString().length()));
                mTitleEditText.setText(productContent.title);
            }
            // Fires a request for the product; its result is discarded.
            prefetchProduct(material.product_id);
        } else {
            // Create mode prefills a fixed description and uses the SKU name as the title.
            mEditText.setText("精选好礼，等你来挑选");
            mTitleEditText.setText(getGoodsSkuName());

        }
        if (goodsModel != null) {
            mGoodsView.setData(goodsModel);
        } else {
            mGoodsView.setVisibility(View.GONE);
        }
        // The queue is built after the fields are filled but before bindListeners registers its
        // listener and initPicGrid creates tasks against it.
        uploadManager = new UploadQueue(null, FileUpDownloadApi.getInstance().getUploadManager());
        return true;
    }

    /**
     * Any exception from getSkuName yields an empty title rather than aborting setup.
     */
    private String getGoodsSkuName() {
        try {
            return goodsModel.getSkuName();
        } catch (Exception e) {
            return "";
        }
    }

    private void initTitleBar() {
        TitleBarHelper.setTitleBarWithActionFlag(mTitleBarLayout, this,
                getString(material == null ?
                        R.string.page_material_product_add :
                        R.string.page_material_product_edit), null, true);
        StatusBarHelper.setTitleBarBackground(this, mTitleBarLayout, R.drawable.bzui_titlebar_background,
                true);
    }

    private void initPicGrid() {
        picAdapter = new ProductPicAdapter(this);
        // Registered before any item is added, so the first notifyDataSetChanged already updates
        // the label. The label shows the list size plus one while it is below 9. Example: 3
        // pictures show "(4/9)".
        picAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = picAdapter.getDataList().size();
                if (count < 9) {
                    count += 1;
                }
                tvPicNum.setText(String.format("图片数量(%d/9)", count));
            }
        });
        mGridView.setAdapter(picAdapter);
        // In edit mode the stored images are wrapped as tasks flagged true and are not started.
        // Otherwise the goods cover, if any, becomes the first picture. With neither, the grid
        // holds only the code tile and the add tile.
        if (productContent != null && productContent.images != null) {
            for (MaterialPicContent material : productContent.images) {
                MaterialPicUploadTask uploadTask = new MaterialPicUploadTask(uploadManager, material, true);
                picAdapter.addItem(uploadTask);
            }
            picAdapter.notifyDataSetChanged();
        } else {
            if (goodsModel != null && !TextUtils.isEmpty(goodsModel.getCover())) {
                MaterialPicContent content = new MaterialPicContent();
                content.image = goodsModel != null ? goodsModel.getCover() : "";
                MaterialPicUploadTask uploadTask = new MaterialPicUploadTask(uploadManager, content, true);
                picAdapter.addItem(uploadTask);
                picAdapter.notifyDataSetChanged();
            }
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The add tile is the last position only while fewer than MAX_PIC_COUNT pictures
                // exist, and the picker is limited to the remaining room. Example: 3 pictures
                // allow up to 5 more. Taps on pictures or on the code tile do nothing here.
                if (position == picAdapter.getCount() - 1 &&
                        picAdapter.getDataList().size() < MAX_PIC_COUNT) {
                    showPicSelectMenu(MAX_PIC_COUNT - picAdapter.getDataList().size());
                    if (isJumpPreview) {
                        onPicAddRequested();
                    }
                }
            }
        });
    }

    private void showPicSelectMenu(int maxCount) {
        // The menu offers three choices in order: the album picker limited to maxCount, whose
        // results arrive in onActivityResult; the material picker, which reports to
        // onMaterialSelected through this listener; and cancel.
        AlbumChooseAction action = new AlbumChooseAction(this, maxCount);
        MaterialChooseAction materialChooseAction = new MaterialChooseAction(this, "", this);
        CancelChooseAction cancelAction = new CancelChooseAction();
        List<ChooseAction> chooseActions = new ArrayList<>();
        chooseActions.add(action);
        chooseActions.add(materialChooseAction);
        chooseActions.add(cancelAction);
        MaterialMenuDialog dialog = MaterialMenuDialog.createWithMenuList(chooseActions);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Collects each task's content in grid order and skips any item that is not a task; it returns
     * an empty list when the adapter is null, as in video mode.
     */
    private ArrayList<MaterialPicContent> collectPicContents() {
        ArrayList<MaterialPicContent> list = new ArrayList<>();
        if (picAdapter == null) {
            return list;
        }
        List<Object> taskList = picAdapter.getDataList();

        for (Object o : taskList) {
            if (o instanceof MaterialPicUploadTask) {
                list.add(((MaterialPicUploadTask) o).content);
            }
        }
        return list;
    }

    private void bindListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 600, the same limit the input filter
                // enforces.
                tvLastWordCount.setText(String.format("%s/600", mEditText.getText().toString().length()));
            }
        });
        // ToastLengthFilter holds the description to 600 characters and shows its message when
        // input would exceed that; the title gets the same treatment with 50.
        mEditText.setFilters(new InputFilter[]{new ToastLengthFilter(mContext, 600, "商品素材描述不能超过600字")});
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the field can scroll, the parent is told not to intercept touches, so drags
                // scroll the text instead of the page. ACTION_UP hands interception back.
                // Returning false leaves normal EditText handling in place.
                if (UiUtil.canScroll(mEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mTitleEditText.setFilters(new InputFilter[]{new ToastLengthFilter(mContext, 50, "商品素材标题不能超过50字")});
        mTitleEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (UiUtil.canScroll(mTitleEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask task) {
                // Refreshes the grid when a task changes, except for upload status 2, and only
                // once the adapter exists. onDestroy removes this listener again.
                if (task.getUploadStatus() != 2 && picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                }
            }
        };
        uploadManager.addListener(uploadListener);
        mVideoViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no video URL; otherwise it passes the video and cover
                // URLs to the preview route.
                if (productContent == null || productContent.video == null || TextUtils.isEmpty(productContent.video.url)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("video_url", productContent.video.url);
                bundle.putString("cover_url",
                        productContent.video.image);
                Router.getInstance().build("mateial_video_preview").with(bundle).navigation(MaterialProductEditActivity.this);
            }
        });
    }

    private void updateMediaView() {
        // Without a video the picture grid is built; with one, the grid is hidden and initPicGrid
        // never runs. In that case picAdapter stays null, no images or cover are submitted, and
        // the label drops its count.
        if (productContent == null || productContent.video == null || TextUtils.isEmpty(productContent.video.url)) {
            mGridView.setVisibility(View.VISIBLE);
            mVideoViewGroup.setVisibility(View.GONE);
            initPicGrid();
        } else {
            mGridView.setVisibility(View.GONE);
            mVideoViewGroup.setVisibility(View.VISIBLE);
            bindVideoView();
            tvPicNum.setText("图片数量");
        }
    }

    private void bindVideoView() {
        ViewGroup.LayoutParams params = computeVideoLayoutParams(productContent.video);
        mVideoViewGroup.setLayoutParams(params);
        ImageLoadHelper.loadFullWidth(productContent.video.image, mVideoCoverImageView);
    }

    private ViewGroup.LayoutParams computeVideoLayoutParams(MaterialVideoContent video) {
        ViewGroup.LayoutParams params = mVideoViewGroup.getLayoutParams();
        // Changes the view's existing params in place to a square whose side is screen width × 280
        // / 750 in integer math, multiplied first so the division does not truncate to zero.
        // Example: a width of 1080 gives 403.
        params.width = params.height = NetworkUtils.getScreenWidth() * 280 / 750;
        return params;
    }

    // Returns true when the touch falls outside the given EditText, false for any other view.
    public static boolean isTouchInsideEditText(View editText, MotionEvent ev) {
        if (editText instanceof EditText) {
            int location[] = {0, 0};
            editText.getLocationInWindow(location);
            // Coordinates are taken in window space, and the comparisons are strict, so a point
            // exactly on an edge counts as outside. Example: with left 0 and width 100, x = 100 is
            // outside.
            int left = location[0], top = location[1], bottom = top + editText.getHeight(),
                    right = left + editText.getWidth();
            boolean isInsideVer = ev.getX() > left && ev.getX() < right;
            boolean isInsideHor = ev.getY() > top && ev.getY() < bottom;
            if (isInsideVer && isInsideHor) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_edit_activity;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialEditPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaterialUtils.setStatusBarTran(this);
        // When initData has already closed the screen, the title bar, listeners and media views
        // are never set up.
        if (!initData()) {
            return;
        }
        initTitleBar();
        bindListeners();
        updateMediaView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops queue callbacks from reaching the adapter after the screen
        // is gone, and any uploads still pending are cancelled.
        if (uploadManager != null) {
            if (uploadListener != null) {
                uploadManager.removeListener(uploadListener);
            }
            uploadManager.cancelAll();
        }
    }

    @Override
    public void showAddSuccess(String content) {
        // Add results reuse the update handlers, so both outcomes show the same toast and close
        // the same way.
        showUpdateSuccess(content);
    }

    @Override
    public void showAddError(String error) {
        showUpdateError(error);
    }

    @Override
    public void showUpdateSuccess(String content) {
        ToastUtil.showToast(this, "编辑成功");
        // Posts a MaterialEditEvent through ServiceHub. It opens the preview only when
        // isJumpPreview is set and the returned content is non-empty, then closes through
        // finishNow so the confirm dialog is skipped.
        ServiceHub.register(new MaterialEditEvent(null));
        if (isJumpPreview && !TextUtils.isEmpty(content)) {
            MaterialApi.openProductPreview(this, null, content);
        }
        finishNow();
    }

    @Override
    public void showUpdateError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying data under request code 1001 are handled, and an empty or missing
        // photo list is ignored.
        if (data != null && requestCode == 1001) {
            ArrayList<Photo> photoList = data.getParcelableArrayListExtra("data_album_media");
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            for (Photo photo : photoList) {
                MaterialPicContent content = new MaterialPicContent();
                // Each picked photo becomes a new task flagged false that starts uploading at
                // once, unlike the preloaded and material-picked images. The adapter is notified
                // once, after the loop.
                content.image = photo.getMediaUri().getPath();
                int[] size = BitmapUtils.getImageSize(content.image);
                // size[0] is stored as the width and size[1] as the height.
                content.width = size[0];
                content.height = size[1];
                BaseUploadTask uploadTask = new MaterialPicUploadTask(uploadManager, content, false);
                uploadTask.start();
                picAdapter.addItem(uploadTask);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMaterialSelected(Material material) {
        // Only picture content is added, wrapped in a task flagged true and not started; any other
        // material type is ignored.
        if (material.getMaterialContent() != null && material.getMaterialContent() instanceof MaterialPicContent) {

            MaterialPicUploadTask uploadTask = new MaterialPicUploadTask(uploadManager, (MaterialPicContent) material.getMaterialContent(), true);
            picAdapter.addItem(uploadTask);
            picAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        finishActivity();
    }

    @Override
    public void finish() {
        // Every call to finish() opens this dialog instead of closing. Only confirm closes the
        // screen, through finishNow; cancel leaves it open.
        BaseConfirmDialog dialog = BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示",
                getString(R.string.material_edit_not_save), true, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        finishNow();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show(getSupportFragmentManager(), "");


    }

    private void finishNow() {
        // Calls the superclass directly to close the screen without going through the dialog in
        // the overridden finish().
        super.finish();
    }

    private void prefetchProduct(String prodcutId) {
        // Sends the product id and the platform number to the updateUseCount URL through
        // MaterialApi2. The request is bound to the activity lifecycle and runs on the io
        // scheduler. Both the success and error consumers are empty, so the outcome never affects
        // the screen.
        RetrofitClient
                .create2(MaterialApi2.class)
                .unbindProductPlatform(ApiUrls.updateUseCount,
                        prodcutId,
                        SessionManager.getInstance().getPlatformNum())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @OnClick(R.id.iv_clear_material_title)
    public void onClearMaterialTitleClick(View view) {
        mTitleEditText.setText("");
    }


    /**
     * Adds each extra only when its value is non-null; at least one must be given, or initData
     * closes the screen.
     */
    public static void start(Context context, MaterialGoodsModel goodsModel, Material material) {
        Intent intent = new Intent(context, MaterialProductEditActivity.class);
        if (goodsModel != null) {
            intent.putExtra("key_product", goodsModel);
        }
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, reports entry to Monitor, passing the "key_refer_url" extra or null.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductEditActivity",
                "com.quarinex.material.activity.MaterialProductEditActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }


    /**
     * Its data list holds MaterialPicUploadTask items, and two extra tiles follow them: the code
     * tile, then the add tile while there is room.
     */
    public class ProductPicAdapter extends ListDataAdapter<Object> {

        public Context context;

        public ProductPicAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Example: 3 pictures give 3 + 1 add tile + 1 code tile = 5, and 8 pictures give 8 + 1
            // = 9, with no add tile.
            int count = getDataList().size();
            if (count < MAX_PIC_COUNT) {
                count = count + 1;
            }
            // 代表商品码
            count += 1;
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder2 holder = ViewHolder2.obtain(context, convertView, parent, R.layout.material_product_pic_item);
            // The add tile is tested first, at the last position. The code tile sits at index
            // size, just after the pictures. Example: with 3 pictures, 0–2 are pictures, 3 is the
            // code tile and 4 is the add tile.
            if (getDataList().size() < MAX_PIC_COUNT && position == getCount() - 1) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ((ImageView) holder.findView(R.id.image_view_add)).setImageResource(R.drawable.material_add_pic_icon);
                holder.findView(R.id.image_view_add).setVisibility(View.VISIBLE);
                holder.findView(R.id.image_view).setVisibility(View.GONE);
            } else if (position == getDataList().size()) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ImageView view = (ImageView) holder.findView(R.id.image_view);
                GlideLoader.loadResId(MaterialProductEditActivity.this, R.drawable.material_qrcode_ic, view);
                holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                holder.findView(R.id.image_view).setVisibility(View.VISIBLE);

            } else {
                // Any remaining position below the list size maps directly to a task.
                final Object item = getItem(position);
                if (item instanceof MaterialPicUploadTask) {
                    final MaterialPicUploadTask task = (MaterialPicUploadTask) item;
                    holder.setVisible(R.id.iv_delete, true);
                    // The status overlay is hidden on success. On failure it shows the retry icon,
                    // and in every other state it shows the status text.
                    if (task.isSuccess()) {
                        holder.setVisible(R.id.fl_upload_status, false);
                    } else if (task.isFail()) {

                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, true);
                        holder.setVisible(R.id.tv_upload_status, false);
                    } else {
                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, false);
                        holder.setVisible(R.id.tv_upload_status, true);
                    }
                    ImageLoadHelper.loadSmallDefault(task.getFilePath(), (ImageView) holder.findView(R.id.image_view), null);
                    holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                    holder.findView(R.id.image_view).setVisibility(View.VISIBLE);

                    // Listeners are set again on every bind, because holders are reused and an old
                    // listener would act on a different task.
                    holder.findView(R.id.iv_upload_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 商品图片上传
                            task.restart();
                            // After restart the indicators switch to the in-progress text at once;
                            // the queue listener refreshes the grid later as the task changes.
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    });

                    holder.findView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the task from the queue as well as the grid keeps it out of
                            // the publish upload check.
                            uploadManager.remove(task);
                            picAdapter.removeItem(item);
                            if (isJumpPreview) {
                                onPicRemoved();
                            }

                        }
                    });
                }
            }
            return holder.getConvertView();
        }
    }
}
