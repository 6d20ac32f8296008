package com.telvivio.businessbase;

import base.BaseModel;

/**
 * One reply under a store comment.
 */
public class StoreCommentReplay implements BaseModel {
    public String content;
    public SdeerUser user;
}
