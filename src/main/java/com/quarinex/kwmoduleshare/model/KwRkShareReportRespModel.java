package com.quarinex.kwmoduleshare.model;

import base.BaseModel;

/**
 * Answer to reporting an activity share.
 */
public class KwRkShareReportRespModel implements BaseModel {
}
