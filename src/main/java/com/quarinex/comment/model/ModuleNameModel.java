package com.quarinex.comment.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * Module names by link, as cached under "module_name": a comment on a page inside a module is
 * titled with the module's name.
 */
public class ModuleNameModel implements BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements BaseModel {

        public ArrayList<ModuleNameInfo> content;

        public ArrayList<ModuleNameInfo> getContent() {
            return content;
        }

        public void setContent(ArrayList<ModuleNameInfo> content) {
            this.content = content;
        }
    }

    public static class ModuleNameInfo implements BaseModel {

        public String title;
        public String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
