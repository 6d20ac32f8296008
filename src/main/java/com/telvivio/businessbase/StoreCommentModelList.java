package com.telvivio.businessbase;

import java.util.List;

import base.BaseModel;

/**
 * One page of store comments.
 */
public class StoreCommentModelList implements BaseModel {
    public List<StoreCommentModel> list;
}
