/*
 * Holds one chart series: y entries alongside x labels, the series' overall min and max, and a
 * frequency string. The getters return cut-down views of it. One samples the points down to about
 * 500. Others keep a time window that counts back from the last x label, or keep the tail of the y
 * entries so it matches a given x list. The y getters renumber each returned entry's x to its
 * position, and these entries are shared objects, so an entry's x depends on the most recent
 * getter call. printLineData uses that x as an index into whatever x list it is given.
 */
package com.calnetor.iia.search.common.slot.bean;

import com.calnetor.common_utils.string.NumberUtil;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.iia.search.common.slot.utils.DataChartUtils;
import com.calnetor.iia.search.common.slot.utils.SlotUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A series of data.
 */
public class DataSingleLine<T extends Entry>{
    /**
     * Target maximum number of points. getLimitYVals keeps every ceil(size / this)-th entry.
     */
    private static int DATA_CHART_X_LIMT = 500;
    public List<T> mYVals = new ArrayList<>();
    public List<String> mXVals = new ArrayList<>();
    public List<Long> mXLongVals = new ArrayList<>();
    /**
     * mTotalMin and mTotalMax are compared with floatEqual during sampling, so every entry at the
     * series minimum or maximum survives downsampling.
     */
    public float mTotalMin;
    public float mTotalMax;
    public String mFraqency;

    /**
     * Renumbers every entry's x to its index in mYVals on each call. This undoes any numbering
     * left by getYValsByCount's sub-list.
     */
    public List<T> getYVals(){
        resetIndex(mYVals);
        return mYVals;
    }

    public List<String> getXVals(){
        return mXVals;
    }

    // get x values limited data
    public List<String> getLimitXVals() {
        return mXVals;
    }

    // get y values limited data, && not larger than limit
    public List<T> getLimitYVals() {
        List<T> list = new ArrayList<>();
        List<T> yVals = getYVals();
        // Example: 1200 entries gives ceil(2.4) = 3, so indices 0, 3, 6 and so on are kept (400
        // entries), plus any entry whose y equals the min or max. Sampled entries keep x as their
        // index in the full list, not in the sampled one.
        int ceil = (int) Math.ceil(1.0 * yVals.size() / DATA_CHART_X_LIMT);
        // With 500 or fewer entries ceil is 1, and with 0 entries it is 0; either way the full
        // list comes back unsampled.
        if (ceil > 1) {
            int index = 0;
            for (T val : yVals) {
                if (index % ceil == 0
                        || NumberUtil.floatEqual(mTotalMax, val.getY())
                        || NumberUtil.floatEqual(mTotalMin, val.getY())) {
                    list.add(val);
                }
                index++;
            }
            return list;
        }
        return yVals;
    }

    // get x values limited by time
    public List<String> getXValsByTime(int month) {
       // Labels are parsed with Long.valueOf, so this branch needs numeric labels and throws
       // NumberFormatException otherwise. The cutoff comes from the last label and the month
       // offset.
       if(month > 0){
           List<String> list = new ArrayList<>();
           if(!mXVals.isEmpty()){
               long endTimestamp = SlotUtils.getTimestampByMonthOffset(Long.valueOf(mXVals.get(mXVals.size()-1)),month);
               // Walks back from the newest label and stops at the first label below the cutoff,
               // so the labels must be in ascending order. The reverse restores that order in the
               // result.
               for(int i=mXVals.size()-1; i>=0;i--){
                   long timeAxis = Long.valueOf(mXVals.get(i));
                   if(timeAxis >= endTimestamp){
                       list.add(mXVals.get(i));
                   }else{
                       break;
                   }
               }
               Collections.reverse(list);
           }
           return list;
        }else{
            return getLimitXVals();
        }
    }

