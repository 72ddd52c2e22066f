/*
 * Shows a StringClickBean's content in a single text view, passed through an EmSpannableString set
 * up with the search-result span styles and the color_R1 color. The layout and the spannable
 * helper are created only when the context is non-null; otherwise setContent does nothing. The
 * bean's click flag is not read here, and setBottomLineVisible does nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickBean;

public class SimpleStringHighLightViewHold implements IBaseViewHold<StringClickBean> {

    private View mRootView;
    TextView mTvContent;
    private EmSpannableString mIRASpannableString;

    public SimpleStringHighLightViewHold(Context context) {
        if (context != null) {
            mRootView = View.inflate(context, R.layout.global_search_comprehensive_item_data, null);
            mTvContent = mRootView.findViewById(R.id.tv_itemtext);
            mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                    .searchResultSpannableStyles(context, R.color.color_R1));
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setContent(int position, StringClickBean stringClickBean) {
        if (mTvContent != null) {
            mTvContent.setText(mIRASpannableString.getSpannableText(stringClickBean.getContent()));
        }
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

}
