/*
 * Mutable holder for one boolean switch value, given at construction and replaceable later.
 */
package app.core2;

public class SwitchSetting {
    public boolean setting;

    public SwitchSetting(boolean setting) {
        this.setting = setting;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
