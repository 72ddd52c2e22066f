/*
 * Network failure callbacks plus setting an explicit abnormal network state.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;

public interface INetStateView extends INetFail {

    void setNetState(NetworkAbnormalStateView.ENetWorkAbnormalState state);

}
