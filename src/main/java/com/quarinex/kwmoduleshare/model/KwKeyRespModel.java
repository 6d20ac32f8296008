package com.quarinex.kwmoduleshare.model;

import base.BaseModel;

/**
 * Answer to a share-key request.
 */
public class KwKeyRespModel implements BaseModel {
}
