/*
 * A RecyclerView list mixing two row kinds held as plain Objects. getItemViewType picks the record
 * layout for a TrackUploadEntity and the event layout for anything else, onCreateViewHolder
 * inflates the layout for that kind, and onBindViewHolder binds according to the holder's class.
 * The caller decides the order of the list.
 */
package com.calnetor.common.tracking.ui.upload.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.calnetor.common.tracking.ui.model.TrackInfoBean;
import com.calnetor.common.tracking.ui.track.TrackListAdapter;
import com.calnetor.common.tracking.ui.upload.common.UploadRecordViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail list of one upload: the upload record first, then each event it carried.
 */
class UploadDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_EVENT = 1;

    /**
     * Holds Objects so both row kinds share one list. It is filled by copying the list given to
     * setList.
     */
    private final List<Object> mList = new ArrayList<>();

    public void setList(List<Object> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a TrackUploadEntity counts as an event row, so a TrackInfoBean at
        // position 1 gives TYPE_EVENT.
        return mList.get(position) instanceof TrackUploadEntity ? TYPE_RECORD : TYPE_EVENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RECORD) {
            // The record row reuses the shared UploadRecordViewHolder, which receives the item as
            // an Object.
            return new UploadRecordViewHolder(inflater.inflate(R.layout.track_item_upload_record_layout, parent, false));
        }
        // Event rows reuse TrackListAdapter.Holder, so they look the same as rows in the track
        // list.
        return new TrackListAdapter.Holder(inflater.inflate(R.layout.track_item_track_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mList.get(position);
        // The binding is chosen by the holder's class. An event holder whose item is not a
        // TrackInfoBean is left as it was.
        if (holder instanceof UploadRecordViewHolder) {
            ((UploadRecordViewHolder) holder).bindData(item);
        } else if (item instanceof TrackInfoBean) {
            ((TrackListAdapter.Holder) holder).bind((TrackInfoBean) item);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
