/*
 * Mutable holder for an image address and its pixel size, with no validation, so width and height
 * accept any int, including zero or negative values.
 */
package app.image2;

public class ImageInfo {

    public String 			url;
    public int 				width;
    public int 				height;


    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
