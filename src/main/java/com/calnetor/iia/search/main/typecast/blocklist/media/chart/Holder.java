/*
 * Binds a MediaChartBean into a chart card whose data source depends on the bean's indicator type.
 * setContent stores the bean in mChartBean, sets the title and quota labels, and then picks a
 * path. Type 1 draws the bean's data at once, types 2 and 3 fetch box office figures, and types 4
 * and 5 build a platform radio group whose checked button fetches play index figures. Each reply
 * fills the bean's loader and redraws through setChartData, but only while the bean, and for play
 * index also the platform, is still the latest. mLifecycleTransformer, from the constructor, ties
 * every request to the host's lifecycle.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.chart;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaProductionsInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.chart.media.MediaChartWrapper;
import com.github.mikephil.charting.data.Entry;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class Holder extends BaseHolder<MediaChartBean> {

    @BindView(R2.id.indicatorTxtView)
    TextView mTitle;
    @BindView(R2.id.quota_tv0)
    TextView mQuota0;
    @BindView(R2.id.quota_tv1)
    TextView mQuota1;
    @BindView(R2.id.wrapper_chart)
    MediaChartWrapper mChartWrapper;
    @BindView(R2.id.type_radio_group)
    RadioGroup mRadioGroup;

    private MediaChartBean mChartBean;
    private Request mRequest = new Request();
    /**
     * Platform of the latest play index request.
     */
    private String mPlatform;
    /**
     * Supplied by the host and composed into both requests so they end with the host's lifecycle;
     * it is held as a raw type.
     */
    private LifecycleTransformer mLifecycleTransformer;

    Holder(Context context, LifecycleTransformer transformer) {
        super(context, View.inflate(context, R.layout.global_search_item_media_chart, null));
        // Binds the @BindView fields to the inflated layout; they are null until this runs.
        ButterKnife.bind(this, getLayoutView());
        mLifecycleTransformer = transformer;
    }

    @Override
    protected void setContent(Context context, MediaChartBean item) {

        // With a Baidu index, both quota labels show and the second gets a fixed caption;
        // otherwise only the first quota shows.
        if(item.isHasBaiduIndex()) {
            mQuota0.setVisibility(View.VISIBLE);
            mQuota1.setVisibility(View.VISIBLE);
            mQuota1.setText("百度指数");
        }else {
            mQuota0.setVisibility(View.VISIBLE);
            mQuota1.setVisibility(View.GONE);
        }


        // Requests compare this field in their callbacks, so a reply that comes back after a newer
        // bean is bound is dropped.
        mChartBean = item;
        mTitle.setText(item.getTitle());

        // The radio group is hidden by default and shown again only on the play index path, types
        // 4 and 5.
        mRadioGroup.setVisibility(View.GONE);
        // Types 2 and 3 share requestBoxOffice, and types 4 and 5 share setRadioGroup; the
        // callbacks read the type again to pick total or daily lists. Any other type sets no label
        // and leaves the chart as it was.
        if (item.getIndicType() == 3) {/* 影视 - 票房 - 总票房*/
            mQuota0.setText(R.string.search_tc_box_office_all);
            requestBoxOffice(item);
        } else if (item.getIndicType() == 2) {/* 影视 - 票房 - 当日票房*/
            mQuota0.setText(R.string.search_tc_box_office_by_day);
            requestBoxOffice(item);
        } else if (item.getIndicType() == 5) {/* 剧集 - 播放指数 - 总播放指数*/
            mQuota0.setText(R.string.search_tc_play_index_all);
            setRadioGroup(item);
        } else if (item.getIndicType() == 4) {/* 剧集 - 播放指数 - 日播放指数*/
            mQuota0.setText(R.string.search_tc_play_index_by_day);
            setRadioGroup(item);
        } else if (item.getIndicType() == 1) {/* 股价 传入特定数据即画图*/
            // Type 1 needs no request: the ticker name plus a caption resource form the label, and
            // the bean's own data is drawn directly.
            mQuota0.setText(String.format("%s%s", item.getTickerName(), mContext.getString(R.string.search_tc_stock_price)));
            setChartData(item);
        }
    }

    private void setRadioGroup(final MediaChartBean item) {
        mRadioGroup.setVisibility(View.VISIBLE);
        // The previous bind's listener and buttons are dropped before the buttons are rebuilt.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.removeAllViews();
        // An empty place array adds no buttons, so no play index request is made and the chart is
        // not redrawn.
        String[] place = item.getPlace();

        // Buttons are rebuilt each time this runs, one per platform.
        for (int i=0;i<place.length; i++){
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setButtonDrawable(R.drawable.search_selector_btn_check_radio);
            // Left padding of 5 dp converted with dip2px, so the gap scales with screen density.
            radioButton.setPadding(dip2px(5), 0, 0, 0);
            // The label comes from getName, and getPlace later turns it back into the key; a key
            // outside the five known ones therefore gives a blank button and an empty platform
            // string.
            radioButton.setText(getName(place[i]));
            radioButton.setTextColor(ContextCompat.getColorStateList(mContext, R.color.search_selector_color_check_b1_h8));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mRadioGroup.addView(radioButton, layoutParams);
        }

        // The first button is checked while no listener is attached, so exactly one request goes
        // out here; attaching the listener afterwards keeps setChecked from firing a second one.
        if (mRadioGroup.getChildCount() > 0) {
            RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(0);
            childAt.setChecked(true);
            requestPlayIndex(item, getPlace(childAt.getText().toString()));
        }
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
            // Later switches request the chosen platform, and mPlatform then rejects replies still
            // pending for the previous one.
            requestPlayIndex(item, getPlace(checkedRadioButton.getText().toString()));
        });
    }

    private void requestBoxOffice(final MediaChartBean item) {
        // The loading state stays until a reply or error for this bean redraws the chart.
        mChartWrapper.showLoading();
        // The range runs from the release day, formatted as yyyyMMdd, to today.
        String releaseTime = TimeUtils.formatMillionSecond(item.getReleaseTime(), "yyyyMMdd");
        String nowData = ChartUtils.nowDate();
        final MediaChartBean bean = item;
        mRequest.getBoxOffice(item.getEntityID(), releaseTime, nowData)
                .map(result -> {
                    if (result.getKMapMediaMoiveBoxOfficeInfo() != null) {
                        return result.getKMapMediaMoiveBoxOfficeInfo();
                    }
                    return null;
                })
                .compose(mLifecycleTransformer)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo>() {
                    @Override
                    public void onNext(KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo item) {
                        // Box office replies check only the bean, since this path has no platform
                        // choice.
                        if (bean != mChartBean) {
                            return;
                        }
                        // Type 3 takes the total list and type 2 the daily list, passing 2 and 1
                        // to the loader; an empty list clears the entries so that old points are
                        // not drawn again.
                        if (mChartBean.getIndicType() == 3) {/* 影视 - 票房 - 总票房*/
                            if (item.getTotalBoxOfficeInfoCount() > 0) {
                                List<KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo.BoxOfficeItem> infoList = item.getTotalBoxOfficeInfoList();
                                mChartBean.getLoader().refreshBoxOffice(infoList, 2, mChartBean.isHasBaiduIndex());
                            } else {
                                mChartBean.getLoader().clearViewEntries();
                            }
                        } else if (mChartBean.getIndicType() == 2) {/* 影视 - 票房 - 日票房*/
                            if (item.getDailyBoxOfficeInfoCount() > 0) {
                                List<KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo.BoxOfficeItem> infoList = item.getDailyBoxOfficeInfoList();
                                mChartBean.getLoader().refreshBoxOffice(infoList, 1, mChartBean.isHasBaiduIndex());
                            } else {
                                mChartBean.getLoader().clearViewEntries();
                            }
                        }
                        // Redraws in every case, so the loading state ends even when no data came
                        // back.
                        setChartData(mChartBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        if (bean != mChartBean) {
                            return;
                        }
                        // A failure clears the entries and redraws, showing an empty chart instead
                        // of leaving the loading state.
                        mChartBean.getLoader().clearViewEntries();
                        setChartData(mChartBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestPlayIndex(final MediaChartBean item, String platform) {
        mChartWrapper.showLoading();
        String releaseTime = TimeUtils.formatMillionSecond(item.getReleaseTime(), "yyyyMMdd");
        String nowData = ChartUtils.nowDate();
        // Type 5 asks for total figures; every other type reaching here, which is type 4, asks for
        // daily ones.
        String timeType = item.getIndicType() == 5 ? "total" :"daily";
        final MediaChartBean bean = item;
        // Set before subscribing, so callbacks of any earlier platform request see a mismatch and
        // stop.
        mPlatform = platform;

        mRequest.getPlayIndex(item.getEntityID(), releaseTime, nowData, platform, timeType)
                .map(result -> {
                    if (result.getKMapMediaSeriesPlayIndexInfo() != null) {
                        return result.getKMapMediaSeriesPlayIndexInfo();
                    }
                    return null;
                })
                .compose(mLifecycleTransformer)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo>() {

                    @Override
                    public void onNext(KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo item) {
                        // The reply is used only if both the bean and the platform are still the
                        // latest ones.
                        if (bean != mChartBean || !platform.equals(mPlatform)) {
                            return;
                        }
                        // Type 5 uses the total list and type 4 the daily list, with the same 2
                        // and 1 loader arguments as box office; an empty list clears the entries.
                        if (mChartBean.getIndicType() == 5) {/* 剧集 - 播放指数 - 总播放指数*/
                            if (item.getTotalPlayIndexInfoCount() > 0) {
                                List<KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo.PlayIndexItem> infoList = item.getTotalPlayIndexInfoList();
                                mChartBean.getLoader().refreshPlayIndex(infoList, 2, mChartBean.isHasBaiduIndex());
                            } else {
                                mChartBean.getLoader().clearViewEntries();
                            }
                        } else if (mChartBean.getIndicType() == 4) {/* 剧集 - 播放指数 - 日播放指数*/
                            if (item.getDailyPlayIndexInfoCount() > 0) {
                                List<KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo.PlayIndexItem> infoList = item.getDailyPlayIndexInfoList();
                                mChartBean.getLoader().refreshPlayIndex(infoList, 1, mChartBean.isHasBaiduIndex());
                            } else {
                                mChartBean.getLoader().clearViewEntries();
                            }
                        }
                        setChartData(mChartBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same check as in onNext keeps a late failure for an old bean or
                        // platform from wiping a newer chart.
                        if (bean != mChartBean || !platform.equals(mPlatform)) {
                            return;
                        }
                        mChartBean.getLoader().clearViewEntries();
                        setChartData(mChartBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void setChartData(MediaChartBean item) {
        // All drawing goes through the wrapper with the whole bean, which carries the loader
        // filled by the callbacks.
        mChartWrapper.show(item);
    }

    /**
     * Converts dp to pixels, rounding to nearest; at density 2.0, 5 dp gives 5 * 2 + 0.5 = 10.5,
     * which the cast truncates to 10.
     */
    public int dip2px(float dpValue) {
        final float SCALE = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * SCALE + 0.5f);
    }

    /**
     * Inverse of getName for the five known platforms; any other label, including a blank one,
     * maps to an empty string.
     */
    private String getPlace(String item){
        switch (item){
            case "优酷":
                return "youku";
            case "乐视":
                return "leTV";
            case "爱奇艺":
                return "iqiyi";
            case "芒果TV":
                return "mangoTV";
            case "腾讯":
                return "tencent";
        }
        return "";
    }

    /**
     * Turns a platform key from the bean into its button label; an unknown key gives an empty
     * label.
     */
    private String getName(String item){
        switch (item){
            case "youku":
                return "优酷";
            case "leTV":
                return "乐视";
            case "iqiyi":
                return "爱奇艺";
            case "mangoTV":
                return "芒果TV";
            case "tencent":
                return "腾讯";
        }
        return "";
    }

    /*===================X轴,Y轴优化计算=========================*/
    private float getMax(List<Entry> entries) {
        // Scans for the largest Y value starting from 0, so negative values never raise it; a null
        // list returns 0, and any other result is rounded up by formatMax.
        if (entries == null) {
            return 0.00f;
        }
        float max = 0.00f;
        for (int i = 0; i< entries.size(); i++){
            Entry entry = entries.get(i);
            if (max < entry.getY()) {
                max = entry.getY();
            }
        }
        max = formatMax(max);
        return max;
    }

    /**
     * Rounds up to the leading digit: 345 is divided down to 3.45 with i = 2, ceil gives 4, and 4
     * * 10^2 = 400. Values of 10 or less are only ceiled, so 7.2 becomes 8 and 10 stays 10.
     */
    private float formatMax(float max) {
        int i = 0;
        while (max / 10 > 1) {
            max = max / 10;
            i++;
        }
        max = (float) Math.ceil(max);
        return (float) (max * Math.pow(10, i));
    }

    /**
     * Picks the unit suffix by indicator type: types 2 and 3 share one unit, types 4 and 5 share
     * another, type 1 has a third, and any other type gets an empty string.
     */
    private String getUnit(MediaChartBean item) {
        switch (item.getIndicType()) {
            case 3:         /* 影视 - 票房 - 总票房*/
            case 2:         /* 影视 - 票房 - 日票房*/
                return "万元";
            case 5:         /* 剧集 - 播放指数 - 总播放指数*/
            case 4:         /* 剧集 - 播放指数 - 日播放指数*/
                return "次";
            case 1:         /* 股价 传入特定数据即画图*/
                return "元";
            default:
                return "";
        }
    }
}
