package com.telvivio.businessbase;

import base.BaseModel;

/**
 * The author of a comment or of a reply.
 */
public class SdeerUser implements BaseModel {
    public String mobile;
    public String nickname;
    public String photo;
}
