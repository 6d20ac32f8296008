package com.quarinex.kwmodelvideoandimage.model;

public class PutCommentModel {
}
