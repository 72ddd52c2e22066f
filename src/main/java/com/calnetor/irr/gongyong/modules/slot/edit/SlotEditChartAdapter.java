/*
 * List adapter for a slot's indicators. Each row shows the indicator name, adds a lock icon when
 * the user lacks privilege, and has a delete icon. Clicks on a row's title or delete icon are
 * recorded as a type plus a position on one shared Observable. Setting the position notifies the
 * observer, which is the Context given to the constructor. The delete icon is hidden when only one
 * row exists.
 */
package com.calnetor.irr.gongyong.modules.slot.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 对比大盘指标时，编辑槽位适配器
 *
 */

class SlotEditChartAdapter extends BaseAdapter {

    /**
     * May hold the caller's own list, so removals made by the owner show after setList.
     */
    private List<DataDetailBean> mList;
    private Context mContext;
    /**
     * One instance shared by every row. Each click overwrites the type and position of the
     * previous one.
     */
    private SlotObservable mObservable = new SlotObservable();

    SlotEditChartAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        // The cast requires the context to implement Observer, otherwise construction throws
        // ClassCastException.
        mObservable.addObserver((Observer) mContext);
    }

    /**
     * 设置列表内容
     *
     * @param list 要被设置的列表内容
     */
    public void setList(List<DataDetailBean> list) {
        // A null list is stored but does not notify, so the view keeps its old rows until the next
        // refresh, while getCount reports 0.
        mList = list;
        if (mList != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse their holder from the tag. Every binding below resets the icon and
        // listeners, so nothing stale from another position remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_slot_of_edit_chart, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            DataDetailBean bigTargetsBean = mList.get(position);
            if (bigTargetsBean != null) {
                viewHolder.mTvDataTitle.setText(bigTargetsBean.getIndicName());
                if (!bigTargetsBean.hasPrivilege()) {
                    viewHolder.mTvDataTitle.setCompoundDrawables(viewHolder.mIconDataLock, null, null, null);
                } else {
                    viewHolder.mTvDataTitle.setCompoundDrawables(null, null, null, null);
                }
                viewHolder.mTvDataTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The type must be set before the position, because setPosition is what
                        // notifies the observer and the observer reads the type.
                        mObservable.setType(EClickType.TYPE_TITLE);
                        mObservable.setPosition(position);
                    }
                });
                viewHolder.mIvDeleteData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mObservable.setType(EClickType.TYPE_BUTTON);
                        mObservable.setPosition(position);
                    }
                });
                // With a single indicator the delete icon is hidden, so the user cannot remove the
                // last one from this list.
                if (getCount() == 1) {
                    viewHolder.mIvDeleteData.setVisibility(View.GONE);
                } else {
                    viewHolder.mIvDeleteData.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }


    class SlotObservable extends Observable {
        private EClickType type;
        private int position;


        public EClickType getType() {
            return type;
        }

        public void setType(EClickType type) {
            this.type = type;
        }

        /**
         * Notification is tied to this setter. setChanged is needed because
         * Observable.notifyObservers does nothing unless the object is marked changed.
         */
        public void setPosition(int position) {
            this.position = position;
            setChanged();
            notifyObservers();
        }

        public int getPosition() {
            return position;
        }
    }

    static class ViewHolder {
        Drawable mIconDataLock;
        TextView mTvDataTitle;
        ImageView mIvDeleteData;

        public ViewHolder(View view) {
            mTvDataTitle = view.findViewById(R.id.tv_data_title);
            mIvDeleteData = view.findViewById(R.id.iv_delete_data);
            // Each holder loads its own drawable. Explicit bounds are required because
            // setCompoundDrawables does not size drawables itself.
            mIconDataLock = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_data_lock_dark);
            mIconDataLock.setBounds(0, 0, mIconDataLock.getMinimumWidth(), mIconDataLock.getMinimumHeight());
        }
    }

    public enum EClickType {
        TYPE_TITLE, TYPE_BUTTON;
    }


}
