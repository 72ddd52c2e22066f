/*
 * Pairs an asynchronous Boolean check for a fund code with a void call taking the same code.
 */
package com.calnetor.irr.rrp_api.fund;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

/**
 * 基金交易：某只基金能否交易，以及打开它的交易页。
 */
public interface IFundTradeService extends IProvider {

    Observable<Boolean> supportTrade(String code);

    void goToTradePage(String code);
}
