/*
 * Extends IBaseViewHold with the two listener setters a cell holder accepts: one for the more
 * action and one for item clicks.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base;

import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

public interface IBaseCellViewHold<INFO, DATA> extends IBaseViewHold<DATA> {
    void setOnMoreClickLisenter(BaseTitleListViewHold.OnCellMoreClickLisenter lisenter);
    void setOnCellCellClickLisenter(OnItemClickListener<INFO> lisenter);

}
