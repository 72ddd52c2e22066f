/*
 * Fills up to nine TextViews in a holder's view from the nine string getters of a
 * HolderStringBean. The constructor finds each TextView by a tag whose text comes from a string
 * resource. setContent then shows each found view with its string, or sets it to GONE when the
 * string is null or empty. A view whose tag is not in the layout stays null and is skipped, so a
 * layout can provide any subset of the nine.
 */
package com.calnetor.iia.module_common.view.holder.string;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.R;

/**
 * 9个TextView 的Holder
 * <br/>
 * 注意：这9个TextView里面的String内容 是个空字符串时，会隐藏
 */

public class StringHolder<T extends HolderStringBean> extends BaseClickHolder<T> {

    /**
     * Each of these fields is null when the layout has no view with the matching tag.
     */
    protected TextView first;
    protected TextView second;
    protected TextView third;
    protected TextView fourth;
    protected TextView fifth;
    protected TextView six;
    protected TextView seven;
    protected TextView eight;
    protected TextView nine;

    public StringHolder(Context context, View view, IClickListener<T> listener) {
        super(context, view, listener);
        // findViewWithTag compares tags with equals, so the tag in the layout must equal the
        // resource text exactly.
        first = view.findViewWithTag(context.getString(R.string.holder_string_first));
        second = view.findViewWithTag(context.getString(R.string.holder_string_second));
        third = view.findViewWithTag(context.getString(R.string.holder_string_third));
        fourth = view.findViewWithTag(context.getString(R.string.holder_string_fourth));
        fifth = view.findViewWithTag(context.getString(R.string.holder_string_fifth));
        six = view.findViewWithTag(context.getString(R.string.holder_string_sixth));
        seven = view.findViewWithTag(context.getString(R.string.holder_string_seventh));
        eight = view.findViewWithTag(context.getString(R.string.holder_string_eighth));
        nine = view.findViewWithTag(context.getString(R.string.holder_string_nineth));
    }

    @Override
    protected void setContent(Context context, T data) {
        // With null data, every view keeps whatever it showed before, including content left from
        // earlier binding.
        if (data == null) {
            return;
        }
        if (first != null) {
            // TextUtils.isEmpty is true for both null and "", so either one hides the view.
            if (!TextUtils.isEmpty(data.getFirstStr())) {
                // VISIBLE is set again each time because a reused holder may have hidden this view
                // for earlier data.
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirstStr());
            } else {
                // GONE, unlike INVISIBLE, gives up the view's layout space, so the fields after it
                // move up.
                first.setVisibility(View.GONE);
            }
        }
        if (second != null) {
            if (!TextUtils.isEmpty(data.getSecondStr())) {
                second.setVisibility(View.VISIBLE);
                second.setText(data.getSecondStr());
            } else {
                second.setVisibility(View.GONE);
            }
        }
        if (third != null) {
            if (!TextUtils.isEmpty(data.getThirdStr())) {
                third.setVisibility(View.VISIBLE);
                third.setText(data.getThirdStr());
            } else {
                third.setVisibility(View.GONE);
            }
        }
        // The getter is named getFourThStr on the bean, and this field is matched to it.
        if (fourth != null) {
            if (!TextUtils.isEmpty(data.getFourThStr())) {
                fourth.setVisibility(View.VISIBLE);
                fourth.setText(data.getFourThStr());
            } else {
                fourth.setVisibility(View.GONE);
            }
        }
        if (fifth != null) {
            if (!TextUtils.isEmpty(data.getFifthStr())) {
                fifth.setVisibility(View.VISIBLE);
                fifth.setText(data.getFifthStr());
            } else {
                fifth.setVisibility(View.GONE);
            }
        }
        // The sixth field is named six, and its tag comes from holder_string_sixth.
        if (six != null) {
            if (!TextUtils.isEmpty(data.getSixthStr())) {
                six.setVisibility(View.VISIBLE);
                six.setText(data.getSixthStr());
            } else {
                six.setVisibility(View.GONE);
            }
        }
        if (seven != null) {
            if (!TextUtils.isEmpty(data.getSeventhStr())) {
                seven.setVisibility(View.VISIBLE);
                seven.setText(data.getSeventhStr());
            } else {
                seven.setVisibility(View.GONE);
            }
        }
        // getEightthStr supplies the eighth field, with the same hide-on-empty rule.
        if (eight != null) {
            if (!TextUtils.isEmpty(data.getEightthStr())) {
                eight.setVisibility(View.VISIBLE);
                eight.setText(data.getEightthStr());
            } else {
                eight.setVisibility(View.GONE);
            }
        }
        // The ninth slot reads getNinethStr, and its tag comes from holder_string_nineth.
        if (nine != null) {
            if (!TextUtils.isEmpty(data.getNinethStr())) {
                nine.setVisibility(View.VISIBLE);
                nine.setText(data.getNinethStr());
            } else {
                nine.setVisibility(View.GONE);
            }
        }
    }
}
