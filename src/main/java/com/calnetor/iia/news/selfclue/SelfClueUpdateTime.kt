package com.calnetor.iia.news.selfclue

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Posts the time the self clues were last loaded (now), as the screen's "更新时间" line shows it.
 */
internal fun SelfClueMainViewModel.loadUpdateTime() {
    updateTimeResource.postValue(SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date()))
}
