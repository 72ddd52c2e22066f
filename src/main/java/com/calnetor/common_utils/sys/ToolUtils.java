/*
 * Checks whether text looks like an email address, using one pattern compiled once and shared by
 * every call.
 */
package com.calnetor.common_utils.sys;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ToolUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private ToolUtils() {
    }

    /**
     * True for text of the form name@domain.tld, e.g. "a.b@example.com".
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
