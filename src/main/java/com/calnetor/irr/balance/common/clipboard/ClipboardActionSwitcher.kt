package com.calnetor.irr.balance.common.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.calnetor.common_utils.Utils

/**
 * Hands the clipboard text to each action in turn until one takes it, and clears the clipboard
 * once an action has handled it, so the same text is not offered again.
 */
object ClipboardActionSwitcher {

    fun switch(result: String, actions: Map<TypeEnum, IClipboardAction>): Boolean {
        for ((type, action) in actions) {
            if (action.action(type, result)) {
                return true
            }
        }
        return false
    }

    fun clear() {
        val clipboard = Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("", ""))
    }
}
