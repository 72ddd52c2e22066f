/*
 * Holds no state or logic of its own and only calls the BaseBusinessProcess constructor.
 */
package com.calnetor.irr.gongyong.modules.social.model;

import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

/**
 * 分享modl
 */

public class SocialShareService extends BaseBusinessProcess {

    public SocialShareService() {
        super();
    }
}
