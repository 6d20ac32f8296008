/*
 * Turns a text view into a timed button: startCountDown saves its text and colour, disables it and
 * runs a CountDownTimer whose ticks write the remaining seconds and whose finish restores the
 * saved look through reset. The timer field doubles as the running flag, so a second start is
 * ignored until reset clears it. Styled attributes can replace the format, colour, duration and
 * tick interval.
 */
package com.quarinex.common.view.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarinex.common.R;

/**
 * Button that, once started, stays disabled and shows the seconds left (CountDownText is a format
 * with one %d) until Duration has passed, then shows its own text again.
 */
public class CountDownButton extends AppCompatTextView {

    public interface CountDownListener {

        void onTick(long time);

        void onFinish();
    }

    private String countDownText = "%ds";
    private int countDownTextColor;
    private long duration = 60000;
    private long interval = 1000;
    private CharSequence normalText;
    private int normalTextColor;
    private CountDownTimer timer;
    private CountDownListener countDownListener;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The countdown colour defaults to the current text colour when no attribute sets it.
        countDownTextColor = getCurrentTextColor();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
            String text = a.getString(R.styleable.CountDownButton_CountDownText);
            if (text != null) {
                countDownText = text;
            }
            countDownTextColor = a.getColor(R.styleable.CountDownButton_CountDownTextColor, countDownTextColor);
            // Attribute values are read as ints, so the long defaults are cast for the lookup.
            duration = a.getInt(R.styleable.CountDownButton_Duration, (int) duration);
            interval = a.getInt(R.styleable.CountDownButton_Interval, (int) interval);
            a.recycle();
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void startCountDown() {
        if (timer != null) {
            return;
        }
        // Captured here so that reset brings back whatever text and colour the button had at
        // start.
        normalText = getText();
        normalTextColor = getCurrentTextColor();
        setEnabled(false);
        setTextColor(countDownTextColor);
        timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms left gives 60 and 1 ms gives 1; with the
                // default format the text reads 60s.
                setText(String.format(countDownText, (millisUntilFinished + 999) / 1000));
                if (countDownListener != null) {
                    countDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                reset();
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        }.start();
    }

    private void reset() {
        timer = null;
        setText(normalText);
        setTextColor(normalTextColor);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running timer when the view leaves the window and restores its look; this path
        // calls no listener onFinish.
        if (timer != null) {
            timer.cancel();
            reset();
        }
        super.onDetachedFromWindow();
    }
}
