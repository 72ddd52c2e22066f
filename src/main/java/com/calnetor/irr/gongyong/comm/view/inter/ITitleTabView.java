/*
 * Sets the current tab by index, with an isInvoke flag, and reads it back.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

@Deprecated
public interface ITitleTabView {
	void setTabIndex(int index, boolean isInvoke);

	int getCurTabIndex();

}
