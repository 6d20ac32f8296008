/*
 * Plain data model for the CMS module tagged with id 1000001, holding three strings (color, image
 * and repeat) with a getter and setter for each.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;

@FeatureModule(moduleId = "1000001")
public class MiniCms4Model1000001 extends CmsBaseModel {


    public String color;
    public String image;
    public String repeat;


    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getRepeat() {
        return repeat;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

}
