/*
 * Mutable holder that pairs one product category entry with an integer level; both fields are
 * public and also have plain getters and setters.
 */
package decoration.model;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

public class CategoryInfoHolder {

    public ProductCategoryInfo  info;

    /**
     * Starts at 0 until setLevel is called.
     */
    public int level;

    public ProductCategoryInfo getInfo() {
        return info;
    }

    public void setInfo(ProductCategoryInfo info) {
        this.info = info;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
