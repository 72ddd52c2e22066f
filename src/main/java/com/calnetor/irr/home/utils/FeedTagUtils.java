package com.calnetor.irr.home.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.calnetor.iia.module_common.utils.RoundBackgroundColorSpan;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;

import java.util.regex.Pattern;

/**
 * The titles of feed cards: a title behind a small tag badge (the member tag for an item of a
 * member column), and feed texts without their HTML tags.
 */
public class FeedTagUtils {

    private static final String MEMBER_TAG = "VIP";
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    /**
     * The item's title, behind the member tag when a member column publishes it.
     */
    public static CharSequence fillTag(FeedListBean.DataBean.ListBean bean) {
        if (bean == null) {
            return "";
        }
        FeedListBean.DataBean.ListBean.RoboColumnBean column = bean.getRoboColumn();
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        if (column != null && Boolean.TRUE.equals(column.getMemberColumn())) {
            return fillTag(MEMBER_TAG, title);
        }
        return title;
    }

    /**
     * The title behind a badge that shows tag; an empty tag gives the title alone.
     */
    public static CharSequence fillTag(String tag, String title) {
        String text = title == null ? "" : title;
        if (TextUtils.isEmpty(tag)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(tag).append(text);
        builder.setSpan(new RoundBackgroundColorSpan(R.color.color_Y3, R.color.color_W1), 0, tag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The text with its HTML tags removed and its entities for spaces and brackets decoded.
     */
    public static String delHtmlTag(String content) {
        if (content == null) {
            return "";
        }
        return HTML_TAG.matcher(content).replaceAll("")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .trim();
    }
}
