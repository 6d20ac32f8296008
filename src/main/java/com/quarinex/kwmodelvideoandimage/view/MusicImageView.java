package com.quarinex.kwmodelvideoandimage.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Spins the image continuously at 5 seconds per full turn while in the playing state.
 */
public class MusicImageView extends AppCompatImageView {

    private ObjectAnimator rotationAnimator;

    // Define constants for the states of the music image
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPPED = 3;

    private int state;


    public MusicImageView(Context context) {
        super(context);
        setupAnimator();
    }

    public MusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimator();
    }

    public MusicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private void setupAnimator() {
        // Initialize the state to STOPPED
        state = STATE_STOPPED;

        // Use an ObjectAnimator to animate the rotation property of the view
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);

        // Set the duration and interpolator of the animation
        rotationAnimator.setDuration(5000); // 5 seconds per rotation
        rotationAnimator.setInterpolator(new LinearInterpolator()); // constant speed

        // Set the repeat count to infinite
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps from 360 back to 0, which is the same orientation, so the loop shows no
        // seam.
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Pause the music image rotation.
     */
    public void pause() {
        // Pausing only applies to a running rotation; a stopped image stays stopped.
        if (state != STATE_PLAYING) return;
        rotationAnimator.pause();
        state = STATE_PAUSED;
    }

    /**
     * Play the music image rotation.
     */
    public void play() {
        // Calling play while already playing does nothing.
        if (state == STATE_STOPPED) {
            // Start the animation
            rotationAnimator.start();
            state = STATE_PLAYING;
        } else if (state == STATE_PAUSED) {
            // Resume the animation
            rotationAnimator.resume();
            state = STATE_PLAYING;
        }
    }

    /**
     * Stop the music image rotation.
     */
    public void stop() {
        // end() leaves rotation at 360, the same as 0 on screen, so the next play starts from the
        // upright position without a visible jump.
        rotationAnimator.end();
        state = STATE_STOPPED;
    }
}
