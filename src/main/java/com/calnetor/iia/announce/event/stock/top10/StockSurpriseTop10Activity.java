package com.calnetor.iia.announce.event.stock.top10;

import android.os.Bundle;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation.ExpectationTop10Card;
import com.calnetor.iia.announce.event.common.view.PeriodPickerView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 超预期个股TOP10 (route /announce_event/stock/top10, opened from the surprise-influence card):
 * the market's ten stocks whose results beat expectations most, for the report season picked in
 * the season bar.
 */
public class StockSurpriseTop10Activity extends BaseTitleActivity {

    private PeriodPickerView mPeriodPickerView;
    private ExpectationTop10Card mTop10Card;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_activity_surprise_top10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr(getString(R.string.expectation));
        mPeriodPickerView = findViewById(R.id.ppv_seasonbar);
        mTop10Card = findViewById(R.id.etc_top10);
        new LifeContainerWrapper(getRootView()).visible();
        // Each season picked reloads the list; the empty industry name asks for the whole market.
        mPeriodPickerView.start("", "", bindToLifecycle()).subscribe(new DisposableObserver<ReportTypeListNetBean>() {
            @Override
            public void onNext(ReportTypeListNetBean season) {
                mTop10Card.setSeason(season, "");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        mPeriodPickerView.destroy();
        super.onDestroy();
    }
}
