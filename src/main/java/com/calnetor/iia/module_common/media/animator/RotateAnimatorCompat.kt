package com.calnetor.iia.module_common.media.animator

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Turns a cover round like a record while playing: start (or go on after a pause), pause where it
 * stands, stop back at 0 degrees.
 */
class RotateAnimatorCompat(private val view: View) {

    private val animator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 10_000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun startRotateAnimator() {
        when {
            animator.isPaused -> animator.resume()
            !animator.isStarted -> animator.start()
        }
    }

    fun pauseRotateAnimator() {
        if (animator.isStarted) {
            animator.pause()
        }
    }

    fun stopRotateAnimator() {
        animator.cancel()
        view.rotation = 0f
    }
}
