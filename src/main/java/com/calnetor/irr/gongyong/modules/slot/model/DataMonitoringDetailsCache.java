/*
 * Keeps per-process, in-memory caches of parsed chart data for data-detail indicators and for
 * slots, filling them on a six-thread pool and telling callers through an Android Handler when a
 * result is ready. Background parsing goes through analysisDataDetail or analaysisSlotChartBean;
 * the worker stores the result and then posts a Message carrying the key, and the UI reads the
 * result back with getDataCache or getSlotChartBean. Indicator entries are stamped with the year,
 * month and day held by refreshDate and count as valid only while those fields still match. Every
 * method that touches the maps locks the enum constant itself, and the workers take the same lock.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_storage.cache.FixSizeLinkedHashMap;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils.DataChartBean;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils.DataSlotChartBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each enum constant is its own instance, so INSTANCE and DataGroupManager hold separate maps,
 * date fields and thread pools.
 */
public enum  DataMonitoringDetailsCache {
    INSTANCE,DataGroupManager;

    private final String TAG = DataMonitoringDetailsCache.class.getSimpleName();

    /** 缓存最大数量控制状态 */
    private Map<String, DataChartBean> mCaches_ = new FixSizeLinkedHashMap<>(30,0.75f,true,500);

    /**
     * Indicator ids whose parse is queued or running, so a second request for the same id is
     * ignored until the worker finishes; only the key matters.
     */
    private Map<String,String> mDataAnalysisingMap = new HashMap<>();

    /**
     * Slot chart beans stored directly by callers through putSlotChartBeanToCache, kept apart from
     * the ones the pool computes.
     */
    private Map<String, DataSlotChartBean> mSlotChartDefaultCaches_ = new FixSizeLinkedHashMap<>(30,0.75f,true,100);

    /**
     * Slot chart beans computed by analaysisSlotChartBean, keyed by the decimal string of the slot
     * id.
     */
    private Map<String, DataSlotChartBean> mSlotChartCaches_ = new FixSizeLinkedHashMap<>(30,0.75f,true,100);

    private Map<String,String> mSlotAnalysisingMap = new HashMap<>();

    /**
     * Day, month and year of the server clock as of the last refreshDate; entries are stamped with
     * these and compared against them.
     */
    private int mCurDate;
    private int mCurMonth;
    private int mCurYear;

