/*
 * Builds header and footer models for feed cards from a feed list item. The header's author name,
 * summary and logo come from the item's robo column when present and stay null otherwise. The
 * overloads add a share view or a feed type on top of the base header. The base and share-view
 * variants set type 1, and the feed-type variant sets type 0.
 */
package com.calnetor.irr.home.homev2.main.cardV3;

import android.view.View;

import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.homev2.main.cardV3.footer.FooterModel;
import com.calnetor.irr.home.homev2.main.cardV3.header.HeaderModel;

public class CardUtils {

    /**
     * mBean must be non-null because its robo column is read directly.
     */
    public static HeaderModel getHeaderModel(FeedListBean.DataBean.ListBean mBean) {
        String authName = null;
        String authDesc = null;
        String authPic = null;
        FeedListBean.DataBean.ListBean.RoboColumnBean roboColumnBean = mBean.getRoboColumn();
        if (roboColumnBean != null) {
            authName = roboColumnBean.getName();
            authDesc = roboColumnBean.getSummary();
            authPic = roboColumnBean.getLogo();
        }
        return new HeaderModel(authName, authDesc, authPic)
                .setBean(mBean)
                .setRoboColumn(mBean.isRoboColumn())
                .setType(1);
    }

    public static HeaderModel getHeaderModel(FeedListBean.DataBean.ListBean mBean, View viewCap) {
        return getHeaderModel(mBean)
                .setShareView(viewCap)
                .setType(1);
    }

    /**
     * Resets the type 1 set by the base builder to 0.
     */
    public static HeaderModel getHeaderModel(FeedListBean.DataBean.ListBean mBean, String feedType) {
        return getHeaderModel(mBean)
                .setFeedType(feedType)
                .setType(0);
    }

    public static FooterModel getFooterModel(FeedListBean.DataBean.ListBean mBean) {
        return new FooterModel(mBean);
    }

    public static FooterModel getFooterModel(FeedListBean.DataBean.ListBean mBean, boolean isFromColumn) {
        return new FooterModel(mBean, isFromColumn);
    }
}
