/*
 * Callbacks for network-failure, no-data and normal states, plus a check for normal.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

@Deprecated
public interface INetFail {

	void onNetFail(Throwable e);

	void onNormal();

	void onNoDataFail();

	boolean isNormal();
}
