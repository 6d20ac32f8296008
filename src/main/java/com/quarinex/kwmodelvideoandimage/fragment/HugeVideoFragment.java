/*
 * Hosts one B2CVideo player for a single product video page. newInstance puts the model into the
 * arguments Bundle and keeps the playback, click, mode-change and window listeners in fields.
 * onCreate reads the model back, and onViewCreated finds the player, wires those listeners into it
 * and loads the screenshot and video URLs. Visibility hints and onPause pause or resume the
 * player, and onDestroy releases it. Window-mode requests go to the player through
 * setVideoWindowMode, and the player's window events return through onWindowChanged to the outer
 * windowListener.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;

public class HugeVideoFragment extends KidBaseFragment implements B2CVideo.OnVideoWindowListener {
    /**
     * Null until onViewCreated finds the player and null again after onDestroy releases it; the
     * methods that call into the player check it for null first.
     */
    public B2CVideo video;

    public View rootView;

    public ProductImageOrVideoModel model;

    public View.OnClickListener clickListener;

    public B2CVideo.PlaybackListener videoListener;

    public B2CVideo.OnVideoModeChangeListener videoWindowModeChangeListener;

    public B2CVideo.OnVideoWindowListener windowListener;

    /**
     * Handed to onFullscreenChanged the next time onViewCreated runs with a model, then cleared to
     * false.
     */
    public boolean pendingVisible;


    public static HugeVideoFragment newInstance(ProductImageOrVideoModel model,
                                                B2CVideo.PlaybackListener videoStateListener,
                                                View.OnClickListener clickListener,
                                                B2CVideo.OnVideoModeChangeListener videoWindowModeChangeListener,
                                                B2CVideo.OnVideoWindowListener windowListener
    ) {
        HugeVideoFragment fragment = new HugeVideoFragment();
        Bundle args = new Bundle();
        // Only the model goes into the arguments; the listeners below live in fields, so a
        // fragment rebuilt from its arguments alone starts with them null.
        args.putParcelable("video_and_iamge_model", model);
        fragment.setArguments(args);
        fragment.setVideoListener(videoStateListener);
        fragment.setClickListener(clickListener);
        fragment.setVideoWindowModeChange(videoWindowModeChangeListener);
        fragment.windowListener = windowListener;
        return fragment;
    }


    private void setVideoListener(B2CVideo.PlaybackListener videoListener) {
        this.videoListener = videoListener;
    }


    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;

    }

    /**
     * Does nothing before the player exists. Otherwise it records the flag and, when the player
     * reports window mode 2, switches it to mode 1 via setVideoWindowMode; the recorded flag only
     * takes effect on a later onViewCreated.
     */
    public void applyVisibility(boolean visible) {
        if (this.video == null) {
            return;
        }
        this.pendingVisible = visible;
        boolean isActive = video.getVideoWindowMode() == 2;
        if (isActive) {
            setVideoWindowMode(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            model = args.getParcelable("video_and_iamge_model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // While the player is still held, a repeated onCreateView returns the earlier rootView
        // instead of inflating again; the player is dropped only in onDestroy.
        if (video == null) {
            rootView = inflater.inflate(R.layout.media_video_fragment, container, false);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Releasing and nulling before super lets a later onCreateView inflate a fresh layout and
        // keeps the null-checking callbacks away from a released player.
        if (video != null) {
            video.release();
            video = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (video != null) {
            video.pauseIfNotStopped();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a B2CVideo with id b2cVideo, or the cast or the calls after it
        // fail.
        video = ((B2CVideo) view.findViewById(R.id.b2cVideo));

        video.setVideoBg(android.R.color.black);
        video.setVideoListener(videoListener);
        if (model != null) {
            // The fragment registers itself as the window listener only when there is a model, so
            // without one no window events reach onWindowChanged; the current user-visible hint is
            // passed along with the URLs.
            video.setVideoWindow(this);
            video.setVideoWindowModeChange(videoWindowModeChangeListener);
            video.onFullscreenChanged(pendingVisible);
            video.setVideoDataIfIdle(model.getScreenShotUrl(),
                    model.getUrl(),
                    android.R.color.white,
                    0, false, getUserVisibleHint(), 0);
            // Cleared after use so a stale flag is not applied to a view built later.
            pendingVisible = false;
        }

        // The wrapper reads clickListener at click time, so a null listener simply drops the
        // click.
        video.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("isVisibleToUser", (getActivity() == null) + " 查看是否为空 " + video + " this " + this);
        // This can arrive before onViewCreated, when there is no player yet and nothing happens;
        // otherwise becoming visible resumes and becoming hidden pauses.
        if (video == null) {
            return;
        }
        if (isVisibleToUser) {
            video.resumeOnAttach();
        } else {
            video.pauseIfNotStopped();
        }
    }


    public void setVideoWindowModeChange(B2CVideo.OnVideoModeChangeListener videoWindowModeChangeListener) {
        this.videoWindowModeChangeListener = videoWindowModeChangeListener;
    }

    @Override
    public void onWindowChanged(B2CVideo video, int videoWindowMode) {
        if (windowListener != null) {
            windowListener.onWindowChanged(video, videoWindowMode);
        }
    }

    public void setVideoWindowMode(int windowMode) {
        if (video == null) {
            return;
        }
        video.switchVideoMode(windowMode);
    }
}
