/*
 * Holds one option entry (position, title, slogan, cover image, id) as public fields with
 * accessors; implementing Serializable lets it go through standard Java serialization with every
 * field, since none is transient.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

import base.BaseModel;

public class OptionInfo implements BaseModel, Serializable {

    public String pos;
    public String title;
    public String slogan;
    public String cover_img;
    /**
     * id is a primitive int, so an unset id reads as 0, while the String fields read as null.
     */
    public int id;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
