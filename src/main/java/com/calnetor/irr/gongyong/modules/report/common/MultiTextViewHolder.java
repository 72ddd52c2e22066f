/*
 * Binds a MultiTextBean to up to seven text views, with entry i going to view i. Views beyond the
 * list's length are blanked first. Each present entry then sets its text and any non-zero color,
 * and a StringClickBean entry also sets a custom background and a click handler. A map remembers
 * each view's first background, so a later plain entry on the same view can restore it and turn
 * off click handling.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTextViewHolder extends BaseHolder<MultiTextBean> {
    TextView mContent0;
    TextView mContent1;
    TextView mContent2;
    TextView mContent3;
    TextView mContent4;
    TextView mContent5;
    TextView mContent6;
    /**
     * Filled the first time a view shows a clickable entry, so the saved drawable is the layout's
     * own background and not one set by a bean. Views that never showed a clickable entry have no
     * key and keep their background untouched.
     */
    private final Map<TextView, Drawable> mDefaultBackgrounds = new HashMap<>();


    public MultiTextViewHolder(Context context, View convertView) {
        super(context, convertView);
        mContent0 =  convertView.findViewById(R.id.txt_content0);
        mContent1 =  convertView.findViewById(R.id.txt_content1);
        mContent2 =  convertView.findViewById(R.id.txt_content2);
        mContent3 =  convertView.findViewById(R.id.txt_content3);
        mContent4 =  convertView.findViewById(R.id.txt_content4);
        mContent5 =  convertView.findViewById(R.id.txt_content5);
        mContent6 =  convertView.findViewById(R.id.txt_content6);
    }

    @Override
    protected void setContent(Context context, MultiTextBean bean) {
        if (bean == null) return;

        List<StringBean> contentList = bean.getContentList();
        // With fewer than seven entries, the extra views are cleared so they do not keep
        // their old text from reuse.
        if (contentList == null) return;

        // The order must match the list indices; a view missing from the layout is null and is
        // skipped.
        TextView[] views = {mContent0, mContent1, mContent2, mContent3, mContent4, mContent5, mContent6};
        // Example: with three entries, i runs from 3 to 6 and blanks content3 to content6; with
        // seven or more entries the loop does nothing.
        for (int i = contentList.size(); i < views.length; i++) {
            if (views[i] != null) views[i].setText("");
        }

        if(contentList.size() > 0) {
            formatText(contentList.get(0), mContent0);
        }

        if(contentList.size() > 1) {
            formatText(contentList.get(1), mContent1);
        }

        if(contentList.size() > 2) {
            formatText(contentList.get(2), mContent2);
        }

        if(contentList.size() > 3) {
            formatText(contentList.get(3), mContent3);
        }

        if(contentList.size() > 4) {
            formatText(contentList.get(4), mContent4);
        }

        if(contentList.size() > 5) {
            formatText(contentList.get(5), mContent5);
        }

        if(contentList.size() > 6) {
            formatText(contentList.get(6), mContent6);
        }
    }

    private void formatText(final StringBean bean, final TextView textView) {
        if(bean == null || textView == null) return;

        textView.setText(bean.getContent());
        // A color of 0 keeps the view's current color, which may be one left from an earlier bind.
        if(bean.getColor() != 0) {
            textView.setTextColor(bean.getColor());
        }

        if(bean instanceof StringClickBean) {
            // The background is set only for clickable entries; a plain entry gets back the
            // view's original background.
            if (!mDefaultBackgrounds.containsKey(textView)) {
                mDefaultBackgrounds.put(textView, textView.getBackground());
            }
            textView.setBackground(((StringClickBean)bean).getBackground());
            RxJavaUtils.viewClick(textView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The listener is read on each click, so a null listener makes the click do
                    // nothing. The callback receives the text view and position -1.
                    if(((StringClickBean)bean).getClickListener() != null) {
                        ((StringClickBean)bean).getClickListener().onItemClicked(textView, bean, -1);
                    }
                }
            });
        } else {
            // setOnClickListener makes the view clickable, which would keep a tap from the row.
            textView.setOnClickListener(null);
            textView.setClickable(false);
            if (mDefaultBackgrounds.containsKey(textView)) {
                textView.setBackground(mDefaultBackgrounds.get(textView));
            }
        }
    }
}
