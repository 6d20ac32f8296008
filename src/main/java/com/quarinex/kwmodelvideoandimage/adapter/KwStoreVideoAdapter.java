/*
 * Shows a vertical feed of store videos, each with a player, store and user info, a dig (like)
 * button, an ad slot and a live comment strip, plus an optional footer row. The adapter picks a
 * holder per item from the item's order value and forwards attach, detach and bind events to the
 * video holder. Each video holder keeps its item in dataBean and runs three interval timers while
 * playing: comment polling, statistics polling and dig bubble animation. Detaching a holder stops
 * all three timers, clears its comments and releases the player. Dig results go into one map
 * shared by the adapter and every holder, so recycled rows show the right state.
 */
package com.quarinex.kwmodelvideoandimage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.KwKeyboardActivity;
import com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity;
import com.quarinex.kwmodelvideoandimage.model.DigResponseModel;
import com.quarinex.kwmodelvideoandimage.model.KwStoreVideoResponseModel;
import com.quarinex.kwmodelvideoandimage.model.MessageModel;
import com.quarinex.kwmodelvideoandimage.model.PlayVideoModel;
import com.quarinex.kwmodelvideoandimage.model.PutCommentModel;
import com.quarinex.kwmodelvideoandimage.model.StoreVideoDetailModel;
import com.quarinex.kwmodelvideoandimage.view.BannerRadiusImageView;
import com.quarinex.kwmodelvideoandimage.view.DigView;
import com.quarinex.kwmodelvideoandimage.view.StoreVideo;

import api.storevideo.StoreVideoApi;
import app.account.SdkRegistry;
import app.base.OrderProvider;
import app.dig.DigStatusCallback;
import app.image3.ImageLoaderUtils;
import app.net2.ServiceFactory;
import app.router.WebParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

/**
 * Receives dig results from its holders through DigStatusCallback, since each video holder is
 * built with the adapter as its callback.
 */
public class KwStoreVideoAdapter extends ItemAdapter<OrderProvider> implements DigStatusCallback {

    /**
     * Created once in the constructor from the given context and used to inflate both row layouts.
     */
    public LayoutInflater inflater;

    /**
     * Passed into every video holder, which calls it when digging or commenting needs a logged-in
     * account.
     */
    public KwStoreVideoAdapter.LoginListener listener;

    /**
     * Maps a feed id (as a string) to true once that feed has been dug in this session; starts
     * empty and is read in every bind.
     */
    public Map<String, Boolean> digStatus;

    /**
     * Called by a holder after a dig succeeds; the holder passes back the same map it got from
     * onBindViewHolder, so this keeps the shared reference current.
     */
    @Override
    public void setDigStatus(Map<String, Boolean> isDig) {
        digStatus = isDig;
    }

    /**
     * Implemented by the host screen to start a login flow when an action needs an account.
     */
    public interface LoginListener {

        void onLoginRequired();
    }


    /**
     * The context must offer a LayoutInflater service; the dig map starts empty, so only the
     * model's own flag shows dig state until a dig succeeds.
     */
    public KwStoreVideoAdapter(Context context, LoginListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        digStatus = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public KwStoreVideoAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        // The view type is the item's order value: 1 builds a video row and 2 builds the footer
        // row; any other value returns null, so items must only use orders 1 and 2.
        switch (viewType) {
            case 1:
                return new VideoViewHolder(inflater.inflate(R.layout.media_fragment_store_video, parent, false), listener, this);
            case 2:
                return new EndViewHolder(inflater.inflate(R.layout.media_item_store_video_bottom, parent, false));
            default:
                return null;
        }
    }

