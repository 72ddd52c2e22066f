/*
 * Drives the price-reminder creation screen with one RemindModel that holds an upward threshold
 * (cp, cr) and a downward one (fp, fr). The view sets the thresholds, and each side is classified
 * as none, price or change. remindList fetches the rules and returns only those whose s field is
 * 0. createRemind and updateRemind read the model, query the stock through the injected service
 * and post the rules, with loading shown at the start and hidden on completion or error.
 * isCreationState uses the model id to decide whether a submit creates or updates.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.common.net.Request;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class Presenter implements IContract.IPresenter {
    public static final float ZERO = 0.0F;
    private IContract.IView mView;
    private Request mRequest;
    private RemindModel mRemindModel;
    /**
     * Filled by the ARouter-generated injector during construction; createRemind and updateRemind
     * dereference it without a null check.
     */
    @Autowired
    IStockTableService mStockService;
    /**
     * Kind of rule on one side, as returned by upState and downState.
     */
    public static class State {
        public static final int NONE = 0;
        public static final int PRICE = 1;
        public static final int CHANGE = 2;
    }

    public Presenter(IContract.IView view) {
        mRequest = new Request();
        mRemindModel = new RemindModel();
        mView = view;
        // Injection runs in the constructor, so the stock service is present before any request
        // method is called.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void remindList() {
        mView.showLoading("监控列表获取中…");
        mRequest.getPriceRules()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.<PriceRuleBean>bindToLifecycle())
                .subscribe(new DisposableObserver<PriceRuleBean>() {
                    @Override
                    public void onNext(PriceRuleBean priceRuleBean) {
                        mView.hideLoading();
                        if (priceRuleBean.isSuccess()){
                            List<PriceRuleBean.DataBean> dataBeans = priceRuleBean.getData();
                            List<PriceRuleBean.DataBean> remindList = new ArrayList<>();
                            for (PriceRuleBean.DataBean bean : dataBeans){
                                // Only rules whose s is 0 reach the view; all other entries are
                                // dropped here.
                                if (bean.getS() == 0){
                                    remindList.add(bean);
                                }
                            }
                            mView.onRemindList(remindList);
                        } else {
                            mView.onFail("监控列表获取失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list observer is bound to the view lifecycle, so callbacks stop
                        // once the view is gone.
                        mView.onFail(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void createRemind(String ticker, String market) {
        mView.showLoading("创建中，请稍候…");
        // The thresholds are read when the request is made, so later changes to the model do not
        // affect a request already in flight.
        float cp = mRemindModel.getCp();
        float cr = mRemindModel.getCr();
        float fp = mRemindModel.getFp();
        float fr = mRemindModel.getFr();
        // market must be the exact name of an EStockMarket constant, or valueOf throws
        // IllegalArgumentException before the request is built.
        Observable<StockBean> stockBeanObservable = mStockService.queryStockObservable(ticker, EStockMarket.valueOf(market));
        mRequest.setPriceRules(stockBeanObservable, cp, cr, fp, fr)
                .compose(RxJavaUtils.<BaseIiaBean>observableIoToMain())
                .compose(mView.<BaseIiaBean>bindToLifecycle())
                .subscribe(new BaseNetObserver<BaseIiaBean>() {
                    @Override
                    public void doNext(BaseIiaBean baseIiaBean) {
                        // Loading is hidden only in doError and doComplete, not on this path.
                        if (baseIiaBean.isSuccess()) {
                            mView.onCreateSuccess();
                        } else {
                            mView.onFail("创建失败！");
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.hideLoading();
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void doComplete() {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void updateRemind(String ticker, String market) {
        mView.showLoading("更新中，请稍候…");
        long id = mRemindModel.getId();
        float cp = mRemindModel.getCp();
        float cr = mRemindModel.getCr();
        float fp = mRemindModel.getFp();
        float fr = mRemindModel.getFr();
        Observable<StockBean> stockBeanObservable = mStockService.queryStockObservable(ticker, EStockMarket.valueOf(market));
        // Same flow as createRemind, but the model id is passed to setPriceRules as well.
        mRequest.setPriceRules(stockBeanObservable, id, cp, cr, fp, fr)
                .compose(RxJavaUtils.<BaseIiaBean>observableIoToMain())
                .compose(mView.<BaseIiaBean>bindToLifecycle())
                .subscribe(new BaseNetObserver<BaseIiaBean>() {
                    @Override
                    public void doNext(BaseIiaBean baseIiaBean) {
                        if (baseIiaBean.isSuccess()) {
                            mView.onUpdateSuccess();
                        } else {
                            mView.onFail("更新失败！");
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.hideLoading();
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void doComplete() {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void setRemindModel() {
        mRemindModel = new RemindModel();
    }

    @Override
    public void setRemindModel(long id, String ticker, float cp, float cr, float fp, float fr) {
        mRemindModel = new RemindModel(id, ticker, cp, cr, fp, fr);
    }

    /**
     * True if either side has a positive price with a zero rate. For example, cp=10, cr=0 gives
     * true even when fp=5, fr=2, so isPrice and isChange can both be true at once.
     */
    public boolean isPrice(){
        return (mRemindModel.getCp() > 0 && mRemindModel.getCr() == 0) ||
                (mRemindModel.getFp() > 0 && mRemindModel.getFr() == 0);
    }

    public boolean isChange(){
        return (mRemindModel.getCp() > 0 && mRemindModel.getCr() > 0)  ||
                (mRemindModel.getFp() > 0 && mRemindModel.getFr() > 0);
    }

    /**
     * cp>0 with cr>0 gives CHANGE, cp>0 with cr<=0 gives PRICE, and cp<=0 gives NONE whatever cr
     * is; e.g. cp=12.5, cr=3 yields CHANGE.
     */
    public int upState(){
        if (mRemindModel.getCp() > 0){
            if (mRemindModel.getCr() > 0){
                return Presenter.State.CHANGE;
            } else {
                return Presenter.State.PRICE;
            }
        } else {
            return Presenter.State.NONE;
        }
    }

    /**
     * Mirrors upState for the downward pair: fp=8, fr=0 yields PRICE, and fp=0 yields NONE.
     */
    public int downState(){
        if (mRemindModel.getFp() > 0){
            if (mRemindModel.getFr() > 0){
                return Presenter.State.CHANGE;
            } else {
                return Presenter.State.PRICE;
            }
        } else {
            return Presenter.State.NONE;
        }

    }

    @Override
    public void setPriceUp(float price) {
        // Clearing the rate makes upState report PRICE for this side.
        mRemindModel.setCp(price);
        mRemindModel.setCr(0f);
    }

    @Override
    public void setPriceDown(float price) {
        mRemindModel.setFp(price);
        mRemindModel.setFr(0f);
    }

    @Override
    public void setChangeUp(float price, float changeRate) {
        // A positive changeRate makes upState report CHANGE; a rate of 0 makes it PRICE, the same
        // as setPriceUp.
        mRemindModel.setCp(price);
        mRemindModel.setCr(changeRate);
    }

    @Override
    public void setChangeDown(float price, float changeRate) {
        mRemindModel.setFp(price);
        mRemindModel.setFr(changeRate);
    }

    @Override
    public boolean isCreationState() {
        // A null model or an id below 0 means creation, and an id of 0 or more means editing; e.g.
        // id -1 gives true and id 0 gives false.
        return (mRemindModel == null) || !(mRemindModel.getId() >= 0f);
    }

    public String getTicker(){
        return mRemindModel.getTicker();
    }

    /**
     * Returns the live model, so changes made through it change what the next create or update
     * sends.
     */
    public RemindModel getRemindModel() {
        return mRemindModel;
    }
}
