/*
 * Sends a ShareEntity to WeChat through its open SDK as an image, a webpage card or a mini-program
 * card. share picks one of four preparation paths from the entity's fields and extras. Each path
 * builds a thumbnail and a media object with RxJava work bound to the dialog fragment's DESTROY
 * event, then calls sendToWechat on the main thread. Several paths change the entity as they go:
 * image bytes, scene and extras. Failures in the poster paths fall back to a plain webpage share
 * built from the entity's icon.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import app.common2.ImageFileUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.Callable;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cantrowitz.rxbroadcast.RxBroadcast;

import app.net2.ServiceFactory;
import app.account.AuthAccount;
import app.account.SdkRegistry;
import app.shareapi.ShareUploadApi;
import app.share2.ShareChannel;
import app.share2.ShareConfig;
import app.share2.ShareDialogListener;
import app.share2.ShareUtils;
import app.share4.ShareHelper;
import share.ShareBuilder;
import share.model.ShareImage;

public class WeChatShare implements ShareChannel {

    /**
     * applySubText draws the first character at a fixed 12dp size when the sub text starts with
     * this symbol.
     */
    public static final String YUAN_PREFIX = "¥";

    /**
     * sendToWechat cuts a title of 512 or more characters to exactly 512; a 600-character title
     * becomes its first 512.
     */
    public static final int MAX_TITLE_LENGTH = 512;
    /**
     * The description gets the same treatment at 1024 characters.
     */
    public static final int MAX_CONTENT_LENGTH = 1024;
    /**
     * Error image for the icon load in loadBitmapAndShare; when the load fails, this drawable's
     * bitmap becomes the card thumbnail.
     */
    public int placeholderRes;
    /**
     * share and isAvailable use it to create the IWXAPI; an empty value makes isAvailable return
     * false.
     */
    public String appId;
    /**
     * Optional resolver for icon and title resource ids under channel key "5"; when it is null or
     * returns an id of zero or less, the built-in resources are used.
     */
    public ShareBuilder.ShareTypeResolver config;

    public WeChatShare(String appId, int placeholderRes, ShareBuilder.ShareTypeResolver config) {
        this.appId = appId;
        this.placeholderRes = placeholderRes;
        this.config = config;
    }

    /**
     * Shares image bytes already in the entity as an image message. The fragment must be added and
     * be a KidDialogFragment, because its bindUntilEvent ties the work to the dialog, and it must
     * still have an activity.
     */
    @SuppressLint("CheckResult")
    private void sharePosterImage(final Fragment fragment, final IWXAPI wxApi, final ShareEntity entity) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // For the two long-bitmap dialogs, if the poster option fragment has empty content, the
        // watermark area is cropped out and the entity's bytes are replaced before anything else
        // reads them.
        if (fragment instanceof KwShareLongBitmapFragment || fragment instanceof KwRkShareLongBitmapFragment) {
            Fragment fragmentExtra;
            if (fragment instanceof KwShareLongBitmapFragment) {
                fragmentExtra = ((KwShareLongBitmapFragment) fragment).getFragmentExtra();
            } else {
                KwRkShareLongBitmapFragment shareLongBitmapFragment = (KwRkShareLongBitmapFragment) fragment;
                fragmentExtra = shareLongBitmapFragment.getFragmentExtra();
            }
            if (fragmentExtra instanceof KwSharePosterOptionFragment) {
                String content = ((KwSharePosterOptionFragment) fragmentExtra).getContent();
                if (TextUtils.isEmpty(content)) {
                    byte[] cropBitmap = ShareUtils.cropWatermarkArea(activity, entity, entity.getImageBytes());
                    entity.setImageBytes(cropBitmap);
                }
            }
        }

        // Runs on the IO thread. The thumbnail is capped at 65536 bytes (64 KiB), and the bytes
        // read at the start are written to a cache file whose path becomes the image path. Only
        // after that are the entity's bytes recompressed to at most 10485760 bytes (10 MiB).
        Observable.just(entity).map(new Function<ShareEntity, ShareImage>() {
            @Override
            public ShareImage apply(ShareEntity entity) throws Exception {
                byte[] bytes = entity.getImageBytes();
                ShareImage image = new ShareImage();
                image.setThumb(ShareUtils.compressToLimit(bytes, 65536L));
                image.setPath(ShareUtils.saveImageToCache(activity, bytes));
                entity.setImageBytes(ShareUtils.compressToLimit(bytes, 10485760L));
                return image;
            }
        }).compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    // Back on the main thread, the cached file path goes into the image object;
                    // sendToWechat rebuilds it together with the thumbnail.
                    @Override
                    public void accept(ShareImage image) {
                        WXMediaMessage.IMediaObject mediaObject = new WXImageObject();
                        ((WXImageObject) mediaObject).imagePath = image.getPath();
                        sendToWechat(wxApi, entity, image.getThumb(), mediaObject);
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the chain without sending anything or notifying the listener.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Loads the entity's icon with Glide as a fitted bitmap, through its webp URL form, and passes
     * it to the mini-program or webpage builder. It returns early when the fragment has no
     * context. The application context is used, so the load is not cancelled with the fragment;
     * the builders check isAdded themselves.
     */
    private void loadBitmapAndShare(final boolean isMiniProgram, final IWXAPI wxApi,
                                    final Fragment fragment, final ShareEntity entity) {
        if (null == fragment.getContext()) {
            return;
        }
        Glide.with(fragment.getContext().getApplicationContext())
                .load(Uri.parse(ShareUtils.toWebpUrl(entity.getIcon())))
                .asBitmap()
                .error(placeholderRes)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (isMiniProgram) {
                            shareMiniProgram(fragment, wxApi, entity, resource);
                        } else {
                            shareWebpage(fragment, wxApi, entity, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the placeholderRes drawable's bitmap is passed on, so the
                        // card is still sent with the default image as its thumbnail.
                        if (isMiniProgram) {
                            shareMiniProgram(fragment, wxApi, entity, ((BitmapDrawable) errorDrawable).getBitmap());
                        } else {
                            shareWebpage(fragment, wxApi, entity, ((BitmapDrawable) errorDrawable).getBitmap());
                        }
                    }
                });
    }

    /**
     * Compresses the bitmap on the IO thread to a thumbnail of at most 131072 bytes (128 KiB),
     * then fills a mini-program object from the entity's link, type, user name and path. It does
     * nothing unless the fragment is an added KidDialogFragment.
     */
    @SuppressLint("CheckResult")
    private void shareMiniProgram(final Fragment fragment, final IWXAPI wxApi, final ShareEntity entity, Bitmap resource) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        Observable.just(resource).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) {
                return ShareUtils.compressToLimit(ImageFileUtils.compressBitmapToBytes(bitmap, false), 131072L);
            }
        }).compose(((KidDialogFragment) fragment).<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        WXMiniProgramObject mediaObject = new WXMiniProgramObject();
                        // The link is set as the object's webpage URL alongside the mini-program
                        // fields.
                        mediaObject.webpageUrl = entity.getLink();
                        mediaObject.miniprogramType = entity.getMiniType();
                        mediaObject.userName = entity.getUserName();
                        mediaObject.path = entity.getPath();
                        // Asks WeChat to attach a share ticket to this card.
                        mediaObject.withShareTicket = true;
                        sendToWechat(wxApi, entity, bytes, mediaObject);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Works like shareMiniProgram, but the thumbnail is capped at 65536 bytes and the object is a
     * webpage card holding only the entity's link.
     */
    @SuppressLint("CheckResult")
    private void shareWebpage(final Fragment fragment, final IWXAPI wxApi, final ShareEntity entity, Bitmap resource) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        Observable.just(resource).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) {
                return ShareUtils.compressToLimit(ImageFileUtils.compressBitmapToBytes(bitmap, false), 65536L);
            }
        }).compose(((KidDialogFragment) fragment).<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        WXMediaMessage.IMediaObject mediaObject = new WXWebpageObject();
                        ((WXWebpageObject) mediaObject).webpageUrl = entity.getLink();
                        sendToWechat(wxApi, entity, bytes, mediaObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Renders a poster locally. It loads the big icon, or the icon when the big icon is empty,
     * then gets a QR bitmap and draws both into the poster template. The poster is cached and sent
     * as an image. Any failure, including the icon load, falls back to loadBitmapAndShare with the
     * small icon as a webpage share.
     */
    private void loadIconAndShare(final IWXAPI wxApi, final Fragment fragment, final ShareEntity entity) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        if (null == fragment.getContext()) {
            return;
        }
        // Example: bigIcon "" and icon "a.png" gives "a.png"; a non-empty bigIcon always wins.
        String sourceUrl = TextUtils.isEmpty(entity.getBigIcon()) ? entity.getIcon() : entity.getBigIcon();

        Glide.with(fragment.getContext().getApplicationContext())
                .load(Uri.parse(ShareUtils.toWebpUrl(sourceUrl)))
                .asBitmap()
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A server-made mini-program code is used only when both page and scene
                        // are non-empty; otherwise a QR code for the link is drawn locally.
                        boolean isNeedLoadMiniProgramCode = !TextUtils.isEmpty(entity.getPage()) && !TextUtils.isEmpty(entity.getScene());
                        Observable<Bitmap> bitmapObservable;
                        if (isNeedLoadMiniProgramCode) {
                            // 微信小程序二维码
                            JSONObject params = new JSONObject();
                            params.put("page", entity.getPage());
                            params.put("scene", entity.getScene());
                            // The page and scene are posted as a JSON body to a URL built from the
                            // extras, and the response bytes are decoded. If they cannot be
                            // decoded, BitmapFactory returns null, RxJava 2 rejects a null map
                            // result, and the error consumer falls back to a webpage share.
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
                            bitmapObservable = ServiceFactory.create(ShareUploadApi.class)
                                    .postShareBody(ShareUtils.buildMiniProgramUrl(entity.getExtras()), body)
                                    .map(new Function<ResponseBody, Bitmap>() {
                                        @Override
                                        public Bitmap apply(ResponseBody body) throws Exception {
                                            byte[] bytes = body.bytes();
                                            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        }
                                    });
                        } else {
                            // defer builds the 80dp-square QR bitmap at subscription time, so it
                            // happens on the IO thread chosen by subscribeOn and not inside the
                            // Glide callback.
                            bitmapObservable = Observable.defer(new Callable<ObservableSource<? extends Bitmap>>() {
                                @Override
                                public ObservableSource<? extends Bitmap> call() throws Exception {
                                    return Observable.just(ShareUtils.createQrBitmap(entity.getLink(),
                                            fragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp),
                                            fragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp)));
                                }
                            });
                        }
                        // The chain moves to the main thread before buildPosterBitmap because it
                        // inflates, measures and draws views. It then moves back to IO for
                        // compression and the file write.
                        bitmapObservable.observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Function<Bitmap, ObservableSource<byte[]>>() {
                                    @Override
                                    public ObservableSource<byte[]> apply(Bitmap bitmap2) {
                                        return buildPosterBitmap(fragment, bitmap, bitmap2, entity);
                                    }
                                }).observeOn(Schedulers.io())
                                .map(new Function<byte[], ShareImage>() {
                                    @Override
                                    public ShareImage apply(byte[] bytes) throws Exception {
                                        ShareImage image = new ShareImage();
                                        // The 64 KiB thumbnail comes from the full poster bytes;
                                        // the cache file keeps the uncompressed poster.
                                        image.setThumb(ShareUtils.compressToLimit(bytes, 65536L));
                                        image.setPath(ShareUtils.saveImageToCache(fragment.getContext(), bytes));
                                        return image;
                                    }
                                }).compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ShareImage>() {
                                    @Override
                                    public void accept(ShareImage image) {
                                        WXMediaMessage.IMediaObject mediaObject = new WXImageObject();
                                        ((WXImageObject) mediaObject).imagePath = image.getPath();
                                        sendToWechat(wxApi, entity, image.getThumb(), mediaObject);
                                    }
                                }, new Consumer<Throwable>() {
                                    // Network, decode, render and save errors all end here and are
                                    // retried as a plain webpage share.
                                    @Override
                                    public void accept(Throwable throwable) {
                                        loadBitmapAndShare(false, wxApi, fragment, entity);
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // If the poster's main image cannot load, no poster is attempted and the
                        // webpage share is used instead.
                        loadBitmapAndShare(false, wxApi, fragment, entity);
                    }
                });
    }

    /**
     * Last step for every path: it truncates the title and description, wraps the media object in
     * a WXMediaMessage with the thumbnail, and sends it to the chat or timeline scene.
     */
    private void sendToWechat(IWXAPI wxApi, ShareEntity entity, byte[] thumbData, WXMediaMessage.IMediaObject mediaObject) {
        String title = entity.getTitle();
        if (!TextUtils.isEmpty(title) && title.length() >= MAX_TITLE_LENGTH) {
            title = title.substring(0, MAX_TITLE_LENGTH);
        }
        String desc = entity.getContent();
        if (!TextUtils.isEmpty(desc) && desc.length() >= MAX_CONTENT_LENGTH) {
            desc = desc.substring(0, MAX_CONTENT_LENGTH);
        }
        WXMediaMessage msg = new WXMediaMessage();
        // Image shares get a fresh WXImageObject built from the thumbnail bytes and carrying the
        // cached file path from the prepared object. Other media objects are used as they are.
        if (mediaObject instanceof WXImageObject) {
            WXImageObject object = new WXImageObject(thumbData);
            object.imagePath = ((WXImageObject) mediaObject).imagePath;
            msg.mediaObject = object;
        } else {
            msg.mediaObject = mediaObject;
        }
        msg.thumbData = thumbData;
        msg.title = title;
        msg.description = desc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" plus the current milliseconds for every media type, so
        // requests sent a millisecond or more apart get different ids.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // isTimelineShare returns false in this class, so requests go to the chat scene unless a
        // subclass overrides it.
        req.scene = isTimelineShare() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * An empty sub text leaves the template's text view as it was. Example: "¥99" shows "¥" at the
     * 12dp size and "99" at the view's own size; "99" is set as plain text.
     */
    private void applySubText(TextView tvSubText, ShareEntity entity) {
        String subText = entity.getSubText();
        if (TextUtils.isEmpty(subText)) {
            return;
        }
        if (subText.startsWith(YUAN_PREFIX)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(subText);
            AbsoluteSizeSpan dp = new AbsoluteSizeSpan(tvSubText.getResources().getDimensionPixelSize(R.dimen.share_12dp));
            builder.setSpan(dp, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSubText.setText(builder);
        } else {
            tvSubText.setText(subText);
        }
    }

    /**
     * Returns a ReplaySubject that always emits true once and completes after the avatar step ends
     * or is skipped. Replay matters because the Glide callback can fire before or after
     * buildPosterBitmap subscribes. The author block is filled only when the extras do not set
     * share_key_hide_user, an account with both a name and an avatar exists, and the fragment has
     * a context.
     */
    private ReplaySubject<Boolean> loadAuthorAvatar(final View view, final Fragment fragment, final ShareEntity entity) {
        ReplaySubject<Boolean> replaySubject = ReplaySubject.create();
        // With no extras the user name is shown; only an explicit true flag hides it.
        boolean showUserName = entity.getExtras() != null ? !entity.getExtras().getBoolean("share_key_hide_user", false) : true;
        if (showUserName && null != SdkRegistry.getInstance() && null != SdkRegistry.getInstance().getAuthAccount() && null != fragment.getContext()) {
            AuthAccount authAccount = SdkRegistry.getInstance().getAuthAccount();
            final String userName = authAccount.getName();
            String source = authAccount.getAvatar();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(source)) {
                Glide.with(fragment.getContext().getApplicationContext())
                        .load(Uri.parse(ShareUtils.toWebpUrl(source)))
                        .asBitmap()
                        .error(R.drawable.share_icon_avatar_default)
                        .fitCenter()
                        .into(new SimpleTarget<Bitmap>() {
                            // The name label is formatted from a string resource with the account
                            // name, and the avatar is cropped to a circle. On a failed load, these
                            // views keep their template content and only the completion signal is
                            // sent.
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((TextView) view.findViewById(R.id.share_tv_name)).setText(String.format(view.getContext().getString(R.string.share_share_qrcode_name), userName));
                                ((TextView) view.findViewById(R.id.share_tv_sub_title)).setText(R.string.share_share_qrcode_subtext);

                                RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                                roundDrawable.setCircular(true);
                                ((ImageView) view.findViewById(R.id.share_iv_avatar)).setImageDrawable(roundDrawable);
                                replaySubject.onNext(true);
                                replaySubject.onComplete();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                replaySubject.onNext(true);
                                replaySubject.onComplete();
                            }
                        });
            } else {
                replaySubject.onNext(true);
                replaySubject.onComplete();
            }
        } else {
            replaySubject.onNext(true);
            replaySubject.onComplete();
        }
        return replaySubject;
    }

    /**
     * Fills an inflated poster template with the image, QR code, title, promotion and sub text.
     * Once the avatar step finishes, it lays the view out at screen width and draws its scroll
     * view into an ARGB_4444 bitmap on a white background. The result is compressed bytes. It must
     * run on the main thread, and loadIconAndShare calls it there.
     */
    private Observable<byte[]> buildPosterBitmap(final Fragment fragment, final Bitmap image, final Bitmap qrBitmap, final ShareEntity entity) {
        final View view = fragment.getLayoutInflater().inflate(R.layout.share_fragment_poster_templet, null, false);
        final int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        ((ImageView) view.findViewById(R.id.share_iv_image)).setImageBitmap(image);
        ((ImageView) view.findViewById(R.id.share_iv_qr_code)).setImageBitmap(qrBitmap);
        ((TextView) view.findViewById(R.id.share_tv_title)).setText(entity.getTitle());
        TextView promotion = (TextView) view.findViewById(R.id.share_tv_promotion);
        String promotionText = entity.getPromotion();
        promotion.setText(promotionText);
        // The promotion text and its triangle marker are shown or hidden together, depending on
        // whether the promotion is empty.
        promotion.setVisibility(TextUtils.isEmpty(promotionText) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.share_iv_triangle).setVisibility(TextUtils.isEmpty(promotionText) ? View.GONE : View.VISIBLE);

        // 显示专项文字
        TextView tvSubtitle = (TextView) view.findViewById(R.id.share_tv_ext);
        applySubText(tvSubtitle, entity);

        Observable<Boolean> obAvatar = loadAuthorAvatar(view, fragment, entity);
        final ScrollView scrollView = view.findViewById(R.id.share_sv_layout);
        // The map runs where the subject emits: on the subscribing main thread if the subject has
        // already completed, otherwise in the Glide main-thread callback. Either way, layout and
        // drawing happen on the main thread.
        return obAvatar.map(new Function<Boolean, byte[]>() {
            @Override
            public byte[] apply(Boolean isOk) {
                // The width is fixed at the screen width and the height is unbounded, so the
                // template grows to its full content height instead of being clipped to the
                // screen.
                view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                int sh = 0;
                // The bitmap height is the sum of the scroll view's child heights; children of 300
                // and 900 pixels give a 1200-pixel bitmap. A total of zero makes createBitmap
                // throw, which reaches the fallback in loadIconAndShare.
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    int h = scrollView.getChildAt(i).getHeight();
                    sh += h;
                }
                Bitmap shotImg = Bitmap.createBitmap(scrollView.getWidth(), sh, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(shotImg);
                canvas.drawColor(Color.WHITE);
                scrollView.draw(canvas);
                return ImageFileUtils.compressBitmapToBytes(shotImg, true);
            }
        });
    }

    /**
     * Listens for the local broadcast "action_wechat_resp" until the dialog is destroyed. It reads
     * the integer extra, which defaults to 1, but does not inspect it: each broadcast calls
     * onCancel on a non-null listener. Only a KidDialogFragment is registered.
     */
    @SuppressLint("CheckResult")
    private void registerWechatResponse(final Fragment fragment, final ShareDialogListener listener) {
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        RxBroadcast.fromLocalBroadcast(fragment.getContext(), new IntentFilter("action_wechat_resp"))
                .map(new Function<Intent, Integer>() {
                    @Override
                    public Integer apply(Intent intent) {
                        return intent.getIntExtra("action_wechat_resp", 1);
                    }
                }).compose(((KidDialogFragment) fragment).<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) {
                        if (null != listener) {
                            listener.onCancel();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Registers the response listener before any request is sent, then picks a path in a fixed
     * order: the only-link extra, then poster bytes in the entity, then the poster-first timeline
     * case, then a mini program outside the timeline, and a webpage card otherwise. It always
     * returns true. Example: a user name and path, no image bytes and no extras flags, shared to
     * chat, goes to shareAfterPrepare.
     */
    @Override
    public boolean share(final Fragment fragment, share.model.ShareConfig shareParams, String link,
                         final ShareDialogListener listener) {
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(fragment.getContext(), appId);

        registerWechatResponse(fragment, listener);

        final ShareEntity entity = shareParams.getShareEntity();
        boolean isSharePosterImage = entity.getImageBytes() != null && entity.getImageBytes().length > 0;
        boolean isMiniProgram = !TextUtils.isEmpty(entity.getUserName()) && !TextUtils.isEmpty(entity.getPath());
        // Poster-first needs an icon or big icon, a non-empty title and the extras flag; a missing
        // extras bundle turns it off.
        boolean isPosterFirstWhenCircle = !TextUtils.isEmpty(entity.getIcon()) || !TextUtils.isEmpty(entity.getBigIcon());
        isPosterFirstWhenCircle &= !TextUtils.isEmpty(entity.getTitle());
        isPosterFirstWhenCircle &= entity.getExtras() != null
                && entity.getExtras().getBoolean("share_poster_first_when_wechat_circle");
        boolean isTimeline = isTimelineShare();

        if (entity.getExtras() != null && entity.getExtras().getBoolean("key_share_rk_only_link")) {
            loadBitmapAndShare(false, wxApi, fragment, entity);
        } else if (isSharePosterImage) {
            sharePosterImage(fragment, wxApi, entity);
        } else if (isPosterFirstWhenCircle && isTimeline) {
            shareAsPoster(wxApi, fragment, entity);
        } else if (isMiniProgram && !isTimeline) {
            shareAfterPrepare(wxApi, fragment, entity);
        } else {
            loadBitmapAndShare(false, wxApi, fragment, entity);
        }
        return true;
    }

    /**
     * False for an empty app id; otherwise WeChat must be installed and report a supported API
     * level of at least the given threshold.
     */
    @Override
    public boolean isAvailable(Context context) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        return wxApi.isWXAppInstalled() && wxSdkVersion >= 553779201;
    }

    @Override
    public int getIcon() {
        // Looks up the configured icon under the channel key "5", the same key getChannel returns.
        int iconId = config != null ? config.getFirstId("5") : 0;
        return iconId <= 0 ? R.drawable.share_icon_wechat : iconId;
    }

    @Override
    public int getTitle() {
        // Uses the same key for the title string, with the built-in string as fallback.
        int titleId = config != null ? config.getSecondId("5") : 0;
        return titleId <= 0 ? R.string.share_share_weichat : titleId;
    }

    @Override
    public String getChannel() {
        return "5";
    }

    /**
     * Fixed to the chat scene here. share, sendToWechat and the poster branch read it, so
     * overriding it switches all of them to the timeline.
     */
    public boolean isTimelineShare() {
        return false;
    }

    /**
     * Timeline poster share. The local poster from loadIconAndShare is used unless three things
     * hold: the app code equals the literal below, the page is not an H5 page without h5open, and
     * the share server is open. Because && binds tighter than ||, an H5 page with h5open set still
     * uses the server. When all three hold, a loading indicator is shown, a scene id is resolved,
     * and the server builds the poster image.
     */
    @SuppressLint("CheckResult")
    private void shareAsPoster(final IWXAPI wxApi, final Fragment fragment, final ShareEntity entity) {
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // extras is read without a null check; share reaches this method only when extras exist
        // and hold the poster-first flag.
        boolean h5Open = entity.getExtras().getBoolean("h5open", false);
        boolean isH5 = entity.getExtras().getBoolean("share_is_h5", false);
        boolean shareServerOpen = null != SdkRegistry.getInstance() && null != SdkRegistry.getInstance().getAppProxy() &&
                SdkRegistry.getInstance().getAppProxy().isShareServerOpen();
        if ((!TextUtils.equals(ShareConfig.getInstance().getAppCode(), "HZWMALL") || isH5 && !h5Open || !shareServerOpen)) {
            // The local path still goes through an IO-to-main hop bound to the dialog, so a
            // destroyed dialog never reaches loadIconAndShare.
            Observable.just(entity).compose(((KidDialogFragment) fragment).<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ShareEntity>() {
                        @Override
                        public void accept(ShareEntity entity) {
                            loadIconAndShare(wxApi, fragment, entity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });
            return;
        }
        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).showLoadingProgress();
        }
        ShareHelper shareHelper = new ShareHelper(fragment.getContext());
        // Type "2" asks for the image used when the entity has a scene and page, "1" otherwise;
        // the value is passed straight to createQrImage.
        final String type = ShareUtils.hasSceneAndPage(entity) ? "2" : "1";

        // The scene id is resolved first, so the QR image is made for the resolved scene.
        shareHelper.resolveSceneId(entity).flatMap(new Function<String, Observable<byte[]>>() {
            @Override
            public Observable<byte[]> apply(String scene) {
                // A non-empty resolved scene replaces the entity's scene before the QR image is
                // requested; an empty one keeps the existing scene.
                if (!TextUtils.isEmpty(scene)) {
                    entity.setScene(scene);
                }
                return shareHelper.createQrImage(type, entity);
            }
        }).map(new Function<byte[], ShareEntity>() {
            @Override
            public ShareEntity apply(byte[] bytes) {
                // Null or empty server bytes leave the entity's image bytes unchanged. Non-empty
                // bytes are cropped unless a share_video_url is present, and the extras are marked
                // isBackground.
                if (null != bytes && bytes.length > 0) {
                    // 短视频分享不裁剪
                    Bundle extras = entity.getExtras();
                    byte[] image;
                    if (null == extras || TextUtils.isEmpty(extras.getString("share_video_url"))) {
                        image = ShareUtils.cropWatermarkArea(activity, entity, bytes);
                    } else {
                        image = bytes;
                    }
                    entity.setImageBytes(image);
                    entity.getExtras().putBoolean("isBackground", true);
                }
                return entity;
            }
        }).map(new Function<ShareEntity, ShareImage>() {
            @Override
            public ShareImage apply(ShareEntity entity) throws Exception {
                byte[] image = entity.getImageBytes();
                ShareImage shareImage = new ShareImage();
                // The thumbnail is capped at 64 KiB; the cache file holds the full image bytes.
                shareImage.setThumb(ShareUtils.compressToLimit(image, 65536L));
                shareImage.setPath(ShareUtils.saveImageToCache(activity, image));
                return shareImage;
            }
        }).compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage image) {
                        WXMediaMessage.IMediaObject mediaObject = new WXImageObject();
                        ((WXImageObject) mediaObject).imagePath = image.getPath();
                        // The loading indicator is hidden after sending, on both the success and
                        // the error side, because it was shown before the request.
                        sendToWechat(wxApi, entity, image.getThumb(), mediaObject);
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A server failure falls back to the locally rendered poster, which can
                        // itself fall back to a webpage share.
                        loadIconAndShare(wxApi, fragment, entity);
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                });
    }

    /**
     * Prepares a mini-program card. When the same app-code, H5 and server conditions as
     * shareAsPoster hold, ShareHelper.fillShareInfo fills in the entity with a loading indicator
     * showing; otherwise the entity is used as it is. Both results are passed to
     * loadBitmapAndShare in mini-program mode.
     */
    @SuppressLint("CheckResult")
    private void shareAfterPrepare(final IWXAPI wxApi, final Fragment fragment, final ShareEntity entity) {
        Observable<ShareEntity> observable;
        boolean h5Open = entity.getExtras().getBoolean("h5open", false);
        boolean isH5 = entity.getExtras().getBoolean("share_is_h5", false);
        boolean shareServerOpen = null != SdkRegistry.getInstance() && null != SdkRegistry.getInstance().getAppProxy() &&
                SdkRegistry.getInstance().getAppProxy().isShareServerOpen();
        // 非指定应用、H5 页面未开启 h5open 或分享服务未开启时，直接分享
        if (!TextUtils.equals(ShareConfig.getInstance().getAppCode(), "HZWMALL") || isH5 && !h5Open || !shareServerOpen) {
            observable = Observable.just(entity);
        } else {
            // The indicator is shown only on the server path, but both consumers call
            // hideLoadingProgress whichever path ran.
            if (fragment.getActivity() instanceof KidBaseActivity) {
                ((KidBaseActivity) fragment.getActivity()).showLoadingProgress();
            }
            ShareHelper shareHelper = new ShareHelper(fragment.getContext());
            observable = shareHelper.fillShareInfo(entity);
        }
        observable.compose(((KidDialogFragment) fragment).<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity shareEntity) {
                        loadBitmapAndShare(true, wxApi, fragment, shareEntity);
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If preparation fails, the card is still sent, built from the entity as
                        // it was before the server call.
                        loadBitmapAndShare(true, wxApi, fragment, entity);
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                });
    }
}
