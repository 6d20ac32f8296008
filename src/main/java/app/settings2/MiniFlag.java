/*
 * Mutable holder for one boolean flag, readable and writable through the public field as well as
 * through the getter and setter.
 */
package app.settings2;

/**
 * <p>功  能：小程序标示bean类</p>
 */

public class MiniFlag {

    public boolean mini;

    public MiniFlag(boolean mini) {
        this.mini = mini;
    }

    public boolean isMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }
}
