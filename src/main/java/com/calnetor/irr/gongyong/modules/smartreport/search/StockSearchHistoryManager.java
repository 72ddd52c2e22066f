/*
 * Keeps the recently searched stock codes as a process-wide singleton, newest first and capped at
 * MAX_COUNT. The list is read once from shared preferences, as a JSON string array, when the enum
 * is first used. After every change it is written back in full, so memory and storage match after
 * each call.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 保存搜索历史的类
 */
public enum  StockSearchHistoryManager {
    //单例
    INSTANCE;
    /**
     * Shared-preferences key under which the JSON array of codes is stored.
     */
    public static final String SP_INTELLIGENCE_SEARCH_HISTORY = "sp_intelligence_search_history";
    public final static  int MAX_COUNT = 5;
    /**
     * Replaced by the parsed list when stored history exists; otherwise it stays empty.
     */
    List<String> mHistoryTicker = new ArrayList<>();

    /**
     * Enum constructors run once, on first access to INSTANCE, so the application context must
     * already be available by then.
     */
    StockSearchHistoryManager() {
        init();
    }

    private void init(){
        // An empty default means nothing was stored, and the initial empty list is kept.
        String history = (String) SPUtils.get(Utils.getContext(),SP_INTELLIGENCE_SEARCH_HISTORY,"");
        if (!TextUtils.isEmpty(history)){
            mHistoryTicker = JSON.parseArray(history,String.class);
        }
    }

    /**
     * Returns the live list, not a copy, so changes callers make to it are not persisted until a
     * method here writes the list.
     */
    public List<String> getHistoryTicker(){
        return mHistoryTicker;
    }



    /**
     * 拼接搜索的条件
     * @param codeList
     * @return
     */
    public String getParams(List<String> codeList){
        // Joins the codes with commas; for example ["600000","000001"] becomes "600000,000001",
        // and an empty list gives "". The list itself must be non-null.
        if (codeList.size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < codeList.size(); index++) {
                stringBuilder.append(codeList.get(index));
                stringBuilder.append(",");
            }
            if (stringBuilder.length()>0){
                // Drops the comma appended after the last code.
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                return stringBuilder.toString();
            }
        }
        return "";
    }

    /**
     * 移除历史
     * @param code
     */
    public void removeHistory(String  code){
        if (mHistoryTicker.size()>0){
            Iterator<String> iterator = mHistoryTicker.iterator();
            while (iterator.hasNext()){
                // Removes every entry equal to code, not only the first, using the iterator so the
                // list can change during the loop.
                if (code.equals(iterator.next())){
                    iterator.remove();
                }
            }

        }

        // Writes the list even when nothing was removed.
        SPUtils.put(Utils.getContext(),SP_INTELLIGENCE_SEARCH_HISTORY, GsonUtils.createGsonString(mHistoryTicker));
    }


    /**
     * 保存历史
     * @param code 要保存的code，保存到队伍首位，最多保留MAX_COUNT条
     */
    public void saveHistory(String  code){
        // An existing code moves to the front without adding an entry, so duplicates never build
        // up.
        if (mHistoryTicker.contains(code)){
            mHistoryTicker.remove(code);
            mHistoryTicker.add(0,code);
        }else {
            if (mHistoryTicker.size()>=0){
                if (mHistoryTicker.size()<MAX_COUNT){
                    mHistoryTicker.add(0,code);
                }else {
                    // When full, the oldest entry (the last one) is dropped before the new code
                    // goes to the front. For example, [a,b,c,d,e] saving f gives [f,a,b,c,d].
                    mHistoryTicker.remove(mHistoryTicker.get(mHistoryTicker.size() - 1));
                    mHistoryTicker.add(0,code);
                }
            }
        }
        SPUtils.put(Utils.getContext(),SP_INTELLIGENCE_SEARCH_HISTORY, GsonUtils.createGsonString(mHistoryTicker));
    }

    public void clear(){
        mHistoryTicker.clear();
        // Persists the now-empty list, so the history stays empty after restart.
        SPUtils.put(Utils.getContext(),SP_INTELLIGENCE_SEARCH_HISTORY, GsonUtils.createGsonString(mHistoryTicker));
    }
}
