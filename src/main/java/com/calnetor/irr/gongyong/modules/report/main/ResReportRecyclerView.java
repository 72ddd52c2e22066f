/*
 * Adapter for the research-report lists, mapping each BaseCellBean's EItemType to an int view type
 * from 0 to 18. getHolderViewType produces that int. createItemView then inflates the layout for
 * it, and createItemHolder builds the matching holder and wires click handling. The three switches
 * must stay in step: a new item type needs a case in each, or its view and holder come back null.
 * Item clicks go to an OnItemClickListener, and header title clicks go to an OnTitleClickListener.
 * Both listeners are read when the click happens, so they can be set after holders exist.
 */
package com.calnetor.irr.gongyong.modules.report.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextViewHolder;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextViewHolder;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NewFortuneAnalystViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NewFortuneOrganizationViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NewFortuneTitle1ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NewFortuneTitle2ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NewFortuneTitle3ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.NoFilterResultViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.RankingContent1ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.RankingContent2ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.RankingContent3ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.RankingTitle1ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.RankingTitle2ViewHolder;
import com.calnetor.irr.gongyong.modules.report.rank.viewholder.ResearchReportHeaderViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ResReportRecyclerView extends BaseListRecyclerView<BaseCellBean> {

    /**
     * Receives row clicks for every view type except 0 and 2; while null, those clicks are
     * dropped.
     */
    private OnItemClickListener<BaseCellBean> mOnItemClickListener;

    /**
     * Receives title taps forwarded from the type-0 header holder; stays null until
     * setOnTitleClickListener is called.
     */
    private OnTitleClickListener mOnTitleClickListener;

    public ResReportRecyclerView(RecyclerView view) {
        super(view);
    }

    public void setOnItemClickListener(OnItemClickListener<BaseCellBean> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the view already built by createItemView and the RecyclerView holder. That holder
     * is captured so a click can read its position later.
     */
    @Override
    protected BaseHolder createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        BaseHolder recyclerViewHolder = null;
        // Several ints share a holder class: 2 to 4 use the four-text holder, 7 and 8 both use
        // RankingContent1ViewHolder, and 1 and 17 both use MultiTextViewHolder over different
        // layouts.
        switch (viewType) {
            case 0:
                recyclerViewHolder = new ResearchReportHeaderViewHolder(context, view);
                break;
            case 1:
                recyclerViewHolder = new MultiTextViewHolder(context, view);
                break;
            case 2:
            case 3:
            case 4:
                recyclerViewHolder = new CommonFourTextViewHolder(context, view);
                break;
            case 5:
                recyclerViewHolder = new RankingTitle1ViewHolder(context, view);
                break;
            case 6:
                recyclerViewHolder = new RankingTitle2ViewHolder(context, view);
                break;
            case 7:
                recyclerViewHolder = new RankingContent1ViewHolder(context, view);
                break;
            case 8:
                recyclerViewHolder = new RankingContent1ViewHolder(context, view);
                break;
            case 9:
                recyclerViewHolder = new RankingContent2ViewHolder(context, view);
                break;
            case 10:
                recyclerViewHolder = new RankingContent3ViewHolder(context, view);
                break;
            case 11:
                recyclerViewHolder = new NewFortuneTitle1ViewHolder(context, view);
                break;
            case 12:
                recyclerViewHolder = new NewFortuneTitle2ViewHolder(context, view);
                break;
            case 13:
                recyclerViewHolder = new NewFortuneTitle3ViewHolder(context, view);
                break;
            case 14:
                recyclerViewHolder = new NewFortuneAnalystViewHolder(context, view);
                break;
            case 15:
                recyclerViewHolder = new NewFortuneOrganizationViewHolder(context, view);
                break;
            // Unmapped types such as -1 fall through every case and leave the holder null.
            case 16:
                recyclerViewHolder = new NoFilterResultViewHolder(context, view);
                break;
            case 17:
                recyclerViewHolder = new MultiTextViewHolder(context, view);
                break;
            case 18:
                recyclerViewHolder = new InstitutionViewHolder(context, view);
                break;
        }

        // Click wiring happens once per created holder, not on every bind.
        if (recyclerViewHolder != null) {
            switch (viewType) {
                // The header holder does not get a whole-row click; only its title taps are
                // forwarded, and only when a title listener is set.
                case 0:
                    ((ResearchReportHeaderViewHolder) recyclerViewHolder).setOnTitleClickListener(new ResearchReportHeaderViewHolder.OnTitleClickListener() {
                        @Override
                        public void onClick(View view, String tip) {
                            if (null != mOnTitleClickListener) {
                                mOnTitleClickListener.onClick(view, tip);
                            }
                        }
                    });
                    break;
                // Recommend-title rows (type 2) get no click handler and so never reach the item
                // listener.
                case 2:
                    break;
                default:
                    recyclerViewHolder.getLayoutView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The position is read at click time, so the item clicked is the one
                            // currently at that position even if the list has changed since
                            // binding.
                            int position = holder.getAdapterPosition();
                            // The adapter position is -1 while the holder is detached or being
                            // removed. The bounds checks drop such clicks, along with any position
                            // past the end of the list.
                            if (null != mOnItemClickListener
                                    && position >= 0
                                    && getList().size() > position) {
                                mOnItemClickListener.onItemClicked(view, getList().get(holder.getAdapterPosition()), holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
            }

        }

        return recyclerViewHolder;
    }

    /**
     * The layout is chosen only by view type; types 7 and 8 inflate the same ranking-content
     * layout. Inflating with attachToRoot false leaves attaching to RecyclerView.
     */
    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report_header, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report_common, parent, false);
                break;
            // Recommend title, stock and industry rows (types 2 to 4) share one four-text layout.
            case 2:
            case 3:
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_four_text, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_title_1, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_title_2, parent, false);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_content_1, parent, false);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_content_1, parent, false);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_content_2, parent, false);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_content_3, parent, false);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fortune_title_1, parent, false);
                break;
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fortune_title_2, parent, false);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fortune_title_3, parent, false);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fortune_analyst, parent, false);
                break;
            case 15:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_fortune_organization, parent, false);
                break;
            case 16:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_filter_result, parent, false);
                break;
            // Follow-analyst cells (type 17) use their own analyst layout but the same holder
            // class as type 1.
            case 17:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_analyst, parent, false);
                break;
            case 18:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_institution, parent, false);
                break;
        }
        // Returns null for any type not listed, including -1.
        return view;
    }

    /**
     * A null bean yields -1. TITLE and CONTENT have no case and also yield -1, so they get no view
     * or holder. getItemType() must not return null, because switching on a null enum throws
     * NullPointerException.
     */
    @Override
    protected int getHolderViewType(int position) {
        int type = -1;
        BaseCellBean cellBean = getList().get(position);
        if (null != cellBean) {
            EItemType itemType = cellBean.getItemType();
            switch (itemType) {
                case MAIN_HEADER:
                    type = 0;
                    break;
                case RECOMMEND_RESEARCH_REPORT:
                    type = 1;
                    break;
                case RECOMMEND_TITLE:
                    type = 2;
                    break;
                case RECOMMEND_STOCK:
                    type = 3;
                    break;
                case RECOMMEND_INDUSTRY:
                    type = 4;
                    break;
                case RANKING_TITLE_1:
                    type = 5;
                    break;
                case RANKING_TITLE_2:
                    type = 6;
                    break;
                case RANKING_ANALYST:
                    type = 7;
                    break;
                case RANKING_ORGANIZATION:
                    type = 8;
                    break;
                case RANKING_NEW_FORTUNE_ANALYST:
                    type = 9;
                    break;
                case RANKING_NEW_FORTUNE_ORGANIZATION:
                    type = 10;
                    break;
                case NEW_FORTUNE_TITLE_1:
                    type = 11;
                    break;
                case NEW_FORTUNE_TITLE_2:
                    type = 12;
                    break;
                case NEW_FORTUNE_TITLE_3:
                    type = 13;
                    break;
                case NEW_FORTUNE_ANALYST:
                    type = 14;
                    break;
                case NEW_FORTUNE_ORGANIZATION:
                    type = 15;
                    break;
                case NO_FILTER_RESULT:
                    type = 16;
                    break;
                case FOLLOW_ANALYST_CELL:
                    type = 17;
                    break;
                case FOLLOW_INSTITUTION_CELL:
                    type = 18;
                    break;
            }
        }
        return type;
    }

    /**
     * Only the type-0 header holder forwards its title taps here, passing along the tip string it
     * supplies.
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
    }

    /**
     * Callback for header title taps, given the tapped view and the header's tip text.
     */
    public interface OnTitleClickListener {
        void onClick(View view, String tip);
    }
}
