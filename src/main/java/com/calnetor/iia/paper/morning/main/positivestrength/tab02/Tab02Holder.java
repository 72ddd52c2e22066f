/*
 * Binds one PositiveStrengthBean into a fixed grid of five positive and five negative stock cells.
 * setContent pulls the date and the two stock lists from the bean, and each non-empty list is
 * spread over its five cells by position, with every cell given the same date. Slots with no
 * matching element are cleared and hidden, and elements past the fifth are not shown. An absent or
 * empty list leaves its cells as they were.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab02;

import android.content.Context;
import android.view.View;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.beans.response.PaperPosAndNegBean;
import com.calnetor.iia.paper.morning.main.positivestrength.PositiveStrengthBean;

import java.util.List;

public class Tab02Holder extends BaseHolder<PositiveStrengthBean> {
    /**
     * The cells pair up by index: mCellPosN and mCellNegN show element N of the positive and
     * negative lists.
     */
    TabCellView mCellPos0;
    TabCellView mCellNeg0;
    TabCellView mCellPos1;
    TabCellView mCellNeg1;
    TabCellView mCellPos2;
    TabCellView mCellNeg2;
    TabCellView mCellPos3;
    TabCellView mCellNeg3;
    TabCellView mCellPos4;
    TabCellView mCellNeg4;

    /**
     * All ten cells are looked up once here, so the item layout must contain each of these ids.
     * Otherwise the field stays null and the first setContent that reaches it fails.
     */
    public Tab02Holder(Context context, View itemView) {
        super(context, itemView);
        mCellPos0 = itemView.findViewById(R.id.cell_pos_0);
        mCellNeg0 = itemView.findViewById(R.id.cell_neg_0);
        mCellPos1 = itemView.findViewById(R.id.cell_pos_1);
        mCellNeg1 = itemView.findViewById(R.id.cell_neg_1);
        mCellPos2 = itemView.findViewById(R.id.cell_pos_2);
        mCellNeg2 = itemView.findViewById(R.id.cell_neg_2);
        mCellPos3 = itemView.findViewById(R.id.cell_pos_3);
        mCellNeg3 = itemView.findViewById(R.id.cell_neg_3);
        mCellPos4 = itemView.findViewById(R.id.cell_pos_4);
        mCellNeg4 = itemView.findViewById(R.id.cell_neg_4);
    }


    @Override
    protected void setContent(Context context, PositiveStrengthBean item) {
        // A null item, or one without a PaperPosAndNegBean, returns before any cell is touched, so
        // all cells keep their earlier state.
        if (item == null) {
            return;
        }
        String date = item.getDate();

        PaperPosAndNegBean bean = item.getPosAndNegBean();
        if (bean == null) {
            return;
        }

        // The two lists are handled independently, so an empty positive list does not stop the
        // negative cells from updating.
        List<PaperPosAndNegBean.PosStockListBean> posStockList = bean.getPosStockList();
        if (!CollectionUtils.isEmpty(posStockList)) {
            setPositiveContent(posStockList, date);
        }
        List<PaperPosAndNegBean.NegStockListBean> negStockList = bean.getNegStockList();
        if (!CollectionUtils.isEmpty(negStockList)) {
            setNegativeContent(negStockList, date);
        }
    }

    private void setPositiveContent(List<PaperPosAndNegBean.PosStockListBean> tab02List, String date) {
        if (CollectionUtils.isEmpty(tab02List)) {
            return;
        }
        // Slot i reads element i only when size > i. For example, with three elements, slots 0 to
        // 2 are filled and slots 3 and 4 get null and are hidden.
        int size = tab02List.size();
        PaperPosAndNegBean.PosStockListBean bean_0 = null;
        if (size > 0) {
            bean_0 = tab02List.get(0);
        }
        setPositiveCell(mCellPos0, bean_0, date);

        PaperPosAndNegBean.PosStockListBean bean_1 = null;
        if (size > 1) {
            bean_1 = tab02List.get(1);
        }
        setPositiveCell(mCellPos1, bean_1, date);

        PaperPosAndNegBean.PosStockListBean bean_2 = null;
        if (size > 2) {
            bean_2 = tab02List.get(2);
        }
        setPositiveCell(mCellPos2, bean_2, date);

        PaperPosAndNegBean.PosStockListBean bean_3 = null;
        if (size > 3) {
            bean_3 = tab02List.get(3);
        }
        setPositiveCell(mCellPos3, bean_3, date);

        PaperPosAndNegBean.PosStockListBean bean_4 = null;
        if (size > 4) {
            bean_4 = tab02List.get(4);
        }
        setPositiveCell(mCellPos4, bean_4, date);
    }

    private void setNegativeContent(List<PaperPosAndNegBean.NegStockListBean> tab02List, String date) {
        if (CollectionUtils.isEmpty(tab02List)) {
            return;
        }
        // The negative cells follow the same slot rule as the positive side.
        int size = tab02List.size();
        PaperPosAndNegBean.NegStockListBean bean_0 = null;
        if (size > 0) {
            bean_0 = tab02List.get(0);
        }
        setNegativeCell(mCellNeg0, bean_0, date);

        PaperPosAndNegBean.NegStockListBean bean_1 = null;
        if (size > 1) {
            bean_1 = tab02List.get(1);
        }
        setNegativeCell(mCellNeg1, bean_1, date);

        PaperPosAndNegBean.NegStockListBean bean_2 = null;
        if (size > 2) {
            bean_2 = tab02List.get(2);
        }
        setNegativeCell(mCellNeg2, bean_2, date);

        PaperPosAndNegBean.NegStockListBean bean_3 = null;
        if (size > 3) {
            bean_3 = tab02List.get(3);
        }
        setNegativeCell(mCellNeg3, bean_3, date);

        PaperPosAndNegBean.NegStockListBean bean_4 = null;
        if (size > 4) {
            bean_4 = tab02List.get(4);
        }
        setNegativeCell(mCellNeg4, bean_4, date);
    }

    /**
     * The rank column reads rank/total; for example, rank 3 of 28 gives "3/28". Without an
     * industry rank, an empty string is passed, and TabCellView.setContent does not overwrite the
     * rank text with it.
     */
    private void setPositiveCell(TabCellView tabCellView, PaperPosAndNegBean.PosStockListBean item, String date) {
        if (item != null) {
            // VISIBLE and INVISIBLE both keep the cell's layout space, so the grid does not shift
            // when slots empty out.
            tabCellView.setVisibility(View.VISIBLE);
            tabCellView.setDate(date);
            tabCellView.setContent(item.getStockName(), item.getStockId(),
                    item.getIndustryRank() != null ? (item.getIndustryRank().getRank() + "/" + item.getIndustryRank().getTotal()) : "");
        } else {
            // Clearing passes empty strings, so setContent changes no text and adds no click
            // listener. The date is not reset; the cell is hidden so older content is neither
            // shown nor clickable.
            tabCellView.setContent("", "", "");
            tabCellView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirrors setPositiveCell for the negative bean type, with the same rank format and clearing.
     */
    private void setNegativeCell(TabCellView tabCellView, PaperPosAndNegBean.NegStockListBean item, String date) {
        if (item != null) {
            tabCellView.setVisibility(View.VISIBLE);
            tabCellView.setDate(date);
            tabCellView.setContent(item.getStockName(), item.getStockId(),
                    item.getIndustryRank() != null ? (item.getIndustryRank().getRank() + "/" + item.getIndustryRank().getTotal()) : "");
        } else {
            // Clearing passes empty strings, so setContent changes no text and adds no click
            // listener. The date is not reset; the cell is hidden so older content is neither
            // shown nor clickable.
            tabCellView.setContent("", "", "");
            tabCellView.setVisibility(View.INVISIBLE);
        }
    }

}
