/*
 * Backs a list of shareholders in which header rows and data rows sit together in one list of
 * CompanyHolderBean. getItemViewType sorts each bean into one of three row kinds. When no recycled
 * view is passed in, getView inflates the layout for that kind, and only data rows get a
 * ViewHolder tag and text. setList replaces the list and asks for a redraw; until it is called the
 * adapter reports zero rows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyHolderViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import java.util.List;

public class ShareHolderAdapter extends BaseAdapter {

    private Context mContext;
    private List<CompanyHolderViewHolder.CompanyHolderBean> mDataList;

    public void setList(List<CompanyHolderViewHolder.CompanyHolderBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public ShareHolderAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Kind 1 is a header of type FLOAT_SHARE_HOLDER, kind 0 is any other header, and kind 2 is a
     * plain shareholder row. These values must stay below getViewTypeCount so the list only hands
     * back a recycled view of the same kind.
     */
    @Override
    public int getItemViewType(int position) {
        CompanyHolderViewHolder.CompanyHolderBean bean = mDataList.get(position);
        if (bean.isHeader()) {
            switch (bean.getHeaderType()) {
                case FLOAT_SHARE_HOLDER:
                    return 1;
                default:
                    return 0;
            }
        } else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;

        // Header views are inflated without a tag, so holder stays null for them. It is only used
        // for kind 2, and those views always got a ViewHolder tag when inflated.
        if (convertView == null) {
            if (type == 0) {
                convertView = View.inflate(mContext, R.layout.item_media_company_holder_header, null);
            } else if (type == 1) {
                convertView = View.inflate(mContext, R.layout.item_float_share_holder_header, null);
            } else if (type == 2) {
                convertView = View.inflate(mContext, R.layout.item_media_type_of_holder, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CompanyHolderViewHolder.CompanyHolderBean bean = mDataList.get(position);
        if (bean != null) {
            if (type == 2) {
                holder.mTvStockHolder.setText(bean.getStockHolder());
                // Share counts are shown in units of ten thousand, so 1234567 becomes 123.4567
                // before number2Round. Dividing by 10000.0 keeps the fraction.
                holder.mTvStockNum.setText(NumberFormatUtils.number2Round(bean.getStockNum() / 10000.0));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTvStockHolder;
        TextView mTvStockNum;

        public ViewHolder(View itemView) {
            mTvStockHolder = itemView.findViewById(R.id.tv_stock_holder);
            mTvStockNum = itemView.findViewById(R.id.tv_stock_num);
        }
    }
}
