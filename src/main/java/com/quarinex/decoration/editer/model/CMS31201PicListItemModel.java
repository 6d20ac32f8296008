/*
 * A picture-list entry holding an index string, a source string, three image strings, a title, a
 * description, an _enable flag and a sort position. getShowPosition turns the stored position into
 * a display number.
 */
package com.quarinex.decoration.editer.model;

public class CMS31201PicListItemModel extends BaseEditModel {

    /**
     * This is a String, separate from the int position below, and nothing here keeps the two in
     * step.
     */
    public String index;
    public String mySource;
    public String image_1;
    public String image_2;
    public String image_4;
    public String title;
    /**
     * It is a primitive, so it reads false until set_enable(true) is called.
     */
    public boolean _enable;
    /**
     * @description: 描述内容
     **/
    public String desc;

    /**
     * @description: 当前位置（排序）
     **/
    public int position;

    public String getDesc() {
        return desc;
    }

    public String getImage_1() {
        return image_1;
    }

    public String getImage_2() {
        return image_2;
    }

    public String getImage_4() {
        return image_4;
    }

    public String getIndex() {
        return index;
    }

    public String getMySource() {
        return mySource;
    }

    public int getPosition() {
        return position;
    }

    /**
     * It adds 1 for display, so position 0 is shown as 1 and position 4 as 5; the stored value is
     * unchanged.
     */
    public int getShowPosition(){
        return position + 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_enable() {
        return _enable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage_1(String image_1) {
        this.image_1 = image_1;
    }

    public void setImage_2(String image_2) {
        this.image_2 = image_2;
    }

    public void setImage_4(String image_4) {
        this.image_4 = image_4;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMySource(String mySource) {
        this.mySource = mySource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_enable(boolean _enable) {
        this._enable = _enable;
    }
}
