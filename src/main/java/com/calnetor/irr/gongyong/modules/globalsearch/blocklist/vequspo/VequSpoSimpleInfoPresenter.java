/*
 * Loads the compact box with no ticker. It asks for the first page, sized to the box's cell count,
 * and limits the records to a window from GlobalUtil.beforeMonthDate(-3) to GlobalUtil.nowDate.
 * Cell clicks do nothing. The more action opens the simple_list route with no extras.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

public class VequSpoSimpleInfoPresenter extends BaseBoxClickListPresenter<VequSpoInfoBean, VequSpoSimpleInfoView, VequSpoSimpleInfoModel> {

    public VequSpoSimpleInfoPresenter(final Context context, Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    @Override
    public void start(ITypeCastFragment typeCastFragment) {
        super.start(typeCastFragment);

        Map<String, String> param = new HashMap<>();
        param.put("pageNow", "1");
        // pageSize follows getCellViewCount, so the box asks for only as many records as it has
        // cells.
        param.put("pageSize", mModel.getCellViewCount() + "");
        // The window's bounds are the strings GlobalUtil returns for beforeMonthDate(-3) and
        // nowDate.
        param.put("beginDate", GlobalUtil.beforeMonthDate(-3));
        param.put("endDate", GlobalUtil.nowDate());

        // Uses the same request method as the per-stock box; only the parameters tell the two
        // requests apart.
        getRequestManager().getVequSpoInfo(this, mModel, param, this.getLifecycleProvider());
    }

    @Override
    public void onVisible() {

    }

    /**
     * Rows in this box open nothing when clicked.
     */
    @Override
    public void onCellClicked(View v, VequSpoInfoBean model, int position) {
    }

    @Override
    public void onMoreClicked(View view) {
        ARouter.getInstance().build("/search/vequ/spo/simple_list")
                .navigation();
    }
}
