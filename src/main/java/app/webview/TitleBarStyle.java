/*
 * Holds title bar colours as strings plus a hide flag, exposed through plain getters and setters.
 * The colour strings are not parsed or checked here.
 */
package app.webview;

public class TitleBarStyle {

    public String defaultBgColor;//默认背景色
    public String gradualBgColor; //滑动渐变色
    public String mainColor;//文字和返回按钮颜色
    public String startBgColor; //起始背景色
    public String endBgColor; //结束背景色
    // 是否隐藏标题栏；0-不隐藏，1-隐藏
    public String hideTitle;//是否隐藏标题栏 1：是 0：否

    public String getDefaultBgColor() {
        return defaultBgColor;
    }

    public String getEndBgColor() {
        return endBgColor;
    }

    public String getGradualBgColor() {
        return gradualBgColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getStartBgColor() {
        return startBgColor;
    }

    /**
     * Only "1" hides and only "0" shows; any other value, including null, makes both isHideTitle
     * and isShowTitle return false.
     */
    public boolean isHideTitle() {
        return "1".equals(hideTitle);

    }

    public boolean isShowTitle(){
        return "0".equals(hideTitle);
    }

    public void setDefaultBgColor(String defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }

    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }

    public void setGradualBgColor(String gradualBgColor) {
        this.gradualBgColor = gradualBgColor;
    }

    /**
     * Takes the raw flag string; isHideTitle and isShowTitle decide how it is read.
     */
    public void setHideTitle(String isHide) {
        this.hideTitle = isHide;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public void setStartBgColor(String startBgColor) {
        this.startBgColor = startBgColor;
    }

}
