package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * The default shortcut (or menu) links a shop can show: name, icon and the link to open.
 */
public class DecorationShortCutLinkResponse implements BaseModel {
    public List<LinksBean> links;

    public List<LinksBean> getLinks() {
        return links;
    }

    public static class LinksBean implements BaseModel {
        public String name;
        public String icon;
        public String realLink;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRealLink() {
            return realLink;
        }
    }
}
