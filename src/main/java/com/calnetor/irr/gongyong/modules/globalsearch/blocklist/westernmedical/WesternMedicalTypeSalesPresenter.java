/*
 * Presenter for a search-result box of western-medicine sales, whose model holds two lists: drug
 * sales and top-company sales. On start it asks the model for the first page of data for the
 * block's entity id, with itself as the network callback. A tapped row becomes a detail bean,
 * filled from whichever of the two lists its section names, and is routed to the sale detail
 * screen. A section's more link opens the full type-sales screen at that tab. Row taps read the
 * drug or company info the model holds, so that info has to be loaded first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales.WesternMedicalTypeSalesActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxCellTitleAndListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
public class WesternMedicalTypeSalesPresenter extends BaseBoxCellTitleAndListPresenter<BaseTitleListViewHoldBean.Info, IBoxModelInterfaces.BaseBoxCellTitleAndListBean, IBoxViewInterfaces.IBoxCellTitleAndListView<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>, WesternMedicalTypeSalesPresenter.IModel> {


    // Model contract. sendRequest fetches a page of sales data for an entity code. The two getters
    // return the drug and top-company sales blocks that row taps read.
    public interface IModel extends IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> {
        void sendRequest(NetCallBack callBack, String tickerCode, int pageNum, int pageSize);
        KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo getDrugInfo();
        KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getTopComanyInfo();
    }

    public WesternMedicalTypeSalesPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, null);
    }

    // Sends the request only when the block item, its properties and its entity id are all
    // present; otherwise nothing is fetched. Page 1 is requested with a page size equal to the
    // number of cells the box shows, so a box of 3 cells asks for 3 rows.
    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if (blockItem != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
            if (properties != null && properties.getEntityId() != null) {
                mModel.sendRequest(this, properties.getEntityId(), 1, mModel.getCellViewCount());
            }
        }
    }

    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess service, int statusCode, String errMessage) {
        super.networkFinished(requestTag, service, statusCode, errMessage);
    }


    // Taps on the box's own more link and on a whole cell do nothing here; row taps go to
    // onCellCellClicked and section more links go to onCellMoreClicked.
    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void onCellClicked(View view, IBoxModelInterfaces.BaseBoxCellTitleAndListBean clickBean, int index) {

    }

    // Builds the detail bean for the row at position in the tapped section and opens the sale
    // detail screen. The fourth info entry's content picks the source list: "section_0" reads the
    // top-company list and any other value reads the drug list. If infos has three or fewer
    // entries, no bean or sale type is attached and the detail screen opens with no extras.
    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] infos) {

        Postcard tag = ARouter.getInstance().build("/search/western/medicine/sale/detail");
        WesternSalesDetailBean westernSalesDetailBean = new WesternSalesDetailBean();
        if (infos.length > 3) {
            String contentData = infos[3].getContent();
            if ("section_0".equals(contentData)) {
                //取药商的信息还是药的信息 相同
                westernSalesDetailBean.setMedicineName(mModel.getTopComanyInfo().getName());
                westernSalesDetailBean.setYearsList(mModel.getTopComanyInfo().getYearsListList());
                // position indexes the company list directly. A protobuf repeated getter throws
                // IndexOutOfBoundsException when the index is at or past getTopCompListCount.
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem topCompList = mModel.getTopComanyInfo().getTopCompList(position);
                westernSalesDetailBean.setCompanyName(topCompList.getName());
                // Repeated double fields are copied into plain arrays for the bean; an empty field
                // gives a zero-length array.
                double[] salesPercent = new double[topCompList.getSalesPercentCount()];
                for (int i = 0; i < topCompList.getSalesPercentCount(); i++) {
                    salesPercent[i] = (topCompList.getSalesPercent(i));
                }
                westernSalesDetailBean.setSalesPercentList(salesPercent);
                double[] sale = new double[topCompList.getSaleCount()];
                for (int i = 0; i < topCompList.getSaleCount(); i++) {
                    sale[i] = (topCompList.getSale(i));
                }
                westernSalesDetailBean.setSaleList(sale);
                // The sale type tells the detail screen that the bean was filled from the company
                // list.
                tag.withParcelable("bundle_medicine_info", westernSalesDetailBean)
                        .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.COMPANYSALE);

            } else {
                westernSalesDetailBean.setMedicineName(mModel.getDrugInfo().getName());
                westernSalesDetailBean.setYearsList(mModel.getDrugInfo().getYearsListList());
                // position indexes the drug list here, with the same range rule as the company
                // branch.
                KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem drugList = mModel.getDrugInfo().getDrugList(position);
                westernSalesDetailBean.setCompanyName(drugList.getName());
                double[] salesPercent = new double[drugList.getSalesPercentCount()];
                for (int i = 0; i < drugList.getSalesPercentCount(); i++) {
                    salesPercent[i] = (drugList.getSalesPercent(i));
                }
                westernSalesDetailBean.setSalesPercentList(salesPercent);
                double[] sale = new double[drugList.getSaleCount()];
                for (int i = 0; i < drugList.getSaleCount(); i++) {
                    sale[i] = (drugList.getSale(i));
                }
                westernSalesDetailBean.setSaleList(sale);
                // The same bean key as the company branch, but tagged as a medication sale.
                tag.withParcelable("bundle_medicine_info", westernSalesDetailBean)
                        .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.MEDICATIONSALE);
            }

        }
        tag.navigation();
    }

    // Opens the type-sales screen with the tapped section's index as its initial tab, along with
    // the block's entity id.
    @Override
    public void onCellMoreClicked(int postion, BaseTitleListViewHoldBean baseTitleListViewHoldBean) {
        ARouter.getInstance().build("/search/western/medicine/type_sale")
                .withInt(WesternMedicalTypeSalesActivity.INIT_TAB_INDEX, postion)
                .withString(WesternMedicalTypeSalesActivity.INTENT_ENTITIY_ID, mModel.getBlockItem().getProperties().getEntityId())
                .navigation();
    }

    @Override
    public void onVisible() {

    }
}
