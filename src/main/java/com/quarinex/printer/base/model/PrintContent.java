/*
 * Pairs a PrintType with one string of content; the type says whether that string is to be printed
 * as text, a QR code, a barcode or an image.
 */
package com.quarinex.printer.base.model;

/**
 * 打印内容的包装类，通过{@link PrintType}来封装不同的打印类型
 */
public class PrintContent {

    public PrintType printType;
    public String content;

    /**
     * Both values are stored as given, and neither is checked for null.
     */
    public PrintContent(PrintType printType, String content) {
        this.printType = printType;
        this.content = content;
    }

    public PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public enum PrintType {
        QR,//二维码
        BAR,//条形码
        TEXT,//文本
        IMAGE//图片
    }
}
