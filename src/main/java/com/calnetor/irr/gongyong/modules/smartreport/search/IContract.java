/*
 * Groups the stock search screen's contracts: a view that shows the matched stocks, a presenter
 * that starts a search from the user's text, and an empty model extending the base model.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public interface IContract {


    interface IView extends IBaseContract.IBaseView {
        /**
         * 显示搜索到的股票列表
         * @param stockList
         */
        void showList(List<StockBean> stockList);
    }

    interface IPresenter {
        /**
         * 发起搜索
         * @param input 用户输入
         */
        void request(CharSequence input);
    }

    interface IModel extends IBaseContract.IBaseModel {

    }
}
