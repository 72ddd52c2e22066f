/*
 * Lays out search tags in one horizontal row and adds only as many as fit the view's current
 * measured width. setTags rebuilds the row from scratch and measures each tag before adding it.
 * Each added tag opens the global search page with its trimmed text and records a click event.
 */
package com.calnetor.irr.home.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.irr.home.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class AutoTagsView extends LinearLayout {

    public AutoTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<String> tags) {
        if(getChildCount() > 0) {
            removeAllViews();
        }
        // The limit is the width from the last measure pass, not the width of any later layout.
        final int width = getMeasuredWidth();
        final int height = dp2px(18);
        final int paddingH = dp2px(6);
        final int margin = dp2px(5);
        int totalWidth = 0;
        // Null or empty entries are skipped without ending the loop.
        for (int i = 0; i < tags.size(); i++) {
            final String tag = tags.get(i);
            if(TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(tag.trim());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_W1));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            final LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            tv.setLayoutParams(lp);
            tv.setPadding(paddingH, 0, paddingH, 0);
            tv.setBackgroundResource(R.drawable.common_rect_solid_20w1_corners_2);
            // The gap depends on the list index, not on how many tags were added. Only index 0
            // gets no leading margin, and each later tag adds the 5dp margin to totalWidth before
            // its own width is added.
            if(i == 0) {
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(margin, 0, 0, 0);
                totalWidth += margin;
            }
            // Measured with no constraint, so getMeasuredWidth gives the tag's natural width.
            // Example: with a width of 300px, a tag of 120px, and a second tag of 160px plus a
            // 10px margin, the totals are 120 and then 290, so both fit; a third tag then
            // overflows and stops the loop, which drops it and every tag after it.
            tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalWidth += tv.getMeasuredWidth();
            if(totalWidth > width) {
                break;
            }
            addView(tv);
            // The listener captures this tag, so each view searches for its own keyword; the
            // search gets the trimmed text, while the tracking call sends the untrimmed string.
            tv.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/rrphome/search/global_search")
                        .withString("searchkey", tag.trim())
                        .navigation();

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(3L)
                        .setPageId(1L)
                        .setClickId(5L)
                        .setName("热搜关键词")
                        .setInfo(tag)
                        .build());
            });
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
