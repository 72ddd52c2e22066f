/*
 * A view with an EDrop state that dropUp and dropDown change, reported to a listener with the
 * view.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

import android.view.View;

import com.calnetor.irr.gongyong.comm.model.e.EDrop;

@Deprecated
public interface IDropView {

	EDrop getDrop();

	void dropUp();

	void dropDown();

	void setDropChangedListener(IDropChangedListener dropChangedListener);


	interface IDropChangedListener{

		void onDropChanged(View v, EDrop drop);
	}
}
