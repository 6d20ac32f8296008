/*
 * Describes one print line: its text, its alignment, size and bold flags as strings, barcode
 * content and type, a QR size, an image as a URL or a Bitmap, and line spacing. Being Parcelable,
 * it can be written to a Parcel and rebuilt from one. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order: ten strings, two ints, the bitmap, then
 * lineSpace. Otherwise every later field is read into the wrong place.
 */
package com.quarinex.printer.base.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PrintBean implements Parcelable {

    public String content;//内容
    /**
     * These defaults ("L", "", "0", "", "", 300, 0) apply only with the no-arg constructor. The full
     * constructor overwrites them with whatever it is given, including null.
     */
    public String locate = "L";//定位
    public String size = "";//大小倍数
    public String bold = "0"; //是否加粗
    public String barcode = "";//条形码内容
    public String space = "";//空格
    public String result;//条形码结果
    /**
     * The full constructor does not take this field, so with that constructor it stays null unless
     * setLineType is called. The parcel does carry it.
     */
    public String lineType;//多列打印数据类型
    public String barType;//条形码类型
    public String imgUrl;//图片的url
    public int widthQR = 300;//二维码宽
    public int heightQR = 300;//二维码高
    public Bitmap bitmap;//bitmap格式图片
    public int lineSpace = 0;//行间距

    public PrintBean(String content, String locate, String size, String bold, String barcode, String space, String result, String barType, String imgUrl, int widthQR, int heightQR, Bitmap bitmap, int lineSpace) {
        this.content = content;
        this.locate = locate;
        this.size = size;
        this.bold = bold;
        this.barcode = barcode;
        this.space = space;
        this.result = result;
        this.barType = barType;
        this.imgUrl = imgUrl;
        this.widthQR = widthQR;
        this.heightQR = heightQR;
        this.bitmap = bitmap;
        this.lineSpace = lineSpace;
    }

    public PrintBean() {
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public int getWidthQR() {
        return widthQR;
    }

    public void setWidthQR(int widthQR) {
        this.widthQR = widthQR;
    }

    public int getHeightQR() {
        return heightQR;
    }

    public void setHeightQR(int heightQR) {
        this.heightQR = heightQR;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getBarType() {
        return barType;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBold() {
        return bold;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(locate);
        dest.writeString(size);
        dest.writeString(bold);
        dest.writeString(barcode);
        dest.writeString(space);
        dest.writeString(result);
        dest.writeString(lineType);
        dest.writeString(barType);
        dest.writeString(imgUrl);
        dest.writeInt(widthQR);
        dest.writeInt(heightQR);
        // A null bitmap is written as a null marker and read back as null, so lines without an
        // image also survive the round trip.
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(lineSpace);
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel. Every field is overwritten,
     * including the declared defaults, so a null written for locate comes back as null, not "L".
     */
    public PrintBean(Parcel in) {
        content = in.readString();
        locate = in.readString();
        size = in.readString();
        bold = in.readString();
        barcode = in.readString();
        space = in.readString();
        result = in.readString();
        lineType = in.readString();
        barType = in.readString();
        imgUrl = in.readString();
        widthQR = in.readInt();
        heightQR = in.readInt();
        // Bitmap's class loader is passed so that the stored parcelable can be recreated as a
        // Bitmap.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        lineSpace = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel rebuilds one bean, and newArray
     * makes typed arrays of them.
     */
    public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel in) {
            return new PrintBean(in);
        }

        @Override
        public PrintBean[] newArray(int size) {
            return new PrintBean[size];
        }
    };
}
