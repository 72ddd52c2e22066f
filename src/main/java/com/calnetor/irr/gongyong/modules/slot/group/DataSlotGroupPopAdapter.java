/*
 * Binds a list of DataGroupBean items to rows of a group-picker popup, showing each group's name
 * with the "already in group" marker always hidden. The three overridden hooks work together:
 * getConvertView supplies the row layout, holderChildView wraps that row in a ViewHolder that
 * looks up its two text views once, and getView fills a holder for a given position from mList.
 */
package com.calnetor.irr.gongyong.modules.slot.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;

public class DataSlotGroupPopAdapter extends ArrayListAdapter<DataGroupBean, DataSlotGroupPopAdapter.ViewHolder> {
    public static final int TYPE_OF_ADD_INDICATOR = 0x002;
    /**
     * 创建副本的操作
     */
    public static final int TYPE_OF_CREATE_COPY = 0x001;

    private int mType;

    /**
     * Stays -1 until setIndicId is called.
     */
    private long mIndicId = -1;

    public DataSlotGroupPopAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    // 设置数据的 id
    public void setIndicId(long indicId) {
        this.mIndicId = indicId;
    }

    @Override
    protected void getView(int position, View convertView, ViewHolder holder, ViewGroup view) {
        // Positions past the end of mList are skipped, so such a row keeps whatever text it was
        // last bound with.
        if (mList.size() > position) {
            final DataGroupBean bean = mList.get(position);
            holder.mGroupName.setText(bean.getName());
            // "已在分组中" 标记始终隐藏
            holder.tvAlreadyInGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getConvertView(ViewGroup view) {
        // The row is inflated with a null parent, so the layout params on the row XML's root are
        // not resolved against the list.
        return View.inflate(mContext, R.layout.item_list_stockgroup_pop, null);
    }

    @Override
    protected ViewHolder holderChildView(View view) {
        return new ViewHolder(view);
    }

    /**
     * Caches the row's two text views so findViewById runs only when a row is created, not each
     * time it is rebound.
     */
    static class ViewHolder {
        TextView mGroupName;
        TextView tvAlreadyInGroup;

        ViewHolder(View view) {
            mGroupName = (TextView) view.findViewById(R.id.tv_stockgroup_pop_title);
            tvAlreadyInGroup = (TextView) view.findViewById(R.id.tv_already_in_group);
        }
    }
}
