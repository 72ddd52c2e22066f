/*
 * Fills announcement rows of a search list from mList, using the base adapter's convert-view and
 * holder pattern. getConvertView inflates each row, holderChildView keeps its title and date views
 * in a ViewHolder, and getView writes one bean into that holder. A non-empty highlighted title is
 * rendered through EmSpannableString with search-result styles in color_R1; otherwise the plain
 * title is shown.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.announce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

public class AnnounceAdapter extends ArrayListAdapter<SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean,
        AnnounceAdapter.ViewHolder> {

    public AnnounceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, ViewHolder holder, ViewGroup parent) {
        // Positions at or beyond the list size return early and leave the row as it was.
        if (mList.size() <= position) {
            return;
        }
        SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean positon =
                mList.get(position);
        // A null entry leaves the recycled row's text as it was.
        if (positon != null) {
            if (!GlobalUtil.checkStringEmpty(positon.getHighlightTitle())) {
                CharSequence highLightFileName = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color
                        .color_R1)).getSpannableText(positon.getHighlightTitle());
                holder.mTvTitle.setText(highLightFileName);
            } else {
                holder.mTvTitle.setText(positon.getTitle());
            }
            // GlobalUtil.getNewsCellByDate formats the publish time into the text for the date
            // column.
            holder.mTvDate.setText(GlobalUtil.getNewsCellByDate(positon.getPublishTime()));
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with a null parent, so it is not attached to the list here.
        return mInflater.inflate(R.layout.item_search_announce, null);
    }

    @Override
    protected ViewHolder holderChildView(View convertView) {
        return new ViewHolder(convertView);
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvDate;

        ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
