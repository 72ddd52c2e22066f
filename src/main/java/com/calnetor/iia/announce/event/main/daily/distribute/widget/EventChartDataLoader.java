/*
 * Turns an event distribution bean into two parallel lists for a pie chart. It makes one PieEntry
 * and one color per event type, in AnnounceEventUtils.SEQUENCE_OF_EVENT_TYPE order. Types absent
 * from the bean appear as zero. initParams must run before dataConvert, because dataConvert
 * appends to the lists that initParams creates.
 */
package com.calnetor.iia.announce.event.main.daily.distribute.widget;

import android.content.Context;
import android.util.SparseIntArray;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDistributeBean;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 公告事件分布饼图数据加载器
 */
public class EventChartDataLoader extends BaseDataLoader<EventDistributeBean> {

    /**
     * The color at index i belongs to the entry at index i of mEntryList; the loop in dataConvert
     * fills both lists together.
     */
    private List<Integer> mColors;
    private List<PieEntry> mEntryList;

    public EventChartDataLoader(Context context, EventDistributeBean distributionBean) {
        super(context, distributionBean);
    }

    @Override
    protected void initParams(Context context) {
        this.mColors = new ArrayList<>();
        this.mEntryList = new ArrayList<>();
    }

    @Override
    protected MaxMin initMaxMinData() {
        return null;
    }

    @Override
    protected void afterMaxMinInit() {

    }

    @Override
    protected void dataConvert(EventDistributeBean distributionBean) {
        if (distributionBean != null) {
            List<EventDistributeBean.ItemEventBean> detailsArray = distributionBean.getDetails();
            if (detailsArray != null) {
                //数据转化为数组
                SparseIntArray sparseIntArray = new SparseIntArray();
                for (EventDistributeBean.ItemEventBean eventDetail : detailsArray) {
                    // A repeated type overwrites the earlier count, so the last detail reported
                    // for a type wins.
                    sparseIntArray.put(eventDetail.getType(), eventDetail.getAnnouncementCount());
                }

                for (int i = 0; i < AnnounceEventUtils.SEQUENCE_OF_EVENT_TYPE.length; i++) {
                    int type = AnnounceEventUtils.SEQUENCE_OF_EVENT_TYPE[i];
                    // SparseIntArray.get returns 0 for a type the bean did not report, so every
                    // listed type still gets a slice; for example, a missing type yields
                    // PieEntry(0, its name).
                    Integer count = sparseIntArray.get(type);
                    mColors.add(AnnounceEventUtils.getEventColor(type));
                    mEntryList.add(new PieEntry(count, AnnounceEventUtils.getEventNameByType(type)));
                }
            }
        }
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public List<PieEntry> getEntryList() {
        return mEntryList;
    }
}
