/*
 * Builds a one-line row that shows a single highlighted text string, used in place of a full
 * result row. The constructor inflates the layout, finds its only text view and prepares a
 * highlight formatter. setContent styles the given string into that view. The row has no divider,
 * so the bottom-line call does nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

public class RelativeAnnouncementAndNewsWeakViewHold implements IBaseViewHold<String> {
    private View mRootView;
    private EmSpannableString mIRASpannableString;
    TextView mTvNodata;

    public RelativeAnnouncementAndNewsWeakViewHold(Context context) {
        if (context != null) {
            mRootView = View.inflate(context, R.layout.item_global_search_announce_and_new_weak, null);
            mTvNodata = mRootView.findViewById(R.id.tv_nodata);
            mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(context, R.color.color_R1));
        }
    }

    /**
     * The bean is the raw text itself and goes through the highlight formatter. With a null
     * context the text view was never created, so the call does nothing.
     */
    @Override
    public void setContent(int position, String bean) {
        if (mTvNodata != null) {
            mTvNodata.setText(mIRASpannableString.getSpannableText(bean));
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * There is no divider in this layout, so the requested visibility is ignored.
     */
    @Override
    public void setBottomLineVisible(int viewVisible) {

    }
}
