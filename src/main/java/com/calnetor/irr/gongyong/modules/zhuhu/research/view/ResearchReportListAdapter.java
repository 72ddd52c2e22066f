/*
 * Fills each row of a research report list from one report entry. A row shows the title split over
 * up to two text lines, a date, an author or app-name label, three star icons for priority, and a
 * row of security short-name tags. The view holder looks up the row's views once, and getView
 * rewrites each of them from the item at the given position, so a reused row does not keep an
 * earlier report's content. Each visibility change is also passed to VdsAgent.onSetViewVisibility.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.ReportListProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.TagGroup;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ResearchReportListAdapter extends ArrayListAdapter<ReportListProto.ReportList.ReportInfo, ResearchReportListAdapter.ViewHolder> {
    public ResearchReportListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int pos, View itemView, ViewHolder viewHolder, ViewGroup parent) {
        // If this entry is null, nothing below runs and a reused row keeps whatever it showed
        // before.
        ReportListProto.ReportList.ReportInfo curItem = getList().get(pos);
        if (curItem != null) {
            // The title is cut into two pieces, measured with the first title view's paint.
            // Indices 0 and 1 are both read, so the helper must return at least two elements. A
            // second piece that is blank after trimming is treated as a title that fits on one
            // line.
            String[] curStringList = GlobalUtil.CurStringToTwoPartByTextPaint(curItem.getTitle(),
                    viewHolder.mTvTitleOne, viewHolder.mTvTitleOne.getPaint());
            if (TextUtils.isEmpty(curStringList[1].trim())) {
                viewHolder.mTvTitleOne.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mTvTitleOne, View.VISIBLE);
                // The second line is hidden and its text cleared, so a reused row does not show
                // the previous report's second line.
                viewHolder.mTvTitleTwo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mTvTitleTwo, View.GONE);
                viewHolder.mTvTitleOne.setText(curStringList[0]);
                viewHolder.mTvTitleTwo.setText("");
            } else {
                viewHolder.mTvTitleOne.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mTvTitleOne, View.VISIBLE);
                viewHolder.mTvTitleTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mTvTitleTwo, View.VISIBLE);
                viewHolder.mTvTitleOne.setText(curStringList[0]);
                viewHolder.mTvTitleTwo.setText(curStringList[1]);
            }

            // The update time is formatted with the pattern yyyy-MM-dd, so only the date part
            // appears.
            viewHolder.mPublishTime.setText(GlobalUtil.formatMillionSecond(curItem.getUpdateTime(), "yyyy-MM-dd"));
            // A non-empty real name is shown after the localized author label with one space
            // between them; an empty or missing name shows the app name instead.
            viewHolder.mTvName.setText(!TextUtils.isEmpty(curItem.getRealname()) ?
                    mContext.getString(R.string.author) + " " + curItem.getRealname() :
                    mContext.getString(R.string.app_name));

            // Priority sets how many of the three stars are red, counting from the first: 0 or
            // below gives none, 1 gives one, 2 gives two, and 3 or more gives all three, so
            // priority 5 shows three red stars. Each branch sets all three icons because rows are
            // reused.
            if (curItem.getPriority() <= 0) {
                viewHolder.mImgStar1.setImageResource(R.drawable.ic_star_report);
                viewHolder.mImgStar2.setImageResource(R.drawable.ic_star_report);
                viewHolder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            } else if (curItem.getPriority() == 1) {
                viewHolder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                viewHolder.mImgStar2.setImageResource(R.drawable.ic_star_report);
                viewHolder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            } else if (curItem.getPriority() == 2) {
                viewHolder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                viewHolder.mImgStar2.setImageResource(R.drawable.ic_star_report_red);
                viewHolder.mImgStar3.setImageResource(R.drawable.ic_star_report);
            } else if (curItem.getPriority() >= 3) {
                viewHolder.mImgStar1.setImageResource(R.drawable.ic_star_report_red);
                viewHolder.mImgStar2.setImageResource(R.drawable.ic_star_report_red);
                viewHolder.mImgStar3.setImageResource(R.drawable.ic_star_report_red);
            }

            List<ReportListProto.ReportList.SecurityMarketData> marketList = curItem.getSecListList();
            // With no securities the tag group is hidden and its old tags are left in place.
            // Otherwise it shows one tag per security, using that security's short name, in list
            // order.
            if (GlobalUtil.checkListEmpty(marketList)) {
                viewHolder.mTagGroup.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.mTagGroup, View.GONE);
            } else {
                viewHolder.mTagGroup.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.mTagGroup, View.VISIBLE);
                List<String> Tags = new ArrayList<>();
                for (ReportListProto.ReportList.SecurityMarketData data : marketList) {
                    Tags.add(data.getSecShort());
                }
                viewHolder.mTagGroup.setTags(Tags);
            }
            // The tag group's view tag is set to the report even when the group is hidden, so code
            // holding that view can get back the row's report.
            viewHolder.mTagGroup.setTag(curItem);
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // from a parent.
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_report_research_detail, null);
    }

    @Override
    protected ViewHolder holderChildView(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Holds the row's views, found once by id when the row is created, so later binds skip
     * findViewById.
     */
    static class ViewHolder {
        TextView mTvTitleOne;
        TextView mTvTitleTwo;
        TextView mTvName;
        TextView mPublishTime;
        ImageView mImgStar1;
        ImageView mImgStar2;
        ImageView mImgStar3;
        TagGroup mTagGroup;

        ViewHolder(View itemView) {
            mTvTitleOne = (TextView) itemView.findViewById(R.id.tv_title_one);
            mTvTitleTwo = (TextView) itemView.findViewById(R.id.tv_title_two);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mPublishTime = (TextView) itemView.findViewById(R.id.publishTime);
            mImgStar3 = (ImageView) itemView.findViewById(R.id.img_star3);
            mImgStar2 = (ImageView) itemView.findViewById(R.id.img_star2);
            mImgStar1 = (ImageView) itemView.findViewById(R.id.img_star1);
            mTagGroup = (TagGroup) itemView.findViewById(R.id.tag_group);
        }
    }
}
