/*
 * Turns each info bean into a row of item_three_string_cell_layout through a StringTagsListHolder,
 * with no header view. Each cell inflates its own layout and holder. setContent passes non-null
 * beans to the base holder's own setContent, and setBottomLineVisible toggles the row's bottom
 * divider when the layout has one.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringTagsListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The western medicine info box (化药详情, EGlobalSearchTypeCast.app_westernMedicalInfo): a row per
 * label and value that WesternMedicineModel.InfoModel builds (the category, the sub-category),
 * under the box's title. Its rows open nothing.
 */
public class WesternMedicalInfoView extends BaseClickListView<WesternMedicalInfoPresenter.IView.Bean, WesternMedicalInfoView.Holder>
        implements WesternMedicalInfoPresenter.IView {

    public WesternMedicalInfoView(Context context) {
        super(context);
    }

    @Override
    protected Holder createCellViewHold(int index, WesternMedicalInfoPresenter.IView.Bean content) {
        // A new layout is inflated for each cell, using the base view's mContext.
        return new Holder(mContext, View.inflate(mContext, R.layout.item_three_string_cell_layout, null));
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(Holder holder) {

    }

    /**
     * A label and its value in the first two texts of the three-text row.
     */
    static class Holder extends StringTagsListHolder<StringTagsBean, CellBean<StringTagsBean>>
            implements IBaseViewHold<WesternMedicalInfoPresenter.IView.Bean> {

        private final View mLine;

        Holder(Context context, View view) {
            super(context, view);
            // The divider may be absent from the layout, in which case mLine is null;
            // setBottomLineVisible checks for that.
            mLine = getLayoutView().findViewById(R.id.view_line_bottom);
        }

        @Override
        public void setContent(int position, WesternMedicalInfoPresenter.IView.Bean bean) {
            if (bean != null) {
                // Calls the inherited overload that takes the CellBean and fills the row's texts;
                // a null bean leaves the row as it was.
                setContent(bean);
            }
        }

        @Override
        public View getRootView() {
            // The root is the base holder's layout view, which is the layout inflated in
            // createCellViewHold.
            return getLayoutView();
        }

        @Override
        public void setBottomLineVisible(int visible) {
            if (mLine != null) {
                mLine.setVisibility(visible);
                VdsAgent.onSetViewVisibility(mLine, visible);
            }
        }
    }
}
