// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), written for this build. It
// contacts no server: registration succeeds with a device id made on this device, and no push ever
// arrives unless a test hands one in.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
