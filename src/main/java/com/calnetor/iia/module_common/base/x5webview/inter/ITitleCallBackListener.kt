/*
 * Callback contract through which a page reports its title and subtitle text.
 */
package com.calnetor.iia.module_common.base.x5webview.inter

public interface ITitleCallBackListener {
    public fun onSetSubTitle(subTitle: String)

    public fun onSetTitle(title: String)

}
