/*
 * A single synchronous check that returns a primitive boolean.
 */
package com.calnetor.irr.rrp_api.privacy;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 隐私协议：用户是否已同意。
 */
public interface PrivacyService extends IProvider {

    boolean checkPrivacyStatus();
}
