package com.calnetor.irr.rrp_api.balance.beans;

/**
 * The question related to a stock (reply of fetchRelateQuestionByTicker): the latest question's id,
 * null when the stock has none.
 */
public class RelateQuestion {
    private Long lastQuestionId;

    public Long getLastQuestionId() {
        return lastQuestionId;
    }

    public void setLastQuestionId(Long lastQuestionId) {
        this.lastQuestionId = lastQuestionId;
    }
}
