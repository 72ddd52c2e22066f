/*
 * Routing-provider contract (an ARouter IProvider) that pairs each robot setting with a getter, a
 * setter and a filter predicate: stock filter id, market, message-type rules and industry list.
 * syncFromNet takes no arguments and returns nothing, so callers see its effect only through the
 * getters.
 */
package com.calnetor.irr.rrp_api.robotmarket;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;
import java.util.List;

/**
 * 盯盘机器人的设置：市场、股票范围、行业与消息类型规则。
 */
public interface IRobotMarketSetService extends IProvider {

    void syncFromNet();

    int getStockFilter();

    void setStockFilter(int id);

    String getSetMarket();

    boolean filterMarket(String code, String market);

    List<GeneralRuleBean> getMsgTypeRules();

    void setMsgTypeRules(List<GeneralRuleBean> list);

    /**
     * The shown GeneralRuleBean.filter is the test for one rule; how rules combine here is left to
     * the implementation.
     */
    boolean filterMsgByRule(int bigType, int subType);

    List<SWIndustryBean> getIndustryList();

    void setIndustryList(List<SWIndustryBean> industries);

    boolean filterIndustry(String id1);
}
