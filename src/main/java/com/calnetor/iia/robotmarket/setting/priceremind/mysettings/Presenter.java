/*
 * Loads the user's price rules, turns each into a row with its stock resolved from the stock table
 * service, and hands the grouped rows to the page view. Rules whose getS() is 0 are grouped under
 * a type-1 header and all others under a type-2 header; an empty group gets no header. The request
 * is bound to the owner's lifecycle and its reply is handled on the main thread.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.common.net.Request;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {

    private Request mRequest = new Request();

    /**
     * Set by ARouter injection in the constructor; read for every rule when a response arrives.
     */
    @Autowired
    IStockTableService mStockService;

    Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer transformer) {
        super(context, view, transformer);
        // Must run before start(), since the reply handler dereferences mStockService.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The loading state is shown only on an empty list, so a reload keeps existing rows on
        // screen instead of a spinner.
        if(CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        mRequest.getPriceRules()
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<PriceRuleBean>() {
                    @Override
                    public void onNext(PriceRuleBean priceRuleBean) {
                        mPageView.hideLoading();
                        if(priceRuleBean.isSuccess()) {
                            List<PriceRuleBean.DataBean> data = priceRuleBean.getData();
                            List<CellBean> fixData = new ArrayList<>();
                            List<CellBean> fixPriceList = new ArrayList<>();
                            List<CellBean> fixPctList = new ArrayList<>();
                            // Each rule becomes a rule row whose current price and change start as
                            // NaN; the stock comes from queryStock with the rule's ticker and the
                            // market enum looked up by name via valueOf.
                            for (PriceRuleBean.DataBean bean : data) {
                                if(bean.getS() == 0) {
                                    fixPriceList.add(new CellBean(bean.getId(), mStockService.queryStock(bean.getE().getT(), EStockMarket.valueOf(bean.getE().getE())), bean, Double.NaN, Double.NaN));
                                } else {
                                    fixPctList.add(new CellBean(bean.getId(), mStockService.queryStock(bean.getE().getT(), EStockMarket.valueOf(bean.getE().getE())), bean, Double.NaN, Double.NaN));
                                }
                            }
                            // Example: rules with getS() values 0, 3, 0 give header 1, rule one,
                            // rule three, header 2, rule two; order inside each group follows the
                            // response.
                            if(!fixPriceList.isEmpty()) {
                                fixData.add(new CellBean(1));
                                fixData.addAll(fixPriceList);
                            }
                            if(!fixPctList.isEmpty()) {
                                fixData.add(new CellBean(2));
                                fixData.addAll(fixPctList);
                            }
                            mPageView.setList(onSuccess(mPageView.getList(), fixData, 10000));
                        } else {
                            // Calls this observer's own onError with null, so an unsuccessful
                            // reply also hides loading and reaches onFail.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void start() {
        // Reloads the current page with the current page size; the fragment calls this each time
        // the page becomes visible.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {

    }
}
