/*
 * Specializes the content contract to feed list item beans for feed card bodies.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.feed;

import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.homev2.main.cardV3.content.IContent;

public interface IFeedContent extends IContent<FeedListBean.DataBean.ListBean> {
}
