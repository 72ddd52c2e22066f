/*
 * Defines the contract between the price-reminder screen and its presenter. The presenter loads
 * the rule list, holds upward and downward thresholds, and sends them as a create or an update. It
 * reports back through the view callbacks and ties each request to the view lifecycle.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface IContract {
    interface IView extends ILoadingView {
        void onCreateSuccess();
        void onUpdateSuccess();
        void onRemindList(List<PriceRuleBean.DataBean> beans);
        void onFail(String message);
        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter {
        void remindList();
        void createRemind(String code, String market);
        void updateRemind(String code, String market);

        void setPriceUp(float price);
        void setPriceDown(float price);
        void setChangeUp(float price, float rate);
        void setChangeDown(float price, float rate);

        /**
         * cp and cr are the upward price and rate, and fp and fr the downward pair, as set by
         * setPriceUp/setChangeUp and setPriceDown/setChangeDown in the presenter.
         */
        void setRemindModel(long id, String ticker, float cp, float cr, float fp, float fr);
        void setRemindModel();

        /**
         * True when the held model has no usable id, so a submit should create a reminder instead
         * of updating one.
         */
        boolean isCreationState();
    }
}
