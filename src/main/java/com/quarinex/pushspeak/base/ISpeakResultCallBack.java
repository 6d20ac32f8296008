/*
 * Tells whether speaking one message succeeded or failed.
 */
package com.quarinex.pushspeak.base;

public interface ISpeakResultCallBack {

    void success();

    void fail();
}
