package com.calnetor.iia.news.common.bean;

import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.irr.my.common.bean.BannerNetBean;

import java.util.List;

/**
 * A banner row of the recommended list: the ads it pages through.
 */
public class RecommendBannerBean extends CellBean {

    private List<BannerNetBean.DataBean.FrameAdListBean> bannerList;

    public RecommendBannerBean(List<BannerNetBean.DataBean.FrameAdListBean> bannerList) {
        super(-1);
        this.bannerList = bannerList;
    }

    public List<BannerNetBean.DataBean.FrameAdListBean> getBannerList() {
        return bannerList;
    }
}
