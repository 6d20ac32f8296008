/*
 * Describes one poster element as parsed data: its type, its layer, a Size box and an Attr set of
 * display properties. Numeric values such as positions, sizes, paddings and radii are kept as
 * strings and turned into ints on each read by getReturnValue. Because of this, bad or absent
 * values read as 0 instead of throwing. Attr.getHint also puts the store short name from the
 * session into the hint text.
 */
package com.quarinex.decoration.poster.model;

import android.text.TextUtils;

import java.math.BigDecimal;

import account.SessionManager;

import base.BaseModel;

/**
 * 单个元素的信息
 */

public class ParamsInfo implements BaseModel {
    public String type;   //组件类型
    public String layer;    //层级
    public Size size; //大小和位置
    /**
     * Created eagerly, so getAttr is non-null unless setAttr(null) is called. size has no default
     * and may be null.
     */
    public Attr attr = new Attr(); //属性
    /**
     * Starts at -1 until a caller assigns a number.
     */
    public int id = -1;    //自定义号码
    public boolean isEdit = true;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public Attr getAttr() {
        return attr;
    }

    public void setAttr(Attr attr) {
        this.attr = attr;
    }

    /**
     * Parses the string as a BigDecimal and truncates toward zero with intValue: "12.7" gives 12,
     * "-3.9" gives -3 and "1e3" gives 1000. Null, empty or non-numeric input throws inside the try
     * and returns 0, so a real 0 cannot be told apart from a failed parse. Values beyond the int
     * range keep only their low 32 bits.
     */
    public static int getReturnValue(String value) {
        int dateJson = 0;

        try {
            BigDecimal big = new BigDecimal(value);
            dateJson=big.intValue();
        } catch (Exception e) {
            // 无法解析时返回0
        }

        return dateJson;
    }

    /**
     * Setters take raw strings while getters return parsed ints, so a round trip of "10.5" reads
     * back as 10.
     */
    public static class Size implements BaseModel {
        public String left;    //左边距
        public String top;    //顶边距
        public String width;
        public String height;

        public int getLeft() {
            return getReturnValue(left);
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public int getTop() {
            return getReturnValue(top);
        }

        public void setTop(String top) {
            this.top = top;
        }

        public int getWidth() {
            return getReturnValue(width);
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public int getHeight() {
            return getReturnValue(height);
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    public static class Attr implements BaseModel {
        public String backgourdColor;
        public String backgourdRadius;

        public String getKey() {
            return key;
        }

        public String key;  //标签

        public String textColor;    //字符串的颜色
        public String textSize;
        /**
         * A plain int, unlike the string-backed numeric fields, so it is 0 when never set.
         */
        public int textMaxLines; //能够设置的最大行数
        public String hint; //提示语
        public String textGravity; //left主要指居左还是居右
        public String paddingTop;
        public String paddingLeft;
        public String paddingRight;
        public String paddingBottom;
        public String imageRadius; //图片或者控件的圆角
        public boolean strikeThru; //是否需要删除线
        public boolean changeWithTheme; //是否需要根据主题切换颜色
        public String url;


        public boolean haveEdit = false; //用于标记判断，是否准备设置过


        public String getBackgourdColor() {
            return backgourdColor;
        }

        public void setBackgourdColor(String backgourdColor) {
            this.backgourdColor = backgourdColor;
        }

        /**
         * Parsed the same way as the Size getters, so an unparsable radius reads as 0.
         */
        public int getBackgourdRadius() {
            return getReturnValue(backgourdRadius);
        }

        public void setBackgourdRadius(String backgourdRadius) {
            this.backgourdRadius = backgourdRadius;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;

        }

        public void setKey(String key) {
            this.key = key;
        }


        /**
         * Parsed through getReturnValue, so "14.5" reads as 14.
         */
        public int getTextSize() {
            return getReturnValue(textSize);
        }

        public void setTextSize(String textSize) {
            this.textSize = textSize;
        }

        /**
         * The replacement is written back into hint. After the first call with a non-empty short
         * name the token is gone, and later calls return the stored text. When the short name is
         * empty, the hint comes back unchanged.
         */
        public String getHint() {

            //将#storename替换为门店简称

            if(hint != null && !TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getShortName())) {
                hint=hint.replace("#storename",SessionManager.getInstance().getLsLoginInfoModel().getShortName());
            }
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getTextGravity() {
            return textGravity;
        }

        public void setTextGravity(String textGravity) {
            this.textGravity = textGravity;
        }

        public int getPaddingTop() {
            return getReturnValue(paddingTop);
        }

        public void setPaddingTop(String paddingTop) {
            this.paddingTop = paddingTop;
        }

        public int getPaddingLeft() {
            return getReturnValue(paddingLeft);
        }

        public void setPaddingLeft(String paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public int getPaddingRight() {
            return getReturnValue(paddingRight);
        }

        public void setPaddingRight(String paddingRight) {
            this.paddingRight = paddingRight;
        }

        public int getPaddingBottom() {
            return getReturnValue(paddingBottom);
        }

        public void setPaddingBottom(String paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public int getTextMaxLines() {
            return textMaxLines;
        }

        public void setTextMaxLines(int textMaxLines) {
            this.textMaxLines = textMaxLines;
        }

        public boolean isHaveEdit() {
            return haveEdit;
        }

        public void setHaveEdit(boolean haveEdit) {
            this.haveEdit = haveEdit;
        }

        public int getImageRadius() {
            return getReturnValue(imageRadius);
        }

        public void setImageRadius(String imageRadius) {
            this.imageRadius = imageRadius;
        }

        public boolean isStrikeThru() {
            return strikeThru;
        }

        public void setStrikeThru(boolean strikeThru) {
            this.strikeThru = strikeThru;
        }

        public boolean isChangeWithTheme() {
            return changeWithTheme;
        }

        public void setChangeWithTheme(boolean changeWithTheme) {
            this.changeWithTheme = changeWithTheme;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
