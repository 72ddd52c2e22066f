/*
 * Holds the recommended items three levels deep: the reply holds recommendData, which holds a list
 * of items that each have only a name. Nothing here creates the nested object or the list, so
 * either can be null, and a reader must check both before iterating.
 */
package com.calnetor.irr.gongyong.modules.smartreport.bean;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of the smart report's recommended cards: the tickers it recommends, each item's name being
 * the ticker.
 */
public class IntelligenceRecommendBean extends BaseNetBean {

    private RecommendDataBean recommendData;

    public RecommendDataBean getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendDataBean recommendData) {
        this.recommendData = recommendData;
    }

    public static class RecommendDataBean {
        /**
         * Null until set; no empty list is created by default.
         */
        private List<RecommendDataItemsBean> recommendDataItems;

        public List<RecommendDataItemsBean> getRecommendDataItems() {
            return recommendDataItems;
        }

        public void setRecommendDataItems(List<RecommendDataItemsBean> recommendDataItems) {
            this.recommendDataItems = recommendDataItems;
        }

        public static class RecommendDataItemsBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
