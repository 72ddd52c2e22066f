/*
 * Detail screen for one car model, reached by the route the list row uses. ARouter injects the
 * tapped model bean, init fills the header fields and wires two option toggles, and a Presenter
 * loads chart data and calls back into setChart01Data and setChart02Data. The toggles work as a
 * pair: the disabled image marks the selected option, and each switch tells the presenter 1 (left)
 * or 2 (right).
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.detail;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_view.widget.AutoLineFeedLayout;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.car.CompareModelChartWrapper;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.CompareModelDataLoader;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.HotIndexDataLoader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Must stay equal to the path ItemHolder builds, or taps on a model row find no destination.
 */
@Route(path = "/searchv2/car/main/model/detail")
public class MainCarModelDetailActivity extends BaseTitleActivity implements IContract.IView{
    @BindView(3425)
    ImageView mCb01;
    @BindView(3426)
    ImageView mCb02;
    @BindView(3436)
    CompareModelChartWrapper mChartWrapper01;
    @BindView(3437)
    CompareModelChartWrapper mChartWrapper02;
    @BindView(3723)
    AutoLineFeedLayout mLegend01;
    @BindView(4220)
    TextView mTvLabel07;
    @BindView(4221)
    TextView mTvLabel08;
    @BindView(4326)
    TextView mTvValue01;
    @BindView(4327)
    TextView mTvValue02;
    @BindView(4328)
    TextView mTvValue03;
    @BindView(4329)
    TextView mTvValue04;
    @BindView(4330)
    TextView mTvValue05;
    @BindView(3737)
    LinearLayout mLlChartLayout01;
    @BindView(4358)
    View mCenterDivider;

    /**
     * Filled by ARouter.inject from the "carInfo" parcelable extra. It stays null if the extra is
     * absent.
     */
    @Autowired(name = "carInfo")
    MainCarModelBean mInfoBean;
    private IContract.IPresenter mPresenter;

    /**
     * Legend and series palette, indexed by legend position modulo its eight entries.
     */
    public final int[] COLORS_SERIES_TYPE_CAST_CAR = new int[]{
            ChartConstant.COLOR_B1,
            ChartConstant.COLOR_G1,
            ChartConstant.COLOR_B9,
            ChartConstant.COLOR_R1,
            ChartConstant.COLOR_H9,
            ChartConstant.COLOR_Y3,
            ChartConstant.COLOR_P1,
            ChartConstant.COLOR_H13,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and the bean injected before init, because init reads both. The
        // presenter is created after, so the first switchCheck call finds it set.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        mPresenter = new Presenter(this, this, mInfoBean, bindToLifecycle());
        mPresenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_main_car_model_detail;
    }

    private void init() {
        // With no bean, the text fields stay unfilled, but the toggles and click wiring below
        // still run.
        if (mInfoBean != null) {
            mTvValue01.setText(mInfoBean.getReleaseTime());
            mTvValue02.setText(String.format(getString(R.string.search_num_of_car),
                    mInfoBean.getSalesNum()));
            mTvValue03.setText(mInfoBean.getType());
            mTvValue04.setText(String.format(getString(R.string.search_million_yuan),
                    NumberFormatUtils.number2Round(mInfoBean.getGuidedPrice())));
            mTitleBar.setTitleText(mInfoBean.getName());
            mTvValue05.setText(mInfoBean.getName());

            // The right option and its label are shown only for models flagged isBaiduIndex.
            // checkLeft relies on that label's visibility.
            if (mInfoBean.isBaiduIndex()) {
                mCb02.setVisibility(View.VISIBLE);
                mTvLabel08.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvLabel08, View.VISIBLE);
            } else {
                mCb02.setVisibility(View.GONE);
                mTvLabel08.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvLabel08, View.GONE);
            }
        }
        // Starts with the left option selected, shown by its image being disabled.
        mCb01.setEnabled(false);
        mCb02.setEnabled(true);

        // Both the images and the labels route to the same check methods, each throttled to one
        // click per 500 ms.
        RxView.clicks(mCb01)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> checkLeft());
        RxView.clicks(mCb02)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> checkRight());
        RxView.clicks(mTvLabel07)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> checkLeft());
        RxView.clicks(mTvLabel08)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> checkRight());

    }

    private void checkLeft() {
        // Does nothing when the right option is hidden, or when the left one is already selected
        // (disabled).
        if (mTvLabel08.getVisibility() == View.GONE || !mCb01.isEnabled()) {
            return;
        }
        mCb01.setEnabled(false);
        mCb02.setEnabled(true);
        mPresenter.switchCheck(1);
    }
    private void checkRight() {
        // A disabled right image means it is already selected, so repeat taps are ignored.
        if (!mCb02.isEnabled()) {
            return;
        }
        mCb01.setEnabled(true);
        mCb02.setEnabled(false);
        mPresenter.switchCheck(2);
    }

    @Override
    public void setChart01Data(boolean isPullVersion, CompareModelDataLoader loader) {
        // When isPullVersion is false, the chart and its divider are hidden and the loader is not
        // read. Otherwise the legend is rebuilt before the chart is shown.
        if (!isPullVersion) {
            mCenterDivider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCenterDivider, View.GONE);
            mLlChartLayout01.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlChartLayout01, View.GONE);
        } else {
            setChart01Legend(loader.getLegendList());
            mCenterDivider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCenterDivider, View.VISIBLE);
            mLlChartLayout01.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlChartLayout01, View.VISIBLE);
            mChartWrapper01.show(loader);
        }
    }

    /**
     * Forwards the loader as is; the wrapper draws the second chart.
     */
    @Override
    public void setChart02Data(HotIndexDataLoader loader) {
        mChartWrapper02.show(loader);
    }

    private void setChart01Legend(List<String> legendList) {
        // A null or empty list returns early and keeps any legend items already shown.
        if (legendList == null || legendList.isEmpty()) {
            return;
        }
        mLegend01.removeAllViews();
        for (int i = 0; i < legendList.size(); i++) {
            String text = legendList.get(i);
            TextView tv = new TextView(this);
            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            // setCompoundDrawables uses the drawable's own bounds, so the 8 dp square must be set
            // here or the swatch has no size.
            sd.setBounds(0, 0, UIUtil.dip2px(this, 8), UIUtil.dip2px(this, 8));
            // The colour wraps every eight entries. For example, index 9 gives 9 % 8 = 1, which is
            // COLOR_G1.
            sd.getPaint().setColor(COLORS_SERIES_TYPE_CAST_CAR[i % COLORS_SERIES_TYPE_CAST_CAR.length]);
            tv.setCompoundDrawables(sd, null, null, null);
            tv.setCompoundDrawablePadding(UIUtil.dip2px(this, 4));
            tv.setMinWidth(UIUtil.dip2px(this, 80));
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColorStateList(this, R.color.color_H9));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Each item is wrap-content wide, with the 80 dp minimum set above, and 20 dp tall.
            // AutoLineFeedLayout handles the placement.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 20));
            mLegend01.addView(tv, lp);
        }
    }
}
