/*
 * Receives the tapped grid item's view and its DateBean.
 */
package com.calnetor.irr.gongyong.comm.view.monthdatepicker;

import android.view.View;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;

public interface MonthItemClickListener {

    void onItemClick(View view,DateBean dateBean);
}
