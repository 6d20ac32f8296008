/*
 * Plays one product video in a B2CVideo and keeps playback in step with the page: it pauses in
 * onPause or when the page is hidden, resumes when shown and releases the player when the view is
 * destroyed. Start position, playing state and flags come from the bundle written by newInstance,
 * while the playback listener is set directly on the instance. A click posts an AnimationEndEvent
 * carrying the current play status and seek progress, and a long press opens a save dialog for the
 * video url.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.core2.ServiceHub;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.dialog.SavePicDialog;
import com.quarinex.kwmodelvideoandimage.model.AnimationBackgroundAlphaEvent;
import com.quarinex.kwmodelvideoandimage.model.AnimationEndEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;

public class AnimationVideoFragment extends KidBaseFragment {
    public B2CVideo videoView;
    public int activityProvideId;
    public boolean saveEnabled;
    public ProductImageOrVideoModel model;
    public int pageFrom;
    public int playProgressTime;
    public boolean playerOn;
    public B2CVideo.PlaybackListener listener;

    public static AnimationVideoFragment newInstance(ProductImageOrVideoModel model, int playProgressTime, int activityProvideId, boolean playerOn, B2CVideo.PlaybackListener listener, boolean saveEnabled, int pageFrom) {
        AnimationVideoFragment fragment = new AnimationVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_screen_shot_url", model);
        args.putInt("video_play_progress_time", playProgressTime);
        args.putInt("activity_provide_id", activityProvideId);
        args.putBoolean("video_player_on", playerOn);
        args.putBoolean("issave", saveEnabled);
        args.putInt("page_from", pageFrom);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(B2CVideo.PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * These getters return false or 0 until onCreateView has set videoView, so callers may poll
     * them early.
     */
    public boolean getPlayerOn() {
        return videoView != null && videoView.getPlayerOn();
    }

    public int getSeekTime() {
        return null == videoView ? 0 : videoView.getSeekProgress();
    }

    public int getVideoStatus() {
        return null == videoView ? 0 : videoView.getPlayStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            model = args.getParcelable("video_screen_shot_url");
            playProgressTime = args.getInt("video_play_progress_time");
            activityProvideId = args.getInt("activity_provide_id");
            playerOn = args.getBoolean("video_player_on");
            saveEnabled = args.getBoolean("issave");
            pageFrom = args.getInt("page_from");

        }
    }

    /**
     * Animates the view back to unit scale and zero translation, then posts an
     * AnimationBackgroundAlphaEvent for this activityProvideId.
     */
    private void restoreView(final View v) {
        v.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setStartDelay(0).start();

        ServiceHub.register(new AnimationBackgroundAlphaEvent(activityProvideId, 1, 200));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.media_product_detail_big_video, container, false);
        videoView = v.findViewById(R.id.video);
        // The listener is handed to the player only here, so it must already be set through
        // newInstance when the view is built.
        videoView.setVideoListener(listener);
        videoView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the player's status and seek progress at the moment of the click, with
                // the last flag true.
                ServiceHub.register(new AnimationEndEvent(activityProvideId, videoView.getPlayStatus(), videoView.getSeekProgress(), true));
            }
        });
        // Reads model without a null check, so the arguments must hold one by now; the current
        // visibility hint is passed along with the saved progress and playing flag.
        videoView.setVideoData(model.getScreenShotUrl(), model.getUrl(), 0, playProgressTime, playerOn,getUserVisibleHint());
        if(saveEnabled){
            videoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The flag is set and cleared within this same call, because show returns
                    // without waiting for the dialog.
                    if(saving){
                        return false;
                    }
                    saving =  true;
                    if(model==null||TextUtils.isEmpty(model.getUrl())){
                        saving =  false;
                        return false;
                    }
                    SavePicDialog.newInstanceWithUrl(model.getUrl()).show(getActivity().getSupportFragmentManager(),null) ;
                    saving =  false;
                    return false;
                }
            });
        }
        return v;
    }

    /**
     * Guards the long-press handler against re-entry while it runs.
     */
    public boolean saving = false;

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            // Released with the view rather than the fragment, because onCreateView builds a new
            // player for each new view.
            videoView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView == null) {
            return;
        }
        videoView.pauseIfNotStopped();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getScreenShotUrl())) {
            // Applies only when a screenshot url exists: pageFrom 0 hides the normal and tiny
            // controls, 1 hides the side controls, and any other value leaves the controls
            // unchanged.
            if (pageFrom == 0) {
                videoView.hideNormalAndTiny();
            } else if (pageFrom == 1) {
                videoView.hideSideControls();
            }
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before onCreateView runs, when there is no player yet to pause or
        // resume.
        if(null == videoView){
            return;
        }
        if(isVisibleToUser){
            videoView.resumeOnAttach();
        } else {
            videoView.pauseIfNotStopped();
        }
    }
}
