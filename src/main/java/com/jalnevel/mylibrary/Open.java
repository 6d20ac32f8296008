/*
 * Drives GPIO lines through a native call, choosing one of two pin maps by the flag passed at
 * construction. When the flag is set, each pin number is shifted by 911 before the call; otherwise
 * pins are passed as given. Each channel method writes one or more pins to 0 or 1. The pulse
 * method sets pins at once, then writes one more pin 150 ms later from a timer thread. Any channel
 * call throws UnsatisfiedLinkError unless the library providing nativeSetGPIO has been loaded.
 */
package com.jalnevel.mylibrary;

import android.os.Build;

import java.util.Timer;
import java.util.TimerTask;

public class Open {

    /**
     * Chooses the pin map for every channel method. A null value would throw on unboxing in those
     * methods.
     */
    public Boolean enabled = false;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    static {
        if (Build.MODEL.equals("msm8909_512") && Build.VERSION.RELEASE.equals("5.1.1")) {
            Build.MANUFACTURER.equals("unknown");
        }
    }

    public Open(Boolean newBoard) {
        this.enabled = newBoard;
    }

    /**
     * Adds the offset to the pin and returns the native result unchanged, for example pin 112 with
     * offset 911 reaches the native call as 1023. The channel methods ignore this result.
     */
    private int driveGpio(int gpio, int newState, int offset) {
        return this.nativeSetGPIO(gpio + offset, newState);
    }

    public native int nativeSetGPIO(int gpio, int value);

    public void activateChannelOne() {
        if (this.enabled) {
            this.driveGpio(112, 0, 911);
        } else {
            this.driveGpio(88, 0, 0);
        }

    }

    public void deactivateChannelOne() {
        if (this.enabled) {
            this.driveGpio(0, 0, 911);
        } else {
            this.driveGpio(9, 0, 0);
        }

    }

    public void activateChannelTwo() {
        if (this.enabled) {
            this.driveGpio(3, 0, 911);
            this.driveGpio(112, 1, 911);
        } else {
            this.driveGpio(88, 1, 0);
        }

    }

    /**
     * In the shifted map, the delayed write goes to pin 1 (912 after the offset) rather than to
     * either pin set just before. In the plain map, pin 9 goes high now and pin 8 is driven low
     * after the delay.
     */
    public void pulseChannelTwo() {
        if (this.enabled) {
            this.driveGpio(3, 1, 911);
            this.driveGpio(0, 0, 911);
            // A new Timer is made for each pulse and cancels itself inside its only task, so its
            // thread ends afterwards. Overlapping pulses each run on their own timer.
            final Timer resetTimer = new Timer();
            resetTimer.schedule(new TimerTask() {
                public void run() {
                    Open.this.driveGpio(1, 1, 911);
                    resetTimer.cancel();
                }
            }, 150L);
        } else {
            this.driveGpio(9, 1, 0);
            final Timer resetTimer = new Timer();
            resetTimer.schedule(new TimerTask() {
                public void run() {
                    Open.this.driveGpio(8, 0, 0);
                    resetTimer.cancel();
                }
            }, 150L);
        }

    }

    public void activateChannelThree() {
        if (this.enabled) {
            this.driveGpio(3, 1, 911);
            this.driveGpio(0, 1, 911);
        } else {
            this.driveGpio(8, 1, 0);
        }

    }

    public void deactivateChannelThree() {
        if (this.enabled) {
            this.driveGpio(0, 0, 911);
        } else {
            this.driveGpio(8, 0, 0);
        }

    }
}
