package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cached bars of one chart (oldest first): the day they were requested for, and whether the
 * server had no older bars left.
 */
public class KlineCacheBean {

    private final List<KLineBean.DataBean> caches = new ArrayList<>();
    private String requestDate;
    private boolean all;

    public String getRequestDate() {
        return requestDate;
    }

    public List<KLineBean.DataBean> getCaches() {
        return caches;
    }

    public boolean isAll() {
        return all;
    }

    /**
     * The date of the oldest cached bar.
     */
    public String getStartDate() {
        return caches.isEmpty() ? requestDate : caches.get(0).getDate();
    }

    /**
     * Replaces the cache with bars requested up to endDate; fewer bars than asked means there are
     * no older ones.
     */
    public void setDataBeans(String endDate, List<KLineBean.DataBean> dataBeans, int count) {
        caches.clear();
        caches.addAll(dataBeans);
        requestDate = endDate;
        all = dataBeans.size() < count;
    }

    /**
     * The newest count bars, today's bar taking the place of a cached bar of the same date or
     * following the last one.
     */
    public List<KLineBean.DataBean> getCachesByCount(KLineBean.DataBean todayKline, int count) {
        List<KLineBean.DataBean> list = new ArrayList<>(caches);
        if (todayKline != null && todayKline.getDate() != null) {
            KLineBean.DataBean last = list.isEmpty() ? null : list.get(list.size() - 1);
            if (last != null && todayKline.getDate().equals(last.getDate())) {
                list.set(list.size() - 1, todayKline);
            } else if (last == null || last.getDate() == null || todayKline.getDate().compareTo(last.getDate()) > 0) {
                list.add(todayKline);
            }
        }
        int from = Math.max(0, list.size() - count);
        return new ArrayList<>(list.subList(from, list.size()));
    }

    /**
     * A fresh load: the bars replace the cache.
     */
    public void onFirstData(List<KLineBean.DataBean> list, Map<String, AvgLineSettingsInfo> avgLineSettings) {
        caches.clear();
        if (list != null) {
            caches.addAll(list);
        }
    }

    /**
     * Newer bars: a bar of a cached time replaces it, later ones are appended.
     */
    public void onNewData(List<KLineBean.DataBean> list, Map<String, AvgLineSettingsInfo> avgLineSettings) {
        if (list == null) {
            return;
        }
        for (KLineBean.DataBean bean : list) {
            int index = indexOf(bean);
            if (index >= 0) {
                caches.set(index, bean);
            } else {
                caches.add(bean);
            }
        }
    }

    /**
     * Older bars: put before the cached ones, leaving out those already cached.
     */
    public void onLoadMoreData(List<KLineBean.DataBean> list, Map<String, AvgLineSettingsInfo> avgLineSettings) {
        if (list == null) {
            return;
        }
        List<KLineBean.DataBean> older = new ArrayList<>();
        for (KLineBean.DataBean bean : list) {
            if (indexOf(bean) < 0) {
                older.add(bean);
            }
        }
        caches.addAll(0, older);
    }

    private int indexOf(KLineBean.DataBean bean) {
        for (int i = caches.size() - 1; i >= 0; i--) {
            KLineBean.DataBean cached = caches.get(i);
            if (same(cached.getDate(), bean.getDate()) && same(cached.getBarTime(), bean.getBarTime())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
