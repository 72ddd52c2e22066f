/*
 * Keeps a bounded keyword history in memory and mirrors it as a JSON array of strings in one
 * stored value. The constructor loads it; add, remove and clearAll write each change back, while
 * remove and getAllHistory are Observables that do their work only when subscribed.
 */
package com.calnetor.iia.news.search.common;

import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.News;

import org.json.JSONArray;

import java.util.LinkedList;
import java.util.Queue;

import io.reactivex.Observable;

/**
 * The keywords searched on the subscription search screen, oldest first, at most 20, kept in the
 * News storage.
 */
public class SearchHistoryManager {
    private static final int HISTORY_LIMIT_COUNT = 20;
    private static final String NEWS_SEARCH_HISTORY_KEY = "newsSearchHistoryKey";

    private final LinkedList<String> mHistoryList = new LinkedList<>();

    public SearchHistoryManager() {
        read();
    }

    /** Adds a keyword as the newest; an older entry of it goes. */
    public void add(String keyword) {
        // Removing first moves a repeated keyword to the newest place instead of keeping two
        // copies.
        mHistoryList.remove(keyword);
        // Drops the oldest until there is room: with 20 stored and a new keyword, one goes and the
        // list ends at 20 again; with a repeat, the removal already made room.
        while (mHistoryList.size() >= HISTORY_LIMIT_COUNT) {
            mHistoryList.removeFirst();
        }
        mHistoryList.add(keyword);
        store();
    }

    /** Removes a keyword; true when it was there. */
    public Observable<Boolean> remove(String keyword) {
        return Observable.fromCallable(() -> {
            boolean removed = mHistoryList.remove(keyword);
            if (removed) {
                store();
            }
            return removed;
        });
    }

    /** The keywords, oldest first. */
    public Observable<Queue<String>> getAllHistory() {
        // Hands out a copy, so callers cannot change the history through the returned queue.
        return Observable.fromCallable(() -> new LinkedList<>(mHistoryList));
    }

    public boolean isEmpty() {
        return mHistoryList.isEmpty();
    }

    public void clearAll() {
        mHistoryList.clear();
        // Deletes the stored value instead of writing an empty array; read's default "[]" then
        // gives an empty history.
        SPUtils.getInstance().remove(Utils.getContext(), NEWS_SEARCH_HISTORY_KEY, News.INSTANCE);
    }

    private void read() {
        try {
            // A missing value reads as "[]"; on a parse error the exception is printed and the
            // keywords read so far stay.
            String json = (String) SPUtils.getInstance().get(Utils.getContext(), NEWS_SEARCH_HISTORY_KEY, "[]", News.INSTANCE);
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                mHistoryList.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void store() {
        JSONArray array = new JSONArray();
        for (String item : mHistoryList) {
            array.put(item);
        }
        SPUtils.getInstance().put(Utils.getContext(), NEWS_SEARCH_HISTORY_KEY, array.toString(), News.INSTANCE);
    }
}
