/*
 * Shows three tabs (day, week, month) over one list. Each tap on a tab clears the list and starts
 * that tab's request, and the response is converted into the shared Row type. Day items use their
 * date as the period; week and month items use "begin~end". Every request takes a new sequence
 * number, and a response whose number is no longer current is dropped, so only the last-tapped tab
 * fills the list. A failed, empty or non-success response leaves the list empty and shows the
 * empty view.
 */
package com.calnetor.iia.forecast.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.RobotDayHistoryNewBean;
import com.calnetor.iia.forecast.common.bean.response.RobotHistoryBean;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 小A看盘历史数据: the robot's past forecasts by day, week or month (one tab each), every row with
 * the period, the forecast, how the market went and whether the forecast was right. Opened from
 * the home forecast card and the robot's detail page (route /robotforecast/history).
 */
@PageTracking(moduleId = 7L, pageId = 7L, pageName = "大盘预测-历史数据页")
public class HistoryMainActivity extends BaseTitleActivity {

    private final Request mRequest = new Request();
    private final HistoryAdapter mAdapter = new HistoryAdapter();

    private TextView[] mTabs;
    private TextView mEmptyView;
    /**
     * This counter is raised once per request. Its current value marks the only request whose
     * results may still be shown.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr(getString(R.string.forecast_history_title));
        // The array order (day, week, month) is the tab index that selectTab branches on.
        mTabs = new TextView[]{findViewById(R.id.tv_tab_day), findViewById(R.id.tv_tab_week), findViewById(R.id.tv_tab_month)};
        mEmptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        for (int i = 0; i < mTabs.length; i++) {
            final int tab = i;
            mTabs[i].setOnClickListener(v -> selectTab(tab));
        }
        // The screen opens on the day tab and loads its history at once.
        selectTab(0);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_activity_history_main;
    }

    private void selectTab(int tab) {
        // Only the chosen tab is marked selected and colored color_B14; the other tabs get
        // color_H9.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == tab);
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.color_B14 : R.color.color_H9));
        }
        // The old tab's rows and the empty view are cleared first, so nothing stale shows while
        // the new request loads.
        mAdapter.setRows(new ArrayList<>());
        mEmptyView.setVisibility(View.GONE);
        // Index 0 requests days and 1 requests weeks; any other index falls through to months.
        if (tab == 0) {
            // Each response is mapped to a Row list before request sees it, so one observer serves
            // all three tabs.
            request(mRequest.getRobotHistoryByDay().map(bean -> toDayRows(bean)));
        } else if (tab == 1) {
            request(mRequest.getRobotHistoryByWeek().map(bean -> toPeriodRows(bean)));
        } else {
            request(mRequest.getRobotHistoryByMonth().map(bean -> toPeriodRows(bean)));
        }
    }

    private void request(Observable<List<Row>> rows) {
        // The number is captured per request. If week (seq 2) is tapped and then month (seq 3)
        // before week answers, week's reply sees 2 ≠ 3 and is ignored, so it cannot overwrite
        // month's rows.
        final int seq = ++mRequestSeq;
        rows.compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<List<Row>>() {
                    @Override
                    public void doNext(List<Row> list) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mAdapter.setRows(list);
                        // A successful but empty list also shows the empty view.
                        mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Stale errors are ignored as well. An error on the current request clears
                        // the list and shows the empty view.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mAdapter.setRows(new ArrayList<>());
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    private static List<Row> toDayRows(BaseRoboBean<List<RobotDayHistoryNewBean>> bean) {
        List<Row> rows = new ArrayList<>();
        // Only a response with code 1 and non-null data yields rows. Any other code, or a null
        // bean or null data, gives an empty list, which doOnNext turns into the empty view.
        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
            for (RobotDayHistoryNewBean item : bean.getData()) {
                rows.add(new Row(item.getDataDate(), item.getForecastResult(), item.getChgPct(), item.isIsRight()));
            }
        }
        return rows;
    }

    private static List<Row> toPeriodRows(BaseRoboBean<List<RobotHistoryBean>> bean) {
        List<Row> rows = new ArrayList<>();
        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
            for (RobotHistoryBean item : bean.getData()) {
                // The period is the two dates joined: a begin of A and an end of B show as "A~B".
                rows.add(new Row(item.getBeginDate() + "~" + item.getEndDate(), item.getForecastResult(), item.getChgPct(), item.isIsRight()));
            }
        }
        return rows;
    }

    /**
     * One history row: the period, the forecast (above 0 up, below 0 down, 0 flat), the market's
     * change over the period (a fraction) and whether the forecast was right.
     */
    static class Row {
        final String period;
        final int forecastResult;
        final double chgPct;
        final boolean right;

        Row(String period, int forecastResult, double chgPct, boolean right) {
            this.period = period;
            this.forecastResult = forecastResult;
            this.chgPct = chgPct;
            this.right = right;
        }
    }

    static class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
        /**
         * The list starts empty so getItemCount is 0 before the first response arrives.
         */
        private List<Row> mRows = new ArrayList<>();

        void setRows(List<Row> rows) {
            // The given list is held as is, not copied, and every row is rebound.
            mRows = rows;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(mRows.get(position));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            private final TextView mTvDate;
            private final TextView mTvForecast;
            private final TextView mTvChgPct;
            private final TextView mTvResult;

            Holder(View view) {
                super(view);
                mTvDate = view.findViewById(R.id.tv_date);
                mTvForecast = view.findViewById(R.id.tv_forecast);
                mTvChgPct = view.findViewById(R.id.tv_chg_pct);
                mTvResult = view.findViewById(R.id.tv_result);
            }

            void bind(Row row) {
                mTvDate.setText(row.period);
                int upColor = ContextCompat.getColor(itemView.getContext(), R.color.color_R3);
                int downColor = ContextCompat.getColor(itemView.getContext(), R.color.color_G3);
                int flatColor = ContextCompat.getColor(itemView.getContext(), R.color.color_H9);
                // The sign of forecastResult picks the text and color: positive gets the up label
                // in the up color, negative the down label in the down color, and zero the flat
                // label in the flat color.
                if (row.forecastResult > 0) {
                    mTvForecast.setText("看多");
                    mTvForecast.setTextColor(upColor);
                } else if (row.forecastResult < 0) {
                    mTvForecast.setText("看空");
                    mTvForecast.setTextColor(downColor);
                } else {
                    mTvForecast.setText("震荡");
                    mTvForecast.setTextColor(flatColor);
                }
                mTvChgPct.setText(NumberFormatUtils.anyNumber2StringWithPercent(row.chgPct, true));
                // The change is colored by its sign: 0.012 is drawn in the up color, -0.003 in the
                // down color and exactly 0 in the flat color.
                mTvChgPct.setTextColor(row.chgPct > 0 ? upColor : row.chgPct < 0 ? downColor : flatColor);
                mTvResult.setText(row.right ? "正确" : "错误");
                // A right forecast uses the up color; a wrong one uses the flat color rather than
                // the down color.
                mTvResult.setTextColor(row.right ? upColor : flatColor);
            }
        }
    }
}
