/*
 * Drives the simple aviation block of the global search. On start it sets a fixed entity id and
 * requests the filter lists. When that filter response arrives, it chains a second request for
 * on-time data using the first direction and the last year-month from the filters. The model is
 * put into ShareModelManager whenever it is set, and the more button opens the full list route.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.google.protobuf.ProtocolStringList;

public class AviationSimplePresenter extends BaseBoxClickListPresenter<MultiStringCellBean, AviationSimpleView, AviationSimpleModel> {
    public AviationSimplePresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment target) {
        super.start(target);
        // The entity id has to be stored before the request below, because the same model value is
        // read back and passed as the filter request's id.
        mModel.setEntityId(Utils.getContext().getString(R.string.aviation_simple_search_id));
        if (getRequestManager() != null) {
            getRequestManager().getAviationIndexFilterInfos(this, mModel, mModel.getEntityId(), null);
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setModel(AviationSimpleModel model) {
        super.setModel(model);
        // Each model passed in is also put into ShareModelManager under the AVIATION_SIMPLE_SEARCH
        // key, after the base class has taken it.
        ShareModelManager.getInstance().put(ShareModelManager.EModelType.AVIATION_SIMPLE_SEARCH, model);
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int code, String msg) {
        super.networkFinished(url, baseBusinessProcess, code, msg);
        // A non-positive code or a missing process means the request failed, so nothing is
        // chained.
        if(code<=0||baseBusinessProcess==null){
            return;
        }
        // Only the filter response leads on. Any other URL, including the on-time response itself,
        // ends here, so the chain runs once per filter reply.
        if ("/whitelist/kmap/aviation/getFilters".equals(url)) {
            KMapAviationInfoProto.KMapAviationFilterInfo info = mModel.getFilterInfo();
            if (info != null) {
                ProtocolStringList directionList = info.getDirectionList();
                ProtocolStringList yearMonthList = info.getYearMonthList();
                String direction = "";
                String ymtStr = "";
                // The first direction and the last year-month are chosen: with lists [d1, d2] and
                // [m1, m2, m3], the follow-up asks for d1 and m3.
                if(directionList!=null&&!directionList.isEmpty()){
                    direction = directionList.get(0);
                }
                if(yearMonthList!=null&&!yearMonthList.isEmpty()){
                    ymtStr = yearMonthList.get(yearMonthList.size() - 1);
                }
                // If either list was empty, its value stays an empty string and no request is
                // sent; otherwise page 1 with 5 items is requested.
                if (!TextUtils.isEmpty(direction) && !TextUtils.isEmpty(ymtStr)) {
                    getRequestManager().getAviationOntimeInfo(this, mModel, direction, ymtStr, 1, 5, getLifecycleProvider());
                }
            }
        }
    }

    @Override
    public void onCellClicked(View v, MultiStringCellBean baseCellBean, int position) {

    }

    /**
     * The list route is opened with no extras, so it receives none of this block's filter values.
     */
    @Override
    public void onMoreClicked(View v) {
        // The route is built here and navigated to.
        ARouter.getInstance().build("/search/aviation/simple/list").navigation();
    }
}
