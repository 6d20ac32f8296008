/*
 * Maps a comment answer through three levels. data holds a list of ListBean comments, and each
 * comment has an int id, its text and a User that carries only a nickname. Every member is a
 * public field with a getter and no setter.
 */
package com.quarinex.kwmodelvideoandimage.model;

import java.util.List;

/**
 * Comments of a store video, newer than a given id.
 */
public class MessageModel {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        public int id;
        public String content;
        public User user;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {
        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
