package com.calnetor.servicethirdparty.sina;

import com.calnetor.servicethirdparty.share.IShareApi;

/**
 * The Weibo target of the share sheets; its share API is created on first use.
 */
public class Sina {

    private IShareApi mShareApi;

    public IShareApi getShareApi() {
        if (mShareApi == null) {
            mShareApi = new SinaShare();
        }
        return mShareApi;
    }
}
