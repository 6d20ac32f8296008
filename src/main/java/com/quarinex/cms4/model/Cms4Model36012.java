/*
 * Holds a list of rows and one shared style bean, all serializable. ListItem carries each row's
 * texts, image, colour, link and accessory settings as strings. ModelStyle groups four sub-styles
 * for the image, text, accessory and divider; these hold int sizes and string colours. isValid
 * gates the module on having rows.
 */
package com.quarinex.cms4.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.style.ContainerStyleEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Model for CMS module "36012": a vertical list of entry rows. Valid only with at least one row.
 */
@FeatureModule(moduleId = "36012")
public class Cms4Model36012 extends CmsBaseModel {

    public List<ListItem> data;
    public ModelStyle style;

    /**
     * A null list fails before isEmpty is reached, so the call cannot throw. An empty list such as
     * [] also returns false, and a list with one row returns true.
     */
    @Override
    public boolean isValid() {
        return data != null && !data.isEmpty();
    }

    public List<ListItem> getData() {
        return data;
    }

    public void setData(List<ListItem> data) {
        this.data = data;
    }

    public ModelStyle getStyle() {
        return style;
    }

    public void setStyle(ModelStyle style) {
        this.style = style;
    }

    /**
     * One row of the list. Every field is a String, accessoryHidden included, so callers compare
     * text rather than read a boolean.
     */
    public static class ListItem implements Serializable {
        public String title;
        public String subTitle;
        public String image;
        public String leftLineColor;
        public String link;
        public String accessoryHidden;
        public String accessoryImage;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public String getLeftLineColor() {
            return leftLineColor;
        }

        public String getLink() {
            return link;
        }

        public String getAccessoryHidden() {
            return accessoryHidden;
        }

        public String getAccessoryImage() {
            return accessoryImage;
        }
    }

    /**
     * Style applied to every row. Any sub-style missing from the data stays null, and its getter
     * returns null, so each must be checked before use.
     */
    public static class ModelStyle implements Serializable {
        public ContainerStyleEntity container;
        public ImageEntity image;
        public TextEntity text;
        public AccessoryEntity accessory;
        public DividerEntity divider;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public ImageEntity getImage() {
            return image;
        }

        public TextEntity getText() {
            return text;
        }

        public AccessoryEntity getAccessory() {
            return accessory;
        }

        public DividerEntity getDivider() {
            return divider;
        }
    }

    /**
     * The fields are primitive ints, so a width, height or corner radius that is absent reads as
     * 0, never null.
     */
    public static class ImageEntity implements Serializable {
        public int width;
        public int height;
        public int cornerRadius;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }
    }

    /**
     * Colours are strings that default to null, while padding and the two font sizes are ints that
     * default to 0.
     */
    public static class TextEntity implements Serializable {
        public int paddingLeft;
        public String textColor;
        public String subTextColor;
        public int font;
        public int subFont;

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getSubTextColor() {
            return subTextColor;
        }

        public int getFont() {
            return font;
        }

        public int getSubFont() {
            return subFont;
        }
    }

    public static class AccessoryEntity implements Serializable {
        public int width;
        public int height;
        public int paddingLeft;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }
    }

    /**
     * left is an int that defaults to 0, and color is a string that defaults to null when absent.
     */
    public static class DividerEntity implements Serializable {
        public int left;
        public String color;

        public int getLeft() {
            return left;
        }

        public String getColor() {
            return color;
        }
    }
}
