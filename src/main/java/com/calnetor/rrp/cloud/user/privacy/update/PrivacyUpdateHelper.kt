/*
 * Asks the server whether the privacy terms changed, and records the version the user accepts.
 * checkPrivacyUpdate runs the fetch on the io scheduler and delivers the result on the main thread
 * to PrivacyUpdateObserver, along with the activity and afterAgreeBlock. showPrivacyUpdateDialog
 * packs the tips and version into PrivacyUpdateDialog's arguments. restoreNewVersion, called from
 * that dialog on agree, writes the version to preferences under PRIVACY_UPDATE_VERSION_KEY.
 */
package com.calnetor.rrp.cloud.user.privacy.update

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.rrp.cloud.common.network.CloudApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PrivacyUpdateHelper {

    private val apiService: CloudApiService by lazy(ApiServiceInitializer())
    internal const val PRIVACY_UPDATE_VERSION_KEY = "privacyUpdateVersionKey"

    fun checkPrivacyUpdate(context: FragmentActivity?,
            configKey: String,
            afterAgreeBlock: () -> Unit) {

        // A null activity skips the request entirely.
        context ?: return
        apiService.fetchPrivacyUpdateInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, configKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PrivacyUpdateObserver(context, afterAgreeBlock))
    }

    fun restoreNewVersion(newVersion: Int) {
        // The stored value is overwritten on each agree, so the last accepted version wins.
        SPUtils.getInstance().put(Utils.getContext(), PRIVACY_UPDATE_VERSION_KEY, newVersion, ModuleCommon)
    }

    internal fun showPrivacyUpdateDialog(ctx: FragmentActivity?, updateTips: String, newVersion: Int, afterAgreeBlock: () -> Unit) {

        // Returning on a null or destroyed activity avoids showing a fragment that the activity
        // can no longer host.
        if (ctx == null) {
            return
        }
        if (ctx.isDestroyed) {
            return
        }
        val dialog = PrivacyUpdateDialog(afterAgreeBlock).apply {
            arguments = Bundle().apply {
                // These keys must match the ones PrivacyUpdateDialog reads: "content" and
                // "version".
                putString("content", updateTips)
                putInt("version", newVersion)
            }
        }
        dialog.show(ctx.supportFragmentManager, "PrivacyUpdateDialog")
    }
}
