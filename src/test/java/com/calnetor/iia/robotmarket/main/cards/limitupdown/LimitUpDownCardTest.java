/*
 * Binds a LimitUpDownCard outside any list and checks which day its chart request names. Both
 * service fields of the card are replaced by java.lang.reflect.Proxy instances. The stock table
 * proxy answers every call with a StockBean whose secid is 600000.XSHG. The kline proxy records
 * its second argument and returns an empty Observable, so no chart data follows. The bean's
 * timestamp comes from a Calendar set to a fixed morning, and the card must give that day in
 * year-month-day form.
 */
package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import android.app.Application;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

/** The limit up/down card as a list binds it: its time-sharing chart is asked for the alert's day. */
@RunWith(RobolectricTestRunner.class)
public class LimitUpDownCardTest {

    @Test
    public void theChartIsRequestedForTheDayOfTheAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Calendar day = Calendar.getInstance();
        // The five-argument set keeps the current seconds and milliseconds; only the day part is
        // compared, so they do not matter.
        day.set(2024, Calendar.MARCH, 15, 10, 30);
        BaseCardBean<LimitUpDownBean.DataBean> bean = new BaseCardBean<>();
        bean.setTs(day.getTimeInMillis());
        bean.setData(new Gson().fromJson("{\"t\":\"600000\",\"sn\":\"浦发银行\",\"tp\":6,\"p\":10.5}",
                LimitUpDownBean.DataBean.class));
        LimitUpDownCard card = new LimitUpDownCard(app, bean);
        // the stock table and the kline service as the card calls them: the secid, then the chart of a day
        StockBean stock = new StockBean();
        stock.setSecid("600000.XSHG");
        // The handler ignores the method and its arguments, so every call on this service returns
        // the same StockBean.
        card.mStockTableService = (IStockTableService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IStockTableService.class}, (proxy, method, args) -> stock);
        // A thread-safe list, because the kline call may come on a thread other than the polling
        // loop's.
        List<String> dates = new CopyOnWriteArrayList<>();
        card.mService = (IStockKlineService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IStockKlineService.class}, (proxy, method, args) -> {
                    // args[1] is taken as the day string; the cast fails if the card's call passes
                    // something else there.
                    dates.add((String) args[1]);
                    return Observable.empty();
                });

        BaseRecyclerHolder<BaseCardBean<LimitUpDownBean.DataBean>> holder = card.onCreateViewHolder(new FrameLayout(app), 0);
        card.onBindViewHolder(holder, 0);
        // Waits up to 200 × 50 ms for the first recorded day. The equality below also fails if the
        // chart was asked for more than once.
        for (int i = 0; i < 200 && dates.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList("2024-03-15"), dates);
    }
}
