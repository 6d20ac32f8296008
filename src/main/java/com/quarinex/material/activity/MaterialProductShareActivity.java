/*
 * Shows a product with editable share text and up to eight pictures, then shares them as a
 * material. onCreate reads storeCode, skuId and goodsCode from the intent and asks the presenter
 * to load the product. The contract callbacks setProduct, setMaterial and showProductError update
 * the screen. setMaterial fills in the description, creates the upload queue and builds the
 * picture grid, where PicAdapter holds one MaterialPicUploadTask per picture, followed by a QR
 * cell and an add cell. A share button runs a mobile-network confirm, then a storage permission
 * request, then MaterialShareHelper, which is given text, pictures and a goods model built from
 * the current screen state.
 */
package com.quarinex.material.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.PermissionHelper2;

import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.presenter.MaterialProductShareContract;
import com.quarinex.material.presenter.MaterialProductSharePresenter;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtil;
import app.util.UiUtil;

import app.choose.AlbumChooseAction;
import app.choose.CancelChooseAction;
import app.choose.ChooseAction;
import app.choose.MaterialChooseAction;

import app.common3.BitmapUtils;
import app.common3.TitleBarHelper;
import app.common3.WifiCheckBuilder;

import app.config2.ToastLengthFilter;

import app.image4.GlideLoader;
import app.image4.ImageLoadHelper;

import app.ui.adapter.ListDataAdapter;
import app.ui.adapter.ViewHolder2;

import app.upload.FileUpDownloadApi;

import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import cache.MaterialShareHelper;

import material.upload.MaterialPicUploadTask;

import network.NetworkMonitor;

import router.RouterAnno;

import util.MaterialUtils;

@RouterAnno(
        path = "product_material_share"
)
public class MaterialProductShareActivity extends BSBaseActivity implements MaterialApi.MaterialSelectListener, MaterialProductShareContract.View {

    /**
     * Fragment tag of the share loading dialog; the share callbacks look it up to update it, to
     * avoid showing a second one, and to dismiss it.
     */
    public static final String PIC_LOADING_TAG = "tag_material_fragment_pic_loading";
    public static final int MAX_DESC_LENGTH = 300;
    /**
     * Upper bound for pictures in the grid; the album picker is limited to the free slots
     * (MAX_PIC_COUNT minus the current count) so it cannot exceed it.
     */
    public static final int MAX_PIC_COUNT = 8;
    @BindView(R2.id.tbl_title)
    public TitleBarLayout mTitleBarLayout;
    @BindView(R2.id.edit_text)
    public EditText mEditText;
    @BindView(R2.id.grid_view)
    public GridView mGridView;
    @BindView(R2.id.iv_product)
    public ImageView mProductImageView;
    @BindView(R2.id.tv_product_name)
    public TextView mProductNameTextView;
    @BindView(R2.id.tv_price)
    public TextView mPriceTextView;
    @BindView(R2.id.tv_promotion)
    public TextView mPromotionTextView;
    @BindView(R2.id.tv_more_pic_share)
    public View mMoreShareView;
    @BindView(R2.id.st_state_layout)
    public StateLayout mStateLayoutView;

    /**
     * storeCode, skuId and goodsCode are all required by loadIntentData; skuId also goes into the
     * goods model and storeCode becomes the share extra text.
     */
    public String storeCode;
    public String skuId;
    public String goodsCode;
    /**
     * Set by setProduct; buildMaterialContent and buildGoodsModel dereference it, so sharing
     * requires it to be non-null.
     */
    public Product product;
    /**
     * Product content of the loaded material, or null when the material has none or holds another
     * content type; buildMaterialContent reuses and overwrites it on each share.
     */
    public MaterialProductContent materialContent;
    public PicAdapter picAdapter;
    public Material material;
    public MaterialShareHelper shareHelper;
    public MaterialGoodsModel goodsModel;
    /**
     * Created in setMaterial; every picture task is bound to this queue, and onDestroy cancels it.
     */
    public UploadQueue uploader;
    public UploadQueueListener uploadListener;

