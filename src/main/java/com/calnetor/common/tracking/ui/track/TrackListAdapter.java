/*
 * Shows TrackInfoBean rows in a RecyclerView. setList replaces the adapter's rows and redraws
 * them, onCreateViewHolder inflates one row layout per item, and Holder.bind fills in the id,
 * name, info and a status label. The type passed to the constructor is only stored and returned by
 * getType; it does not change how rows are drawn. Holder is public and static so
 * UploadDetailAdapter can reuse it for its event rows.
 */
package com.calnetor.common.tracking.ui.track;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.ui.model.TrackInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recorded events of one type (1 page views, 2 clicks, 3 exposures): id, name, info and
 * upload state. The adapter keeps its own copy of the rows.
 */
public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.Holder> {

    /**
     * Kept only for callers that read getType; drawing never uses it.
     */
    private final int mType;
    /**
     * Owned by the adapter and filled by copying. Changes to the caller's list after setList do
     * not show until setList is called again.
     */
    private final List<TrackInfoBean> mList = new ArrayList<>();

    public TrackListAdapter(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Null or empty shows nothing.
     */
    public void setList(List<TrackInfoBean> list) {
        // Clearing first means rows from an earlier call never survive a new one, including a null
        // one.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Redraws every row, since no per-position change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.track_item_track_info, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() minus 1, so get stays in
        // range.
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * One event row; also used by the upload detail list.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTrackId;
        private final TextView tvTrackName;
        private final TextView tvTrackInfo;
        private final TextView tvUploadStatus;

        public Holder(View itemView) {
            super(itemView);
            // The inflated layout must contain all four ids for bind to have views to fill.
            tvTrackId = itemView.findViewById(R.id.tvTrackId);
            tvTrackName = itemView.findViewById(R.id.tvTrackName);
            tvTrackInfo = itemView.findViewById(R.id.tvTrackInfo);
            tvUploadStatus = itemView.findViewById(R.id.tvUploadStatus);
        }

        public void bind(TrackInfoBean bean) {
            tvTrackId.setText(bean.getTrackId());
            tvTrackName.setText(bean.getTrackName());
            tvTrackInfo.setText(bean.getTrackInfo());
            // Bit 2 is tested before bit 1, so success wins. Status 3 (tried and succeeded) and 2
            // show the uploaded label, 1 shows the failed label, and 0 shows the not-uploaded
            // label.
            int status = bean.getUploadStatus();
            // bit 1: an upload carried it; bit 2: the server took it
            if ((status & 2) != 0) {
                tvUploadStatus.setText("已上传");
                tvUploadStatus.setTextColor(Color.parseColor("#2E7D32"));
            } else if ((status & 1) != 0) {
                tvUploadStatus.setText("上传失败");
                tvUploadStatus.setTextColor(Color.parseColor("#C62828"));
            } else {
                // Every branch sets both text and colour, because rows are recycled and a reused
                // view would otherwise keep an earlier row's status.
                tvUploadStatus.setText("未上传");
                tvUploadStatus.setTextColor(Color.parseColor("#616161"));
            }
        }
    }
}
