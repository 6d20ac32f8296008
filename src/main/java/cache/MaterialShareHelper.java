/*
 * Prepares a product material for sharing: it resolves the product's goods details, downloads the
 * chosen images or video to local files, and then opens the matching share dialog. A caller
 * configures the helper through the chained setters and then calls share(), which reports back
 * through ShareCallback. share() first calls fetchGoodsModel() to get the goods, using the goods
 * passed in, then an in-memory cache, then two chained network requests. It then calls
 * convertItems(), which runs downloadItem() for each material and collects the results into one
 * list. The fields are shared state read from background callbacks, so they should be set before
 * share() runs.
 */
package cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.material.R;
import com.quarinex.material.dialog.MaterialProductShareMoreDialog;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.material.dialog.MaterialProductShareVideoDialog;
import com.quarinex.material.dialog.MaterialProductSingleShareDialog;
import com.quarinex.material.manager.CacheModel;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductDetail;

import app.media3.ImageCropHelper;
import material.api.MaterialApi2;
import app.download.DownloadListener2;
import app.media.FileCopier;
import app.media.MediaScanHelper;
import app.network2.RetrofitClient;
import app.util.ToastUtil;
import app.upload.FileUpDownloadApi;
import app.upload2.FileType;
import app.upload2.UploadItem;
import app.urls2.ApiUrls;
import util.MaterialUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

//素材分享辅助类，负责预处理分享所需的数据
public class MaterialShareHelper {

    /**
     * Tag used to show the share dialog and to check whether one is already on screen, so repeated
     * finishes do not stack dialogs.
     */
    public static final String SHARE_FRAGMENT_TAG = "tag_material_fragment_share";
    /**
     * Error message that fetchGoodsModel throws when the product list is null or empty; the error
     * handler in share() matches on it to call onModeSelected instead of showing a toast.
     */
    public static final String PRODUCT_EMPTY_MESSAGE = "product_empty";
    public Context context;
    public MaterialProductContent content;
    public MaterialGoodsModel goods;
    public ShareCallback callback;
    public String productId;
    public ShareMode mode;
    public String extraText;
    public String extraImageUrl;
    /**
     * Subscription of the whole share pipeline; cancelRequests() disposes it before a new share
     * starts.
     */
    public Disposable loadDisposable;
    public Disposable pendingDisposable;
    /**
     * Passed to retry() on each download, so 0 means one attempt only and 2 means up to three
     * attempts, each of which enqueues the download again.
     */
    public int retryCount = 0;

    /**
     * Every method is called on the main thread except onProgress in the non-morePic modes, which
     * is called from the download listener.
     */
    public interface ShareCallback {
        void onFinished();

        void onResult(boolean done);

        /**
         * @param status 开始下载时的初始进度
         */
        void onStatus(String status);

        /**
         * @param status 下载的进度
         */
        void onProgress(String status);

        /**
         * 素材无法获取对应商品时的回调，以供适配这种情况
         */
        void onModeSelected(ShareMode mode);
    }

    /**
     * Picks which materials are downloaded and which dialog opens: the first image, all images
     * plus an optional extra image, or the video.
     */
    public enum ShareMode {
        singlePic,
        morePic,
        vidoe
    }

    public static MaterialShareHelper newInstance() {
        return new MaterialShareHelper();
    }

