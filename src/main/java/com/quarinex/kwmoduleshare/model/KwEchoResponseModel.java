package com.quarinex.kwmoduleshare.model;

import base.BaseModel;

/**
 * Answer of the echo service.
 */
public class KwEchoResponseModel implements BaseModel {

    /**
     * The code the echo service keeps the sent text under.
     */
    public String data;
}
