/*
 * Keeps privacy and browse-mode flags persisted through SPUtils, with each one mirrored in a
 * nullable in-memory field. Each check method reads SharedPreferences only while its field is
 * still null, defaults to false, and afterwards returns the cached value. Each restore method sets
 * the field and writes it back, so reads and writes stay in step. Agreeing also posts an event on
 * the bus, and the dialog helper shows the privacy dialog until agreement is stored.
 */
package com.calnetor.iia.module_common.privacy

import androidx.fragment.app.FragmentManager
import com.calnetor.common_bus.BusManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent

/**
 * Single instance that keeps privacy and browse-mode flags in SharedPreferences under the
 * ModuleCommon scope.
 */
object AppPrivacyManager {
    private const val SP_USER_AGREE_STATUS = "AppPrivacyManager_userAgreePrivacyStatus"

    private const val SP_PRIVACY_HAS_APPEAR = "AppPrivacyManager_userPrivacyHasAppear"

    private const val SP_PRIVACY_HAS_CHECKED = "AppPrivacyManager_privacyHasChecked"

    private const val SP_BROWSE_MODE_STATUS = "AppPrivacyManager_browseModeStatus"

    /**
     * A null value means the flag has not been read from storage yet, not that it is false.
     */
    private var isAgreed: Boolean? = null

    private var isAppeared: Boolean? = null

    private var hasChecked: Boolean? = null

    /**
     * This field is public, so outside assignment changes the cached value without persisting it;
     * restoreBrowseMode is the path that also stores it.
     */
    var isOpenBrowseMode: Boolean? = null

    /**
     * The first call reads storage with a default of false; later calls return the cached value,
     * even if storage changed since.
     */
    fun checkUserIsAgree(): Boolean {
        if (isAgreed == null) {
            isAgreed = SPUtils.getInstance().get(
                Utils.getContext(),
                SP_USER_AGREE_STATUS,
                false,
                ModuleCommon
            ) as Boolean
        }
        return isAgreed ?: false
    }

    /**
     * Persists true, then notifies subscribers via PrivacyAgreeEvent; the value is never set back
     * to false here.
     */
    fun restoreAgreeStatus() {
        isAgreed = true
        SPUtils.getInstance().put(
            Utils.getContext(),
            SP_USER_AGREE_STATUS,
            isAgreed,
            ModuleCommon
        )

        BusManager.getBus().post(PrivacyAgreeEvent())
    }

    // 隐私弹窗有没有出现过
    fun checkPrivacyHasAppear(): Boolean{
        if (isAppeared == null){
            isAppeared = SPUtils.getInstance().get(
                Utils.getContext(),
                SP_PRIVACY_HAS_APPEAR,
                false,
                ModuleCommon
            ) as Boolean
        }
        return isAppeared?: false
    }

    /**
     * Marks the dialog as shown, both in memory and on disk.
     */
    fun restoreAppearStatus() {
        isAppeared = true
        SPUtils.getInstance().put(
            Utils.getContext(),
            SP_PRIVACY_HAS_APPEAR,
            isAppeared,
            ModuleCommon
        )
    }

    fun restorePrivacyCheckedStatus() {
        hasChecked = true
        SPUtils.getInstance().put(
            Utils.getContext(),
            SP_PRIVACY_HAS_CHECKED,
            hasChecked,
            ModuleCommon
        )
    }

    /**
     * Same lazy read-then-cache pattern as checkUserIsAgree, with a default of false.
     */
    fun privacyCheckedStatus(): Boolean{
        if (hasChecked == null) {
            hasChecked =
                SPUtils.getInstance().get(
                    Utils.getContext(),
                    SP_PRIVACY_HAS_CHECKED,
                    false,
                    ModuleCommon
                ) as Boolean?
        }
        return hasChecked ?: false
    }

    /**
     * Does nothing once agreement is stored; blockCallback is handed unchanged to the dialog.
     */
    fun checkOpenPrivacyDialog(manager: FragmentManager, blockCallback: ((Boolean) -> Unit)? = null) {
        if (!checkUserIsAgree()) {
            PrivacyDialogFragment(blockCallback).show(manager)
        }
    }

    /**
     * Unlike the other restore methods, this stores the given value, so it can also turn browse
     * mode off.
     */
    fun restoreBrowseMode(isOpen: Boolean) {
        isOpenBrowseMode = isOpen
        SPUtils.getInstance().put(
            Utils.getContext(),
            SP_BROWSE_MODE_STATUS,
            isOpenBrowseMode,
            ModuleCommon
        )
    }

    /**
     * Returns whatever was last set, falling back to the stored value and then to false.
     */
    fun checkOpenBrowseMode(): Boolean {
        if (isOpenBrowseMode == null) {
            isOpenBrowseMode = SPUtils.getInstance().get(
                Utils.getContext(),
                SP_BROWSE_MODE_STATUS,
                false,
                ModuleCommon
            ) as Boolean
        }
        return isOpenBrowseMode ?: false
    }
}
