// Stand-in for COSEndPoint of the Tencent COS (cloud object storage) SDK, old com.tencent.cos API, which no registry serves. Written from the app's caller
// (app.upload2.CosTaskManager): the storage region.
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH
}