    @Override
    public void setMaterial(Material materialContent) {
        // Hides the loading/error layer so the content shows. The description starts with a
        // default text, which is replaced only when the material holds product content with a
        // non-empty desc.
        mStateLayoutView.setVisibility(View.GONE);
        this.material = materialContent;
        this.mEditText.setText("精选好礼，等你来挑选");
        if (this.material != null) {
            MaterialContent materialContent2 = this.material.getMaterialContent();
            if (materialContent2 != null && materialContent2 instanceof MaterialProductContent) {
                MaterialProductContent productContent = (MaterialProductContent) materialContent2;
                this.materialContent = productContent;
                if (!TextUtils.isEmpty(productContent.desc)) {
                    this.mEditText.setText(this.materialContent.desc);
                }
            }
        }
        // Moves the cursor after the last character so typing appends to the prefilled text.
        mEditText.setSelection(mEditText.getText().toString().length());
        // Must exist before initEditText registers its listener on it and before initPicGrid
        // creates tasks bound to it.
        uploader = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        initEditText();
        initPicGrid();
    }

    @Override
    public void setProduct(Product product) {
        // Without a product there is nothing to show or share, so the screen closes.
        if (product == null) {
            finish();
            return;
        }
        this.product = product;
        showProduct();
    }

    /**
     * Grid adapter whose data list holds the picture upload tasks; the QR and add cells are not
     * data items and are only produced by getCount and getView.
     */
    public class PicAdapter extends ListDataAdapter<Object> {

        public Context context;

