/*
 * Backs the upload-record list with its own copy of the entities and binds each one through
 * UploadRecordViewHolder. Tapping a row opens UploadRecordDetailActivity with that record's id.
 * setList is the only way to change the contents.
 */
package com.calnetor.common.tracking.ui.upload;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.calnetor.common.tracking.ui.upload.common.UploadRecordViewHolder;
import com.calnetor.common.tracking.ui.upload.detail.UploadRecordDetailActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class UploadRecordAdapter extends RecyclerView.Adapter<UploadRecordViewHolder> {

    private List<TrackUploadEntity> mDataList   = new ArrayList<>();

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect rows
     * already shown. Null or empty input leaves the list empty, and every row is redrawn.
     */
    public void setList(List<TrackUploadEntity> list) {
        mDataList.clear();
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public UploadRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_item_upload_record_layout, parent, false);
        return new UploadRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UploadRecordViewHolder holder, int position) {
        TrackUploadEntity entity = mDataList.get(position);
        holder.bindData(entity);
        // The listener captures the entity from this bind. Binding a recycled holder again
        // replaces the listener, so a tap never opens a row's previous record.
        holder.itemView.setOnClickListener(v-> {
            VdsAgent.lambdaOnClick(v);
            Context context = v.getContext();
            Intent intent = new Intent(context, UploadRecordDetailActivity.class);
            // The detail screen reads this id back under the same "id" key to load the record.
            intent.putExtra("id", entity.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

}
