/*
 * Presenter for a news detail screen that loads the indicators related to one article and shows
 * them. startGetRelativeData fetches the list for the stored infoType and infoId and caches the
 * response data in mReletiveIndicData. It then reports only the keyword count to the view.
 * handleRelativeData later turns that cached data into DataSlotBean rows, builds mDetailList once
 * and hands it to the view's popup. The two calls share the cached data, so handleRelativeData
 * yields an empty list until a fetch has delivered keywords.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class NewsOperatePresenter implements IContract.IPresenter {

    private NewsOperateNetModel mNetModel;
    private int mInfoType;
    private long mInfoId;
    /**
     * Last delivered response data; it keeps its value when a later response has a negative code
     * or the request fails.
     */
    private RelativeIndicatorNetBean.RankArticleDataBean mReletiveIndicData;
    private IContract.IView mView;
    /**
     * Created lazily by handleRelativeData and reused on every later call once it holds entries.
     */
    private List<DataSlotBean> mDetailList;
    /**
     * Kept as a raw type and handed out for any element type by bindLifecycle.
     */
    private LifecycleTransformer mLifecycleTransformer;

    public NewsOperatePresenter(final IContract.IView view, int infoType, long infoId, LifecycleTransformer lifecycle) {
        mView = view;
        mLifecycleTransformer = lifecycle;
        mNetModel = new NewsOperateNetModel(NewsRelativeApiService.class);
        mInfoType = infoType;
        mInfoId = infoId;
    }

    @Override
    public void startGetRelativeData() {
        // The request is composed with the RxJavaUtils transformer and then with the lifecycle
        // transformer before subscribing, so both callbacks follow those two stages.
        mNetModel.getNewsRelativeIndicList(mInfoType, mInfoId)
                .compose(RxJavaUtils.<RelativeIndicatorNetBean>observableIoToMain())
                .compose(this.<RelativeIndicatorNetBean>bindLifecycle())
                .subscribe(new Consumer<RelativeIndicatorNetBean>() {
                    @Override
                    public void accept(RelativeIndicatorNetBean bean) throws Exception {
                        // Stays true unless a non-empty keyword list arrives. For example, a code
                        // of -1, a null rankArticleData or an empty keyword list each end in
                        // refreshDataCountView(0), while three keywords give
                        // refreshDataCountView(3).
                        boolean isShowNoDataView = true;

                        if(bean == null || bean.getCode() < 0){
                        }else {
                            mReletiveIndicData = bean.getRankArticleData();
                            if(mReletiveIndicData != null){
                                List<RelativeIndicatorNetBean.RankArticleDataBean.KeyWordInfoBean> keyWordList = mReletiveIndicData.getKeyWordInfo();
                                if(keyWordList != null && !keyWordList.isEmpty()){
                                    isShowNoDataView = false;
                                    mView.refreshDataCountView(keyWordList.size());
                                }
                            }
                        }

                        if(isShowNoDataView){
                            mView.refreshDataCountView(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request reports zero just like an empty response.
                        mView.refreshDataCountView(0);
                    }
                });
    }

    @Override
    public void handleRelativeData() {
        if(mDetailList == null){
            mDetailList = new ArrayList<DataSlotBean>();
        }
        // Rows are built only while the list is empty, so data fetched after the first successful
        // build is not added.
        if (mDetailList.isEmpty() && mReletiveIndicData != null) {
            if(mReletiveIndicData.getKeyWordInfo() != null
                    && !mReletiveIndicData.getKeyWordInfo().isEmpty()){
                List<RelativeIndicatorNetBean.RankArticleDataBean.KeyWordInfoBean> keyWordList = mReletiveIndicData.getKeyWordInfo();
                if(keyWordList != null && !keyWordList.isEmpty()){
                    for (RelativeIndicatorNetBean.RankArticleDataBean.KeyWordInfoBean bean : keyWordList) {
                        RelativeIndicatorNetBean.RankArticleDataBean.KeyWordInfoBean.WordInfoBean wordInfo = bean.getWordInfo();
                        // Keywords without wordInfo are skipped, so the popup can hold fewer rows
                        // than the reported count; 3 keywords with one missing wordInfo give 2
                        // rows.
                        if(wordInfo != null){
                            // Each keyword becomes one slot row titled with the word name, holding
                            // exactly one DataDetailBean copied from its wordInfo.
                            DataSlotBean dataBeean = new DataSlotBean();
                            dataBeean.setSlotId(-1L);
                            dataBeean.setSupervisorId(-1L);
                            dataBeean.setTitle(wordInfo.getName());

                            DataDetailBean detailBean = new DataDetailBean();
                            detailBean.setIndicID(wordInfo.getId());
                            detailBean.setIndicName(wordInfo.getName());
                            detailBean.setFrequency(wordInfo.getFrequency());
                            detailBean.setBeginDate(wordInfo.getBeginDate());
                            detailBean.setPeriodDate(wordInfo.getPeriodDate());
                            detailBean.setHasPrivilege(wordInfo.isHasPrivilege());
                            detailBean.setDataSource(wordInfo.getInfoSource());
                            ArrayList<DataDetailBean> detailList = new ArrayList<DataDetailBean>();
                            detailList.add(detailBean);

                            dataBeean.setIndics(detailList);
                            mDetailList.add(dataBeean);
                        }
                    }
                }
            }
        }
        // Called even when nothing was built, so the view may receive an empty list.
        mView.showRelatedDataPopupWindow(mDetailList);
    }


    /**
     * Returns the same stored transformer for every T through an unchecked raw-type conversion.
     */
    private <T> LifecycleTransformer<T> bindLifecycle() {
        return mLifecycleTransformer;
    }
}
