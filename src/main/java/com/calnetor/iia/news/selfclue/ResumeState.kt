package com.calnetor.iia.news.selfclue

import androidx.lifecycle.Lifecycle
import com.calnetor.iia.module_common.base.BaseActivity

/** Whether the screen is resumed (in front of the user), as the self-clue screen asks. */
internal val BaseActivity.isResuming: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
