package com.quarinex.kwmodelvideoandimage.model;

public class MessageModel {
}
