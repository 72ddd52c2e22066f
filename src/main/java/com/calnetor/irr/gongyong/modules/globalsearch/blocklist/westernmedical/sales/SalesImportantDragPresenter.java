package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the paged important-product sales list for one entity, shows each product as a row whose
 * name cell can carry a tag, and handles two kinds of tap. start registers both the row listener
 * and the tag listener before the first request; networkFinished builds StringTagsBean rows from
 * the model's top product info and passes them to the paging base class. A row tap opens the sales
 * detail page with the IMPORTPRODUCTSALE type, and a tag tap starts a global search for the tagged
 * name.
 */
class SalesImportantDragPresenter extends BasePagePresenter<SalesCellBean> implements IContract.ISalesPresenter, NetCallBack, AdapterView.OnItemClickListener, TagsTextView.OnTagClickListener {
    /**
     * Typed as the import view because only it offers setTagClickListener.
     */
    private IContract.IImportDrugSalesView mView;
    private String mEntityId;
    private IContract.ISalesModel mModel;

    SalesImportantDragPresenter(Context context, IContract.IImportDrugSalesView view, String entityId) {
        super(context, view);
        mView = view;
        // This presenter owns the model and is the callback for every request, so replies come
        // back to networkFinished and onErrorResponse.
        mModel = new SalesModel(this);
        mEntityId = entityId;
    }

    @Override
    public void start() {
        // With no entity ID or no view, neither listener is set and nothing is requested.
        if (TextUtils.isEmpty(mEntityId) || mView == null) {
            return;
        }
        mView.showLoading();
        mView.setOnItemClickListener(this);
        // The tag listener is registered here so that tags added in networkFinished route back to
        // onTagClick.
        mView.setTagClickListener(this);
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Called by start with the current page and size; each page asks for the important-product
        // list of the same entity.
        mModel.sendImportantDragRequest(this, mEntityId, curPage, pageSize);
    }

    @Override
    public void onTagClick(String name) {
        // Routes only while a context is held; the global search opens in link mode with the tag
        // text as its key.
        if (mContext != null) {
            ARouter.getInstance()
                    .build("/rrphome/search/global_search")
                    .withBoolean("searchByLink", true)
                    .withString("searchkey", name).navigation();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (mView == null || mView.getList() == null) {
            return;
        }
        // One is subtracted because position 1 corresponds to the first row of the list.
        int clickPostion = position - 1;
        KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem productItem = mView.getList().get(clickPostion).productItem;
        if (productItem != null) {
            WesternSalesDetailBean bean = new WesternSalesDetailBean();
            // Years come from the list-level product info, while the tapped product supplies its
            // name, percents and sales.
            bean.setMedicineName(mModel.getTopProductInfo().getName());
            bean.setYearsList(mModel.getTopProductInfo().getYearsListList());
            bean.setMedicineName(productItem.getName());
            // Repeated proto values are copied into double arrays of matching length; an item with
            // no values gives empty arrays.
            double[] salePercentArray = new double[productItem.getSalesPercentCount()];
            for (int index = 0; index < productItem.getSalesPercentCount(); index++) {
                salePercentArray[index] = productItem.getSalesPercent(index);
            }
            bean.setSalesPercentList(salePercentArray);
            double[] saleArray = new double[productItem.getSaleCount()];
            for (int index = 0; index < productItem.getSaleCount(); index++) {
                saleArray[index] = productItem.getSale(index);
            }
            bean.setSaleList(saleArray);

            // Opens the detail route with the bean as a Parcelable and the IMPORTPRODUCTSALE type.
            ARouter.getInstance()
                    .build("/search/western/medicine/sale/detail")
                    .withParcelable("bundle_medicine_info", bean)
                    .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.IMPORTPRODUCTSALE)
                    .navigation();
        }
    }

    @Override
    public void onCellClicked(SalesCellBean cell) {

    }

    @Override
    public void networkFinished(String actionId, BaseBusinessProcess process, int code, String msg) {
        // A negative code skips the list update, but loading is still hidden below.
        if (code >= 0) {
            // Reads the product info the model parsed for this reply; null goes to onFail(null),
            // while an empty product list still passes an empty page on.
            KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo compInfo = mModel.getTopProductInfo();
            if (compInfo != null) {
                List<SalesCellBean> tempsList = new ArrayList<>();
                //Top配产品销售列表
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem> compItemList = compInfo.getTopProductListList();
                String yearString = Utils.getContext().getString(R.string.unit_of_year);
                // One year puts that year in the right title with an empty middle; two or more use
                // the first two, each cut to four characters plus the year unit, so an entry
                // starting with 2021 shows as 2021 and the unit. An entry shorter than four
                // characters makes substring throw.
                if (compInfo.getYearsListCount() == 1) {
                    mView.setTitle(Utils.getContext().getString(R.string.medicinal_name), "", compInfo.getYearsList(0).substring(0, 4) + yearString);
                } else if (compInfo.getYearsListCount() > 1) {
                    mView.setTitle(Utils.getContext().getString(R.string.medicinal_name),
                            compInfo.getYearsList(0).substring(0, 4) + yearString,
                            compInfo.getYearsList(1).substring(0, 4) + yearString);

                }
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem item : compItemList) {
                    SalesCellBean bean = new SalesCellBean();
                    bean.productItem = item;
                    List<StringTagsBean> stringBeanList = new ArrayList<>();
                    StringTagsBean mainTag = new StringTagsBean(item.getName());
                    stringBeanList.add(mainTag);
                    // A tag is added only when the item carries a name ID, and its text is the
                    // product name, so tapping it searches for that name through onTagClick.
                    if (item.hasNameID()) {
                        mainTag.addTag(item.getName());
                    }
                    // Value cells follow the titles: one sale gives an empty middle cell and the
                    // value on the right, two or more fill both columns, none leaves just the name
                    // cell.
                    if (item.getSaleCount() == 1) {
                        stringBeanList.add(new StringTagsBean(""));
                        stringBeanList.add(getStringBeanString(item.getSale(0)));
                    } else if (item.getSaleCount() > 1) {
                        stringBeanList.add(getStringBeanString(item.getSale(0)));
                        stringBeanList.add(getStringBeanString(item.getSale(1)));
                    }
                    bean.setList(stringBeanList);
                    tempsList.add(bean);
                }

                // The paging base gets the rows already shown, this page and the reported total;
                // its result replaces the view's list.
                List<SalesCellBean> cells = onSuccess(mView.getList(), tempsList, compInfo.getCount());
                mView.setList(cells);
            } else {
                onFail(null);
            }
        }
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        // A transport error goes to onFail with its throwable and still hides loading.
        onFail(throwable);
        mView.hideLoading();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Two fixed decimals, so 3.5 prints as 3.50.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /**
     * Returns StringTagsBean so value cells share the name cell's type in the same row list;
     * non-positive values show no_data, others are divided by 10000, so 250000 becomes 25.00.
     */
    private StringTagsBean getStringBeanString(double doubleValue) {
        if (doubleValue <= 0) {
            return new StringTagsBean(Utils.getContext().getString(R.string.no_data));
        } else {
            return new StringTagsBean(mDecimalFormat.format(doubleValue / 10000));
        }
    }
}
