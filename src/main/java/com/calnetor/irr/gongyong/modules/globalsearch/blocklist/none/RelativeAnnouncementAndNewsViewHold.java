/*
 * Builds and fills one list row for an announcement or news search result. The constructor
 * inflates the row layout, finds its title, content, source, date and divider views, and prepares
 * a highlight formatter. setContent copies one bean into those views. injectSearchInfo only stores
 * tracking info, which setContent later puts on the root view as its tag, so it has to be called
 * before setContent for the tag to appear. With a null context no views are created, getRootView
 * returns null and setContent leaves everything untouched.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RelativeAnnouncementAndNewsViewHold implements IBaseViewHold<RelativeAnnounceAndNewBean>, IInjectSearchInfo {
    private View mRootView;
    private BlockCellTrackInfo mTrackInfo;
    /**
     * Formatter that turns highlighted search text into styled text; it is shared by the title and
     * the content fields.
     */
    private EmSpannableString mIRASpannableString;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvSource;
    TextView mTvDate;
    View mVLine;

    public RelativeAnnouncementAndNewsViewHold(Context context) {
        if (context != null) {
            mRootView = View.inflate(context, R.layout.item_search_announce, null);
            mTvTitle = mRootView.findViewById(R.id.tv_title);
            mTvContent = mRootView.findViewById(R.id.tv_content);
            mTvSource = mRootView.findViewById(R.id.tv_source);
            mTvDate = mRootView.findViewById(R.id.tv_date);
            mVLine = mRootView.findViewById(R.id.v_line);
            // The search-result highlight styles use color_R1, so matched words in the title and
            // content are drawn in that color.
            mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(context, R.color.color_R1));
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setContent(int position, RelativeAnnounceAndNewBean bean) {
        // A null bean leaves the row showing whatever it held before.
        if (bean != null) {
            if (mTvTitle != null) {
                mTvTitle.setText(mIRASpannableString.getSpannableText(bean.getTitle()));
            }
            if (mTvDate != null) {
                mTvDate.setText(bean.getTime());
            }
            if (mTvSource != null) {
                mTvSource.setText(bean.getSource());
            }
            // Content is shown only when its text is non-empty; otherwise this method does not
            // touch the view's visibility, so it keeps whatever the layout or an earlier call gave
            // it.
            if (mTvContent != null && !StringUtil.checkStringEmpty(bean.getContent())) {
                mTvContent.setVisibility(View.VISIBLE);
                // Each visibility change is also passed to VdsAgent right after the view itself
                // changes.
                VdsAgent.onSetViewVisibility(mTvContent, View.VISIBLE);
                mTvContent.setText(mIRASpannableString.getSpannableText(bean.getContent()));
            }
            // The tag is set only after injectSearchInfo has supplied tracking info; without it
            // the root view keeps its earlier tag.
            if (mTrackInfo != null) {
                mRootView.setTag(mTrackInfo);
            }
        }
    }

    @Override
    public void setBottomLineVisible(int viewVisible) {
        if (mVLine != null) {
            mVLine.setVisibility(viewVisible);
            VdsAgent.onSetViewVisibility(mVLine, viewVisible);
        }
    }

    @Override
    public void injectSearchInfo(BlockCellTrackInfo info) {
        mTrackInfo = info;
    }
}
