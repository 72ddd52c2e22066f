/*
 * Loads two data sets for the selected day range and passes each one to the view: per-type
 * announcement and company counts, and per-type price increases drawn as treemap rectangles. Both
 * start and switchRadioCheck fire the two requests. Each request first disposes its previous
 * subscription and clears the matching empty text. It then maps the response into an
 * EventDistributeInfo, passes through RxJavaUtils.observableIoToMain, and calls setData with slot
 * 0 for counts or slot 1 for increases. An error delivers null, while a null response or one with
 * a negative code delivers an empty EventDistributeInfo.
 */
package com.calnetor.iia.announce.event.main.daily.distribute;

import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo;
import com.calnetor.iia.announce.event.main.daily.distribute.model.RectTreeMapModel;
import com.calnetor.iia.announce.event.main.daily.distribute.widget.EventChartDataLoader;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDistributeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventIncreaseBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * SEQUENCE_OF_EVENT_TYPE lists the thirteen event types shown in the count list, in display order.
 * A type outside it is dropped, and a listed type missing from a response is filled in.
 */
class Presenter implements IContract.IPresenter {

    /**
     * 事件类型的排列顺序
     */
    private static final int[] SEQUENCE_OF_EVENT_TYPE = {
            2,
            14,
            9,
            3,
            13,
            10,
            6,
            8,
            4,
            12,
            7,
            1,
            15
    };

    private IContract.IView mView;
    /**
     * Both observers are kept so a new request can dispose the one still running, which stops an
     * older response from overwriting the result for the newer selection.
     */
    private BaseNetObserver<EventDistributeInfo> mEventDistributeDisposableObserver;
    private BaseNetObserver<EventDistributeInfo> mEventIncreaseDisposableObserver;
    /**
     * This raw transformer is handed back by bindToLifecycle for every request.
     */
    private LifecycleTransformer mLifecycleTransformer;
    private Request mRequest;

    //RadioGroup 选中项的下标
    private int mRadioIndex = 0;
    /**
     * R3 and G3 are int literals set in the constructor, and H7 is read from resources. They are
     * the base colors for rising, falling and unchanged rectangles.
     */
    private int mR3Color;
    private int mG3Color;
    private int mH7Color;

    Presenter(IContract.IView view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        mRequest = new Request();
        mR3Color = 15079693;
        mG3Color = 1553481;
        mH7Color = ContextCompat.getColor(Utils.getContext(), R.color.color_H7);
    }

    @Override
    public void start() {
        startRequest();
    }

    private void startRequest() {
        sendFetchEventDistributeRequest();
        sendFetchEventIncreasePercentRequest();
    }

    @Override
    public void switchRadioCheck(int radioIndex) {
        // The index is stored before requesting because getDayPeriod reads it while building both
        // requests.
        mRadioIndex = radioIndex;
        startRequest();
    }

