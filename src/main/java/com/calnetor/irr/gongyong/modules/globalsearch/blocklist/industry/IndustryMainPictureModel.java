/*
 * Holds one industry-picture reply and derives views of it. getInfoList turns each item into an
 * IndustryInfoBean, while analaysisInfos indexes the items once into frequency groups and a
 * frequency → year → period map. The period keys built there match what getItemDateStr returns
 * with is4Display false, so a chosen year and period can be resolved through findItemFromMap.
 * getFreqencyFilter, getFreqencyStrs, getDateFilterYearList and getFreqencyFilterPostion read that
 * index, so setKMapIndustryInfo and then analaysisInfos must run first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapIndustryInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndustryMainPictureModel extends BaseModel implements
        IBoxModelInterfaces.IBoxListModel<IndustryInfoBean> {
    private KMapIndustryInfoProto.KMapIndustryInfo mKMapIndustryInfo;
    // IndustryInfo分组, 每个期频一组
    private List<List<KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> mAnalysisInfos;
    // 以frequency(期频) /dateStr(年)  /period(季节、月或者周)进行过滤的
    private Map<String, Map<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>>> mFilterInfos;
    // 可以取到的期频信息 如月频、季频
    private List<String> mFreqencyFilter;
    /**
     * Cached display labels for mFreqencyFilter, filled on the first getFreqencyStrs call after
     * the filter exists.
     */
    private List<String> mFreqencyFilterShow;

    public Map<String, Map<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>>> getFilterInfos() {
        return mFilterInfos;
    }

    public List<List<KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> getAnalysisInfos() {
        return mAnalysisInfos;
    }

    public List<String> getFreqencyFilter() {
        return mFreqencyFilter;
    }

    public IndustryMainPictureModel(Context context) {
        super(context);
    }

    /**
     * The reply's pictures; analaysisInfos groups them.
     */
    public void setKMapIndustryInfo(KMapIndustryInfoProto.KMapIndustryInfo kMapIndustryInfo) {
        mKMapIndustryInfo = kMapIndustryInfo;
    }

    @Override
    public List<IndustryInfoBean> getInfoList() {
        List<IndustryInfoBean> result = new ArrayList<>();
        // A missing reply or a zero count yields an empty list rather than null.
        if (null != mKMapIndustryInfo && mKMapIndustryInfo.getCount() > 0) {
            for (KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem item : mKMapIndustryInfo.getIndustryItemsList()) {
                result.add(new IndustryInfoBean(item.getIId(),
                        item.getEntityId(),
                        item.getKeyword(),
                        item.getDimension(),
                        item.getFrequency(),
                        item.getTopic(),
                        item.getStartDate(),
                        item.getEndDate(),
                        item.getPicData(),
                        item.getBeforePicText(),
                        item.getRepUrl(),
                        item.getTopicDisplay()));
            }
        }
        return result;
    }

    /**
     * Gives one pic data entry per item, in the given order; null or empty input gives an empty
     * list.
     */
    public List<String> getPhotoUrlStringList(List<KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem> items) {
        List<String> result = new ArrayList<>();
        if (null != items && !items.isEmpty()) {
            for (KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem item : items) {
                result.add(item.getPicData());
            }
        }
        return result;
    }

    /**
     * Maps the raw frequency codes month, season and week to their Chinese labels; any other code,
     * or null or empty input, gives an empty string.
     */
    public String getFrequencyStr(String fre) {
        String strFrequency = "";

        if (!TextUtils.isEmpty(fre)) {
            switch (fre) {
                case "month":
                    strFrequency = "月频";
                    break;

                case "season":
                    strFrequency = "季频";
                    break;

                case "week":
                    strFrequency = "周频";
                    break;
            }
        }

        return strFrequency;
    }

    public List<String> getFreqencyStrs() {
        // Labels are built once and reused; before analaysisInfos has built mFreqencyFilter this
        // returns null and leaves the cache unset.
        if (null != mFreqencyFilterShow) {
            return mFreqencyFilterShow;
        }
        List<String> result = null;
        if (null != mFreqencyFilter) {
            result = new ArrayList<>();
            for (String item : mFreqencyFilter) {
                result.add(getFrequencyStr(item));
            }
            mFreqencyFilterShow = result;
        }
        return result;
    }

    public List<DateFilterBean> getDateFilterYearList(String frequency) {
        List<DateFilterBean> result = null;
        // Expects mFilterInfos to be built already. Returns null for an empty or unknown
        // frequency; otherwise it gives one bean per year, in first-seen order, holding that
        // year's period keys such as Q1 or a week range.
        if (!TextUtils.isEmpty(frequency) && mFilterInfos.containsKey(frequency)) {
            result = new ArrayList<>();
            for (Map.Entry<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> iMap : mFilterInfos.get(frequency).entrySet()) {
                DateFilterBean filterBean = new DateFilterBean();
                filterBean.year = iMap.getKey();
                filterBean.list = new ArrayList<>();
                for (Map.Entry<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem> item : iMap.getValue().entrySet()) {
                    filterBean.list.add(item.getKey());
                }
                result.add(filterBean);
            }
        }
        return result;
    }

    public KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem findItemFromMap(String freTag, String dateTag, String periodTag) {
        KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem result = null;
        // Null when the index is not built, when any tag is empty, or when any level of the
        // frequency, year, period lookup has no entry.
        if (null != mFilterInfos &&
                !TextUtils.isEmpty(freTag) &&
                !TextUtils.isEmpty(dateTag) &&
                !TextUtils.isEmpty(periodTag)) {
            Map<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> dateMaps = mFilterInfos.get(freTag);
            if (null != dateMaps) {
                Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem> itemMap = dateMaps.get(dateTag);
                if (null != itemMap) {
                    result = itemMap.get(periodTag);
                }
            }
        }
        return result;
    }


    public String getItemDateStr(KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem item, boolean is4Display) {
        String result = "";

        if (null != item) {
            // The end date decides the year, month and quarter; for example, a season item whose
            // end month is 08 falls in Q3.
            String dateStr = GlobalUtil.formatMillionSecond(item.getEndDate(), "yyyyMMdd");
            String year = dateStr.substring(0, 4);
            String monthStr = dateStr.substring(4, 6);

            Integer month = Integer.valueOf(dateStr.substring(4, 6));

            String dayStr = dateStr.substring(6, 8);

            // Each period part is appended with a leading space. With is4Display the text reads
            // year plus unit, then the period; without it the leading space is cut below.
            if (is4Display) {
                result = year + mContext.getString(R.string.unit_of_year);
            }

            switch (item.getFrequency()) {
                case "week":
                    String dateStart = GlobalUtil.formatMillionSecond(item.getStartDate(), "MM.dd");
                    String dateEnd = monthStr + "." + dayStr;
                    result += " " + dateStart + " - " + dateEnd;
                    break;

                case "month":
                    result += " " + monthStr + mContext.getString(R.string.unit_of_month);
                    break;

                case "season":
                    if (month >= 1 && month <= 3) {
                        result += " Q1";
                    } else if (month >= 4 && month <= 6) {
                        result += " Q2";
                    } else if (month >= 7 && month <= 9) {
                        result += " Q3";
                    } else if (month >= 10 && month <= 12) {
                        result += " Q4";
                    }
                    break;
            }

            // With is4Display false the result equals the period key analaysisInfos stored. For
            // example, a month item ending in month 05 gives " 05" plus the month unit, trimmed to
            // "05" plus the unit.
            if (!is4Display) {
                result = result.substring(1, result.length());
            }
        }

        return result;
    }

    /**
     * Gives the index of fre in mFreqencyFilter, which is also the index of that frequency's group
     * in mAnalysisInfos. It is -1 when fre is empty or absent, or when the filter is not built.
     */
    public int getFreqencyFilterPostion(String fre) {
        int result = -1;
        if (!TextUtils.isEmpty(fre) && null != mFreqencyFilter) {
            int position = 0;
            for (String item : mFreqencyFilter) {
                if (item.equals(fre)) {
                    result = position;
                    break;
                }
                position++;
            }
        }
        return result;
    }

    private void analysisFreqencyFilterList() {
        mFreqencyFilter = new ArrayList<>();
        // mFilterInfos is a LinkedHashMap, so frequencies come out in the order they first appear
        // in the reply.
        if (null != mFilterInfos) {
            for (Map.Entry<String, Map<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>>> item : mFilterInfos.entrySet()) {
                mFreqencyFilter.add(item.getKey());
            }
        }
    }

    public KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem analaysisInfos(long iid) {
        KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem iItem = null;
        // The index is built only on the first call with a non-empty reply. Later calls skip the
        // loop and return null even when iid exists, so callers need the item from the first call.
        if (null == mAnalysisInfos && null != mKMapIndustryInfo && mKMapIndustryInfo.getCount() > 0) {
            mAnalysisInfos = new ArrayList<>();
            Map<String, List<KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> iItems = new HashMap<>();
            mFilterInfos = new LinkedHashMap<>();

            for (KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem item : mKMapIndustryInfo.getIndustryItemsList()) {
                // If several items share iid, the last one in the reply is returned.
                if (item.getIId() == iid) {
                    iItem = item;
                }

                String strFrequency = item.getFrequency();

                List<KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem> list = iItems.get(strFrequency);
                Map<String, Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem>> dateMap = mFilterInfos.get(strFrequency);

                // A group and its map entry are created at the same item, which keeps the order of
                // mAnalysisInfos aligned with mFreqencyFilter.
                if (null == list) {
                    list = new ArrayList<>();
                    iItems.put(strFrequency, list);

                    mAnalysisInfos.add(list);
                }

                if (null == dateMap) {
                    dateMap = new LinkedHashMap<>();
                    mFilterInfos.put(strFrequency, dateMap);
                }

                String dateStr = GlobalUtil.formatMillionSecond(item.getEndDate(), "yyyyMMdd");
                String year = dateStr.substring(0, 4);
                String monthStr = dateStr.substring(4, 6);

                Integer month = Integer.valueOf(dateStr.substring(4, 6));
                String dayStr = dateStr.substring(6, 8);

                Map<String, KMapIndustryInfoProto.KMapIndustryInfo.KMapIndustryItem> dateItemMap = dateMap.get(year);
                if (null == dateItemMap) {
                    dateItemMap = new LinkedHashMap<>();
                    dateMap.put(year, dateItemMap);
                }

                // An unknown frequency gets a group and a year map but no period key. When two
                // items share a period key, only the later one stays in the map, though both stay
                // in the group.
                switch (strFrequency) {
                    case "week":
                        String dateStart = GlobalUtil.formatMillionSecond(item.getStartDate(), "MM.dd");
                        String dateEnd = monthStr + "." + dayStr;
                        dateItemMap.put(dateStart + " - " + dateEnd, item);
                        break;

                    case "month":
                        dateItemMap.put(monthStr + mContext.getString(R.string.unit_of_month), item);
                        break;

                    case "season":
                        if (month >= 1 && month <= 3) {
                            dateItemMap.put("Q1", item);
                        } else if (month >= 4 && month <= 6) {
                            dateItemMap.put("Q2", item);
                        } else if (month >= 7 && month <= 9) {
                            dateItemMap.put("Q3", item);
                        } else if (month >= 10 && month <= 12) {
                            dateItemMap.put("Q4", item);
                        }
                        break;
                }

                list.add(item);
            }

            analysisFreqencyFilterList();
            // Only the lookup map is cleared; the group lists stay reachable through
            // mAnalysisInfos.
            iItems.clear();
        }
        return iItem;
    }

    @Override
    public boolean getMoreEnable() {
        // More is offered only when the reply has more than three items.
        return null != mKMapIndustryInfo && mKMapIndustryInfo.getCount() > 3;
    }

    /**
     * One year of the date filter and the period keys under it, filled by getDateFilterYearList.
     */
    public class DateFilterBean {
        private String year;
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public String getYear() {
            return year;
        }
    }
}
