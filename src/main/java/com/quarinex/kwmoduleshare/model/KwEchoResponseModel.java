package com.quarinex.kwmoduleshare.model;

import base.BaseModel;

/**
 * Answer of the echo service.
 */
public class KwEchoResponseModel implements BaseModel {
}
