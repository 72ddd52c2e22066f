/*
 * Adds styling to one substring. When an entry's content is a String containing its non-empty span
 * string, and the span type is non-zero, the entry is bound as usual, and then its text is
 * replaced by a SpannableString with a StyleSpan of that type over the first match. All other
 * cases use the parent's plain binding.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringSpanBean;

@Deprecated
public class StringSpanListHolder<DATA extends StringSpanBean, CELLBEAN extends CellBean<DATA>> extends StringListHolder<DATA,CELLBEAN>{

    public StringSpanListHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setStringBean(final TextView textView, DATA bean ) {
        if (textView != null && bean != null && bean.getContent() instanceof String){
            String content = (String) bean.getContent();

            if (!TextUtils.isEmpty(bean.getSpanString())
                    && bean.getSpanType() != 0
                    && content != null
                    && content.contains(bean.getSpanString())){


                // The parent runs first so color, bold, left icon, click and visibility are
                // applied; only the text is then replaced.
                super.setStringBean(textView,bean);
                // Hidden entries keep the parent's result without the span.
                if (bean.getVisible() == View.VISIBLE){
                    SpannableString spannableString = new SpannableString(content);

                    // Only the first match is styled: content "Total 12" with span string "12"
                    // gives start 6, end 8, styling characters 6 and 7.
                    int start =content.indexOf(bean.getSpanString());
                    int end =start + bean.getSpanString().length();
                    spannableString.setSpan(new StyleSpan(bean.getSpanType()), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }

            } else {
                super.setStringBean(textView, bean);
            }
        } else {
            super.setStringBean(textView, bean);
        }
    }
}
