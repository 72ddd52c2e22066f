/*
 * Declares one no-argument, no-result call for lookup as an IProvider.
 */
package com.calnetor.irr.rrp_api.feedback

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 意见反馈。
 */
interface IFeedBackService : IProvider {

    fun openFeedBack()
}
