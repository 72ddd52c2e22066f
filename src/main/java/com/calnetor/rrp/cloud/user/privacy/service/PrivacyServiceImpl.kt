package com.calnetor.rrp.cloud.user.privacy.service

import android.content.Context
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.irr.rrp_api.privacy.PrivacyService

/**
 * Tells the SDKs that wait for the user's consent (tracking, statistics) whether the privacy terms
 * are agreed.
 */
class PrivacyServiceImpl : PrivacyService {

    override fun init(context: Context?) {
    }

    override fun checkPrivacyStatus(): Boolean {
        return AppPrivacyManager.checkUserIsAgree()
    }
}
