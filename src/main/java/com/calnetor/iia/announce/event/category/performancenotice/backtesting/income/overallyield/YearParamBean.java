package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

/**
 * A back-test year to choose: the text shown ("2011-至今", "2024年") and the parameter sent
 * ("ALL", "2024").
 */
public class YearParamBean {
    private String mText;
    private String mParam;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getParam() {
        return mParam;
    }

    public void setParam(String param) {
        mParam = param;
    }
}
