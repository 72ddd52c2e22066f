/*
 * ARouter provider contract for the robot's message stream. It starts and ends a long-lived
 * connection and offers four RxJava Observable queries: default messages, sorted new messages
 * built from a NewMsgRequestBody, price rules and sector messages. The connection calls return
 * nothing, and nothing in the contract ties the queries to the connection state.
 */
package com.calnetor.irr.rrp_api.robotmarket;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * 盯盘机器人的消息：长连接与消息列表。
 */
public interface IRobotMarketStockService extends IProvider {

    void startLongConnect();

    void endLongConnect();

    Observable<List<MsgBean>> getDefaultMessages();

    Observable<List<SortMsgResponse>> getNewSortMessages(NewMsgRequestBody body);

    Observable<List<PriceRuleBean.DataBean>> getPriceRules();

    Observable<List<NewAreaMsg>> getNewAreaMsgs(int type, boolean isInternational);
}
