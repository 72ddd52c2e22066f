/*
 * Holds the data-indicator part of a search response and turns it into clickable text rows for the
 * related-data card. A presenter stores the response detail after each fetch. getInfoList builds
 * the rows from the data result list, and getDataResultByIndex reads that same list, so a row's
 * position picks out its raw result. Each row bean also keeps a reference to its raw result and
 * the response's request ID. More is always enabled.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;

import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RelativeDataModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<RelativeDataModel.RelativeDataBean> {

    private SearchV2ResultBean.SearchResultDetail mResultDetail = null;

    public RelativeDataModel(Context context) {
        super(context);
    }

    public SearchV2ResultBean.SearchResultDetail getResultDetail() {
        return mResultDetail;
    }

    public void setResultDetail(SearchV2ResultBean.SearchResultDetail mResultDetail) {
        this.mResultDetail = mResultDetail;
    }

    /**
     * Returns null when there is no detail, no data list, or the index is at or past its size; a
     * negative index is not checked.
     */
    public SearchV2ResultBean.SearchResultDetail.DataSearchResultBean getDataResultByIndex(int index){
        if(mResultDetail != null){
            if(mResultDetail.getDataSearchResult() != null){
                List<SearchV2ResultBean.SearchResultDetail.DataSearchResultBean> dataResult = mResultDetail.getDataSearchResult();
                if(dataResult != null && index < dataResult.size()){
                    return dataResult.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list on each call. Each data result becomes a clickable bean whose text is the
     * highlighted title and which carries the response's request ID. An absent or empty result
     * list gives an empty list.
     */
    @Override
    public List<RelativeDataBean> getInfoList() {
        List<RelativeDataBean> dataList = new ArrayList<>();
        if(mResultDetail != null){
            List<SearchV2ResultBean.SearchResultDetail.DataSearchResultBean> dataResult = mResultDetail.getDataSearchResult();
            if(dataResult != null && !dataResult.isEmpty()){
                for(SearchV2ResultBean.SearchResultDetail.DataSearchResultBean dataBean: dataResult){
                    RelativeDataBean bean = new RelativeDataBean(dataBean);
                    bean.setRequestId(mResultDetail.getRequestId());
                    bean.setContent(dataBean.getTitleWithHighlightTag());
                    bean.setClickEnable(true);
                    dataList.add(bean);
                }
            }
        }
        return dataList;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    /**
     * Text row bean that also carries its raw data result and request ID, so a handler can reach
     * the full result from the row alone.
     */
    public static class RelativeDataBean extends StringClickBean{
        private SearchV2ResultBean.SearchResultDetail.DataSearchResultBean bean;
        private String requestId;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        /**
         * The constructor is package-private, so these beans are made only within this package,
         * for example by getInfoList.
         */
        RelativeDataBean(SearchV2ResultBean.SearchResultDetail.DataSearchResultBean bean){
            this.bean = bean;
        }

        public SearchV2ResultBean.SearchResultDetail.DataSearchResultBean getBean() {
            return bean;
        }
    }
}
