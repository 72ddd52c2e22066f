/*
 * Declares the sales-detail contract: the model adds nothing to the shared string-bean list model,
 * and the presenter is handed a WesternSalesDetailBean. The view receives the chart series with
 * their axis labels, and the medicine and company names.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail;

import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

interface Icontract {
    interface ISalesDetailModel extends IStringBeanListContract.IStringBeanListModel{

    }


    interface ISalesDetailPresenter extends IStringBeanListContract.IStringBeanListPresenter<CellBean> {

        /**
         * The presenter does all of its work from this bean; there is no network request.
         */
        void setDatadetailBean(WesternSalesDetailBean mDatadetailBean);
    }


    interface ISalesDetailView extends IStringBeanListContract.IStringBeanListView<CellBean> {

        /**
         * The three lists run in parallel by x position, in the reverse of the bean's year order,
         * as SalesDetailPresenter builds them.
         */
        void setChartBarData(List<BarEntry> barData, List<Entry> mLineData, List<String> labels);

        void setMedicineAndCompanyName(String medicineName, String comName);
    }



}
