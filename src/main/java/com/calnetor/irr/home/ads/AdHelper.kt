/*
 * Builds a comma-separated list of ad ids from two sources: ids added in memory and the ids of
 * closed ads, which are kept in a named storage. The first use of the object runs the init block.
 * If the stored stamp is not from today, it clears that storage, empties the closed ids and writes
 * the current server timestamp. Otherwise it reloads the closed ids saved earlier that day.
 * getCacheAdIds joins both lists, so closed ids survive a restart within the same day and cached
 * ids do not.
 */
package com.calnetor.irr.home.ads

import com.calnetor.common_storage.IStorage
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils

object AdHelper {
    private const val KEY_HOLD_TODAY_TIMESTAMP = "hold_today_timestamp"
    private const val KEY_HOLD_CLOSE_ADIDS = "hold_home_close_ad_ids"

    /**
     * Both hold position getters subtract this from their stored value.
     */
    var adPostionOffset = 0

    private val adStorage: IStorage by lazy { AdStorage() }

    /**
     * Kept only in memory and grown by addCacheAdIds, so it is never persisted or reset by the day
     * check.
     */
    private var holdAdIds = ""
    /**
     * Changed only through setHoldCloseAdIds, which keeps this field equal to the stored value.
     */
    private var holdCloseAdIds = ""

    init {
        if (isNewDay()) {
            // Clearing comes before the stamp is written, because a clear afterwards would wipe
            // the new stamp and make every start look like a new day.
            SPUtils.getInstance().clear(Utils.getContext(), adStorage)
            setHoldCloseAdIds("")
            SPUtils.getInstance().put(
                Utils.getContext(),
                KEY_HOLD_TODAY_TIMESTAMP,
                IiaTimeManager.getServerTimeStamp(),
                adStorage
            )
        } else {
            setHoldCloseAdIds(
                SPUtils.getInstance()
                    .get(Utils.getContext(), KEY_HOLD_CLOSE_ADIDS, "", adStorage) as String
            )
        }
    }

    private fun setHoldCloseAdIds(value: String) {
        SPUtils.getInstance().put(Utils.getContext(), KEY_HOLD_CLOSE_ADIDS, value, adStorage)
        holdCloseAdIds = value
    }

    // Stored position minus the offset; negative positions are reported as null
    var holdFirstAdPos: Int? = -1
        get() {
            // For example, a stored 5 with an offset of 2 reads as 3, and a stored -1 reads as
            // null.
            if (null != field && field!! < 0) return null
            return field?.minus(adPostionOffset)
        }

    /**
     * Follows the same rule as holdFirstAdPos.
     */
    var holdLastAdPos: Int? = -1
        get() {
            if (null != field && field!! < 0) return null
            return field?.minus(adPostionOffset)
        }

    fun addCacheAdIds(ids: String) {
        if (ids.isBlank()) return
        // For example, adding "1" and then "2,3" gives "1,2,3"; duplicates are not removed.
        holdAdIds += if (holdAdIds.isBlank()) ids else ",$ids"
    }

    fun getCacheAdIds(): String {
        var ids = ""
        // For example, cached "1,2" with closed "9" gives "1,2,9", and both blank gives "".
        ids = if (holdAdIds.isBlank()) {
            holdCloseAdIds
        } else {
            if (holdCloseAdIds.isNotBlank()) {
                holdAdIds + ",$holdCloseAdIds"
            } else holdAdIds
        }
        return ids
    }

    /**
     * Each call writes the whole joined string to storage at once.
     */
    fun addCloseAdId(id: Long) {
        if (holdCloseAdIds.isBlank()) {
            setHoldCloseAdIds(id.toString())
        } else {
            setHoldCloseAdIds("${holdCloseAdIds},${id}")
        }
    }

    private fun isNewDay(): Boolean {
        // With no stored stamp the default is 0, so a first run counts as a new day and the
        // stamp gets written.
        val lastRequestStamp = SPUtils.getInstance()
            .get(Utils.getContext(),
                KEY_HOLD_TODAY_TIMESTAMP,
                0L,
                adStorage) as Long
        return !TimeUtils.isToday(lastRequestStamp)
    }

    private class AdStorage : IStorage {
        override fun getName() = "home_ad_storage"
    }
}
