/*
 * Shows a loading indicator with optional messages and hides it.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

@Deprecated
public interface ILoadingView {

	void showLoading(String... messages);

	void hideLoading();
}
