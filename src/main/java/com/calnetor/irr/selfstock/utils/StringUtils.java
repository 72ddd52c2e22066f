package com.calnetor.irr.selfstock.utils;

import java.util.List;

/**
 * String helpers of the self-stock module.
 */
public class StringUtils {

    /**
     * Joins the items with the separator, e.g. ["a","b"] and "," give "a,b"; a null list gives "".
     */
    public static String join(List<String> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