        public PicAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // extra cells: the add button while below the limit, then the QR code
            int count = getDataList().size();
            // Example: 3 pictures give 3 + 1 + 1 = 5 cells; 8 pictures give 8 + 1 = 9 cells, with
            // no add cell at the limit.
            if (count < MAX_PIC_COUNT) {
                ++count;
            }
            ++count;
            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder2 holder = ViewHolder2.obtain(context, convertView, parent, R.layout.material_product_pic_item);
            final Object item;
            // With n pictures, positions 0..n-1 are pictures, position n is the QR cell, and
            // position n+1 is the add cell, which exists only while n < 8. Example: n = 3 puts the
            // QR at 3 and the add cell at 4; n = 8 puts the QR at 8.
            if (getDataList().size() < MAX_PIC_COUNT && position == (getCount() - 1)) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                GlideLoader.loadResId(MaterialProductShareActivity.this, R.drawable.material_add_pic_icon, (ImageView) holder.findView(R.id.image_view_add));
                holder.findView(R.id.image_view_add).setVisibility(View.VISIBLE);
                holder.findView(R.id.image_view).setVisibility(View.GONE);
            } else if (position == getDataList().size()) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                GlideLoader.loadResId(MaterialProductShareActivity.this, R.drawable.material_qrcode_ic, (ImageView) holder.findView(R.id.image_view));
                holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                holder.findView(R.id.image_view).setVisibility(View.VISIBLE);
            } else {
                final MaterialPicUploadTask task;
                item = getItem(position);
                if (item instanceof MaterialPicUploadTask) {
                    task = (MaterialPicUploadTask) item;

                    holder.setVisible(R.id.iv_delete, true);
                    // Three overlay states: uploaded hides the overlay, failed shows the retry
                    // icon, and any other state shows the progress text.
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
                    ((View) holder.findView(R.id.image_view_add)).setVisibility(View.GONE);
                    ((View) holder.findView(R.id.image_view)).setVisibility(View.VISIBLE);

                    // Listeners are set again on every bind because holders are recycled, so each
                    // click acts on the task currently at this position.
                    holder.findView(R.id.iv_upload_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restarts the upload and switches the overlay to in-progress right
                            // away instead of waiting for a queue callback.
                            task.restart();
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    });
                    holder.findView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the task from the upload queue and from the adapter list,
                            // then refreshes the grid and the more-pictures visibility through the
                            // static forwarders.
                            getUploader(MaterialProductShareActivity.this).remove(task);
                            getPicAdapter(MaterialProductShareActivity.this).getDataList().remove(item);
                            refreshPicGrid(MaterialProductShareActivity.this);
                        }
                    });
                }

            }
            return holder.getConvertView();
        }
    }

    /**
     * The filter caps the description at 2000 characters and shows a toast when input is cut. The
     * queue listener redraws the grid whenever a task changes.
     */
    private void initEditText() {
        mEditText.setFilters(new InputFilter[]{new ToastLengthFilter(mContext, 2000,
                "商品素材描述不能超过" + ("2000") + "字")});
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the edit text has content to scroll, the parent is told not to intercept,
                // so drags scroll the text; the request is released on ACTION_UP. Returning false
                // leaves normal touch handling to the EditText.
                if (UiUtil.canScroll(mEditText)) {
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
                // Skips the redraw for tasks reporting status 2, and for changes that arrive
                // before the adapter exists.
                if (task.getUploadStatus() != 2 && picAdapter != null) {
                    refreshPicGrid(MaterialProductShareActivity.this);
                }
            }
        };
        uploader.addListener(uploadListener);

    }


    private void initTitleBar() {
        TitleBarHelper.setTitleBar(mTitleBarLayout, this, "商品分享赚");
        StatusBarHelper.applyTitleBarBackground(this, mTitleBarLayout, R.drawable.bzui_titlebar_background, true);
        // Tapping the state layout, such as after an error, shows loading and retries loadProduct
        // with the same three intent values.
        mStateLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateLayoutView.showLoading();
                ((MaterialProductSharePresenter) mPresenter).loadProduct(skuId, storeCode, goodsCode);
            }
        });
    }

    private void initPicGrid() {
        picAdapter = new PicAdapter(this);
        // Seeds the grid with every image of the loaded product content. Otherwise it uses the
        // product's own picture, if the product is already set and has a URL. Tasks created here
        // are not started.
        if (materialContent != null && materialContent.images != null) {
            for (MaterialPicContent content : materialContent.images) {
                MaterialPicUploadTask task = new MaterialPicUploadTask(uploader, content, true);
                picAdapter.addItem(task);
            }
        } else if (product != null && !TextUtils.isEmpty(product.pic_url)) {
            MaterialPicContent content = new MaterialPicContent();
            content.image = product.pic_url;
            MaterialPicUploadTask task = new MaterialPicUploadTask(uploader, content, true);
            picAdapter.addItem(task);
        }
        mGridView.setAdapter(picAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell opens the menu; it is the last cell while below the limit.
                // Example: 5 pictures give 7 cells, so a tap at position 6 opens the menu allowing
                // 3 more. Taps on pictures or the QR cell do nothing.
                if (position == getPicAdapter(MaterialProductShareActivity.this).getCount() - 1 && getPicAdapter(MaterialProductShareActivity.this).getDataList().size() < MAX_PIC_COUNT) {
                    showPicMenu(MaterialProductShareActivity.this, MAX_PIC_COUNT - getPicAdapter(MaterialProductShareActivity.this).getDataList().size());
                }
            }
        });
        // The more-pictures button shows only with two or more pictures; INVISIBLE keeps its
        // layout space.
        mMoreShareView.setVisibility(picAdapter.getDataList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadIntentData() {
        mStateLayoutView.showLoading();
        storeCode = getIntent().getStringExtra("storeCode");
        skuId = getIntent().getStringExtra("skuId");
        goodsCode = getIntent().getStringExtra("goodsCode");
        // All three extras must be non-empty; if any is missing, a toast is shown and the screen
        // finishes without loading.
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(goodsCode)) {
            ((MaterialProductSharePresenter) mPresenter).loadProduct(skuId, storeCode, goodsCode);
        } else {
            ToastUtil.showToast(this, "数据不全");
            finish();
        }
    }

    private void showProduct() {
        ImageLoadHelper.loadSmallDefault(product.pic_url, mProductImageView, null);
        mProductNameTextView.setText(TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle);
        // The price string is divided by 100 and rounded half-up to two decimals, so "1999" shows
        // ￥19.99 and an empty price shows ￥0. A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        mPriceTextView.setText("￥" +
                (TextUtils.isEmpty(product.price) ? "0" : new BigDecimal(product.price).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)));
        // The promotion line is hidden when there is no reward info.
        if (!TextUtils.isEmpty(product.rewardInfo)) {
            mPromotionTextView.setText(product.rewardInfo);
        } else {
            mPromotionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductError() {
        // Shows the error state; tapping it retries the load (see initTitleBar).
        mStateLayoutView.showError();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialProductSharePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry; the title bar is set up before loadIntentData,
        // which shows the state layout's loading view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MaterialUtils.setStatusBarTran(this);
        initTitleBar();
        loadIntentData();
    }

    /**
     * These static forwarders let the anonymous listeners and callbacks reach members of a given
     * activity instance.
     */
    public static PicAdapter getPicAdapter(MaterialProductShareActivity activity) {
        return activity.picAdapter;
    }

    public static void refreshPicGrid(MaterialProductShareActivity activity) {
        activity.refreshPicList();
    }

    public static void showPicMenu(MaterialProductShareActivity activity, int count) {
        activity.showMenuDialog(count);
    }

    public static UploadQueue getUploader(MaterialProductShareActivity activity) {
        return activity.uploader;
    }

    public static void shareWithPermission(MaterialProductShareActivity activity, MaterialShareHelper.ShareMode mode) {
        activity.shareMaterial(mode);
    }

    public static void shareAfterNetConfirm(MaterialProductShareActivity activity, KidBaseActivity kidActivity, MaterialShareHelper.ShareMode mode) {
        activity.checkStoragePermission(kidActivity, mode);
    }

    private void refreshPicList() {
        // Redraws the grid and reapplies the two-or-more rule for the more-pictures button.
        picAdapter.notifyDataSetChanged();
        mMoreShareView.setVisibility(picAdapter.getDataList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void showMenuDialog(int count) {
        // The menu offers three actions: the album limited to count photos, a material picker that
        // reports back to onMaterialSelected, and cancel.
        AlbumChooseAction album = new AlbumChooseAction(this, count);
        ChooseAction product = new MaterialChooseAction(this, "", this);
        ChooseAction cancel = new CancelChooseAction();
        List<ChooseAction> actionList = new ArrayList<>();
        actionList.add(album);
        actionList.add(product);
        actionList.add(cancel);
        MaterialMenuDialog.createWithMenuList(actionList)
                .show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with non-null data and request code 1001. Each picked photo becomes
        // a task with its measured width and height, is started immediately and added to the grid,
        // and the grid is refreshed once at the end.
        if (data != null && requestCode == 1001) {
            ArrayList<Photo> photoList = data.getParcelableArrayListExtra("data_album_media");
            if (photoList != null && !photoList.isEmpty()) {
                for (Photo photo : photoList) {
                    MaterialPicContent content = new MaterialPicContent();
                    // The media URI's path is used both as the image path and as the file measured
                    // by getImageSize.
                    content.image = photo.getMediaUri().getPath();
                    int[] size = BitmapUtils.getImageSize(content.image);
                    content.width = size[0];
                    content.height = size[1];
                    BaseUploadTask task = new MaterialPicUploadTask(uploader, content, false);
                    task.start();
                    picAdapter.addItem(task);
                }
                refreshPicList();
            }
        }
    }

    @Override
    public void onMaterialSelected(Material material) {
        // Only picture contents are added, and they are not started; other content types are
        // ignored. The material argument itself must be non-null.
        if (material.getMaterialContent() != null) {
            if (material.getMaterialContent() instanceof MaterialPicContent) {
                picAdapter.addItem(new MaterialPicUploadTask(uploader, (MaterialPicContent) material.getMaterialContent(), true));
                refreshPicList();
            }
        }
    }

    @OnClick(R2.id.iv_clear_material_content)
    public void onClearMaterialContentClick(View v) {
        mEditText.setText("");
    }

    @OnClick(R2.id.tv_more_pic_share)
    public void onClickMorePicShare(View v) {
        // Shares all grid pictures; the single-share handler below uses singlePic mode through the
        // same network and permission path.
        shareWithNetCheck(MaterialShareHelper.ShareMode.morePic);
    }

    @OnClick(R2.id.tv_single_share)
    public void onClickSingleShare(View v) {
        shareWithNetCheck(MaterialShareHelper.ShareMode.singlePic);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            // Cancels every queued upload and detaches the listener, so queue callbacks no longer
            // redraw the grid of a destroyed screen.
            uploader.cancelAll();
            if (uploadListener != null) {
                uploader.removeListener(uploadListener);
            }
        }
    }

    private void shareMaterial(MaterialShareHelper.ShareMode mode) {
        // The helper is created lazily and reused. Each share reconfigures it with the material's
        // product id (empty without a material), freshly built content and goods model, two
        // retries, and storeCode as extra text.
        if (shareHelper == null) {
            shareHelper = MaterialShareHelper.newInstance();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        shareHelper.setContext(this)
                .setProductInfo(material == null ? "" : material.product_id,
                        buildMaterialContent(),
                        buildGoodsModel())
                .setRetryCount(2)
                .setExtraText(storeCode)
                .setMode(mode)
                .setCallback(new MaterialShareHelper.ShareCallback() {
                    @Override
                    public void onProgress(String progress) {
                        // Progress text goes into the loading dialog only if one is currently
                        // shown.
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).setMessage(progress);
                            }
                        }
                    }

                    @Override
                    public void onResult(boolean isSuccess) {
                        // onResult and onFinished both dismiss the dialog;
                        // dismissAllowingStateLoss still works after the activity's state has been
                        // saved.
                        hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onStatus(String status) {
                        // Creates the loading dialog only when none with the tag exists, so
                        // repeated status calls do not stack dialogs.
                        if (fragmentManager != null && fragmentManager.findFragmentByTag(PIC_LOADING_TAG) == null) {
                            BaseLoadingDialog.newInstanceWithMessage(status)
                                    .show(fragmentManager, PIC_LOADING_TAG);
                        }
                    }

                    @Override
                    public void onModeSelected(MaterialShareHelper.ShareMode mode) {
                    }

                    @Override
                    public void onFinished() {
                        hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(PIC_LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }
                })
                .share();
    }

    private MaterialProductContent buildMaterialContent() {
        // Reuses and mutates materialContent: the title comes from the product, the description
        // from the edit text, and the images from the grid. Requires product to be set.
        if (materialContent == null) {
            materialContent = new MaterialProductContent();
        }
        materialContent.title = TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle;
        materialContent.desc = mEditText.getText().toString();
        materialContent.images = collectPicContents();
        return materialContent;
    }

    private MaterialGoodsModel buildGoodsModel() {
        // Built from the product and skuId on the first share only; later shares return the same
        // object unchanged.
        if (goodsModel == null) {
            goodsModel = new MaterialGoodsModel();
            goodsModel.setPromotionPrice(product.price);
            goodsModel.setSkuName(TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle);
            goodsModel.setSkuId(skuId);
        }
        return goodsModel;
    }

    private ArrayList<MaterialPicContent> collectPicContents() {
        // Collects the content of every upload task in grid order, whatever its upload state; the
        // QR and add cells are not data items, so they never appear.
        ArrayList<MaterialPicContent> contents = new ArrayList<>();
        if (picAdapter != null) {
            for (Object item : picAdapter.getDataList()) {
                if (item instanceof MaterialPicUploadTask) {
                    MaterialPicUploadTask task = (MaterialPicUploadTask) item;
                    contents.add(task.content);
                }
            }
        }
        return contents;
    }

    private void checkStoragePermission(final KidBaseActivity activity, MaterialShareHelper.ShareMode mode) {

        final MaterialShareHelper.ShareMode shareMode = mode;
        // Requests write-storage permission from the given activity. Sharing proceeds only on
        // grant; denial or cancellation ends silently.
        PermissionHelper2.fromActivity(activity).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted() {
                shareWithPermission(MaterialProductShareActivity.this, shareMode);
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onCancelled() {

            }
        });


    }

    /**
     * Launches the screen, putting the optional goods model and material under "key_product" and
     * "KEY_MATERIAL".
     */
    public static void start(Context context, MaterialGoodsModel product, Material material) {
        Intent intent = new Intent(context, MaterialProductShareActivity.class);
        if (product != null)
            intent.putExtra("key_product", product);
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to Monitor, passing the "key_refer_url" extra, or null when absent.
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductShareActivity",
                "com.quarinex.material.activity.MaterialProductShareActivity",
                "onResume", false, new Object[]{}, null, void.class, 0, null, null,
                "", null, null, null, url);
    }

    public void shareWithNetCheck(final MaterialShareHelper.ShareMode mode) {
        // A confirm is needed when there is no network, or when on mobile data after a 4G switch
        // not yet prompted for. The last prompted switch count lives in a static field of
        // MaterialProductView, so each switch prompts once across screens. Example: stored 2 and
        // current 3 stores 3 and prompts; the next tap sees 3 and 3 and goes straight to the
        // permission check.
        boolean needConfirm = true;
        if (NetworkMonitor.getInstance().isAvailable()) {
            if (NetworkMonitor.getInstance().isSwitchTo4G()
                    && MaterialProductView.lastSwitch4GCount != NetworkMonitor.getInstance().getSwitch4GCount()) {
                MaterialProductView.lastSwitch4GCount = NetworkMonitor.getInstance().getSwitch4GCount();
            } else {
                needConfirm = false;
            }
        }
        if (!needConfirm) {
            checkStoragePermission(this, mode);
            return;
        }
        WifiCheckBuilder.builder()
                .setTitle(getString(R.string.material_download_net_hint))
                .setNotWifiMsg(getString(R.string.material_download_net_hint_msg))
                .setNoNetMsg(getString(R.string.material_download_net_no))
                .setCallback(new WifiCheckBuilder.Callback2() {
                    @Override
                    public boolean handleNoNetwork() {
                        return false;
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming continues to the storage permission check; cancelling drops
                        // the share.
                        shareAfterNetConfirm(MaterialProductShareActivity.this, MaterialProductShareActivity.this, mode);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(this);
    }
}
