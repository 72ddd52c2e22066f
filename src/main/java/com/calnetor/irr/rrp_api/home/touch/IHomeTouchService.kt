/*
 * Declares an ARouter provider contract that takes View.OnTouchListener instances through register
 * and unregister calls and hands back a List of listeners from obtainListeners.
 */
package com.calnetor.irr.rrp_api.home.touch

import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeTouchService : IProvider {
    fun registerMyOnTouchListener(myOnTouchListener: View.OnTouchListener)
    fun unregisterMyOnTouchListener(myOnTouchListener: View.OnTouchListener)
    fun obtainListeners(): List<View.OnTouchListener>
}
