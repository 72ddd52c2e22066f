package com.calnetor.iia.video.fullscreen

import android.animation.Animator

/**
 * An animator listener that does nothing; the video screens override only the callbacks they use.
 */
open class DefaultAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
