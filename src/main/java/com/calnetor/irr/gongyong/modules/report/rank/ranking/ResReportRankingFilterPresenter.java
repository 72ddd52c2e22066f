/*
 * Connects a ranking filter view to ResReportRankingFilterManager for one tab and loads the
 * industry choices. The constructor fixes the tab and makes the manager load that tab's stored
 * values. subscribe then attaches the view, creates the model and starts the industry request.
 * Save calls forward to the manager, setFilter pushes the stored values into the view, and
 * notifyFilterChanged emits the tab's bus event. unSubscribe clears the view reference, and each
 * callback checks it before use.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.IndustryBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 精确rank--筛选器Presenter
 */
public class ResReportRankingFilterPresenter extends BasePresenter<IContract.IView> implements IContract.IPresenter {

    private EFilterType mFilterType;

    private ResReportRankingFilterManager mFilterManager;

    /**
     * Set in subscribe rather than from the constructor's view argument, so setFilter needs
     * subscribe to have run first.
     */
    private IContract.IView mView;
    private ResReportRankingFilterModel mModel;

    public ResReportRankingFilterPresenter(IContract.IView view, LifecycleTransformer lifecycleTransformer, EFilterType type) {
        super(view, lifecycleTransformer);
        mFilterType = type;
        // The manager is a shared singleton, so creating a presenter switches the tab that every
        // later save call writes to.
        mFilterManager = ResReportRankingFilterManager.INSTANCE;
        mFilterManager.setFilterType(mFilterType);
    }

    @Override
    public void saveRatingStockCount(int ratingStockCount) {
        mFilterManager.saveRatingCount(ratingStockCount);
    }

    @Override
    public void savePredictIncrease(int position) {
        mFilterManager.saveRatingIndex(position);
    }

    @Override
    public void saveIndustryList(String industry) {
        mFilterManager.saveIndustry(industry);
    }

    @Override
    public void setFilter() {
        mView.setCountView(mFilterManager.getRatingCount(mFilterType));
        mView.setIncreaseView(mFilterManager.getRatingIndex(mFilterType));
        mView.setIndustryView(mFilterManager.getIndustry(mFilterType));
    }

    @Override
    public void notifyFilterChanged() {
        mFilterManager.notifyFilterChanged(mFilterType);
    }

    @Override
    public void subscribe(IContract.IView iView) {
        mView = iView;
        mModel = new ResReportRankingFilterModel(ResReportApiService.class);
        requestIndustryList();
    }

    @Override
    public void unSubscribe() {
        mView = null;
    }

    private void requestIndustryList() {
        // Builds a checkbox list whose first entry is the fixed title that the manager's
        // industryParams treats as no industry filter. Every title of every group follows it, all
        // unchecked.
        mModel.getIndustryList().map(new Function<IndustryBean, List<CheckBoxBean>>() {
            @Override
            public List<CheckBoxBean> apply(IndustryBean industryBean) {
                List<CheckBoxBean> list = new ArrayList<>();
                CheckBoxBean allBean = new CheckBoxBean();
                allBean.setTitle("\u4e0d\u9650");
                allBean.setChecked(false);
                list.add(allBean);
                if(industryBean != null
                        && industryBean.getInduList() != null
                        && industryBean.getInduList().getInduListValuelist() != null) {
                    for (IndustryBean.InduListBean.InduListValuelistBean industryGroup : industryBean.getInduList().getInduListValuelist()) {
                        // A group without a list is skipped, and the loop goes on to the next
                        // group.
                        if(industryGroup.getList() != null){
                            for (String title : industryGroup.getList()) {
                                CheckBoxBean box = new CheckBoxBean();
                                box.setTitle(title);
                                box.setChecked(false);
                                list.add(box);
                            }
                        }
                    }
                    return list;
                }
                // A missing body or group list returns null from map, which RxJava 2 turns into an
                // error. The view then gets initView without an adapter.
                return null;
            }
        }).compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<List<CheckBoxBean>>() {
                    @Override
                    public void onNext(List<CheckBoxBean> list) {
                        if(mView != null){
                            mView.setIndustryAdapter(list);
                        }
                    }

                    // Both error and completion end in initView, so the view is initialised
                    // whether or not the list arrived.
                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.initView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView != null){
                            mView.initView();
                        }
                    }
                });
    }
}
