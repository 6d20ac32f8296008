/*
 * Models a reply whose data block holds a list of banners and two lists of soul-word entries.
 * Banner also implements ImageUrlProvider, so banner lists can go straight to any widget that
 * takes that interface and reads the picture through getImageUrl. SoulWord carries both a normal
 * and a full-screen image together with author, title, style and an employee id. All fields are
 * public and mirrored by plain getters and setters, with no defaults beyond Java's null.
 */
package com.quarinex.workbench.model;

import java.util.List;

import widget.item.ImageUrlProvider;

import base.BaseModel;

public class RKSoulWordModel implements BaseModel {
    /**
     * Stays null until set, so callers must check it before reading any of the lists.
     */
    public Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Banner implements BaseModel, ImageUrlProvider {

        public String image;
        public String link;
        public String title;
        public String _id;

        public String getImage() {
            return image;
        }

        @Override
        public String getImageUrl() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * The shared element type of both soul-word lists in Data; nothing in the class marks which
     * list an entry came from.
     */
    public static class SoulWord implements BaseModel {

        public String image;
        public String allScreenImage;
        public String patternStyle;
        public String author;
        public String title;
        public String empId;
        public String _id;

        public String getAllScreenImage() {
            return allScreenImage;
        }

        public String getAuthor() {
            return author;
        }

        public String getEmpId() {
            return empId;
        }

        public String getImage() {
            return image;
        }

        public String getPatternStyle() {
            return patternStyle;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setAllScreenImage(String allScreenImage) {
            this.allScreenImage = allScreenImage;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPatternStyle(String patternStyle) {
            this.patternStyle = patternStyle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    public static class Data implements BaseModel {
        public List<Banner> banner;
        /**
         * soulMates and userSoulMates share the SoulWord type but are kept as separate lists;
         * which entries go in each is set by the reply, not here.
         */
        public List<SoulWord> soulMates;
        public List<SoulWord> userSoulMates;

        public List<Banner> getBanner() {
            return banner;
        }

        public List<SoulWord> getSoulMates() {
            return soulMates;
        }

        public List<SoulWord> getUserSoulMates() {
            return userSoulMates;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public void setSoulMates(List<SoulWord> soulMates) {
            this.soulMates = soulMates;
        }

        public void setUserSoulMates(List<SoulWord> userSoulMates) {
            this.userSoulMates = userSoulMates;
        }
    }
}
