/*
 * Requests the list of indicators related to a news item through NewsRelativeApiService, using the
 * sub URL from CommonConfig, the news type, the info id and two fixed values.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;

import io.reactivex.Observable;

class NewsOperateNetModel extends BaseNetModel<NewsRelativeApiService> {

    NewsOperateNetModel(Class<NewsRelativeApiService> clz) {
        super(clz);
    }

    Observable<RelativeIndicatorNetBean> getNewsRelativeIndicList(int newsType, long infoId) {
        return getService().getRelativeIndicListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), newsType, infoId, 1, 1);
    }

}
