/*
 * Shows a temporary share-and-feedback panel over the current activity when a screenshot is
 * reported. onCreate inflates the panel and finds the activity's content root. onResume registers
 * this object as the screenshot listener, and onPause stops the observer. A screenshot callback
 * moves to the main thread, adds the panel with the shot's thumbnail and schedules its removal
 * after five seconds; the share and feedback buttons remove it and pass the image on. onDestroy
 * clears the activity and view fields, and the screenshot and click paths check them for null
 * before acting.
 */
package app.share3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common2.ScreenshotObserver;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.account.SdkRegistry;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ShareFeedbackView implements LifecycleListener, ScreenshotObserver.ScreenshotListener {

    /**
     * Cleared in onDestroy; the screenshot path and the click handlers check it before they act.
     */
    public KidBaseActivity activity;
    /**
     * The panel is inflated once in onCreate without a parent, attached to contentView when a
     * screenshot is shown, and detached on timeout or tap.
     */
    public LinearLayout shareView;
    /**
     * The activity's android.R.id.content root, the only parent the panel is ever added to or
     * removed from.
     */
    public ViewGroup contentView;

    public ShareFeedbackView(KidBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (activity != null) {
            contentView = activity.findViewById(android.R.id.content);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root leaves the panel unattached so that showShareView can add
            // it later; the XML root's layout params are not applied.
            shareView = (LinearLayout) inflater.inflate(R.layout.share_feedback_layout, null);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        if(activity != null) {
            // Stopping on pause and registering again on resume limits screenshot callbacks to the
            // time the activity is in the foreground.
            ScreenshotObserver.getInstance(activity).stop();
        }
    }

    @Override
    public void onResume() {
        if(activity != null) {
            ScreenshotObserver.getInstance(activity).setListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // Releasing these references makes any pending handler or timer callback return early
        // instead of touching a destroyed activity.
        activity = null;
        shareView = null;
        contentView = null;
    }

    @Override
    public void onImageShot(String path) {

        // If the lookup throws, name stays null; equals(null) is false, so the panel is still
        // shown.
        String name = null;
        try {
            name = SdkRegistry.getInstance().getAppProxy().getSplashActivityName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 启动页不弹出分享反馈
        if (activity != null && activity.getClass().getName().equals(name)) {
            return;
        }

        // Posting to the main looper runs the view work on the UI thread, whichever thread
        // delivered the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShareView(path);
            }
        });
    }

    @Override
    public void onVideoShot(String path) {

    }

    /**
     * Binds both buttons again on each screenshot so the click handlers capture the newest
     * photoPath. Each handler first detaches the panel if it is still attached to contentView.
     */
    private void bindShareActions(final String photoPath) {
        if (shareView == null) {
            return;
        }
        shareView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareView != null && shareView.getParent() == contentView) {
                    contentView.removeView(shareView);
                }
                if (activity == null) {
                    return;
                }
                // Reads the whole screenshot into memory and hands the bytes to the share dialog;
                // readFile gives null if reading fails.
                SdkRegistry.getInstance().getShare()
                        .setImageBytes(readFile(photoPath))
                        .showAsync(activity.getSupportFragmentManager());

            }
        });
        shareView.findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareView != null && shareView.getParent() == contentView) {
                    contentView.removeView(shareView);
                }
                if (activity == null) {
                    return;
                }
                // The feedback page is opened through the router, with the screenshot path and a
                // page address in the bundle. Router errors are printed, not rethrown.
                Bundle bundle = new Bundle();
                bundle.putString("photo_path_url", photoPath);
                bundle.putString("key_web_url", "https://feedback.example/feedback/feed-back.html?cmd=share&sharetype=0");
                try {
                    SdkRegistry.getInstance().getRouter().kwOpenRouter(activity.getApplicationContext(),
                            "kwcutscreen", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the file in 1024-byte chunks into a byte array. Any IOException, including a missing
     * file, is printed and null is returned.
     */
    private byte[] readFile(String path) {
        File file = new File(path);
        byte[] buffer = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                outputStream.write(b, 0, n);
            }
            fileInputStream.close();
            outputStream.close();
            buffer = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    @SuppressLint("CheckResult")
    private void showShareView(final String path) {
        // Does nothing before onCreate has run or after onDestroy.
        if (activity == null || contentView == null || shareView == null) {
            return;
        }

        // Adds the panel on the main thread only when it has no parent, so a second screenshot
        // while the panel is showing does not add it twice; addView throws for a child that
        // already has a parent.
        Observable.just(contentView).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ViewGroup>() {
                    @Override
                    public void accept(ViewGroup viewGroup) {
                        if (shareView.getParent() == null) {
                            viewGroup.addView(shareView);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });

        // A single tick after five seconds removes the panel if it is still in contentView.
        // bindUntilEvent(DESTROY) ends the timer when the activity is destroyed, so no removal
        // runs after that.
        Observable.interval(5, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (shareView != null && shareView.getParent() == contentView) {
                            contentView.removeView(shareView);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });

        // Shows the screenshot file as the panel's thumbnail.
        ImageView imageView = shareView.findViewById(R.id.iv_cut_screen_icon);
        imageView.setImageURI(Uri.fromFile(new File(path)));
        // Tapping the out_of_view area dismisses the panel only while it is visible and attached.
        shareView.findViewById(R.id.out_of_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareView != null && shareView.getVisibility() == View.VISIBLE
                        && shareView.getParent() == contentView) {
                    contentView.removeView(shareView);
                }
            }
        });
        bindShareActions(path);
    }

}
