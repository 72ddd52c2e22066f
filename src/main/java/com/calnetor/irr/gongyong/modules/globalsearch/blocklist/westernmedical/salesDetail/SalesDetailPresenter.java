/*
 * Turns one WesternSalesDetailBean into a chart and a three-column table for the sales detail
 * view. startRequest and start are empty, so nothing is fetched. All the work runs when
 * setDatadetailBean receives a bean: it fills the chart first, then the table, then the name
 * fields. yearsList, saleList and salesPercentList are read in parallel by index, and a negative
 * sale value marks a year with no data. Sales are divided by 10000 before display, in units of ten
 * thousand yuan.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail;

import android.content.Context;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class SalesDetailPresenter extends BasePagePresenter<CellBean> implements Icontract.ISalesDetailPresenter {
    private Icontract.ISalesDetailView mSalesDetailView;
    private WesternSalesDetailBean mSalesDetailBean;
    SalesDetailPresenter(Context context, Icontract.ISalesDetailView medicineDetailView) {
        super(context, medicineDetailView);
        mSalesDetailView = medicineDetailView;
    }

    @Override
    protected void startRequest(int offset, int limit) {

    }

    /**
     * Rows keep the bean's year order; each row holds the year, the sales in units of ten
     * thousand, and the share with a percent sign.
     */
    private void setListData() {
        //分别为时间（年） ，销售量（万元），市场份额（%）
        mSalesDetailView.setTitle(Utils.getContext().getString(R.string.year_str), Utils.getContext().getString(R.string.sales_wan),Utils.getContext().getString(R.string.share_radio));
        List<CellBean> list = new ArrayList<>();
        // saleList and salesPercentList must be at least as long as yearsList, or the indexing
        // below fails.
        for (int i = 0; i < mSalesDetailBean.getYearsList().size(); i++) {
            CellBean bean = new CellBean();
            List<StringBean> list1 = new ArrayList<>();
            // Keeps the first four characters, so "2019-01-01" becomes "2019年"; a shorter string
            // throws.
            list1.add(new StringBean(mSalesDetailBean.getYearsList().get(i).substring(0,4)+"年"));
            // A negative sale means no data: both value columns show the no_data text, and the
            // share is not read.
            if (mSalesDetailBean.getSaleList()[i] < 0){
                list1.add(new StringBean(Utils.getContext().getString(R.string.no_data)));
                list1.add(new StringBean(Utils.getContext().getString(R.string.no_data)));
            } else {
                //销售额转化为万元
                list1.add(new StringBean(GlobalUtil.dF(mSalesDetailBean.getSaleList()[i]/10000)));
                list1.add(new StringBean(GlobalUtil.dF(mSalesDetailBean.getSalesPercentList()[i])+"%"));
            }
            bean.setHideArrow(true);
            bean.setList(list1);
            list.add(bean);
        }
        mSalesDetailView.setList(list);
        mSalesDetailView.hideLoading();
    }

    /**
     * The series run in reverse of yearsList: x = i reads index size-1-i, so with three years x =
     * 0 reads index 2 and x = 2 reads index 0.
     */
    private void setChartData() {
        //分别为时间（年） ，销售量（万元），市场份额（%）
        List<Entry> mLineData = new ArrayList<>();
        List<BarEntry> barData = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for(int i = 0; i < mSalesDetailBean.getYearsList().size(); i++){
            if ( mSalesDetailBean.getSaleList()[mSalesDetailBean.getYearsList().size()-1 - i] < 0.0) {
                //无数据
                barData.add(new BarEntry(i,0, "销售额"));
                mLineData.add(new BarEntry(i,0, "占比"));
            } else {
                // The cast applies before the division, so the bar height is a float in units of
                // ten thousand.
                barData.add(new BarEntry(i,(float) mSalesDetailBean.getSaleList()[mSalesDetailBean.getYearsList().size()-1 - i]/10000, "销售额"));
                mLineData.add(new BarEntry(i,(float) mSalesDetailBean.getSalesPercentList()[mSalesDetailBean.getYearsList().size()-1 - i], "占比"));
            }
            // Parses the first ten characters as yyyy-MM-dd, so every year string needs at least
            // ten characters; the + "" turns the result into the label string.
            labels.add(GlobalUtil.formatDateToMillionSecond( mSalesDetailBean.getYearsList().get(mSalesDetailBean.getYearsList().size()-1 - i).substring(0,10),"yyyy-MM-dd", Locale.CHINESE)+"");

        }
        mSalesDetailView.setChartBarData(barData, mLineData, labels);
    }

    @Override
    public void start() {

    }

    @Override
    public void onCellClicked(CellBean bean) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setDatadetailBean(WesternSalesDetailBean salesDetailBean) {
        mSalesDetailBean = salesDetailBean;
        // The bean is stored before this check; a null bean or a null view leaves the screen
        // untouched.
        if (mSalesDetailBean == null || mSalesDetailView == null)
            return;

        // The chart is filled before the list, and setListData is the one that hides the list
        // loading.
        setChartData();
        setListData();

        // A null name is sent to the view as an empty string.
        mSalesDetailView.setMedicineAndCompanyName(mSalesDetailBean.getMedicineName()!= null ? mSalesDetailBean.getMedicineName():"",mSalesDetailBean.getCompanyName()!= null ? mSalesDetailBean.getCompanyName():"" );
    }
}
