/*
 * Fills one upload-record row from a TrackUploadEntity. It shows the preformatted request and
 * response times, the elapsed milliseconds with a colored success or failure label, and, for
 * records that are not upload-now, the previous and current upload timestamps and counts. Lines
 * that need color are built as HTML and parsed with HtmlCompat.
 */
package com.calnetor.common.tracking.ui.upload.common;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.MessageFormat;

public class UploadRecordViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvRequest;
    public TextView mTvResponse;
    public TextView mTvSpent;
    public TextView mTvPreInfo;
    public TextView mTvCurInfo;

    public UploadRecordViewHolder(View itemView) {
        super(itemView);
        mTvRequest      = itemView.findViewById(R.id.tvRequest);
        mTvResponse     = itemView.findViewById(R.id.tvResp);
        mTvSpent        = itemView.findViewById(R.id.tvSpent);
        mTvPreInfo      = itemView.findViewById(R.id.tvPreInfo);
        mTvCurInfo      = itemView.findViewById(R.id.tvCurInfo);
    }

    /**
     * Takes Object and ignores anything that is not a TrackUploadEntity, so the row keeps whatever
     * it showed before.
     */
    public void bindData(Object data) {
        if (data instanceof TrackUploadEntity) {
            TrackUploadEntity entity = (TrackUploadEntity) data;

            // Green success label by default, replaced by the red failure label when the upload
            // status is false.
            String uploadStatus = "<font color=#00ff00>上传成功</font>";
            if (!entity.getUploadStatus()) {
                uploadStatus = "<font color=#ff0000>上传失败</font>";
            }

            // These strings are the ones TrackUploadActivity formats before binding. MessageFormat
            // formats the numeric elapsed time with default-locale grouping, so 1250 ms shows as
            // "1,250ms" in many locales.
            mTvRequest.setText(MessageFormat.format("请求时间：{0}", entity.getRequestTsStr()));
            mTvResponse.setText(MessageFormat.format("响应时间：{0}", entity.getResponseTsStr()));
            // Elapsed time is response minus request timestamp, e.g. 1000250 - 1000000 gives
            // "250ms". The text passes through HTML parsing so the font colors apply; &#9; is a
            // tab between time and status.
            mTvSpent.setText(HtmlCompat.fromHtml(MessageFormat.format(
                    "请求耗时：<font color=#226dd2>{0}ms</font>&#9;{1}", (entity.getResponseTs() - entity.getRequestTs()), uploadStatus), HtmlCompat.FROM_HTML_MODE_COMPACT));

            // Visibility is set in both branches because holders are recycled. A holder that
            // showed a batched record must hide its extra lines when reused for an upload-now
            // record.
            if (entity.getIsUploadNow()) {
                mTvPreInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvPreInfo, View.GONE);
                mTvCurInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvCurInfo, View.GONE);
            } else {
                mTvPreInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvPreInfo, View.VISIBLE);
                mTvCurInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvCurInfo, View.VISIBLE);

                // Timestamps and counts are shown raw from the entity, with only the counts
                // colored. If these values are numbers, MessageFormat applies locale number
                // formatting to them.
                mTvPreInfo.setText(HtmlCompat.fromHtml(MessageFormat.format("preTs:{0}，preNum:<font color=#226dd2>{1}</font>", entity.getPreUploadTs(), entity.getPreCount()), HtmlCompat.FROM_HTML_MODE_COMPACT));
                mTvCurInfo.setText(HtmlCompat.fromHtml(MessageFormat.format("curTs:{0}，curNum:<font color=#226dd2>{1}</font>", entity.getCurUploadTs(), entity.getCurCount()), HtmlCompat.FROM_HTML_MODE_COMPACT));

            }
        }
    }
}
