/*
 * Loads the paged drug sales list for one entity, shows each drug as a row of name and up to two
 * yearly sales, and opens the sales detail page with the MEDICATIONSALE type on a tap. start shows
 * loading, registers the row listener and requests the current page; networkFinished then reads
 * the model's drug info, sets titles from the first two years, builds rows and passes them to the
 * paging base class. Both the row builder and the tap handler depend on the drug info the model
 * holds after a response.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class SalesDragPresenter extends BasePagePresenter<SalesCellBean> implements IContract.ISalesPresenter, NetCallBack, AdapterView.OnItemClickListener {

    private IContract.ISalesView mView;
    private String mEntityId;
    private IContract.ISalesModel mModel;

    SalesDragPresenter(Context context, IContract.ISalesView view, String entityId) {
        super(context, view);
        mView = view;
        // The presenter is both the model's owner and the callback of each request, so replies
        // land in networkFinished and onErrorResponse.
        mModel = new SalesModel(this);
        mEntityId = entityId;
    }

    @Override
    public void start() {
        // Without an entity ID or a view, the method returns before showing loading or sending
        // anything.
        if (TextUtils.isEmpty(mEntityId) || mView == null) {
            return;
        }
        mView.showLoading();
        // Registering the row listener before requesting means rows are tappable from the first
        // page on.
        mView.setOnItemClickListener(this);
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Called by start with the current page and size; every page asks for the drug list of the
        // same entity.
        mModel.sendDragRequest(this, mEntityId, curPage, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mView == null || mView.getList() == null) {
            return;
        }
        // Position 1 is the first row of the list, so one is subtracted to get the list index.
        int clickPostion = position - 1;
        KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem compItem = mView.getList().get(clickPostion).drugItem;
        if (compItem != null) {
            WesternSalesDetailBean bean = new WesternSalesDetailBean();
            // List-level name and years come from the drug info; the tapped drug supplies the name
            // shown as the company name, plus its percents and sales.
            bean.setMedicineName(mModel.getDragSalesInfo().getName());
            bean.setYearsList(mModel.getDragSalesInfo().getYearsListList());
            bean.setCompanyName(compItem.getName());
            // Each repeated proto field is copied element by element into a double array of
            // matching length; zero entries give an empty array.
            double[] salePercentArray = new double[compItem.getSalesPercentCount()];
            for (int index = 0; index < compItem.getSalesPercentCount(); index++) {
                salePercentArray[index] = compItem.getSalesPercent(index);
            }
            bean.setSalesPercentList(salePercentArray);
            double[] saleArray = new double[compItem.getSaleCount()];
            for (int index = 0; index < compItem.getSaleCount(); index++) {
                saleArray[index] = compItem.getSale(index);
            }
            bean.setSaleList(saleArray);

            // The detail page receives the bean and the MEDICATIONSALE type through the route
            // extras.
            ARouter.getInstance()
                    .build("/search/western/medicine/sale/detail")
                    .withParcelable("bundle_medicine_info", bean)
                    .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.MEDICATIONSALE)
                    .navigation();
        }
    }

    @Override
    public void onCellClicked(SalesCellBean cell) {

    }

    @Override
    public void networkFinished(String actionId, BaseBusinessProcess process, int code, String msg) {
        // A negative code skips the list update, but loading is still hidden below.
        if (code >= 0) {
            KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo dragInfo = mModel.getDragSalesInfo();
            // A null reply or an empty drug list both count as failure and call onFail(null), so a
            // page with no drugs adds no rows.
            if (dragInfo != null && dragInfo.getDrugListCount() > 0) {
                List<SalesCellBean> tempsList = new ArrayList<>();
                //Top配药品销售列表
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem> drugItemList = dragInfo.getDrugListList();
                String yearString = Utils.getContext().getString(R.string.unit_of_year);
                // One year puts that year in the right title with an empty middle; two or more use
                // the first two. Each shows its first four characters plus the year unit, so an
                // entry starting with 2019 becomes 2019 and the unit; entries shorter than four
                // characters make substring throw.
                if (dragInfo.getYearsListCount() == 1) {
                    mView.setTitle(Utils.getContext().getString(R.string.drag_type_name), "", dragInfo.getYearsList(0).substring(0, 4) + yearString);
                } else if (dragInfo.getYearsListCount() > 1) {
                    mView.setTitle(Utils.getContext().getString(R.string.drag_type_name),
                            dragInfo.getYearsList(0).substring(0, 4) + yearString,
                            dragInfo.getYearsList(1).substring(0, 4) + yearString);

                }
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem item : drugItemList) {
                    SalesCellBean bean = new SalesCellBean();
                    bean.drugItem = item;
                    List<StringBean> stringBeanList = new ArrayList<>();
                    stringBeanList.add(new StringBean(item.getName()));

                    // The value cells line up with the titles: a single sale sits in the right
                    // column behind an empty cell, two or more fill both columns from the first
                    // two values, and none leaves just the name.
                    if (item.getSaleCount() == 1) {
                        stringBeanList.add(new StringBean(""));
                        stringBeanList.add(getStringBeanString(item.getSale(0)));
                    } else if (item.getSaleCount() > 1) {
                        stringBeanList.add(getStringBeanString(item.getSale(0)));
                        stringBeanList.add(getStringBeanString(item.getSale(1)));
                    }
                    bean.setList(stringBeanList);
                    tempsList.add(bean);
                }

                // The paging base receives the current rows, the new page and the reported total,
                // and the returned list is set on the view.
                List<SalesCellBean> cells = onSuccess(mView.getList(), tempsList, dragInfo.getCount());
                mView.setList(cells);
            } else {
                onFail(null);
            }
        }
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        // A transport error goes to onFail with its throwable and still hides loading.
        onFail(throwable);
        mView.hideLoading();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Fixed two-decimal pattern, so 7 prints as 7.00.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /**
     * Non-positive values become the no_data text; others are scaled down by 10000, so 50000
     * prints as 5.00.
     */
    private StringBean getStringBeanString(double doubleValue) {
        if (doubleValue <= 0) {
            return new StringBean(Utils.getContext().getString(R.string.no_data));
        } else {
            return new StringBean(mDecimalFormat.format(doubleValue / 10000));
        }
    }
}
