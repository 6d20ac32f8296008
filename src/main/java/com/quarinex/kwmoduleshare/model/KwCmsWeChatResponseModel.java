package com.quarinex.kwmoduleshare.model;

import base.BaseModel;

/**
 * Answer to uploading a share image.
 */
public class KwCmsWeChatResponseModel implements BaseModel {
}
