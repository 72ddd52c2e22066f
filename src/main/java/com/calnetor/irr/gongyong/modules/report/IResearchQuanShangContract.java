/*
 * Contract whose single view interface joins a string-bean list view of QuanShangCellBean rows
 * with IReadyView and adds no methods of its own.
 */
package com.calnetor.irr.gongyong.modules.report;

import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.calnetor.irr.gongyong.modules.selfstock.view.yanbao.QuanShangCellBean;

public interface IResearchQuanShangContract {

    interface IBaseView extends IStringBeanListContract.IStringBeanListView<QuanShangCellBean>, IReadyView {
    }

}
