/*
 * Shows a short list of companies tied to the main business of the block's entity, and links to a
 * full list and to each company's report. The constructor wires ListWrapper to the body, item
 * clicks and the more button. onCreate later reads the entity id into mCompanyId, fetches the
 * companies and turns each one into a CellBean of four display strings. A non-empty result goes to
 * ListWrapper, which builds one Holder per cell. The more button reads mCompanyId at click time,
 * so the detail page only gets an id once onCreate has stored one.
 */
package com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.detail.MainBusinessCompanyActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.pdf.main.PdfMainActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要业务相关公司
 */
public class MainBusinessCompanyView extends BaseSimpleTitleView implements LinearLayoutListView.OnItemClickListener {

    /**
     * Binds CellBeans to the body list; created once in the constructor and refilled on each
     * successful load.
     */
    private ListWrapper mListWrapper;
    /**
     * Entity id of the block, set in onCreate; null until then, and passed unchanged to the detail
     * activity.
     */
    private String mCompanyId;

    public MainBusinessCompanyView(Context context) {
        super(context);
        setTitle("主要业务公司");

        mListWrapper = new ListWrapper(mContext, getBody());
        getBody().setOnItemClicked(this);
        // The extra is read when the button is clicked, so it sends the latest id; a click before
        // onCreate sends null.
        setMoreClickListener(v -> {
            Intent intent = new Intent(mContext, MainBusinessCompanyActivity.class);
            intent.putExtra(MainBusinessCompanyActivity.COMPANY_ID_KEY, mCompanyId);
            mContext.startActivity(intent);
        });
    }


    @Override
    public void onItemClicked(View v, Object data, int position) {
        // Rows whose data is not a CellBean are ignored; for a CellBean, its report URL is passed
        // to the PDF activity under the "url" extra.
        if (data instanceof CellBean) {
            CellBean bean = (CellBean) data;
            Intent intent = new Intent(mContext, PdfMainActivity.class);
            intent.putExtra("url", bean.getItem().getPerformanceReportUrl());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean bean = getKMapBlockItem();
        // Without a block or its properties there is no entity id, so no request is made and the
        // view stays empty.
        if (bean == null || bean.getProperties() == null) {
            return;
        }

        mCompanyId = bean.getProperties().getEntityId();
        // The entity id goes in as the last argument, next to the fixed 1 and 5; the reply is
        // mapped into cells before the thread switch and lifecycle binding.
        getRequest().getCompaniesData(1, 5, null, null, mCompanyId)
                .map(result -> {
                    KMapInsuranceInfoProto.KMapInsuranceCompanyInfo companyInfo = result.getKMapInsuranceCompanyInfo();
                    List<CellBean> rstList = new ArrayList<>();
                    // Missing company info yields an empty list rather than an error, so onNext
                    // receives it and skips the update.
                    if (companyInfo == null || companyInfo.getCompaniesList() == null) {
                        return rstList;
                    }
                    List<KMapInsuranceInfoProto.KMapInsuranceCompanyItem> companiesList = companyInfo.getCompaniesList();
                    for (KMapInsuranceInfoProto.KMapInsuranceCompanyItem item : companiesList) {
                        CellBean cellBean = new CellBean(item);
                        cellBean.setFirstStr(item.getCompanyName());
                        // Each amount line joins a label resource, the value formatted by
                        // NumberFormatUtils with its flag set to true, and the unit resource, so
                        // the text is label + formatted premium + unit.
                        cellBean.setSecondStr(mContext.getString(R.string.search_baofei_income) +
                                NumberFormatUtils.number2ValueString(item.getPremium(),true) +
                                mContext.getString(R.string.search_unit_yuan));
                        cellBean.setThirdStr(mContext.getString(R.string.search_invest_profit) +
                                NumberFormatUtils.number2ValueString(item.getInvestIncome(), true) +
                                mContext.getString(R.string.search_unit_yuan));
                        cellBean.setFourThStr(mContext.getString(R.string.search_pay_expend) +
                                NumberFormatUtils.number2ValueString(item.getCompensationExpense(),true) +
                                mContext.getString(R.string.search_unit_yuan));
                        rstList.add(cellBean);
                    }
                    return rstList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> item) {
                        // An empty list neither fills the body nor calls onViewCompleted, so the
                        // block never reports completion when there are no related companies.
                        if (!item.isEmpty()) {
                            mListWrapper.setList(item);
                            MainBusinessCompanyView.this.onViewCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the request or thrown inside the map step both arrive here
                        // and are reported through onViewError.
                        MainBusinessCompanyView.this.onViewError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Adapts CellBeans to the body list; every position gets a fresh Holder, whatever its data.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView list) {
            super(context, list);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean s) {
            return new Holder(mContext);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Inflates the company row layout without a parent and passes a null listener, so row clicks
     * are handled by the list's item listener in onItemClicked.
     */
    class Holder extends StringHolder<CellBean> {
        Holder(Context context) {
            super(context, LayoutInflater.from(context).inflate(R.layout.global_search_item_main_business_company, null), null);
        }

    }
}
