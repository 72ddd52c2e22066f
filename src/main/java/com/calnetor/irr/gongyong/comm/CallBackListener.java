/*
 * Single-method callback that hands one untyped object back to its caller.
 */
package com.calnetor.irr.gongyong.comm;

/**
 * Activity之间回调的接口
 */

public interface CallBackListener {
    void callbackMethod(Object object);
}
