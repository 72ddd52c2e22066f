/*
 * Loads and shows sales information for one western medicine subcategory. It starts from either a
 * subcategory or a whole category, then walks through a fixed chain of requests, with the chart
 * drawn from the sales data. networkFinished is the single dispatch point, keyed by request URL. A
 * successful sales-info response sends the top-product request, and that response sends the
 * top-company request; the final one marks all data loaded so the bottom list is rebuilt. The
 * chosen subcategory's id, its name and the mode flag are shared by start, networkFinished, the
 * filter handlers and the cell clicks.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.text.TextUtils;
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
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales.WesternMedicalSubCategoryActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseTopContentViewAndBottomListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 西药详情--西药信息
 *
 *
 */

public class WesternMedicalSubCategorySaleInfoPresenter extends
        BaseTopContentViewAndBottomListPresenter<BaseTitleListViewHoldBean.Info,
        IBoxModelInterfaces.BaseBoxCellTitleAndListBean,IBoxViewInterfaces.IBoxCellTitleAndListView<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>,
        WesternMedicalSubCategorySaleInfoPresenter.IModel> {

    /**
     * The presenter casts mView to this interface to push chart series, the filter label and the
     * subcategory popup to the screen.
     */
    public interface IView {

        /**
         * 刷新图表view
         * @param months x 轴日期list
         * @param barList list
         * @param lineList list
         * @param leftAxisLargestValue y 轴左侧最大值
         * @param rightAxisLargestValue y 轴右侧最大值
         * @param rightAxisSmallestValue y轴右侧最小值
         */
        void refreshChartView(List<String> months,List<BarEntry> barList,List<Entry>lineList,
                              float leftAxisLargestValue, float rightAxisLargestValue, float rightAxisSmallestValue);


        /**
         * 刷新筛选框显示内容
         * @param subClassName 小类名称
         */
        void refreshFilterView(String subClassName);

        /**
         * 显示小类筛选弹框
         * @param subclassList 所有小类list
         */
        void showSubCategoryPopView(List<String> subclassList, String currentSubCategory);
    }

    /**
     * Requests are asynchronous and report back through the NetCallBack passed in, which is always
     * this presenter; the getters return data cached from the latest response, so they are read
     * only after the matching URL arrives in networkFinished.
     */
    public interface IModel extends IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>{

        /**
         * 获取销售图表数据
         */
        List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> getSalesChartData();

        /**
         * 获取某一个大类下的小类列表
         * @param categoryEntityId 大类ID
         */
        void sendSubclassList(NetCallBack callBack, String categoryEntityId);
        /**
         * 西药取某一小类销售信息
         * @param salesTypeEntityItem 小类ID
         */
        void sendSalesInfoRequest(NetCallBack callBack, String salesTypeEntityItem);

        /**
         * 查询西药公司信息
         * @param salesTypeEntityID 小类ID
         * @param startYear 开始年
         * @param numOfYear 具体年
         */
        void sendTopCompInfo(NetCallBack callBack, String salesTypeEntityID, int startYear, int numOfYear);

        /**
         * 查询西药产品之前信息
         * @param salesTypeEntityID 小类ID
         * @param startYear 开始年
         * @param numOfYear 具体年
         */
        void sendTopProductInfo(NetCallBack callBack, String salesTypeEntityID, int startYear, int numOfYear);

        /**
         * 获取某一个大类下的小类列表
         * @return
         */
        List<KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem> getSubClassList();


        /**
         * top信息
         * @return
         */
        KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo getTopProductInfo();
        /**
         * top信息
         * @return
         */
        KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getTopCompanyInfo();

    }

    /**
     * Read in networkFinished: only when false does the subclass-list response pick a default
     * subclass and start the sales request.
     */
    private boolean mIsSubCategory = true;//true代表小类 false代表大类   是大类时，请求接口2请求大类ID 得到的第一个小类ID请求接口3，用第一个小类作为筛选条件默认值
    /**
     * Id sent with every sales and top request and passed to the sub-category screen; while it is
     * empty, none of those requests is sent.
     */
    private String mSubCategoryEntityID = "";//小类ID
    /**
     * Also passed to the popup as the current selection, so the dialog can mark it.
     */
    private String mSubCategoryName = "";//若是大类就是接口2得到的第一个小类的名字


    public WesternMedicalSubCategorySaleInfoPresenter(Context context, Class<? extends IRequestManager> cl) {
        super(context, cl);
    }

    @Override
    public void onVisible() {

    }

    /**
     * If the block item or its properties are missing, no request is sent and the block is never
     * filled.
     */
    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if (blockItem != null){
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
            if (properties != null){
                // The test is for null, not empty: an empty id still takes the subcategory branch,
                // but the sales request below is then skipped.
                String subCategoryEntityId = properties.getSubCategoryEntityId();//通过判断subCategoryEntityId来判断是大类还是小类
                if (subCategoryEntityId != null){//是小类
                    mIsSubCategory = true;
                    mSubCategoryName = properties.getName();
                    ((IView) mView).refreshFilterView(mSubCategoryName);
                    String categoryEntityId = properties.getCategoryEntityId();
                    mSubCategoryEntityID = subCategoryEntityId;
                    if (!TextUtils.isEmpty(categoryEntityId)) {
                        // In subcategory mode the list is fetched only to fill the filter popup;
                        // its response starts no further request.
                        mModel.sendSubclassList(WesternMedicalSubCategorySaleInfoPresenter.this, categoryEntityId);
                    }
                    if (!TextUtils.isEmpty(mSubCategoryEntityID)) {
                        // Starts the chain: sales info, then top products, then top companies.
                        mModel.sendSalesInfoRequest(WesternMedicalSubCategorySaleInfoPresenter.this, mSubCategoryEntityID);
                    }
                }else{//是大类时
                    // Only the subclass list is requested here; networkFinished then picks its
                    // first entry and sends the sales request.
                    mIsSubCategory = false;
                    String categoryEntityId = properties.getCategoryEntityId();
                    if (!TextUtils.isEmpty(categoryEntityId)) {
                        mModel.sendSubclassList(WesternMedicalSubCategorySaleInfoPresenter.this, categoryEntityId);
                    }
                }

            }
        }
    }

    @Override
    public void onCellMoreClicked(int position, BaseTitleListViewHoldBean bean) {
        // The clicked section position becomes the initial tab, and the current subcategory id
        // selects the data on the sub-category screen.
        ARouter.getInstance().build("/search/western/medicine/sub_category")
                .withInt(WesternMedicalSubCategoryActivity.INIT_TAB_INDEX, position)
                .withString(WesternMedicalSubCategoryActivity.INTENT_ENTITIY_ID, mSubCategoryEntityID)
                .navigation();
    }

    /**
     * content[3] carries a section marker: "section_0" means a row of the top-product list,
     * anything else a row of the top-company list, and position indexes into that list.
     */
    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] content) {
        //跳转到进口产品或企业分月销售额详情页
        final Postcard postcard = ARouter.getInstance().build("/search/western/medicine/sale/detail");
        WesternSalesDetailBean bean = new WesternSalesDetailBean();
        // With three or fewer entries no extras are attached, but the detail screen is still
        // opened at the end.
        if(content.length > 3  ) {

                if("section_0".equals(content[3].getContent())){//进口产品
                    bean.setMedicineName(mModel.getTopProductInfo().getName());
                    bean.setYearsList(mModel.getTopProductInfo().getYearsListList());
                    KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem item = mModel.getTopProductInfo().getTopProductList(position);
                    bean.setMedicineName(item.getName());
                    // Repeated proto fields are copied into primitive arrays so the parcelable
                    // bean can carry them; the percent and sale arrays keep the proto order, e.g.
                    // three entries give arrays of length three.
                    double[] salesPersentArr = new double[item.getSalesPercentCount()];
                    for (int i = 0; i < item.getSalesPercentCount(); i++){
                        salesPersentArr[i] = item.getSalesPercent(i);
                    }
                    bean.setSalesPercentList(salesPersentArr);

                    double[] saleArr = new double[item.getSaleCount()];
                    for (int i = 0; i < item.getSaleCount(); i++){
                        saleArr[i] = item.getSale(i);
                    }
                    bean.setSaleList(saleArr);

                    postcard.withParcelable("bundle_medicine_info", bean)
                            .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.IMPORTPRODUCTSALE);
                }else{//进口企业
                    // Company branch: the block-level name fills the medicine name and the row
                    // item fills the company name, and the sale type tells the detail screen which
                    // layout to use.
                    bean.setMedicineName(mModel.getTopCompanyInfo().getName());
                    bean.setYearsList(mModel.getTopCompanyInfo().getYearsListList());
                    KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem item = mModel.getTopCompanyInfo().getTopCompList(position);
                    bean.setCompanyName(item.getName());
                    double[] salesPersentArr = new double[item.getSalesPercentCount()];
                    for (int i = 0; i < item.getSalesPercentCount(); i++){
                        salesPersentArr[i] = item.getSalesPercent(i);
                    }
                    bean.setSalesPercentList(salesPersentArr);

                    double[] saleArr = new double[item.getSaleCount()];
                    for (int i = 0; i < item.getSaleCount(); i++){
                        saleArr[i] = item.getSale(i);
                    }
                    bean.setSaleList(saleArr);
                    postcard.withParcelable("bundle_medicine_info", bean)
                            .withSerializable("bundle_western_sale_type", ConstantUtils.EWesternSalesType.IMPORTCOMPANYSALE);
                }

        }
        postcard.navigation();
    }

    @Override
    public void onCellClicked(View view, IBoxModelInterfaces.BaseBoxCellTitleAndListBean bean, int position) {

    }

    @Override
    public void onMoreClicked(View view) {

    }

    /**
     * Does nothing until a non-empty subclass list has arrived. Names are added in list order, so
     * the index the dialog returns matches the index onFilterItemClick reads.
     */
    public void onFilterClick() {
        if (mModel.getSubClassList() != null && mModel.getSubClassList().size()>0) {
            List<String> subclassList = new ArrayList<>();
            for (KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem item: mModel.getSubClassList()){
                subclassList.add(item.getName());
            }
            if(mView instanceof IView){
                ((IView) mView).showSubCategoryPopView(subclassList, mSubCategoryName);
            }
        }
    }

    /**
     * The index comes from the dialog through the view's callbackMethod and must lie within the
     * current subclass list; an empty list is ignored.
     */
    public void onFilterItemClick(int index){
        List<KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem> subClassList = mModel.getSubClassList();
        if(!GlobalUtil.checkListEmpty(subClassList)) {
            KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem item = subClassList.get(index);
            mSubCategoryEntityID = item.getNameID();
            mSubCategoryName = item.getName();
            ((IView) mView).refreshFilterView(mSubCategoryName);
            // Restarts the request chain for the new subclass, so the chart and both top lists are
            // reloaded.
            resetBlockView();
        }
    }

    /**
     * Only the sales request is sent here; its response triggers the top-product and top-company
     * requests as on first load.
     */
    private void resetBlockView() {
        if (!TextUtils.isEmpty(mSubCategoryEntityID)) {
            mModel.sendSalesInfoRequest(WesternMedicalSubCategorySaleInfoPresenter.this,mSubCategoryEntityID);
        }
    }


    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess businessProcess, int resultCode, String msg) {
        // On failure, or after the presenter is destroyed, only the last URL in the chain ends
        // loading. A failure earlier in the chain leaves the loaded flag as it was here, and no
        // further request is sent.
        if (resultCode < 0 || isDestroyed()) {
            if ("/whitelist/kmap/medicine/getWesternMedicineTopCompInfo".equals(requestUrl)) {//最后一个接口请求失败，置为true
                setAllViewDataLoaded(true);
            }
        }else {
            // Any successful response makes the box visible and reports the change to the
            // GrowingIO agent.
            if (mView != null && mView.getBoxView() != null) {
                View boxView = mView.getBoxView();
                boxView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(boxView, View.VISIBLE);
            }
            refreshTitleView();

            // In subcategory mode this response only caches the list for the filter, so it falls
            // through every branch.
            if("/whitelist/kmap/medicine/getWesternMedicineSubclassList".equals(requestUrl) && !mIsSubCategory){//大类处理

                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem> subClassList = mModel.getSubClassList();
                if (subClassList!=null && subClassList.size()>0){
                    // The first subclass becomes the default filter value and the id for the rest
                    // of the chain.
                    KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem item = subClassList.get(0);
                    mSubCategoryEntityID = item.getNameID();
                    mSubCategoryName = item.getName();
                    if (!TextUtils.isEmpty(mSubCategoryEntityID)) {
                        mModel.sendSalesInfoRequest(WesternMedicalSubCategorySaleInfoPresenter.this,mSubCategoryEntityID);
                    }
                    if (!TextUtils.isEmpty(mSubCategoryName)) {
                        ((IView) mView).refreshFilterView(mSubCategoryName);
                    }
                }

            }else if("/whitelist/kmap/medicine/getWesternMedicineSalesInfo".equals(requestUrl)){

                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> salesChartData = mModel.getSalesChartData();
                resolveChartData(salesChartData);
                if (!TextUtils.isEmpty(mSubCategoryEntityID)) {
                    // Both top requests use startYear 1 and numOfYear 5.
                    mModel.sendTopProductInfo(WesternMedicalSubCategorySaleInfoPresenter.this,mSubCategoryEntityID, 1, 5);
                }
            }else if ("/whitelist/kmap/medicine/getWesternMedicineTopProductInfo".equals(requestUrl)){//某一个具体的产品信息
                if (!TextUtils.isEmpty(mSubCategoryEntityID)) {
                    mModel.sendTopCompInfo(WesternMedicalSubCategorySaleInfoPresenter.this, mSubCategoryEntityID,1, 5);
                }
            }else if ("/whitelist/kmap/medicine/getWesternMedicineTopCompInfo".equals(requestUrl)){//某一个具体的公司信息
                //结束
                setAllViewDataLoaded(true);
            }
        }


        // This class only ever sets the flag to true. After the first full load, every later
        // response, including each step of a filter reload, rebuilds the list.
        if (mIsAllViewDataLoaded) {
            refreshListView();
        }
    }

    @Override
    public void onErrorResponse(final String url, final String errMsg, final String errCode, Throwable error) {
        // Marks loading complete whatever request failed, so the list shows what has already
        // arrived before the base class handles the error.
        setAllViewDataLoaded(true);
        if (mIsAllViewDataLoaded) {
            refreshListView();
        }
        super.onErrorResponse(url, errMsg, errCode, error);
    }

    /**
     * Items keyed "yearSales" become bars and x labels, and items keyed "yoy" become line points.
     * The loop index is the x value, so bar i and line point i share a label position. A null
     * value item is skipped but still uses up its index.
     */
    private void resolveChartData(List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> salesChartData) {
        if (salesChartData == null){
            return;
        }
        List<BarEntry> barList = new ArrayList();
        List<Entry> lineList = new ArrayList();
        List<String> mList = new ArrayList();

        for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem item: salesChartData){
            String name = item.getKey();
            if (TextUtils.equals("yearSales", name)){//bar数据

                if (item.getValueItemList() != null) {

                    List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();
                    for (int i = 0; i < valueItemList.size(); i++) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(i);
                        if (valueItem != null) {
                            // currDate must be at least 10 characters; its first 10 are parsed as
                            // yyyy-MM-dd to build the axis label.
                            String currDate = valueItem.getCurrDate();//数据x轴时间
                            double value = valueItem.getValue();
                            // Sales are divided by 10000 to match the 万元 unit the view labels the
                            // bars with, e.g. 2500000 becomes a bar of 250.
                            BarEntry barEntry = new BarEntry(i, (float) value / 10000, "销售额");
                            barList.add(barEntry);

                            //x坐标刻度
                            mList.add("" + GlobalUtil.formatDateToMillionSecond(currDate.substring(0,10), "yyyy-MM-dd", Locale.CHINESE));
                        }
                    }
                }

            }
            if (TextUtils.equals("yoy", name)){//line数据

                if (item.getValueItemList() != null) {
                    List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> valueItemList = item.getValueItemList();

                    for (int i = 0; i < valueItemList.size(); i++) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem valueItem = valueItemList.get(i);
                        if (valueItem != null) {
                            double value = valueItem.getValue();
                            Entry lineEntry = new Entry(i, (float) value, "占比");
                            lineList.add(lineEntry);
                        }
                    }
                }

            }
        }

        // Labels come only from bar data, so if no "yearSales" points exist the chart is not
        // refreshed, even when line points exist.
        if (mList.size() > 0) {
            if(mView instanceof IView){
                float maxLeft = getMax(barList);
                float maxRight = getMax(lineList);
                float minRight = getMin(lineList);
                ((IView) mView).refreshChartView(mList, barList, lineList, maxLeft, maxRight, minRight);
            }
        }
    }

    /**
     * Starts from 0, so a list with only negative or zero values gives 0; the result is then
     * rounded up by formatMax.
     */
    private float getMax(List list) {
        if (list == null) {
            return 0;
        }
        float max = 0;
        for (int i = 0; i < list.size(); i++) {
            Entry entry = (Entry) list.get(i);
            if (max < entry.getY()) {
                max = entry.getY();
            }
        }
        return formatMax(max);
    }

    /**
     * Rounds up to one significant digit. For 347: 347/10 > 1 gives 34.7 with i=1, then 3.47 with
     * i=2, and the loop stops. ceil(3.47)=4, so the result is 4×10²=400. Exactly 10 stays 10,
     * because 10/10 is not greater than 1.
     */
    private float formatMax(float max) {
        int i = 0;
        float temp = max;
        while (temp / 10 > 1) {
            temp = temp / 10;
            i += 1;
        }
        temp = (float) (Math.pow(10, i) * (Math.ceil(temp)));
        return temp;
    }

    /**
     * Starts from 0, so only negative values lower it; a list with no negatives gives 0, which
     * keeps 0 inside the right axis range.
     */
    private float getMin(List list) {
        if (list == null) {
            return 0;
        }
        float min = 0;
        for (int i = 0; i < list.size(); i++) {
            Entry entry = (Entry) list.get(i);
            if (min > entry.getY()) {
                min = entry.getY();
            }
        }
        return formatMin(min);
    }

    /**
     * Rounds the magnitude the same way as formatMax, then restores the sign. For -23.5: 23.5
     * becomes 2.35 with i=1, ceil gives 3, 3×10=30, and the result is -30.
     */
    private float formatMin(float min) {
        int i = 0;
        float temp = Math.abs(min);
        while (temp / 10 > 1) {
            temp = temp / 10;
            i += 1;
        }
        temp = (float) (Math.pow(10, i) * (Math.ceil(temp)));//正数
        if (min == 0){
            temp = 0;
        }else{
            temp = min / Math.abs(min) * temp;//恢复到有正负的数值
        }
        return temp;//负数或正数
    }

}
