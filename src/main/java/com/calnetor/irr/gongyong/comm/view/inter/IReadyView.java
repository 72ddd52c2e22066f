/*
 * Reports whether the implementing view is ready.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

@Deprecated
public interface IReadyView {

	boolean isReady();
}
