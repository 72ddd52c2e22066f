/*
 * Pulls stock codes out of OCR JSON text and reports them to a listener. onProcess parses the
 * message with Gson into ScanResult, runs the code pattern over each line's words, and merges the
 * matches into one list. Duplicates are then dropped while first-seen order is kept, and the
 * listener gets either the list or an error. The listener must be set before onProcess, because
 * with none attached every result and error is dropped silently.
 */
package com.calnetor.irr.selfstock.aiscan;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanResultProcessor {
    //使用正则匹配股票代码：指定前缀加三位数字，或60开头的六位代码
    private static final String REG_CODE = "((002|000|300|600|601|603|900|200|730|700|080|580|031)[\\d]{3})|60[\\d]{4}";
    /**
     * Single receiver for both outcomes; replaced by each setListener call and may stay null.
     */
    private ScanResultListener mListener;

    public void setListener(ScanResultListener listener) {
        mListener = listener;
    }

    /**
     * Parses the OCR JSON and reports distinct stock codes found in its text lines, or an error
     * when none match; a missing words_result list is reported as an error.
     */
    public void onProcess(String message) {
        // Gson returns null for a null or empty message, which leads to the "no result" error
        // below; malformed JSON throws out of this method instead.
        ScanResult bean = new Gson().fromJson(message, ScanResult.class);
        List<ScanResult.WordsResultBean> wordsResults = bean == null ? null : bean.getWords_result();
        if (wordsResults == null) {
            onError("没有结果");
            return;
        }

        List<String> result = new ArrayList<String>();
        //通过正则，找到每一行中的字符串
        for (ScanResult.WordsResultBean data : wordsResults) {
            // Lines with null or empty words give null and add nothing. The pattern has no
            // boundaries, so a longer digit run still matches: "6001234" yields "600123".
            ArrayList<String> list = getRegexString(data.getWords(), REG_CODE);
            if (list != null) {
                result.addAll(list);
            }
        }

        //结果去重
        LinkedHashSet<String> set = new LinkedHashSet<String>(result);
        // The LinkedHashSet keeps first occurrences in order, e.g. ["000001","600000","000001"]
        // becomes ["000001","600000"].
        result.clear();
        result.addAll(set);
        if (mListener != null) {
            if (result.size() > 0) {
                mListener.onResult(result);
            } else {
                // An empty match list is reported with the same message as a missing words_result.
                mListener.onError("没有结果");
            }
        }
    }

    public void onError(String error) {
        if (mListener != null) {
            mListener.onError(error);
        }
    }


    /**
     * 正则匹配字符串
     *
     * @param content 待匹配的字符串
     * @param reg     筛选的规则
     *
     * @return 返回规则匹配到的字符串List
     */
    private static ArrayList<String> getRegexString(String content, String reg) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        // With no pattern, the whole content is returned as a single element.
        if (reg == null || reg.isEmpty()) {
            list.add(content);
        } else {
            // The pattern is compiled again on every call, once per OCR line.
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(content);
            while (m.find()) {
                list.add(m.group());
            }
        }
        return list;
    }
}
