/*
 * Shows a prompt dialog about push notifications after a column follow, unless the user has chosen
 * never to see it again. start reads the stored choice, and checkPushPermission shows the single
 * reusable dialog and wires its two clicks. A content click is handed on to
 * onContentClickListener. A no-hint click stores the choice, so later start calls show nothing.
 */
package com.calnetor.iia.news.clue.column

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.calnetor.common_storage.SPUtils
import com.calnetor.iia.module_common.view.dialog.CommonSimpleDialog
import com.calnetor.iia.news.News
import com.calnetor.iia.news.R

class ColumnPushWrapper(private val context: Context) {
    /**
     * One dialog per wrapper, created on first use and reused, so isAdded keeps it from being
     * shown twice at once.
     */
    private val activityDialog by lazy { CommonSimpleDialog() }
    /**
     * Set by the owner and read when the click happens, so a listener assigned after start still
     * takes effect; the default does nothing.
     */
    var onContentClickListener: ((View)-> Unit) = {}
    fun start() {
        if (!isNotHintForever(context)) {
            checkPushPermission()
        }
    }

    private fun checkPushPermission() {
        if (!activityDialog.isAdded) {
            // The context must be a FragmentActivity, or this cast throws.
            activityDialog.show(
                (context as FragmentActivity).supportFragmentManager,
                CommonSimpleDialog.SimpleInfo(
                    R.drawable.news_ic_column_push,
                    true,
                )
            )
            activityDialog.onContentClickListener = {
                val mOnContentClickListener: ((View)-> Unit) = onContentClickListener
                mOnContentClickListener.invoke(it)
            }
            activityDialog.onNoHintClickListener = {
                setNotHintForever(context)
            }
        }
    }

    companion object {
        const val KEY_COLUMN_PUSH_NOT_HINT_FOREVER = "key_column_push_not_hint_forever"
    }

    private fun setNotHintForever(context: Context) {
        SPUtils.getInstance()
            .put(context, KEY_COLUMN_PUSH_NOT_HINT_FOREVER, true, News.INSTANCE)
    }

    private fun isNotHintForever(context: Context): Boolean {
        val value = SPUtils.getInstance()
            .get(context, KEY_COLUMN_PUSH_NOT_HINT_FOREVER, false as Any, News.INSTANCE)
        // The stored value defaults to false, so the prompt appears until the no-hint choice is
        // saved.
        return value as Boolean
    }
}
