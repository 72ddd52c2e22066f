/*
 * Holds the announcement part of a search response and turns it into row beans for the
 * announcement card. A presenter stores the response detail with setSearchResultDetail after each
 * fetch. getInfoList and getAnnounceResultByIndex then read the same announcement list, so row
 * positions map one to one onto the raw results. getStrong decides whether the card is treated as
 * a strong match, based on the news count and the strongMatch flag. More is always enabled, and
 * the card title is a fixed string.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;

import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class RelativeAnnouncementModel extends BaseModel implements IBoxModelInterfaces.IBoxAnnounceAndNewsModel<RelativeAnnounceAndNewBean> {

    /**
     * Stays null until the first response arrives; every reader treats null as no results.
     */
    private SearchV2ResultBean.SearchResultDetail mSearchResultDetail;

    public RelativeAnnouncementModel(Context context) {
        super(context);
    }

    public SearchV2ResultBean.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    public void setSearchResultDetail(SearchV2ResultBean.SearchResultDetail mSearchResultDetail) {
        this.mSearchResultDetail = mSearchResultDetail;
    }

    /**
     * Returns null when there is no detail, no list, or the index is at or past the list size; a
     * negative index is not checked here.
     */
    public SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean getAnnounceResultByIndex(int index){
        if(mSearchResultDetail != null){
            List<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean> result = mSearchResultDetail.getAnnouncementSearchResult();
            if(result != null && index < result.size()){
                return result.get(index);
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call. Every announcement becomes a clickable bean with the
     * response's request ID, the announcement ID turned into text, the highlighted title and the
     * formatted publish time. Source and content are never set here, so those row fields come from
     * the bean's own defaults.
     */
    @Override
    public List<RelativeAnnounceAndNewBean> getInfoList() {
        List<RelativeAnnounceAndNewBean> infoList = new ArrayList<>();
        if(mSearchResultDetail != null){
            List<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean> result = mSearchResultDetail.getAnnouncementSearchResult();
            if(result != null && !result.isEmpty()){
                for(SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean announce:result){
                    RelativeAnnounceAndNewBean bean = new RelativeAnnounceAndNewBean();
                    bean.setRequestId(mSearchResultDetail.getRequestId());
                    bean.setClickEnable(true);
                    infoList.add(bean);
                    bean.setId(String.valueOf(announce.getAid()));
                    bean.setTitle(announce.getHighlightTitle());
                    bean.setTime(GlobalUtil.getNewsCellByDate(announce.getPublishTime()));
                }
            }

        }
        return infoList;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public boolean getStrong() {
        if(mSearchResultDetail != null){
            Integer newsCount = mSearchResultDetail.getNNewsSearchCount();
            if(newsCount != null &&  newsCount > 0){
                Boolean strongMatch = mSearchResultDetail.getStrongMatch();
                return strongMatch != null && strongMatch;
            }
        }
        return true;
    }

    @Override
    public String getCellTitle() {
        return "相关公告";
    }
}
