package com.quarinex.lsgc.ui.h5.handler;

import java.util.List;

/**
 * A label print job from the H5 page: the command template and the pictures that fill it.
 */
public class LabelPrintModel {

    public String printContent;
    public List<PictureInfo> pictureInfoList;

    public String getPrintContent() {
        return printContent;
    }

    public List<PictureInfo> getPictureInfoList() {
        return pictureInfoList;
    }

    /**
     * A picture to print at (x, y), scaled to width by height.
     */
    public static class PictureInfo {

        public String content;
        public int x;
        public int y;
        public int width;
        public int height;

        public String getContent() {
            return content;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