    /**
     * 请求事件类型的个数
     */
    private void sendFetchEventDistributeRequest() {
        if (mEventDistributeDisposableObserver != null) {
            if (!mEventDistributeDisposableObserver.isDisposed()) {
                mEventDistributeDisposableObserver.dispose();
            }
        }

        // Slot 0 here matches the setData slot used below, and slot 1 pairs the same way in the
        // increase request.
        mView.hideChartEmptyText(0);

        mEventDistributeDisposableObserver = mRequest
                .sendFetchEventDistributeRequest(getDayPeriod())
                .compose(bindToLifecycle())
                //转换
                .map(resp -> {
                    EventDistributeInfo info = new EventDistributeInfo();
                    // A null or negative-code response still produces a non-null empty info, so
                    // the view gets an object rather than the null used for errors.
                    if (resp == null || resp.getCode() < 0) {
                        return info;
                    }

                    EventDistributeBean bean = resp.getData();
                    // The chart loader is created and attached before the null check on the data,
                    // so it exists even when bean is null.
                    EventChartDataLoader loader = new EventChartDataLoader(Utils.getContext(), bean);
                    info.setChartDataLoader(loader);
                    if (bean == null) {
                        return info;
                    }

                    int totalCompanyCount = bean.getTotalCompanyCount();
                    int totalEventCount = bean.getTotalAnnouncementCount();
                    info.setTotalEventCount(totalEventCount);
                    info.setTotalCompanyCount(totalCompanyCount);

                    List<EventDistributeBean.ItemEventBean> eventInfoList = bean.getDetails();
                    if (eventInfoList == null || eventInfoList.isEmpty()) {
                        return info;
                    }

                    List<EventDistributeInfo.ItemEventInfo> viewInfoList = new ArrayList<>();
                    info.setOriginalList(viewInfoList);

                    //按事件类型缓存原始数据
                    SparseArray<EventDistributeInfo.ItemEventInfo> sparseArray = new SparseArray<>();
                    // Entries are keyed by type, so if a type appears twice the last entry wins.
                    for (EventDistributeBean.ItemEventBean infoBean : eventInfoList) {
                        EventDistributeInfo.ItemEventInfo itemInfo = new EventDistributeInfo.ItemEventInfo();
                        itemInfo.setEventType(infoBean.getType());
                        itemInfo.setEventName(AnnounceEventUtils.getEventNameByType(infoBean.getType()));
                        itemInfo.setCompanyCount(infoBean.getCompanyCount());
                        itemInfo.setEventCount(infoBean.getAnnouncementCount());
                        sparseArray.put(infoBean.getType(), itemInfo);
                    }

                    //根据指定的条目进行排序，并填补根据原来数据没有的类型
                    for (int type : SEQUENCE_OF_EVENT_TYPE) {
                        // Walking the fixed sequence sets the list order. For example, a response
                        // with only types 3 and 99 gives thirteen items: type 3 with its counts,
                        // 99 dropped, and the other twelve as placeholders with event count -1 and
                        // no company count set.
                        EventDistributeInfo.ItemEventInfo itemInfo = sparseArray.get(type);
                        if (itemInfo == null) {
                            itemInfo = new EventDistributeInfo.ItemEventInfo();
                            itemInfo.setEventName(AnnounceEventUtils.getEventNameByType(type));
                            itemInfo.setEventType(type);
                            itemInfo.setEventCount(-1);
                        }

                        viewInfoList.add(itemInfo);
                    }

                    return info;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseNetObserver<EventDistributeInfo>() {

                    @Override
                    public void doNext(EventDistributeInfo info) {
                        mView.setData(0, info);
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.setData(0, null);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    /**
     * 向网络请求事件类型的涨幅占比
     */
    private void sendFetchEventIncreasePercentRequest() {
        if (mEventIncreaseDisposableObserver != null) {
            if (!mEventIncreaseDisposableObserver.isDisposed()) {
                mEventIncreaseDisposableObserver.dispose();
            }
        }

        mView.hideChartEmptyText(1);

        mEventIncreaseDisposableObserver = mRequest
                .sendFetchEventIncreaseRequest(getDayPeriod())
                .compose(bindToLifecycle())
                //转换
                .map(resp -> {
                    EventDistributeInfo info = new EventDistributeInfo();
                    if (resp == null || resp.getCode() < 0) {
                        return info;
                    }

                    EventIncreaseBean bean = resp.getData();
                    long fromTime = bean.getFromTimestamp();
                    long toTime = bean.getToTimestamp();
                    // The start shows month, day and time. The end goes through formatDate, which
                    // shows "现在" for today's date.
                    info.setFromTimeText(IiaTimeManager.INSTANCE.format(Locale.CHINESE, "MM-dd HH:mm", fromTime));
                    info.setToTimeText(formatDate(toTime));

                    List<EventIncreaseBean.ItemEventIncreaseBean> eventInfoList = bean.getDetails();
                    if (eventInfoList == null || eventInfoList.isEmpty()) {
                        return info;
                    }

                    ArrayList<RectTreeMapModel> rectModelList = new ArrayList<>();
                    info.setRectModelList(rectModelList);
                    // The list is attached to info first and then filled in place by
                    // parseRectModelList.
                    parseRectModelList(eventInfoList, rectModelList);

                    return info;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseNetObserver<EventDistributeInfo>() {

                    @Override
                    public void doNext(EventDistributeInfo info) {
                        mView.setData(1, info);
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.setData(1, null);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    /**
     * 解析方块的数据
     */
    private void parseRectModelList(List<EventIncreaseBean.ItemEventIncreaseBean> eventInfoList,
                                    List<RectTreeMapModel> rectModelList) {
        //整体按涨幅降序，负数之间按升序
        Collections.sort(eventInfoList, (bean0, bean1) -> {
            // The result puts positives in descending order, then zeros, then negatives in
            // ascending order. For example, 0.05, 0.02, 0, -0.04, -0.01, so the largest fall comes
            // first among the losers and gets the first level color.
            double v0, v1;
            //负负反着比，其他正着比
            if (bean0.getIncrease() < 0 && bean1.getIncrease() < 0) {
                v0 = bean0.getIncrease();
                v1 = bean1.getIncrease();
            } else {
                v0 = bean1.getIncrease();
                v1 = bean0.getIncrease();
            }

            // Comparing the sign of the difference, instead of casting it to int, keeps small
            // fractions from truncating to 0.
            double r = (v0 - v1);
            if (r < 0) {
                return -1;
            } else if (r == 0) {
                return 0;
            } else {
                return 1;
            }
        });

        //统计数量大小
        int upCount = 0;
        // The three counts split the sorted list into contiguous runs: rising from index 0,
        // unchanged from upCount, and falling from upCount + originCount.
        int originCount = 0;
        int downCount = 0;
        for (EventIncreaseBean.ItemEventIncreaseBean bean : eventInfoList) {
            double percent = bean.getIncrease();
            if (percent < 0) {
                //涨幅小于0
                downCount++;
            } else if (percent > 0) {
                //涨幅大于0
                upCount++;
            } else {
                originCount++;
            }
        }

        //依次添加涨幅大于0、等于0、小于0的方块
        addRectModel(eventInfoList, rectModelList, upCount, 0, mR3Color, true);
        // Unchanged rectangles all take the H7 color, with no level shading.
        addRectModel(eventInfoList, rectModelList, originCount, upCount, mH7Color, false);
        addRectModel(eventInfoList, rectModelList, downCount, upCount + originCount, mG3Color, true);

        //降序
        Collections.sort(rectModelList, (o1, o2) -> {
            // This sort by announcement count, largest first, happens after colors are fixed.
            // Color still reflects the increase rank, while position follows size.
            float r = o2.getValue() - o1.getValue();
            if (r < 0) {
                return -1;
            } else if (r == 0) {
                return 0;
            }

            return 1;
        });
    }

    /**
     * 添加方块的数据
     *
     * @param rectModelList  实体列表
     * @param useLevelColor  落在同一个区间的用不同的颜色
     * @param eventInfoList  总体数据
     * @param colorRes       颜色硬编码
     * @param addCount       添加数量
     * @param startItemCount 总体数据开始的下标
     */
    private void addRectModel(List<EventIncreaseBean.ItemEventIncreaseBean> eventInfoList,
                              List<RectTreeMapModel> rectModelList,
                              int addCount,
                              int startItemCount,
                              int colorRes,
                              boolean useLevelColor) {
        if (addCount <= 0) {
            return;
        }

        int levelCount = 4;
        // This is the ceiling of addCount / 4, so the items split into at most four levels. With
        // 10 items it is 3 and the levels run 1,1,1,2,2,2,3,3,3,4. With 3 items it is 1 and the
        // levels run 1,2,3.
        int levelDataCount = (addCount - 1) / levelCount + 1;

        for (int i = 0; i < addCount; i++) {
            int level = i / levelDataCount + 1;
            // startItemCount offsets into the sorted list to reach this run's items.
            EventIncreaseBean.ItemEventIncreaseBean bean = eventInfoList.get(i + startItemCount);

            int type = bean.getType();
            double percent = bean.getIncrease();
            // The increase is a fraction shown as a percent with two decimals on a second line
            // under the event name. For example, 0.0123 gives 1.23%.
            String desc = String.format(AnnounceEventUtils.getEventNameByType(type) + "\n%.2f%%", percent * 100);
            // Rectangle size comes from the announcement count, not from the increase.
            int value = bean.getAnnouncementCount();

            int color = colorRes;
            if (useLevelColor) {
                color = AnnounceEventUtils.getColorByLevel(level, colorRes);
            }

            RectTreeMapModel model = new RectTreeMapModel();
            model.setDesc(desc);
            model.setValue(value);
            model.setColor(color);

            rectModelList.add(model);
        }
    }

    /**
     * 对时间进行转换（现在，或者设置默认的时间格式）
     */
    private String formatDate(long time) {
        // Today's month and day are read from the device clock first, and the same Calendar
        // instance is then reused for the given time.
        Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        int currentDay = currentCalendar.get(Calendar.DATE);
        currentCalendar.setTimeInMillis(time);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DATE);
        // Only month and day are compared. Any other date is returned as month-day without
        // padding, for example 3-5.
        if (currentMonth == month && currentDay == day) {
            return "现在";
        }

        return String.format("%1$s-%2$s", month, day);
    }

    /**
     * 获取 RadioGroup 选中项对应的天数
     */
    private int getDayPeriod() {

        int dayPeriod;

        // Any index other than 1 or 2 falls to the default, which shares case 0 and gives one day.
        switch (mRadioIndex) {
            default:
            case 0:
                dayPeriod = 1;
                break;
            case 1:
                dayPeriod = 7;
                break;
            case 2:
                dayPeriod = 30;
                break;
        }

        return dayPeriod;
    }

    private <T> LifecycleTransformer<T> bindToLifecycle() {
        // The single stored transformer is returned for every T through an unchecked raw-type
        // conversion.
        return mLifecycleTransformer;
    }
}
