/*
 * Fills a search-result card about companies with related business. On create it requests related
 * companies for the party id taken from the basic info. It turns each company into a row of four
 * cells: short name with ticker, market value in units of 1E08, PE, and the bare ticker. One
 * CellBean holding all the rows is handed to a list wrapper that is created on the card body the
 * first time it is needed. The header's "more" link opens CompanyRelativeListActivity with the
 * same party id. Results are delivered on the main thread and are bound to the view's lifecycle.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate.list.CompanyRelativeListActivity;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CompanyRelativeStockView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;

    public CompanyRelativeStockView(Context context) {
        super(context);
        setTitle("相关业务公司");
        setMoreEnable(true);
        setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext,
                        CompanyRelativeListActivity.class);
                // The party id is read when the click happens and passed under the extra key
                // "BUNDLE_PART_KEY".
                intent.putExtra("BUNDLE_PART_KEY",getKMapBasicInfo().getPartyID());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate() {
        final ComplexSearchBean.KMapBasicInfo basicInfo = getKMapBasicInfo();
        // If there is no basic info, no request is sent and setList and onViewCompleted are never
        // reached.
        if (basicInfo != null) {
            // The request passes 1, the block item's result size, and the party id, in that order.
            getRequest().getRelativeCompanyData(1, getKMapBlockItem().getVrResultSize(), basicInfo.getPartyID())
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result result) {
                            final KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo data = result.getKMapCompanyOperationRelatedCompaniesInfo();
                            final List<CellBean> cellBeanList = new ArrayList<>();
                            if (data != null) {
                                final CellBean cellBean = new CellBean(basicInfo);
                                // There are only three column titles; the fourth cell of each row
                                // has no title and carries the ticker that Holder reads as
                                // infos[3] when a row is tapped.
                                cellBean.setUnits(new String[]{"公司简称及代码", "总市值(亿元)", "PE(TTM)"});
                                List<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> listInfo = data.getOperationRelatedCompaniesListList();
                                if (listInfo != null && listInfo.size() > 0) {
                                    for (KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo info : listInfo) {
                                        // For example, a market value of 2.5E10 divided by 1E08
                                        // gives 250 before number2Round formats it, and the PE is
                                        // rounded with 2 passed as the second argument.
                                        final TitleListBean.Info[] infos = {
                                                new TitleListBean.Info(info.getShortName() + "(" + info.getTicker() + ")"),
                                                new TitleListBean.Info(NumberFormatUtils.number2Round(info.getMarketValue() / 1E08)),
                                                new TitleListBean.Info(NumberFormatUtils.number2Round(info.getPe(), 2)),
                                                new TitleListBean.Info(info.getTicker())
                                        };
                                        cellBean.getDatas().add(infos);
                                    }
                                    // The cell bean is added only when at least one company
                                    // exists, so an empty company list reaches setList as an empty
                                    // list.
                                    cellBeanList.add(cellBean);
                                }
                                // setList runs whenever the response carries a non-null info
                                // object, including when no companies came back.
                                setList(cellBeanList);
                            }
                        }

                        // On an error nothing is displayed and onViewCompleted is not called.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The wrapper is created once on the card body and reused for later lists, and onViewCompleted
     * follows each list update.
     */
    protected void setList(List<CellBean> list) {
        if (mListWrapper == null) {
            mListWrapper = new ListWrapper(mContext, getBody());
        }
        mListWrapper.setList(list);
        onViewCompleted();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Every row, whatever its position, uses the same Holder type.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {
        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean cellBean) {
            return new Holder(mContext);
        }
    }
}
