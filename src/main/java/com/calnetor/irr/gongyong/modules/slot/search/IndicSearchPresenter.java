/*
 * Runs the paged indicator keyword search for the results list, on top of the recommendation
 * presenter's paging. setSearchKeyWord stores a new non-empty keyword and calls the inherited
 * onRefresh. startRequest, overridden from the parent, fetches one page from the search service on
 * an IO thread and handles it on the main thread. Each result item is copied into an
 * IndicatorBean, the total count is shown as highlighted text, and the list returned by the
 * inherited onSuccess is handed to the view. A missing result body or an error reports failure and
 * clears the count.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果指标列表，可分页加载
 */
public class IndicSearchPresenter extends IndicTuiJianPresenter {


    private IView mView;
    /**
     * Starts empty, so start and startRequest do nothing until a keyword has been set.
     */
    private String mSearchKeyWord = "";
    private AppService mAppService;
    private EmSpannableString mBlueCountSpanBuilder;

    /**
     * Request id from the latest response that had a result body, exposed through getRequestId.
     */
    private String mRequestId;


    public IndicSearchPresenter(Context context, IView view, LifecycleTransformer transformer, DataSlotBean bean, int pageType) {
        super(context, view, transformer, bean, pageType);
        mView = view;

        mBlueCountSpanBuilder = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_B1));

    }

    public String getSearchKeyWord() {
        return mSearchKeyWord;
    }

    /**
     * Created on first use and reused afterwards.
     */
    private AppService getAppService() {
        if (mAppService == null) {
            mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
        }
        return mAppService;
    }

    public void setSearchKeyWord(String keyWord) {
        // Empty keywords and a repeat of the current keyword are ignored, so the same text does
        // not reload. A new keyword shows the loading state and refreshes.
        if (!TextUtils.isEmpty(keyWord) && !keyWord.equals(mSearchKeyWord)) {
            mSearchKeyWord = keyWord;
            mView.showLoading();
            onRefresh();
        }
    }

    @Override
    public void start() {
        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            super.start();
        }
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Override
    protected void startRequest(int reqSize, int pageIndex) {
        LifecycleTransformer transformer = getLifecycleTransformer();
        // Without a lifecycle transformer or a keyword, no request is made and the loading state
        // is left unchanged.
        if (transformer == null || TextUtils.isEmpty(mSearchKeyWord)) {
            return;
        }

        // The loading indicator appears only while the list is still empty, so later pages load
        // without it.
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }

        // Queries the DATA category with the given page index and size, delivers results on the
        // main thread and binds the stream to the lifecycle transformer.
        getAppService().fetchSearchV2Info(CommonConfig.INSTANCE.getAdventureSubUrl(), mSearchKeyWord, "DATA", pageIndex, reqSize, true)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new NextErrorObserver<SearchV2ResultBean>() {
                    @Override
                    public void onNext(SearchV2ResultBean bean) {
                        SearchV2ResultBean.SearchResultDetail searchResultDetail = bean.getSearchResultDetail();
                        List<IndicatorBean> dataList = null;
                        if (searchResultDetail != null) {

                            mRequestId = searchResultDetail.getRequestId();
                            dataList = new ArrayList<>();
                            List<SearchV2ResultBean.SearchResultDetail.DataSearchResultBean> list = searchResultDetail.getDataSearchResult();
                            if (list != null && !list.isEmpty()) {
                                for (SearchV2ResultBean.SearchResultDetail.DataSearchResultBean itemData : list) {
                                    IndicatorBean indicatorBean = new IndicatorBean();
                                    indicatorBean.setIndicID(itemData.getIndicID());
                                    //设置指标名称
                                    indicatorBean.setName(itemData.getName());
                                    // Null timestamp and privilege values are skipped, so the bean
                                    // keeps its own defaults.
                                    if (itemData.getTimestamp() != null) {
                                        indicatorBean.setTimestamp(itemData.getTimestamp());
                                    }
                                    indicatorBean.setTitleWithHighlightTag(itemData.getTitleWithHighlightTag());

                                    indicatorBean.setDataValue(itemData.getDataValue());
                                    indicatorBean.setFrequency(itemData.getFrequency());
                                    indicatorBean.setUnit(itemData.getUnit());
                                    indicatorBean.setPeriodDate(itemData.getPeriodDate());
                                    if (itemData.getHasPrivilege() != null) {
                                        indicatorBean.setHasPrivilege(itemData.getHasPrivilege());
                                    }
                                    indicatorBean.setInfoSource(itemData.getInfoSource());
                                    dataList.add(indicatorBean);
                                }
                            }

                            // The count is wrapped in em tags so the span builder colors it B1.
                            // The text reaches the view only when the count is present.
                            String totoCountStr = "共有<em>" + searchResultDetail.getDataSearchCount() + "</em>条搜索结果";
                            CharSequence countText = mBlueCountSpanBuilder.getSpannableText(totoCountStr);
                            if (searchResultDetail.getDataSearchCount() != null) {
                                mView.setTotoCountText(countText, searchResultDetail.getDataSearchCount());
                            }
                            //构建分页请求控制参数，调用父类方法继续构建数据
                            mView.setList(onSuccess(mView.getList(), dataList, searchResultDetail.getDataSearchCount()));

                        } else {
                            // A response without a result body counts as a failure, and the count
                            // text is cleared.
                            onFail(null);
                            mView.setTotoCountText("", 0);
                        }

                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors clear the count the same way and also end the loading state.
                        onFail(e);
                        mView.setTotoCountText("", 0);
                        mView.hideLoading();
                    }
                });
    }


    /**
     * View contract that adds the total-count display to the generic list view.
     */
    public interface IView extends IStringBeanListContract.IStringBeanListView<IndicatorBean> {

        void setTotoCountText(CharSequence countText, int count);

    }
}
