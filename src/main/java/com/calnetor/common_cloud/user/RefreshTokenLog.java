/*
 * Records one line per token refresh in a bounded in-memory list: onRefreshToken appends and trims
 * it, and getEntries copies it out. Both methods lock the same instance, so refreshes arriving on
 * several threads each add a whole line and never a partial one.
 */
package com.calnetor.common_cloud.user;

import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the last token refreshes (when, for which caller, and how each ended), newest last, for
 * looking into unexpected logouts.
 */
public class RefreshTokenLog {

    /**
     * The 21st line added drops the oldest, so at most 20 lines are kept.
     */
    private static final int MAX_ENTRIES = 20;

    private final List<String> mEntries = new ArrayList<>();

    public synchronized void onRefreshToken(Oauth2TokenBean pre, Oauth2TokenBean result, String from) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String outcome;
        if (result == null) {
            outcome = "no answer";
        } else if (result.getErrcode() != null || result.getErrmsg() != null) {
            outcome = "refused " + result.getErrcode() + " " + result.getErrmsg();
        } else {
            outcome = "refreshed";
        }
        // With no earlier token, the line shows "null" in its place.
        String old = pre != null ? pre.getRefresh_token() : null;
        mEntries.add(time + " from " + from + " (refresh token " + old + "): " + outcome);
        if (mEntries.size() > MAX_ENTRIES) {
            // Removing from the front of an ArrayList shifts every other line, which is cheap at
            // 20 lines.
            mEntries.remove(0);
        }
    }

    public synchronized List<String> getEntries() {
        // Returning a copy lets callers iterate the lines without holding the lock, and leaves the
        // log unchanged by anything they do to the list.
        return new ArrayList<>(mEntries);
    }
}