    /**
     * Same backward scan as getXValsByTime, but with the cutoff given directly. A cutoff of 0 or
     * less returns mXVals itself, not a copy.
     */
    public List<String> getXValsByTimeStamp(long endTimestamp){
        if(endTimestamp > 0){
            List<String> list = new ArrayList<>();
            if(!mXVals.isEmpty()){
                for(int i=mXVals.size()-1; i>=0;i--){
                    long timeAxis = Long.valueOf(mXVals.get(i));
                    if(timeAxis >= endTimestamp){
                        list.add(mXVals.get(i));
                    }else{
                        break;
                    }
                }
                Collections.reverse(list);
            }
            return list;
        }else{
            return mXVals;
        }
    }


    /**
     * Takes the last xVals.size() y entries so that y lines up with an x window cut from the end.
     * Example: 100 y and 30 x gives subList(70, 100), renumbered 0 to 29. The sub-list is a view
     * of mYVals, so renumbering changes the shared entries. If x is longer than y, or x is empty
     * (startIndex == yCount), the sampled full series is returned instead.
     */
    public List<T> getYValsByCount(List<String> xVals, int analysisMonthCount) {
        if(xVals!=null){
            int xCount = xVals.size();
            int yCount = mYVals.size();
            int startIndex = yCount - xCount;
            if (startIndex>=0 && startIndex<yCount){
                List<T> yList = mYVals.subList(startIndex, yCount);
                resetIndex(yList);
                return yList;
            }
        }
        return getLimitYVals();
    }

    /**
     * Meant to be paired with getSingleDefaultYVals. Pass this result to it so the x and y windows
     * come from the same frequency-derived month count.
     */
    public List<String> getSingleDefaultXVals() {
        return getXValsByTime(DataChartUtils.analysisDefaultFrequencyMonthType(mFraqency).getMonth());
    }

    public List<T> getSingleDefaultYVals(List<String> xData) {
        return getYValsByCount(xData, DataChartUtils.analysisDefaultFrequencyMonthType(mFraqency).getMonth());
    }

    /**
     * Sets each entry's x to its position in the given list. A null list is ignored.
     */
    void resetIndex(List<T> yVals){
        if(yVals!=null){
            int i = 0;
            for(T value: yVals){
                value.setX(i++);
            }
        }
    }

    /**
     * Builds a debug text dump. A non-empty multiLine wins over singleLine, and each line is
     * headed by its position. A null xVals yields an empty string.
     */
    String printLineData(List<T> singleLine, List<List<T>> multiLine, List<String> xVals){
        String result = "";
        if(xVals!=null){
            if(multiLine!=null && !multiLine.isEmpty()){
                int count = 0;
                for(List<T> yvals: multiLine){
                    result+=  getPrintStr(yvals, count++, xVals);
                }
            }else if(singleLine!=null){
                result+=  getPrintStr(singleLine, 0, xVals);
            }
        }
        return result;
    }

    String getPrintStr(List<T> lineData, int index, List<String> xVals){
        String result = "";
        result +="\n"+index+"--------------------------------------------\n";
        int counter = 0;
        for(T entry: lineData){
            // The entry's x must be a valid index into xVals, so xVals must match the last
            // renumbering. Labels longer than 5 characters are treated as millisecond timestamps
            // and formatted as dates.
            String dataDate = xVals.get((int)entry.getX());
            if(dataDate.length() > 5){
                dataDate = SlotUtils.safeFormatMillsonSecond(Long.valueOf(xVals.get((int)entry.getX())), "yyyy-MM-dd");
            }
            // A stacked BarEntry prints every stack value. Other entries print their single y.
            if(entry instanceof BarEntry && ((BarEntry) entry).getYVals()!=null){
                BarEntry barEntry = (BarEntry)entry;
                result+="[ "+dataDate+" : ";
                for(int i=0;i<barEntry.getYVals().length;i++){
                    result+=StringUtil.dF2(barEntry.getYVals()[i])+" ";
                }
                result+="]";
            }else{
                result+="[ "+dataDate+" :"+ StringUtil.dF2(entry.getY())+" ]";
            }
            counter++;
            // Inserts a line break after every 6 entries.
            if(counter%6==0 && counter!=0){
                result+="\n";
            }
        }
        return result;
    }

}