    /**
     * Safe to call repeatedly; a null or already disposed subscription is skipped.
     */
    public void cancelRequests() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
    }

    /**
     * Emits the item once with its local path set, even when the download fails, because errors
     * are turned back into the same item with an empty localPath; share() checks that empty path
     * to show a failure toast.
     */
    public Observable<ShareItem> downloadItem(final ShareItem item) {
        // Each subscription deletes any old file at the target path, then enqueues the download
        // and emits from the listener callbacks; after retries run out, the error is replaced by
        // the unchanged item.
        Observable<ShareItem> observable = Observable.create(new ObservableOnSubscribe<ShareItem>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareItem> emitter) throws Exception {
                final String filepath;
                if (item.type == ShareItem.MediaType.VIDEO) {
                    filepath = MaterialUtils.getVideoFilePath(context, item.url, false);
                } else {
                    filepath = MaterialUtils.getImageFilePath(context, item.url, false);
                }
                // A failed delete is only logged, so the download still starts.
                try {
                    FileCopier.deleteFile(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The target path comes from MaterialUtils with the video or image variant chosen
                // by the item type, and onCompleted may replace it with the path reported by the
                // download manager.
                FileUpDownloadApi.getInstance().getDownloadManager().enqueue(
                        FileType.PHOTO,
                        item.url,
                        filepath,
                        new DownloadListener2() {
                            @Override
                            public void onStarted(String id) {

                            }

                            @Override
                            public void onProgress(String id, long downloadTotal, long downloadedLength, int progress) {
                                // In morePic mode progress is instead counted per finished file in
                                // convertItems, as in "2/5".
                                if (mode != ShareMode.morePic) {
                                    //单品只返回单张照片/视频的进度
                                    if (callback != null) {
                                        callback.onProgress(progress + "%");
                                    }
                                }
                            }

                            // Removes the partial file before signalling the error, so a retry
                            // starts from an empty path.
                            @Override
                            public void onError(String id, UploadItem UploadItem, String message) {
                                try {
                                    FileCopier.deleteFile(filepath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                emitter.onError(new Exception(message));
                            }

                            @Override
                            public void onCanceled(String id) {

                            }

                            // The reported local path is used only when it is non-empty; otherwise
                            // localPath stays as it was, which is empty on a fresh item.
                            @Override
                            public void onCompleted(String id, UploadItem UploadItem) {
                                if (UploadItem != null && !TextUtils.isEmpty(UploadItem.localPath)) {
                                    item.localPath = UploadItem.localPath;
                                }
                                item.downloaded = true;
                                emitter.onNext(item);
                                emitter.onComplete();
                            }
                        });
            }
        })
                .observeOn(Schedulers.io())
                .retry(retryCount)
                .onErrorReturn(new Function<Throwable, ShareItem>() {
                    @Override
                    public ShareItem apply(Throwable e) throws Exception {
                        // The returned item still has an empty localPath, which marks it as failed
                        // for the rest of the chain.
                        return item;
                    }
                })
                .doOnNext(new Consumer<ShareItem>() {
                    @Override
                    public void accept(ShareItem item) throws Exception {
                        // Failed downloads pass through untouched so they can still be counted and
                        // reported.
                        if (TextUtils.isEmpty(item.localPath)) {
                            return;
                        }
                        // The downloaded file is saved again through ImageCropHelper and the new
                        // path is registered with the media scanner, after which localPath points
                        // to the saved copy rather than the download.
                        if (item.type == ShareItem.MediaType.PHOTO) {
                            File old = new File(item.localPath);
                            String bg = ImageCropHelper.saveImage(context, old);
                            MediaScanHelper.scanImage(context, bg);
                            old.deleteOnExit();
                            item.localPath = bg;
                        } else if (item.type == ShareItem.MediaType.VIDEO) {
                            File old = new File(item.localPath);
                            String bg = ImageCropHelper.saveVideo(context, old);
                            MediaScanHelper.scanVideo(context, bg);
                            old.deleteOnExit();
                            item.localPath = bg;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ShareItem>() {
                    @Override
                    public void accept(ShareItem item) throws Exception {
                        if (mode != ShareMode.singlePic && callback != null) {
                        }
                    }
                })
                .subscribeOn(Schedulers.io());

        // The download work is subscribed on the io scheduler, so the caller may subscribe from
        // any thread.
        return observable;
    }

    /**
     * Looks up goods in three steps: the goods passed to setProductInfo, then the cached map keyed
     * by productId, then the network; only a network result is written into the cache.
     */
    private Observable<MaterialGoodsModel> fetchGoodsModel() {
        //取缓存的商品信息
        CacheModel cacheModel = CacheManager.getInstance().get("key_material_product_id");
        // Creates and registers an empty map on first use, so later calls and the network branch
        // always find a map to read or fill.
        if (cacheModel == null) {
            cacheModel = new CacheModel();
            cacheModel.data = new HashMap<String, MaterialGoodsModel>();
            CacheManager.getInstance().put("key_material_product_id", cacheModel);
        }
        HashMap<String, MaterialGoodsModel> result = (HashMap<String, MaterialGoodsModel>) cacheModel.data;

        // Goods given by the caller win over the cache and are not written into it.
        MaterialGoodsModel cacheGoods = goods;
        if (cacheGoods != null) {
            return Observable.just(cacheGoods);
        }

        if (result.containsKey(productId)) {
            MaterialGoodsModel model = result.get(productId);
            return Observable.just(model);
        }

        // Requests the product list for productId, then requests the detail of the first product's
        // goods_sku.
        return RetrofitClient.create2(MaterialApi2.class)
                .getProducts(ApiUrls.MATERIAL_PRODUCT, productId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity3<ArrayList<Product>>, ObservableSource<BaseDataEntity4<ProductDetail>>>() {
                    @Override
                    public ObservableSource<BaseDataEntity4<ProductDetail>> apply(BaseDataEntity3<ArrayList<Product>> response) throws Exception {
                        // A successful, non-empty list continues; a null or empty list throws the
                        // product-empty marker; a non-empty list from an unsuccessful response
                        // throws a fixed message that the share() error handler shows as a toast.
                        if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                            return RetrofitClient.create2(MaterialApi2.class)
                                    .getProductDetail(ApiUrls.PRODUCT_DETAIL, response.getData().get(0).goods_sku);
                        } else if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            throw new RuntimeException(PRODUCT_EMPTY_MESSAGE);
                        } else {
                            throw new RuntimeException("\u83b7\u53d6\u7d20\u6750\u5bf9\u5e94\u5546\u54c1\u5931\u8d25");
                        }
                    }
                })
                .flatMap(new Function<BaseDataEntity4<ProductDetail>, ObservableSource<MaterialGoodsModel>>() {
                    @Override
                    public ObservableSource<MaterialGoodsModel> apply(BaseDataEntity4<ProductDetail> productDetailBaseDataEntity4) throws Exception {
                        // A response with no content or no result fails with a fixed message;
                        // otherwise the result is cached under productId before it is emitted.
                        if (productDetailBaseDataEntity4 != null && productDetailBaseDataEntity4.getContent() != null && productDetailBaseDataEntity4.getContent().result != null) {
                            MaterialGoodsModel goodsModel = productDetailBaseDataEntity4.getContent().result;
                            result.put(productId, goodsModel);
                            return Observable.just(goodsModel);
                        } else {
                            throw new RuntimeException("\u83b7\u53d6\u5546\u54c1\u8be6\u60c5\u5931\u8d25");
                        }
                    }
                });
    }

    public MaterialShareHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * goodsParam may be null, in which case share() either hands control back through
     * onModeSelected or fetches the goods itself.
     */
    public MaterialShareHelper setProductInfo(String productId, MaterialProductContent content, MaterialGoodsModel goodsParam) {
        this.productId = productId;
        this.content = content;
        this.goods = goodsParam;
        return this;
    }

    public MaterialShareHelper setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public MaterialShareHelper setExtraImageUrl(String extraImageUrl) {
        this.extraImageUrl = extraImageUrl;
        return this;
    }

    /**
     * Must be set before share(), because downloadItem() reads the field when it builds each
     * download chain.
     */
    public MaterialShareHelper setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public MaterialShareHelper setMode(ShareMode mode) {
        this.mode = mode;
        return this;
    }

    public MaterialShareHelper setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    /**
     * Checks inputs, picks the items for the current mode, reports the starting status, then runs
     * the goods fetch and the downloads and opens the dialog on the main thread.
     */
    public void share() {

        // With no goods and a callback, the caller decides what to do for this mode and nothing is
        // downloaded; without a callback the goods are fetched instead.
        if (goods == null && callback != null) {
            callback.onModeSelected(mode);
            return;
        }

        // Fails only when there are neither images nor a video URL; once past this check, content
        // is known to be non-null.
        if (content == null || content.images == null || content.images.isEmpty()) {
            if (content == null || content.video == null || TextUtils.isEmpty(content.video.url)) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
        }

        // Disposes any earlier run before starting, so the previous pipeline stops calling back.
        cancelRequests();

        final List<MaterialContent> items = new ArrayList<>();
        // Each mode checks its own material again, because the check above passes when only the
        // other kind is present.
        if (mode == ShareMode.singlePic) {
            if (content.images == null || content.images.isEmpty()) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            items.add(content.images.get(0));
            if (callback != null) {
                callback.onStatus("0%");
            }
        } else if (mode == ShareMode.morePic) {
            // For example, three images plus an extra image URL give four items and an initial
            // status of "0/4".
            items.addAll(content.images);
            if (!TextUtils.isEmpty(extraImageUrl)) {
                MaterialPicContent picContent = new MaterialPicContent();
                picContent.image = extraImageUrl;
                items.add(picContent);
            }
            if (callback != null) {
                callback.onStatus("0/" + items.size());
            }
        } else {
            if (content.video == null || TextUtils.isEmpty(content.video.url)) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            items.add(content.video);
            if (callback != null) {
                callback.onStatus("0%");
            }
        }
        // The goods step and every download must finish before the subscriber runs; an error from
        // the goods step skips the downloads and goes to the error handler.
        loadDisposable = fetchGoodsModel()
                .flatMap(new Function<MaterialGoodsModel, ObservableSource<List<ShareItem>>>() {
                    @Override
                    public ObservableSource<List<ShareItem>> apply(MaterialGoodsModel goodsModel) throws Exception {
                        // Stores the resolved goods so the dialog can read the SKU name and price.
                        goods = goodsModel;
                        return convertItems(items);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ShareItem>>() {
                    @Override
                    public void accept(List<ShareItem> items) throws Exception {

                        // A single toast is shown for however many items failed, and the share
                        // still continues with the files that succeeded.
                        for (ShareItem item : items) {
                            if (TextUtils.isEmpty(item.localPath)) {
                                //有件图片下载或处理失败
                                ToastUtil.showResToast(context, R.string.material_download_fail);
                                break;
                            }
                        }

                        if (callback != null) {
                            callback.onFinished();
                        }

                        //将分享素材的内容复制到剪切板
                        if (!TextUtils.isEmpty(content.desc)) {
                            // The description is placed on the clipboard before the dialog opens,
                            // so the user can paste it into the target app.
                            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", content.desc);
                            manager.setPrimaryClip(clipData);
                        }

                        //弹出分享弹窗
                        if (context instanceof KidBaseActivity) {
                            // The dialog is shown only when the context is a KidBaseActivity,
                            // since it needs its support FragmentManager.
                            FragmentManager manager = ((KidBaseActivity) context).getSupportFragmentManager();
                            // Skips showing when a dialog with the same tag is already attached.
                            if (manager.findFragmentByTag(SHARE_FRAGMENT_TAG) == null) {
                                BaseBottomSheetDialog shareDialog;
                                if (mode == ShareMode.singlePic) {
                                    // Missing goods fall back to an empty name and a price of "0".
                                    String skuName = goods != null ? goods.getSkuName() : "";
                                    String promotionPrice = goods != null ? goods.getPromotionPrice() : "0";
                                    String locationPrice = "";
                                    String groupPrice = "";
                                    String singlePrice = "";
                                    if (items.size() > 0) {
                                        locationPrice = items.get(0).localPath;
                                    }
                                    // The second item's local path falls back to its remote URL
                                    // when it is empty.
                                    if (items.size() > 1) {
                                        groupPrice = items.get(1).localPath;
                                        if (TextUtils.isEmpty(groupPrice)) {
                                            groupPrice = items.get(1).url;
                                        }
                                    }
                                    shareDialog = MaterialProductSingleShareDialog.newInstance(skuName, promotionPrice,
                                            singlePrice,
                                            groupPrice,
                                            locationPrice);
                                } else if (mode == ShareMode.morePic) {
                                    shareDialog = MaterialProductShareMoreDialog.newInstance(content.desc);
                                } else {
                                    shareDialog = MaterialProductShareVideoDialog.newInstance();
                                }
                                shareDialog.show(manager, SHARE_FRAGMENT_TAG);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The product-empty marker is matched by message text, so the caller can
                        // pick another mode; any other error shows its message and reports
                        // failure.
                        if (TextUtils.equals(e.getMessage(), PRODUCT_EMPTY_MESSAGE)) {
                            if (callback != null) {
                                callback.onModeSelected(mode);
                            }
                        } else {
                            ToastUtil.showToast(context, e.getMessage());
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }
                });
    }

    /**
     * Downloads all items in parallel through flatMap and gathers them into one list in the order
     * they finish, not the input order.
     */
    private Observable<List<ShareItem>> convertItems(List<MaterialContent> items) {
        // Items that are neither image nor video content become a ShareItem with no URL and no
        // type.
        Observable<List<ShareItem>> observable = Observable.fromIterable(items)
                .observeOn(Schedulers.io())
                .flatMap(new Function<MaterialContent, ObservableSource<ShareItem>>() {
                    @Override
                    public ObservableSource<ShareItem> apply(MaterialContent item) throws Exception {
                        ShareItem shareItem = new ShareItem();
                        if (item instanceof MaterialPicContent) {
                            shareItem.url = ((MaterialPicContent) item).image;
                            shareItem.type = ShareItem.MediaType.PHOTO;
                        } else if (item instanceof MaterialVideoContent) {
                            shareItem.url = ((MaterialVideoContent) item).url;
                            shareItem.type = ShareItem.MediaType.VIDEO;
                        }
                        return downloadItem(shareItem);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .collect(new Callable<List<ShareItem>>() {
                    @Override
                    public List<ShareItem> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<List<ShareItem>, ShareItem>() {
                    @Override
                    public void accept(List<ShareItem> shareItems, ShareItem item) throws Exception {
                        // In morePic mode progress counts finished files against the total, for
                        // example "1/4" after the first of four completes.
                        shareItems.add(item);
                        if (mode == ShareMode.morePic) {
                            if (callback != null) {
                                callback.onProgress(shareItems.size() + "/" + items.size());
                            }
                        }
                    }
                })
                .toObservable()
                .defaultIfEmpty(new ArrayList<ShareItem>());
        return observable;
    }

    /**
     * Carries one material through the download: its remote URL, media type, and the local file
     * path once saved.
     */
    public static class ShareItem {

        public enum MediaType {
            PHOTO, VIDEO
        }

        public String url;
        public ShareItem.MediaType type;
        /**
         * An empty value after the pipeline means the download or the later saving step failed for
         * this item.
         */
        public String localPath;
        /**
         * Set only in onCompleted, so items returned from the error path keep false.
         */
        public boolean downloaded;
    }

}
