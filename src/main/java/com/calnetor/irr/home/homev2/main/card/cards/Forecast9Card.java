/*
 * Home card that parses the feed item's JSON content into a MarketForecastBean and hands it to
 * ForecastView. The view shows the accuracy, the bullish or bearish verdict, a score dial and a
 * date. Each bind sets a fixed nickname, fills the footer, disposes the previous subscription and
 * subscribes again. The Disposable is captured in onSubscribe. A tap always opens the robot
 * forecast route.
 */
package com.calnetor.irr.home.homev2.main.card.cards;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.footer.FooterModel;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.calnetor.irr.rrp_api.forecast.IForecastService;
import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Locale;

public class Forecast9Card extends BaseHomeCard{

    @Autowired
    IForecastService mForecastService;

    public Forecast9Card(Context context) {
        super(context);
    }

    public Forecast9Card(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.home_v2_main_card_forecast9_view;
    }

    private View mContentView;

    private V3Footer mFooterView;

    private ForecastView mForecastView;

    /**
     * Captured in onSubscribe of the latest parse; setBean disposes it before starting another.
     */
    private Disposable mDisposable;

    @Override
    protected void onViewCreated(View view) {
        // 不要删除
        ARouter.getInstance().inject(this);

        mFooterView = view.findViewById(R.id.bottom_view);

        mForecastView = view.findViewById(R.id.forecast_view);
        mContentView = view.findViewById(R.id.ll_content);
    }

    public boolean needTrack = false;

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);

        if (bean != null) {
            bean.setNickName("小A看盘");
            mFooterView.setData(new FooterModel(bean, true));
            // The subscription is kept and disposed when the card is bound to another item.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            Single.fromCallable(bean::getContent)
                    .map(new Function<String, MarketForecastBean>() {
                        @Override
                        public MarketForecastBean apply(String s) throws Exception {
                            return JSON.parseObject(s, MarketForecastBean.class);
                        }
                    })
                    .compose(RxJavaUtils.singleIoToMain())
                    .subscribe(new SingleObserver<MarketForecastBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onSuccess(MarketForecastBean marketForecastBean) {
                            setMarket9Data(marketForecastBean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }
        // Set after super.setBean, so it replaces any detail tap from the base class.
        setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/robotforecast/main").navigation();
            if (needTrack && bean != null && bean.getModuleType() != null) {
                HomeTrackUtils.clickFeedFuncCardTrack(bean.getModuleType());
            }
        });
    }

    @Override
    public void inVisible() {
        super.inVisible();
    }

    private void setMarket9Data(MarketForecastBean data) {
        mForecastView.setForecastAccuracy(data.getForecastAccuracy());
        if (data.getForecastResult() != null && data.getProbability() != null) {
            // Probability is scaled by 100 and passed to setForecast before folding, so a neutral
            // result still splits on 50. For example, 0.38 gives a rate of 38 and a cautious
            // bearish verdict. The fold then gives 100 - 38 = 62, shown as 0.62 on the dial.
            double rate = data.getProbability() * 100.0;
            mForecastView.setForecast(data.getForecastResult(), rate);
            rate = rate < 50 ? 100 - rate : rate;
            // 采用四舍五入方法转成int
            mForecastView.setForecastScore((int) Math.round(rate));
        }

        String dataDate = data.getDataDate();
        if (!TextUtils.isEmpty(dataDate)) {
            // When the data date equals today's server date in yyyy-MM-dd form, a week label built
            // from the issue timestamp is shown. Any other date is shown as it is.
            if (TextUtils.equals(dataDate, IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", IiaTimeManager.INSTANCE.getServerTimeStamp()))) {
                mForecastView.setDate(ForecastTimeUtils.getWeekFromIssueTime(
                        true, data.getTs()));
            } else {
                mForecastView.setDate(dataDate);
            }
        } else {
            // An empty date string also falls back to the week label from the timestamp.
            mForecastView.setDate(ForecastTimeUtils.getWeekFromIssueTime(
                    true, data.getTs()));
        }
    }
}
