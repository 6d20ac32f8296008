/*
 * Describes one share template with a title, a colors_type tag, and an image and thumbnail held
 * both as strings and as int values. It is Serializable, so the whole object can pass through Java
 * serialization.
 */
package share.model;

import java.io.Serializable;

public class ShareTemplateItem implements Serializable {
    public String title;
    public String img;
    public String thumb;

    public int localImg;
    public int localThumb;

    public String colors_type;

    public ShareTemplateItem(){}

    /**
     * Fills only colors_type and the two int image values, leaving title, img and thumb null.
     */
    public ShareTemplateItem(String colors_type, int localImg, int localThumb){
        this.colors_type = colors_type;
        this.localImg = localImg;
        this.localThumb = localThumb;
    }

    public String getColors_type() {
        return colors_type;
    }

    public String getImg() {
        return img;
    }

    public int getLocalImg() {
        return localImg;
    }

    public int getLocalThumb() {
        return localThumb;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setColors_type(String colors_type) {
        this.colors_type = colors_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocalImg(int localImg) {
        this.localImg = localImg;
    }

    public void setLocalThumb(int localThumb) {
        this.localThumb = localThumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