    /**
     * Attaching loads the cover and video state for the row; it relies on bind having already set
     * the holder's dataBean.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ItemAdapter.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).onAttached();
        }
    }

    /**
     * Detaching is where a video row stops its timers and player, so rows scrolled away do not
     * keep polling.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ItemAdapter.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).onDetached();
        }
    }

    /**
     * Only video rows get data; the footer has nothing to bind. The shared dig map goes along so
     * the row can read and update it.
     */
    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(getItem(position), digStatus);
        }
    }

    /**
     * The model's order doubles as the view type that onCreateViewHolder switches on.
     */
    @Override
    public int onGetItemViewType(int position) {
        return getItem(position).getOrder();
    }

    /**
     * One full-screen video row. It holds its bound item, its own timers and a reference to the
     * shared dig map, and handles clicks on share, the ad and the comment input.
     */
    public static class VideoViewHolder extends KwStoreVideoAdapter.ViewHolder implements View.OnClickListener {
        public StoreVideo storeVideo;
        public TextView cityName;
        public TextView storeName;
        public TextView userName;
        public TextView userPosition;
        public TextView playCount;
        public TextView digCount;
        public TextView messageInput;
        public TextView messageTopic;
        public TextView messageTitle;
        public BannerRadiusImageView messageIcon;
        public Context context;
        public String adLink;
        public ImageView avatar;
        /**
         * Counts comments appended since the last detach; appendMessage uses it to cap the strip
         * at seven rows.
         */
        public int messageCount = 0;
        /**
         * Id of the newest comment shown; 0 means none yet, which makes loadMessages fetch the
         * latest three instead of asking for ones after an id.
         */
        public int lastMessageId;
        public LinearLayout messageContainer;
        public ConstraintLayout userInfo, bottomInfo, playCountLayout;
        public DigView digView;
        /**
         * Set at the end of bind; play, onAttached, dig and share all read it, so bind must run
         * first.
         */
        public KwStoreVideoResponseModel.DataBean dataBean;
        /**
         * The adapter's dig map, held by reference so a dig here is visible to every other row.
         */
        public Map<String, Boolean> digStatus;
        public KwStoreVideoAdapter.LoginListener loginListener;
        /**
         * The adapter itself, told after a successful dig so it keeps the updated map.
         */
        public DigStatusCallback digStatusCallback;
        /**
         * One handle per timer; each start method disposes the old one first so a row never runs
         * two copies of the same timer.
         */
        public Disposable messageDisposable, detailDisposable, bubbleDisposable;

        /**
         * Looks up every view once and wires click and player/dig listeners; the ad title, ad
         * icon, comment input and share icon all go to the one onClick.
         */
        public VideoViewHolder(final View itemView, KwStoreVideoAdapter.LoginListener loginListener, DigStatusCallback digStatusCallback) {
            super(itemView);
            this.loginListener = loginListener;
            this.digStatusCallback = digStatusCallback;

            context = itemView.getContext();
            storeVideo = itemView.findViewById(R.id.video);
            cityName = itemView.findViewById(R.id.tv_city_name);
            storeName = itemView.findViewById(R.id.tv_store_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            userPosition = itemView.findViewById(R.id.tv_user_position);
            avatar = itemView.findViewById(R.id.iv_avatar);
            playCount = itemView.findViewById(R.id.tv_play_count);
            messageContainer = itemView.findViewById(R.id.ll_message);
            messageTopic = itemView.findViewById(R.id.tv_message_topic);
            messageTitle = itemView.findViewById(R.id.tv_message_title);
            messageIcon = itemView.findViewById(R.id.iv_message_icon);
            messageTitle.setOnClickListener(this);
            messageIcon.setOnClickListener(this);
            digCount = itemView.findViewById(R.id.tv_dig_count);
            messageInput = itemView.findViewById(R.id.tv_message);
            messageInput.setOnClickListener(this);
            bottomInfo = itemView.findViewById(R.id.cl_bottom_info);
            userInfo = itemView.findViewById(R.id.cl_user_info);
            playCountLayout = itemView.findViewById(R.id.cl_video_play_count);
            digView = itemView.findViewById(R.id.dig_view);
            // Player events drive the dig view animation, and taps on the dig view lead to
            // checkLoginAndDig.
            storeVideo.setStoreVideoListener(new StoreVideoListenerImpl());
            digView.setDigViewListener(new DigViewListenerImpl());
            itemView.findViewById(R.id.iv_share).setOnClickListener(this);
        }

        /**
         * A dig needs a current account with a non-empty uid and skey; otherwise the host is asked
         * to log in and no request is sent.
         */
        private void checkLoginAndDig() {
            if (SdkRegistry.getInstance().getAuthAccount() == null || TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid())
                    || TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getSkey())) {//没有登录，跳转到登录页
                loginListener.onLoginRequired();
            } else {
                // The bubble animates right away on tap, before the server replies, and dig state
                // only changes when the reply has code 1001.
                digView.animateBubble();
                dig(String.valueOf(dataBean.getFeed_id()));
            }
        }

        /**
         * Plays the dig bubble animation every three seconds while the video is playing.
         */
        private void startBubbleTimer() {
            if (bubbleDisposable != null) {
                bubbleDisposable.dispose();
            }
            bubbleDisposable = null;
            // An initial delay of 0 makes the first bubble show at once; ticks come on the io
            // scheduler and the animation runs on the main thread.
            bubbleDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (digView != null) {
                                digView.animateBubble();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * true sets the play count, user info and bottom panels to alpha 0 and fades them to 1
         * over 300 ms; false fades them from 1 to 0.
         */
        private void animatePanels(boolean state) {
            playCountLayout.setAlpha(state ? 0 : 1);
            userInfo.setAlpha(state ? 0 : 1);
            bottomInfo.setAlpha(state ? 0 : 1);
            ViewCompat.animate(playCountLayout).alpha(state ? 1 : 0).setDuration(300);
            ViewCompat.animate(userInfo).alpha(state ? 1 : 0).setDuration(300);
            ViewCompat.animate(bottomInfo).alpha(state ? 1 : 0).setDuration(300);
        }

        //每2秒轮询一次详情
        private void startDetailPolling(final String feedId) {
            // Polls play and dig counts for the feed every two seconds, starting at once; the
            // stream is tied to the host activity's lifecycle, so the context must be a
            // KwStoreVideoActivity.
            if (detailDisposable != null) {
                detailDisposable.dispose();
            }
            detailDisposable = null;
            detailDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            loadDetail(feedId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }


        //每3秒轮询一次消息
        private void startMessagePolling(final String videoId) {
            if (messageDisposable != null) {
                messageDisposable.dispose();
            }
            messageDisposable = null;
            // Each tick reads lastMessageId at that moment, so once the first load sets it later
            // ticks only ask for newer comments; it runs until onDetached disposes it.
            messageDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            loadMessages(String.valueOf(lastMessageId), videoId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * Builds the comment query from the last shown id and appends the results to the strip in
         * time order.
         */
        @SuppressLint("CheckResult")
        private void loadMessages(String messageId, String videoId) {
            Map<String, String> map = new HashMap<>(16);
            // With an id, asks for one comment after it; with "0", asks for three comments older
            // than now, where now is the current time in seconds (for example 1700000000123 ms
            // gives 1700000000).
            if (!TextUtils.equals("0", messageId)) {
                map.put("after_id", messageId);
                map.put("size", "1");
            } else {
                map.put("before_time", String.valueOf(System.currentTimeMillis() / 1000));
                map.put("size", "3");
            }
            map.put("sort_time", "desc");
            map.put("object_id", videoId);
            map.put("show_user", "1");
            ServiceFactory
                    .getService(StoreVideoApi.class)
                    .searchCommentsByTime(map)
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MessageModel>() {
                        @Override
                        public void accept(MessageModel messageModel) throws Exception {
                            // The server sorts newest first, so reversing puts the oldest first;
                            // for ids 42, 41, 40 the strip gets 40, 41, 42 in that order.
                            List<MessageModel.ListBean> messages = messageModel.getData().getList();
                            Collections.reverse(messages);
                            int size = messages.size();
                            for (int i = 0; i < size; i++) {
                                appendMessage(messages.get(i));
                                // The last one appended is the newest, so its id (42 in the
                                // example) becomes the after_id for the next poll; an empty list
                                // leaves lastMessageId unchanged.
                                if (i == size - 1) {
                                    lastMessageId = messages.get(i).getId();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * Fetches the feed's statistics and updates the play and dig counts; called by the
         * two-second poll and after a recorded play or a successful dig.
         */
        @SuppressLint("CheckResult")
        private void loadDetail(String videoId) {
            Map<String, String> map = new HashMap<>(16);
            map.put("feed_id", videoId);
            ServiceFactory.getService(StoreVideoApi.class).getStoreVideoStatistics(map)
                    .map(new Function<StoreVideoDetailModel, StoreVideoDetailModel.DataBean>() {
                        @Override
                        public StoreVideoDetailModel.DataBean apply(StoreVideoDetailModel storeVideoDetailModel) throws Exception {
                            return storeVideoDetailModel.getData();
                        }
                    })
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StoreVideoDetailModel.DataBean>() {
                        @Override
                        public void accept(StoreVideoDetailModel.DataBean dataBean) throws Exception {
                            // The view count goes into the view_play_count format string; the dig
                            // count is already a string from the model.
                            playCount.setText(String.format(context.getString(R.string.view_play_count), String.valueOf(dataBean.getView_num())));
                            digCount.setText(dataBean.getDigCount());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * Opens the comment entry screen with the current input text under "video_message" and
         * turns off the activity transition animation.
         */
        private void openKeyboard() {
            Intent intent = new Intent(context, KwKeyboardActivity.class);
            intent.putExtra("video_message", messageInput.getText().toString());
            context.startActivity(intent);
            ((KwStoreVideoActivity) context).overridePendingTransition(0, 0);
        }

        /**
         * Does nothing when the bound item had no ad link; otherwise opens it through the SDK
         * router under the "kwh5" route, and only when a router is registered.
         */
        private void openAdLink() {
            if (TextUtils.isEmpty(adLink)) {
                return;
            }
            WebParams webParams = new WebParams();
            webParams.setUrl(adLink);
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
                SdkRegistry.getInstance().getRouter().kwOpenRouter(context, "kwh5", webParams.toBundle());
            }
        }

        /**
         * Reports one view of the feed to the server; when the reply code is 1001 it reloads the
         * statistics so the new play count shows.
         */
        @SuppressLint("CheckResult")
        private void recordPlay(String videoId) {
            Map<String, String> map = new HashMap<>(16);
            map.put("feed_id", videoId);
            ServiceFactory.getService(StoreVideoApi.class)
                    .recordStoreVideoView(map)
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PlayVideoModel>() {
                        @Override
                        public void accept(PlayVideoModel playVideoModel) throws Exception {
                            if (playVideoModel.getCode() == 1001) {
                                loadDetail(String.valueOf(dataBean.getFeed_id()));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * Sends a dig for the feed and, on success, refreshes counts and records the dig in the
         * shared map.
         */
        @SuppressLint("CheckResult")
        private void dig(String videoId) {
            Map<String, String> map = new HashMap<>(16);
            map.put("feed_id", videoId);
            // The uid is added only when a logged-in account has one; checkLoginAndDig has already
            // required this before calling.
            if (SdkRegistry.getInstance().getAuthAccount() != null && !com.quarinex.router.util.TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid())) {
                map.put("uid", SdkRegistry.getInstance().getAuthAccount().getUid());
            }
            ServiceFactory.getService(StoreVideoApi.class).digFeed(map)
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DigResponseModel>() {
                        @Override
                        public void accept(DigResponseModel dr) throws Exception {
                            if (dr.getCode() == 1001) {//点赞成功
                                loadDetail(String.valueOf(dataBean.getFeed_id()));
                                // Writing into the shared map keeps this feed shown as dug if the
                                // row is recycled and bound again.
                                digStatus.put(String.valueOf(dataBean.getFeed_id()), true);
                                digView.setDigBackground(true);
                                // Hands the same map back to the adapter so its field points at
                                // the updated map.
                                digStatusCallback.setDigStatus(digStatus);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        /**
         * Inflates one comment row, colours the sender's name and adds it to the bottom of the
         * strip.
         */
        private void appendMessage(MessageModel.ListBean model) {
            View view = LayoutInflater.from(context).inflate(R.layout.media_store_video_message_item, null, false);
            TextView message = view.findViewById(R.id.tv_msg);
            String userName = "";
            if (model.getUser() != null) {
                // The name is followed by a space so the coloured span ends just before the
                // content; with no user the span has length 0 and only the content shows.
                userName = model.getUser().getNickname() + " ";
            }
            SpannableString spannableString = new SpannableString(userName + model.getContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color._FFE162));
            spannableString.setSpan(colorSpan, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(spannableString);
            messageContainer.addView(view);
            // addView without params gives the child LinearLayout params from the container, so
            // this cast holds; the 10 px top margin spaces the rows.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = 10;
            view.setLayoutParams(lp);
            messageCount++;
            // Keeps at most seven rows: after the eighth append there are eight children, count is
            // 8, and the oldest is removed, leaving seven.
            if (messageCount > 7 && messageContainer.getChildAt(0) != null) {
                messageContainer.removeViewAt(0);
            }
        }

        /**
         * Opens the SDK share sheet with the ad topic (or empty), the store name in the
         * share_video_title format, a share page link built from store id and feed id, and the
         * cover image (or empty).
         */
        @SuppressLint("CheckResult")
        private void shareVideo(KwStoreVideoResponseModel.DataBean dataBean) {
            SdkRegistry.getInstance()
                    .getShare()
                    .setTitle(dataBean.getBusiness_ext() != null ? dataBean.getBusiness_ext().getTopic() : "")
                    .setPriceLabel(String.format(context.getString(R.string.share_video_title), dataBean.getStore_name()))
                    .setSecondType2(String.format("https://share.example/store/video.html?storeId=%s&videoId=%s", dataBean.getStore_id(), dataBean.getFeed_id()))
                    .setServerParams(dataBean.getVideo() != null ? dataBean.getVideo().getImg() : "")
                    .showAsync(((KwStoreVideoActivity) context).getSupportFragmentManager());
        }

        /**
         * Starts playback and all three timers for the bound item; nothing happens when there is
         * no video or the player's playState is 501.
         */
        public void play() {
            if (dataBean.getVideo() != null && storeVideo.playState != 501) {
                storeVideo.playWithNetworkCheck(dataBean.getVideo().getUrl());
                recordPlay(String.valueOf(dataBean.getFeed_id()));
                // The panels fade in as playback starts, and onDetached reverses this.
                animatePanels(true);
                startMessagePolling(String.valueOf(dataBean.getFeed_id()));
                startDetailPolling(String.valueOf(dataBean.getFeed_id()));
                startBubbleTimer();
            }
        }

        /**
         * Frees the row's player; onDetached calls it so a recycled row starts with no player.
         */
        public void releasePlayer() {
            storeVideo.destroyPlayer();
        }

        /**
         * Shows the cover and prepares video state without starting playback; play starts it.
         */
        public void onAttached() {
            if (dataBean.getVideo() != null) {
                storeVideo.setCoverView(dataBean.getVideo().getImg());
                storeVideo.setVideoStatus(dataBean.getVideo().getUrl());
            }
        }

        /**
         * Resets everything play set up: comment state goes back to 0 so the next play fetches the
         * latest three, the strip is emptied, the player freed, panels faded out and each timer
         * disposed.
         */
        public void onDetached() {
            messageCount = 0;
            lastMessageId = 0;
            messageContainer.removeAllViews();
            releasePlayer();
            animatePanels(false);
            if (detailDisposable != null) {
                detailDisposable.dispose();
                detailDisposable = null;
            }

            if (messageDisposable != null) {
                messageDisposable.dispose();
                messageDisposable = null;
            }

            if (bubbleDisposable != null) {
                bubbleDisposable.dispose();
                bubbleDisposable = null;
            }
        }

        /**
         * Pauses the player only; the timers keep running until detach.
         */
        public void onPause() {
            storeVideo.pausePlayback();
        }

        /**
         * Posts a comment for the bound feed; code 1001 loads new comments and code 1024 asks the
         * host to log in.
         */
        @SuppressLint("CheckResult")
        public void sendComment(final String content) {
            // The input is cleared before the request and put back if the request fails.
            messageInput.setText(null);
            Map<String, String> map = new HashMap<>(16);
            // The uid is sent only when a logged-in account has one; other replies need no login
            // here.
            if (SdkRegistry.getInstance().getAuthAccount() != null && !com.quarinex.router.util.TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid())) {
                map.put("uid", SdkRegistry.getInstance().getAuthAccount().getUid());
            }
            map.put("source", "android");
            map.put("object_id", String.valueOf(dataBean.getFeed_id()));
            map.put("content", content);
            ServiceFactory.getService(StoreVideoApi.class).postComment(map)
                    .compose(((KwStoreVideoActivity) context).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PutCommentModel>() {
                        @Override
                        public void accept(PutCommentModel putCommentModel) throws Exception {
                            if (putCommentModel.getCode() == 1001) {
                                // Reloading from the last id already shown keeps the posted comment
                                // and any messages before it in the next load.
                                loadMessages(String.valueOf(lastMessageId), String.valueOf(dataBean.getFeed_id()));
                            } else if (putCommentModel.getCode() == 1024) {//没有登录，跳转到登录页
                                loginListener.onLoginRequired();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            messageInput.setText(content);
                        }
                    });
        }

        /**
         * Puts text back into the comment input, for example text coming back from the entry
         * screen.
         */
        public void setInputText(String message) {
            messageInput.setText(message);
        }

        /**
         * Resumes the player; it does not restart timers stopped by onDetached.
         */
        public void onResume() {
            storeVideo.resumePlayback();
        }

        /**
         * Fills the row from a store video item; other item types leave the row unchanged.
         */
        @SuppressLint("CheckResult")
        @Override
        public void bind(OrderProvider model, Map<String, Boolean> digStatus) {
            if (model instanceof KwStoreVideoResponseModel.DataBean) {
                KwStoreVideoResponseModel.DataBean data = (KwStoreVideoResponseModel.DataBean) model;
                this.digStatus = digStatus;
                // The map lookup can be null for feeds not dug in this session, so it is checked
                // before unboxing; either a dig this session or the model's own flag shows the row
                // as dug.
                digView.setDigBackground((digStatus.get(String.valueOf(data.getFeed_id())) != null && digStatus.get(String.valueOf(data.getFeed_id())))
                        || data.isFeed_is_dig());
                cityName.setText(data.getStore_city_name());
                if (!TextUtils.isEmpty(data.getStore_name())) {
                    String name = data.getStore_name();
                    if (!TextUtils.isEmpty(data.getStore_city_name())) {
                        // The name goes into the store_video_city_name format only when a city
                        // name exists; otherwise it shows as is, and an empty store name clears
                        // the text.
                        name = String.format(context.getString(R.string.store_video_city_name), data.getStore_name());
                    }
                    storeName.setText(name);
                } else {
                    storeName.setText(null);
                }
                userName.setText(data.getUser_name());
                userPosition.setText(data.getUser_position());
                playCount.setText(String.format(context.getString(R.string.view_play_count), String.valueOf(data.getView_num())));
                digCount.setText(data.getDigCount());
                if (data.getBusiness_ext() != null) {
                    adLink = data.getBusiness_ext().getAd_link();
                    if (!TextUtils.isEmpty(data.getBusiness_ext().getTransFormTopic())) {
                        messageTopic.setText(data.getBusiness_ext().getTransFormTopic());
                        messageTopic.setVisibility(View.VISIBLE);
                    } else {
                        messageTopic.setVisibility(View.GONE);
                    }
                    // An ad needs a link; with an image it shows the icon, else with a title it
                    // shows the text, else neither shows.
                    if (!TextUtils.isEmpty(data.getBusiness_ext().getAd_img()) && !TextUtils.isEmpty(data.getBusiness_ext().getAd_link())) {//图片广告
                        Glide.with(context).load(data.getBusiness_ext().getAd_img())
                                .placeholder(R.drawable.goods_image_loading)
                                .into(messageIcon);
                        messageTitle.setVisibility(View.GONE);
                        messageIcon.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(data.getBusiness_ext().getAd_title()) && !TextUtils.isEmpty(data.getBusiness_ext().getAd_link())) {//文字广告
                        messageTitle.setText(data.getBusiness_ext().getAd_title());
                        messageTitle.setVisibility(View.VISIBLE);
                        messageIcon.setVisibility(View.GONE);
                    } else {
                        messageTitle.setVisibility(View.GONE);
                        messageIcon.setVisibility(View.GONE);
                    }
                } else {
                    messageTopic.setVisibility(View.GONE);
                    messageTitle.setVisibility(View.GONE);
                    messageIcon.setVisibility(View.GONE);
                }
                // Loads the user's avatar through the image helper with -1 as its last argument.
                ImageLoaderUtils.loadBitmapWithFallback(context, data.getUser_img(), avatar, -1);
                // Set last, so dataBean only changes when the model is a store video item.
                this.dataBean = data;
            }
        }

        /**
         * Routes the four clickable views by id: share, either ad view, or the comment input.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_share) {//点击了分享
                shareVideo(dataBean);
            } else if (v.getId() == R.id.tv_message_title || v.getId() == R.id.iv_message_icon) {//广告
                openAdLink();
            } else if (v.getId() == R.id.tv_message) {//打开消息发送界面
                openKeyboard();
            }
        }

        /**
         * Links player events to the dig view animation: pause pauses it, resume and complete
         * start it, destroy stops it.
         */
        public class StoreVideoListenerImpl implements StoreVideo.StoreVideoListener {

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {
                if (digView != null) {
                    digView.pause();
                }
            }

            @Override
            public void onResume() {
                if (digView != null) {
                    digView.start();
                }
            }

            @Override
            public void onComplete() {
                if (digView != null) {
                    digView.start();
                }
            }

            @Override
            public void onDestroy() {
                if (digView != null) {
                    digView.stop();
                }
            }
        }

        /**
         * Sends taps on the dig view through the login check before digging.
         */
        public class DigViewListenerImpl implements DigView.DigViewListener {

            @Override
            public void onDigClick() {
                checkLoginAndDig();
            }
        }
    }

    /**
     * Footer row with a fixed layout and no data; the adapter never binds it.
     */
    public static class EndViewHolder extends KwStoreVideoAdapter.ViewHolder {

        public EndViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Common base for both rows so onCreateViewHolder can return either type.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; the video holder overrides it.
         */
        public void bind(OrderProvider model, Map<String, Boolean> digStatus) {

        }

    }
}
