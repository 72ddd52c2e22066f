package com.calnetor.rrp.cloud.user.privacy.update

import androidx.fragment.app.FragmentActivity
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.rrp.cloud.common.network.CloudApiService

/**
 * Handles the latest terms version: a version newer than the one the user agreed to shows the
 * update dialog (agreeing runs afterAgreeBlock); otherwise, or when the version cannot be had, the
 * screen goes on at once.
 */
internal class PrivacyUpdateObserver(private val activity: FragmentActivity,
                                     private val afterAgreeBlock: () -> Unit) :
        NextErrorObserver<BaseRrpBean<CloudApiService.PrivacyUpdateInfo>>() {

    override fun onNext(bean: BaseRrpBean<CloudApiService.PrivacyUpdateInfo>) {
        val info = bean.data
        val agreedVersion = SPUtils.getInstance().get(Utils.getContext(), PrivacyUpdateHelper.PRIVACY_UPDATE_VERSION_KEY, 0, ModuleCommon) as Int
        if (info != null && info.version > agreedVersion) {
            PrivacyUpdateHelper.showPrivacyUpdateDialog(activity, info.content ?: "", info.version, afterAgreeBlock)
        } else {
            afterAgreeBlock()
        }
    }

    override fun onError(e: Throwable) {
        afterAgreeBlock()
    }
}
