package com.calnetor.iia.search.main.typecast.common.holder.base;

import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

/**
 * A cell view holder that also takes listeners for its "more" link and for clicks on its body
 * rows.
 */
public interface IBaseCellViewHold<INFO, DATA> extends IBaseViewHold<DATA> {

    void setOnMoreClickLisenter(BaseTitleListViewHold.OnCellMoreClickLisenter listener);

    void setOnCellCellClickLisenter(LinearLayoutListView.OnItemClickListener<INFO> listener);
}
