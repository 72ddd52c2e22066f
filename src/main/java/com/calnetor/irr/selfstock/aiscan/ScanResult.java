package com.calnetor.irr.selfstock.aiscan;

import java.util.List;

/**
 * The text recognition's answer as ScanResultProcessor reads it with Gson: one entry per line of
 * text found in the picture.
 */
public class ScanResult {

    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
