/*
 * Holder contract: bind data at a position, expose the root view, and set bottom-line visibility.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

import android.view.View;

public interface IBaseViewHold<DATA> {

	void setContent(int position, DATA data);

	View getRootView();

	void setBottomLineVisible(int visible);
}
