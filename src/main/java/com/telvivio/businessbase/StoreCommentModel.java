package com.telvivio.businessbase;

import java.util.List;

import base.BaseModel;

/**
 * One store comment. created_at is in seconds and score runs from 0 to 10 (two a star).
 */
public class StoreCommentModel implements BaseModel {
    public String content;
    public long created_at;
    public Extend extend;
    public String id;
    public List<String> image_urls;
    public String object_id;
    public List<StoreCommentReplay> replies;
    public int score;
    public String uid;
    public SdeerUser user;

    public Extend getExtend() {
        return extend;
    }

    /**
     * The staff member the comment is about.
     */
    public static class Extend implements BaseModel {
        public String name;

        public String getName() {
            return name;
        }
    }
}
