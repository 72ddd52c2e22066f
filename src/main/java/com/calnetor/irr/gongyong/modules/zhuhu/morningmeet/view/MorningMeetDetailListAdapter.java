/*
 * Renders an expandable, sectioned morning-meeting list with two row kinds, chosen by isSection:
 * section titles and content items. A title click reports the requested expand state to
 * titleClickListener rather than toggling itself. Content rows send row clicks, share clicks and
 * delete clicks to itemClickListener, tagged TYPE.ITEM, TYPE.SHARE or TYPE.DELETE, and send long
 * presses to itemLongClickListener.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.MoblieMorningListProto;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.Section;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionedExpandableAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

public class MorningMeetDetailListAdapter extends SectionedExpandableAdapter {
    /**
     * Created lazily on the first content bind, then reused for every row.
     */
    private EmSpannableString mSpannableBuilder;

    public MorningMeetDetailListAdapter(Context context) {
        super(context);
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View mView;
        TextView mTitle;
        ImageView mImageView;
        Section section = null;

        TitleViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mImageView = (ImageView) view.findViewById(R.id.cb_select);
            mView = view;
            mView.setOnClickListener(this);
        }

        public void setView(Section s) {
            section = s;
            mTitle.setText(s.getName());
            // The arrow is marked selected while the section is collapsed, the inverse of
            // isExpanded.
            mImageView.setSelected(!section.isExpanded);
        }


        @Override
        public void onClick(View v) {
            if (titleClickListener != null) {
                // Passes the opposite of the current state; any change to the section is left to
                // the listener.
                titleClickListener.onSectionStateChanged(section, !section.isExpanded);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        // Any view type other than TITLE falls through to a content row.
        if (viewType == TYPE.TITLE.ordinal()) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_morning_meet_title, parent, false);
            vh = new TitleViewHolder(v);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_morning_meet_content, parent, false);
            vh = new ContentViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE.TITLE.ordinal()) {
            ((TitleViewHolder) holder).setView(mList.get(position));
        } else if (getItemViewType(position) == TYPE.ITEM.ordinal()) {
            ((ContentViewHolder) holder).setView(mList.get(position), holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isSection(position)) {
            return TYPE.TITLE.ordinal();
        } else {
            return TYPE.ITEM.ordinal();
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final View mView;

        TextView mTvTitleOne;
        TextView mTvTitleTwo;
        TextView mSource;
        TextView mPublishTime;
        TextView mShare;

        TextView mComment;
        TextView mDelete;
        RelativeLayout mRelate;

        ContentViewHolder(View view) {
            super(view);
            mTvTitleOne = (TextView) view.findViewById(R.id.tv_title_one);
            mTvTitleTwo = (TextView) view.findViewById(R.id.tv_title_two);
            mSource = (TextView) view.findViewById(R.id.source);
            mPublishTime = (TextView) view.findViewById(R.id.publishTime);
            mShare = (TextView) view.findViewById(R.id.tv_share);
            mComment = (TextView) view.findViewById(R.id.tv_comment);
            mDelete = (TextView) view.findViewById(R.id.tv_delete);
            mRelate = (RelativeLayout) view.findViewById(R.id.rl_relate);
            mView = view;
            mView.setOnClickListener(this);
            mView.setOnLongClickListener(this);
        }

        public void setView(final MoblieMorningListProto.MoblieMorningList.MoblieMorning morning, final int pos) {
            // Type 3 items hide the related row and get a 10dp bottom margin on the first title
            // line instead of 2dp.
            mRelate.setVisibility(morning.getType() == 3 ? View.GONE : View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTvTitleOne.getLayoutParams();
            params.setMargins(ScreenUtils.dp2px(16), ScreenUtils.dp2px(10), ScreenUtils.dp2px(16), ScreenUtils.dp2px(morning.getType() == 3 ? 10 : 2));
            mTvTitleOne.setLayoutParams(params);
            // A share count of 0 hides the share label, though its text is still set.
            mShare.setVisibility(morning.getShareCount() == 0 ? View.GONE : View.VISIBLE);
            mShare.setText(String.format(mContext.getString(R.string.share_number), String.valueOf(morning.getShareCount())));

            // Type 2 items show a fixed announcement label in place of their source.
            mSource.setText(morning.getType() == 2 ? mContext.getString(R.string.company_announcement) : morning.getSource());
            // getPublishTime is treated as milliseconds and shown as yyyy-MM-dd.
            mPublishTime.setText(GlobalUtil.formatMillionSecond(morning.getPublishTime(), "yyyy-MM-dd"));

            mComment.setText(String.format(mContext.getString(R.string.comment_number), String.valueOf(morning.getCommentCount())));

            if (mSpannableBuilder == null) {
                mSpannableBuilder = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_H9));
            }
            SpannableStringBuilder titleSpint = mSpannableBuilder.getSpannableText(morning.getTitle());
            // SpannableStringBuilder.toString keeps only the plain text, so the styling is not
            // passed on; both title views are handed to formatTitle.
            GlobalUtil.formatTitle(mTvTitleOne, mTvTitleTwo, titleSpint.toString());

            // These listeners are rebuilt on every bind and report the position from bind time.
            // Unlike the row click, they do not check for null, so itemClickListener must be set
            // before rows are bound.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, pos, TYPE.SHARE);
                }
            });

            // The delete action is shown only for items whose getIsShared is true.
            mDelete.setVisibility(morning.getIsShared() ? View.VISIBLE : View.GONE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, pos, TYPE.DELETE);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Uses the position at click time, unlike the share and delete callbacks.
                itemClickListener.onItemClick(view, getLayoutPosition(), TYPE.ITEM);
            }

        }

        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning false leaves the long press unconsumed, so the row's click listener can
            // also fire when the press is released.
            return false;
        }
    }
}
