/*
 * Turns an AreaChangeBean into series for a fixed 241-slot intraday chart. dataConvert fills a
 * price line, highlight points carrying a tag view and a dot drawable for matching event messages,
 * and NaN placeholders for slots without data. It also records the previous close, high and low,
 * and the last point. The lists, the four tag views and the drawable come from initParams, which
 * must run before dataConvert. initMaxMinData feeds the price and highlight series into the
 * y-range builder, and calculateMaxMin makes a range symmetric around a base value.
 */
package com.calnetor.iia.module_chart.areachange;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class AreaChangeDataLoader extends BaseDataLoader<AreaChangeBean> {
    // 分时 自动生成241个数据
    private static final int COUNT = 241;
    private List<MPExtra>                        mExtras;
    private List<Entry>                          mEntries;
    private List<Entry>                          mHighlightEntries;
    private List<Entry>                          mNaNEntries;
    /**
     * These three are set only when the data carries a price block; otherwise they keep the values
     * from an earlier convert, or 0 before any.
     */
    private float                                mBaseValue;
    private float                                mHighValue;
    private float                                mLowValue;
    // 用于实时更新
    private TimeSharingBean.DataBean.PointsBean mLastBean;
    // 标签
    private TagArrowTopView                      mTagTopView;
    private TagArrowBottomView                   mTagBottomView;
    private TagArrowLeftView                     mTagLeftView;
    private TagArrowRightView                    mTagRightView;
    // 高亮点图形
    private Drawable                             mDrawable;

    public AreaChangeDataLoader(Context context, AreaChangeBean areaChangeBean) {
        // COUNT goes to the base loader, and dataConvert walks getCount() slots when building
        // every series.
        super(context, areaChangeBean, COUNT);
    }

    /**
     * Every highlight entry shares these four tag view instances and the one drawable; dataConvert
     * never creates new ones.
     */
    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mEntries = new ArrayList<>();
        mHighlightEntries = new ArrayList<>();
        mNaNEntries = new ArrayList<>();
        mTagTopView = new TagArrowTopView(getContext(), R.layout.modulechart_view_tag_top);
        mTagBottomView = new TagArrowBottomView(getContext(), R.layout.modulechart_view_tag_bottom);
        // 调整朝向
        mTagLeftView = new TagArrowLeftView(getContext(), R.layout.modulechart_view_tag_left);
        mTagRightView = new TagArrowRightView(getContext(), R.layout.modulechart_view_tag_right);
        mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_oval_b14);
    }

    @Override
    protected void dataConvert(AreaChangeBean areaChangeBean) {
        // The series are emptied before the null checks, so a missing bean or missing data leaves
        // empty series rather than stale ones. mLastBean and the price values are not reset here.
        mExtras.clear();
        mEntries.clear();
        mHighlightEntries.clear();
        mNaNEntries.clear();
        if (areaChangeBean == null || areaChangeBean.getTimeSharingBean() == null
                || areaChangeBean.getTimeSharingBean().getData() == null) {
            return;
        }
        TimeSharingBean.DataBean data = areaChangeBean.getTimeSharingBean().getData();
        List<TimeSharingBean.DataBean.PointsBean> points = data.getPoints();
        // 昨收对应的值
        if (data.getPrice() != null) {
            mBaseValue = (float) data.getPrice().getPrevClosePrice();
            mHighValue = (float) data.getPrice().getHighPrice();
            mLowValue = (float) data.getPrice().getLowPrice();
        }
        // Timestamp of the last accepted bubble, 0 meaning none yet; it enforces spacing between
        // bubbles across all slots.
        long stamp = 0;
        // 拿到事件气泡数据
        List<NewAreaMsg> newAreaMsgs = areaChangeBean.getNewAreaMsgs(false);
        // 有分时则用分时数据绘图
        if (points != null) {
            // Each slot gets exactly one entry: a price entry when a non-null point exists at that
            // index, otherwise a NaN entry.
            for (int i = 0; i < getCount(); i++) {
                TimeSharingBean.DataBean.PointsBean bean = null;
                // currentSize 如果 < total 则后面的数据没有，相反 currentSize > total 的可能性不存在
                // 填充数据
                if (points.size() > i) {
                    bean = points.get(i);
                }
                // 填充数据 和 实体类的引用
                if (bean != null) {
                    // The point bean rides along as the entry's data, so chart code can reach the
                    // full point from a touched entry.
                    mEntries.add(new Entry(i, (float) bean.getClosePrice(), bean));
                    // 要根据分时的时间点，list<NewAreaMsg> 的 ts找到对应的事件气泡信息
                    if (newAreaMsgs != null) {
                        // Messages are scanned from last to first. The first one with a non-empty
                        // A text and a matching minute ends the scan for this slot, whether or not
                        // it is accepted, so a slot gets at most one highlight and earlier
                        // messages at that minute are never tried.
                        for (int j = newAreaMsgs.size() - 1; j >= 0; j--) {
                            NewAreaMsg newAreaMsg = newAreaMsgs.get(j);
                            // 如果A为空，则不显示气泡
                            if (TextUtils.isEmpty(newAreaMsg.getSocketAreaMsg().getA())) {
                                continue;
                            }
                            // 判断，事件的时间 是不是 与 分时数据点的时间相同
                            String bts = ChartHelper.getFormatTime(newAreaMsg.getTs(), "HH:mm");
                            // Matching is by minute: the message timestamp is formatted as HH:mm
                            // and compared with the point's bar time string.
                            if (bts.equals(bean.getBarTime())) {
                                // 与上一个气泡间隔不少于30分钟
                                if (stamp == 0
                                        || newAreaMsg.getTs() - stamp >= 30 * 60 * 1000L) {
                                    // 分时中某点存在，需要显示marker view
                                    MPMarkerInfo info = new MPMarkerInfo();
                                    // Reached only when no bubble exists yet or this message is at
                                    // least 1,800,000 ms (30 minutes) after the last accepted one.
                                    // For example, with the last bubble at 10:00, a 10:20 match is
                                    // dropped and its slot gets no highlight, while a 10:30 match
                                    // is kept.
                                    info.setValue(newAreaMsg.getSocketAreaMsg().getA());
                                    info.setObject(newAreaMsg);
                                    // 这里图形显示的偏向性
                                    if (bean.getClosePrice() < getBaseValue()) {
                                        // 对应不同时段展示圆点
                                        if (i <= 40) {
                                            // 放在左上方
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagLeftView,
                                                            mDrawable, info));
                                        } else if (i >= 200) {
                                            // 放在右上方
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagRightView,
                                                            mDrawable, info));
                                        } else {
                                            // Below the base value, slots 41 to 199 use the bottom
                                            // tag. Slots 0 to 40 use the left tag and slots 200 on
                                            // use the right tag on either side of the base.
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagBottomView,
                                                            mDrawable, info));
                                        }
                                    } else {
                                        if (i <= 40) {
                                            // 放在左下方
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagLeftView,
                                                            mDrawable, info));
                                        } else if (i >= 200) {
                                            // 放在右下放
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagRightView,
                                                            mDrawable, info));
                                        } else {
                                            // At or above the base, middle slots use the top tag.
                                            // With base 10.0 at slot 100, a close of 10.2 gets the
                                            // top tag and 9.8 gets the bottom tag.
                                            mHighlightEntries.add(
                                                    new Entry(i, (float) bean.getClosePrice(),
                                                            mTagTopView,
                                                            mDrawable, info));
                                        }
                                    }
                                    // The spacing reference moves only when a bubble is accepted,
                                    // so dropped matches do not push the next allowed time later.
                                    stamp = newAreaMsg.getTs();
                                    break;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // With 120 points, slots 0 to 119 hold prices and slots 120 to 240 hold NaN,
                    // so the price line ends where data ends.
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }
            }
        } else {
            // Without a points list, all slots become NaN and no price or highlight entries exist.
            for (int i = 0; i < getCount(); i++) {
                mNaNEntries.add(new Entry(i, Float.NaN));
            }
        }
        // 用于实时更新
        if (points != null && !points.isEmpty()) {
            // The newest point is kept for live updates. If the list is empty or its last element
            // is null, the value from an earlier convert stays.
            TimeSharingBean.DataBean.PointsBean bean = points.get(points.size() - 1);
            if (bean != null) {
                mLastBean = bean;
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // The y range is built from the price series tagged 0 and the highlight series tagged 1;
        // NaN placeholders are not added.
        return new MaxMin.Builder()
                .addEntries(getEntries(), 0)
                .addEntries(getHighlightEntries(), 1)
                .build();
    }

    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public List<Entry> getHighlightEntries() {
        return mHighlightEntries;
    }

    public List<Entry> getNaNEntries() {
        return mNaNEntries;
    }

    /**
     * Previous close from the last price block seen; dataConvert compares each highlighted close
     * against it to pick the tag side.
     */
    public float getBaseValue() {
        return mBaseValue;
    }

    public float getHighValue() {
        return mHighValue;
    }

    public float getLowValue() {
        return mLowValue;
    }

    public TimeSharingBean.DataBean.PointsBean getLastBean() {
        return mLastBean;
    }

    /**
     * 首先计算最大值和最小值，对称轴必须是基准值
     *
     * @param x         基准值
     * @param max       最大值
     * @param min       最小值
     * @param isPercent 是否为百分比
     * @return MPMaxMinPairs(最大值高和最小值低)，处理对称极值
     */
    public MPMaxMinPairs calculateMaxMin(float x, float max, float min, boolean isPercent) {
        // 处理参数
        if (Math.abs(max - x) > Math.abs(min - x)
                || (!(Math.abs(max - x) < Math.abs(min - x)) && max > x)) {
            // The side farther from x is kept and the other side is mirrored across x; on a tie,
            // max is kept when it lies above x. For example, x=10, max=12, min=9 gives |2| > |1|,
            // so min becomes 8.
            min = 2 * x - max;
        } else {
            // For example, x=10, max=11, min=7: the lower side is farther, so max becomes 13.
            max = 2 * x - min;
        }
        // In percent mode the bounds become offsets relative to x: x=10 with max 12 returns 0.2
        // and -0.2. Otherwise the mirrored pair is returned, here 12 and 8.
        if (isPercent) {
            // 百分比 实际上是计算相对比例
            return new MPMaxMinPairs((max - x) / x, -(max - x) / x);
        } else {
            return new MPMaxMinPairs(max, min);
        }
    }
}