    private Calendar mCalendar_ = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.getDefault());

    /**
     * Shared by both analysis paths, so at most six parses run at once and further tasks wait in
     * the executor's queue.
     */
    private ExecutorService mCachedThreadPool = Executors.newFixedThreadPool(6);

    /**
     * Runs once per constant, so the date fields hold server time from first use until refreshDate
     * is called again.
     */
    DataMonitoringDetailsCache(){
        refreshDate();
    }


    public synchronized DataChartBean getDataCache(String id){
        // A null or empty id, or one not in the map, yields null without touching the cache.
        if (!GlobalUtil.checkStringEmpty(id) && mCaches_.containsKey(id)){
            DataChartBean bean = mCaches_.get(id);
            //判断获取的Bean是否过期
            if (bean.getCreateYear() == mCurYear
                    && bean.getCreatemonth() == mCurMonth
                    && bean.getCreatedate() == mCurDate){
                return bean;
            } else {
                // The entry was stamped on another day than the current fields, so it is evicted:
                // a bean stamped with day 14 is dropped and null returned once refreshDate has
                // moved mCurDate to 15.
                mCaches_.remove(id);
                DYLog.INSTANCE.i(mCaches_.size()+"");
                return null;
            }
        }
        return null;
    }


    /**
     * Synchronized guards the check and put on the in-progress map; the worker later removes
     * the id under the same lock.
     */
    public synchronized void analysisDataDetail(final DataDetailNewProto.DataDetailNewList dataDetail, final ConstantUtils.EMonthType monthType, final Handler handler) {
        // Skips null input, an empty indicator id, and any id already being parsed.
        if (dataDetail == null || dataDetail.getIndicId().isEmpty()
                || mDataAnalysisingMap.containsKey(dataDetail.getIndicId())){
            return;
        }

        // Marked under the lock before queuing, so a call arriving while the worker is still
        // queued or running is also skipped.
        mDataAnalysisingMap.put(dataDetail.getIndicId(),"");

        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread without the lock; addDataDetailToCache ignores a null
                // result, but the Handler is still notified.
                DataChartBean chartBean = DataChartUtils.analysisDataChartEntry(dataDetail,monthType);
                addDataDetailToCache(chartBean);
                // Cleared only after the result is stored, so a new request for this id cannot
                // start while the old result is still being written.
                synchronized (DataMonitoringDetailsCache.this) {
                    mDataAnalysisingMap.remove(dataDetail.getIndicId());
                }

                // The Handler receives the indicator id under the key "id" and should read the
                // bean back through getDataCache.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("id",dataDetail.getIndicId());
                message.setData(bundle);

                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Stores or replaces the entry under the bean's own id and stamps it with the current date
     * fields so getDataCache treats it as fresh.
     */
    public synchronized void addDataDetailToCache(final DataChartBean detail){
        if (null == detail){
            return;
        }

        // This lookup also evicts an expired entry for the same id before the new one is put.
        DataChartBean bean = getDataCache(detail.getID());
        if (bean == null){
            DYLog.INSTANCE.i(StringUtil.StringBulider("新插入一条数据缓存！当前缓存数量：",String.valueOf(mCaches_.size()+1)));
        }

        mCaches_.put(detail.getID(),detail);

        // The stamp comes from the last refreshDate, not the current clock, so a refresh after
        // midnight is needed for freshly parsed data to expire.
        detail.setCreatedate(mCurDate);
        detail.setCreatemonth(mCurMonth);
        detail.setCreateYear(mCurYear);
    }

    /**
     * Not synchronized, so a lookup running at the same time may compare against a partly updated
     * year, month and day.
     */
    public void refreshDate(){
        mCalendar_.setTimeInMillis(IiaTimeManager.INSTANCE.getServerTimeStamp());
        mCurYear = mCalendar_.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and the stamps use the same scale, so only equality
        // between them matters.
        mCurMonth = mCalendar_.get(Calendar.MONTH);
        mCurDate = mCalendar_.get(Calendar.DATE);
    }

    public synchronized DataSlotChartBean getSlotDefaultChartBean(String slotID){
        if (!GlobalUtil.checkStringEmpty(slotID) && mSlotChartDefaultCaches_.containsKey(slotID)){
            return mSlotChartDefaultCaches_.get(slotID);
        }
        return  null;
    }

    /**
     * Also drops the computed chart for the same slot, so both slot maps lose the id together.
     */
    public synchronized void removeSlotDefaultChartBean(String slotID){
        if (!GlobalUtil.checkStringEmpty(slotID) && mSlotChartDefaultCaches_.containsKey(slotID)) {
            mSlotChartDefaultCaches_.remove(slotID);
        }
        removeSlotChartBean(slotID);
    }

    /**
     * A null bean is ignored; a null or duplicate slotId goes straight to the map, where a
     * duplicate replaces the earlier entry.
     */
    public synchronized void putSlotChartBeanToCache(String slotId,DataSlotChartBean bean){
        if (null == bean){
            return;
        }
        mSlotChartDefaultCaches_.put(slotId,bean);
    }

    /**
     * Unlike the indicator path there is no in-progress check, so repeated calls queue repeated
     * parses and the last one to finish wins.
     */
    public synchronized void analaysisSlotChartBean(final DataSlotBean slotBean, final Handler handler, final ConstantUtils.EMonthType monthType){
        if (null != slotBean && null != monthType) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    DataSlotChartBean chartBean = DataChartUtils.analysisSlotBean(slotBean,monthType);
                    synchronized (DataMonitoringDetailsCache.this) {
                        // Keyed by String.valueOf of the long slot id, so getSlotChartBean must be
                        // called with the same decimal form, for example "42" for slot 42.
                        mSlotChartCaches_.put(String.valueOf(slotBean.getSlotId()), chartBean);
                    }

                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // The slot id is sent as a long under "slotID"; the receiver converts it to a
                    // string before looking it up.
                    bundle.putLong("slotID",slotBean.getSlotId());
                    message.setData(bundle);

                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    public synchronized DataSlotChartBean getSlotChartBean(String slotID){
        if (!GlobalUtil.checkStringEmpty(slotID) && mSlotChartCaches_.containsKey(slotID)){
            return mSlotChartCaches_.get(slotID);
        }
        return null;
    }

    /**
     * Removes only the computed chart; the default bean from putSlotChartBeanToCache stays.
     */
    public synchronized void removeSlotChartBean(String slotID){
        if (!GlobalUtil.checkStringEmpty(slotID) && mSlotChartCaches_.containsKey(slotID)) {
            mSlotChartCaches_.remove(slotID);
        }
    }

    /**
     * Empties the indicator cache and both in-progress maps as well as the slot maps; a parse
     * already running will still store its result and notify afterwards.
     */
    public synchronized void clearSlotChartCache(){
        mSlotChartDefaultCaches_.clear();
        mSlotChartCaches_.clear();
        mCaches_.clear();
        mDataAnalysisingMap.clear();
        mSlotAnalysisingMap.clear();
    }
}
