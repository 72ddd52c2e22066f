/*
 * Holds one page's data for the positive strength pager. The graph page fills date, stock count
 * and the sentiment hot list, while the table page fills date and the pos/neg bean. Setters other
 * than setDate are package-private, so only code in this package fills those fields.
 */
package com.calnetor.iia.paper.morning.main.positivestrength;

import com.calnetor.iia.paper.common.beans.response.PaperDistributionBean;
import com.calnetor.iia.paper.common.beans.response.PaperPosAndNegBean;

import java.util.List;

public class PositiveStrengthBean {

    private String mDate;
    /**
     * Stays 0 when the response code is not 1 or its data is null, which keeps the hint hidden
     * because the minimum is 1.
     */
    private int mStockCount;
    private PaperPosAndNegBean mPosAndNegBean;
    private List<PaperDistributionBean.SentimentHotListBean> mSentimentHotBeans;

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public int getStockCount() {
        return mStockCount;
    }

    void setStockCount(int stockCount) {
        mStockCount = stockCount;
    }

    public PaperPosAndNegBean getPosAndNegBean() {
        return mPosAndNegBean;
    }

    void setPosAndNegBean(PaperPosAndNegBean posAndNegBean) {
        mPosAndNegBean = posAndNegBean;
    }

    public List<PaperDistributionBean.SentimentHotListBean> getSentimentHotBeans() {
        return mSentimentHotBeans;
    }

    void setSentimentHotBeans(List<PaperDistributionBean.SentimentHotListBean> sentimentHotBeans) {
        mSentimentHotBeans = sentimentHotBeans;
    }
}
