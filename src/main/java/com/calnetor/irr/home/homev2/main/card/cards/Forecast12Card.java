/*
 * Home card that shows a market watch snapshot taken from the feed item's JSON content. On each
 * bind it sets a fixed nickname, fills the footer and parses the content into a MarketWatch12Bean
 * inside an RxJava Single. The result fills the up, down and limit counts, the summary and the
 * price row, and the price row is coloured by the sign of the change. Only one parse subscription
 * is kept in mMarketObserver, and inVisible() disposes it. visible() replays setBean, so the parse
 * runs again each time the card becomes visible. A tap always opens the robot forecast route,
 * replacing the detail tap set by the base class.
 */
package com.calnetor.irr.home.homev2.main.card.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.common.bean.MarketWatch12Bean;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.footer.FooterModel;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

public class Forecast12Card extends BaseHomeCard{

    public Forecast12Card(Context context) {
        super(context);
    }

    public Forecast12Card(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_v2_main_card_forecast12_view;
    }

    TextView mTvUp;
    TextView mTvDown;
    TextView mTvUpLimit;
    TextView mTvDownLimit;

    TextView mTvPrice;
    TextView mTvChange;
    TextView mTvChangePct;
    TextView mTvSummary;

    V3Footer mFooterView;

    /**
     * Resolved once in onViewCreated and reused for every bind. R3 is used for a rising change, G3
     * for a falling change and H20 for no change.
     */
    int mR3Color;
    int mG3Color;
    int mH20Color;

    @Override
    protected void onViewCreated(View view) {
        // 不要删除
        ARouter.getInstance().inject(this);

        mTvSummary = view.findViewById(R.id.tv_summary);

        mTvPrice = view.findViewById(R.id.tv_price);
        mTvChange = view.findViewById(R.id.tv_change);
        mTvChangePct = view.findViewById(R.id.tv_change_pct);
        mTvUpLimit = view.findViewById(R.id.tv_up_limit);
        mTvDownLimit = view.findViewById(R.id.tv_down_limit);
        mTvUp = view.findViewById(R.id.tv_up);
        mTvDown = view.findViewById(R.id.tv_down);

        mFooterView = view.findViewById(R.id.bottom_view);

        mR3Color = ContextCompat.getColor(getContext(), R.color.color_R3);
        mG3Color = ContextCompat.getColor(getContext(), R.color.color_G3);
        mH20Color = ContextCompat.getColor(getContext(), R.color.color_H20);

    }

    /**
     * Public flag, false by default. Click tracking by module type only fires when it is true and
     * the bean has a module type.
     */
    public boolean needTrack = false;

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        parseData(bean);
        // This is set after super.setBean, so it replaces any detail listener the base class
        // installed. As a result, this card always navigates to the forecast route.
        setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/robotforecast/main").navigation();
            if (needTrack && bean != null && bean.getModuleType() != null) {
                HomeTrackUtils.clickFeedFuncCardTrack(bean.getModuleType());
            }
        });
    }

    private DisposableSingleObserver<MarketWatch12Bean> mMarketObserver;

    @Override
    public void inVisible() {
        super.inVisible();
        // Disposing here stops a pending parse from writing into the views after the card has left
        // the screen; the next visible() call subscribes again through setBean.
        if(mMarketObserver != null && !mMarketObserver.isDisposed()){
            mMarketObserver.dispose();
        }
    }

    private void parseData(FeedListBean.DataBean.ListBean listBean){
        if (listBean != null) {
            // This changes the shared bean itself, so any other holder of this item sees the new
            // nickname.
            listBean.setNickName("小A看盘");
            // getBean() returns the same item as listBean here, because super.setBean stored it
            // before parseData ran.
            mFooterView.setData(new FooterModel(getBean(), true));
            // Each call disposes the previous mMarketObserver before replacing it, so only the
            // latest subscription can update the views.
            if (mMarketObserver != null && !mMarketObserver.isDisposed()) {
                mMarketObserver.dispose();
            }
            // Reading and parsing the content happen inside the Single, so a failure arrives as an
            // error instead of being thrown from setBean. In RxJava 2 a null content from
            // fromCallable also becomes a NullPointerException error. The empty onError then
            // leaves the views showing their previous values.
            mMarketObserver = Single
                    .fromCallable(listBean::getContent)
                    .map(new Function<String, MarketWatch12Bean>() {
                        @Override
                        public MarketWatch12Bean apply(String content) throws Exception {
                            return JSON.parseObject(content, MarketWatch12Bean.class);
                        }
                    })
                    .compose(RxJavaUtils.singleIoToMain())
                    .subscribeWith(new DisposableSingleObserver<MarketWatch12Bean>() {

                        @Override
                        public void onSuccess(MarketWatch12Bean bean) {
                            mTvSummary.setText(bean.getSummary());

                            mTvUp.setText(String.valueOf(bean.getUpNum()));
                            mTvDown.setText(String.valueOf(bean.getDownNum()));
                            mTvUpLimit.setText(String.valueOf(bean.getUpLimitNum()));
                            mTvDownLimit.setText(String.valueOf(bean.getDownLimitNum()));

                            MarketWatch12Bean.SnapshotDTOBean snapshot = bean.getSnapshotDTO();
                            // When the snapshot is missing, the price, change and percent views
                            // keep whatever the last successful bind put there.
                            if (snapshot != null) {
                                double change = snapshot.getChange();

                                mTvPrice.setText(NumberFormatUtils.number2Round(snapshot.getLastPrice()));
                                mTvChange.setText(NumberFormatUtils.number2Round(change));
                                mTvChangePct.setText(
                                        NumberFormatUtils.number2StringWithPercent(snapshot.getChangePct()));
                                // Example: a change of 12.5 colours all three price views R3, -3.1
                                // colours them G3, and exactly 0 colours them H20. The summary and
                                // count views are not recoloured.
                                if(change > 0){
                                    mTvPrice.setTextColor(mR3Color);
                                    mTvChange.setTextColor(mR3Color);
                                    mTvChangePct.setTextColor(mR3Color);
                                }else if(change <0){
                                    mTvPrice.setTextColor(mG3Color);
                                    mTvChange.setTextColor(mG3Color);
                                    mTvChangePct.setTextColor(mG3Color);
                                }else{
                                    mTvPrice.setTextColor(mH20Color);
                                    mTvChange.setTextColor(mH20Color);
                                    mTvChangePct.setTextColor(mH20Color);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

}
