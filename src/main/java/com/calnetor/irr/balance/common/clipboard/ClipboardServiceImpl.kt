/*
 * Hands the clipboard text to the clipboard actions each time the app returns to the front. init
 * keeps the context and registers this object on the bus. onBackToApp then runs on the main
 * thread, reads the first clip item and passes any non-blank text to
 * ClipboardActionSwitcher.switch.
 */
package com.calnetor.irr.balance.common.clipboard

import android.content.ClipboardManager
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_bus.event.AppFromBackGroundEvent
import com.calnetor.irr.balance.common.clipboard.experience.ExperienceClipboardAction
import com.calnetor.irr.balance.common.clipboard.redeemcode.RedeemCodeClipboardAction

/**
 * Reads the clipboard each time the app comes back to the front and hands its text to the
 * clipboard actions (redeem code, free experience).
 */
class ClipboardServiceImpl : IProvider {

    private var context: Context? = null

    private val actions: Map<TypeEnum, IClipboardAction> by lazy {
        // A linked map keeps insertion order, so the redeem-code action is tried before the
        // experience action.
        linkedMapOf(
            TypeEnum.REDEEM_CODE to RedeemCodeClipboardAction(),
            TypeEnum.EXPERIENCE to ExperienceClipboardAction()
        )
    }

    override fun init(context: Context?) {
        this.context = context
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onBackToApp(event: AppFromBackGroundEvent) {
        // context is null until init runs, and until then nothing is read.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // An empty clip or a first item without text gives null. Only the first item is read.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        if (!text.isNullOrBlank()) {
            ClipboardActionSwitcher.switch(text, actions)
        }
    }
}
