/*
 * Backs the western-medicine blocks of global search with one model per block, each nested class
 * implementing the IModel of its presenter. A model sends its requests through the shared
 * GlobalSearchRequestManager, passing the NetCallBack, the model itself and the optional lifecycle
 * provider. Its getters then read the protobuf replies held in its fields and turn them into view
 * beans: two-year sales tables, chart beans and tag rows. Request methods must run before the
 * getters have anything to show; until then the getters return null or empty lists. Two request
 * methods chain a second request that is sent only after the first one finishes with a
 * non-negative code.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.protobuf.InvalidProtocolBufferException;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base for the block models below: holds the protobuf reply fields, a request manager and the
 * lifecycle provider used by every request. The subclasses add their own request and conversion
 * methods.
 */
public class WesternMedicineModel extends BaseModel {

    protected KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassInfo          mSubClassInfo;
    protected KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo             mSalesInfo;
    protected KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo        mTopProductInfo;
    /**
     * Each model instance creates its own request manager, so requests from different models share
     * no manager state.
     */
    protected GlobalSearchRequestManager                                            mRequestManager = new GlobalSearchRequestManager();
    /**
     * Passed to every request; it stays null when the context does not implement
     * LifecycleProvider.
     */
    protected LifecycleProvider                                                     mLifecycleProvider;

    public WesternMedicineModel(Context context) {
        super(context);
        // Only contexts that implement LifecycleProvider supply one; for any other context the
        // field stays null and null is what every request below receives.
        if (context instanceof LifecycleProvider) {
            mLifecycleProvider = (LifecycleProvider) mContext;
        }
    }

    /**
     * Model for the sub-category sales block: four independent requests fill the sub-class list,
     * the sales chart and the top product and top company tables. getInfoList turns the last two
     * into up to two MediaWorksBean tables.
     */
    public static class SubCategorySaleInfoModel extends WesternMedicineModel
            implements WesternMedicalSubCategorySaleInfoPresenter.IModel{

        private KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo               mMedicineSalesInfo;
        /**
         * These fields hide the base class fields of the same name, so code in this class reads
         * and writes its own copies, not the ones in WesternMedicineModel.
         */
        protected KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassInfo          mSubClassInfo;
        protected KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo           mTopCompanyInfo;
        protected KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo        mTopProductInfo;
        /**
         * Formats every sales figure with exactly two decimals after it has been divided by 10000;
         * each subclass that formats sales keeps its own instance.
         */
        private     DecimalFormat                                                           mDecimalFormat = new DecimalFormat("0.00");
        public SubCategorySaleInfoModel(Context context) {
            super(context);
        }

        @Override
        public void sendSubclassList(NetCallBack callBack, String entityID) {
            // Each request method hands the caller's callback straight to the request manager,
            // together with this model and the entity id; none of them chains or checks anything
            // itself.
            mRequestManager.getWesternMedicineSubclassList(callBack, this, entityID, mLifecycleProvider);
        }

        @Override
        public void sendSalesInfoRequest(NetCallBack callBack, String entityID) {
            mRequestManager.getWesternMedicineSalesInfo(callBack, this, entityID, mLifecycleProvider);
        }

        @Override
        public void sendTopProductInfo(NetCallBack callBack, String entityID, int pageNow, int pageSize) {
            // pageNow and pageSize go to the request unchanged; no range check is done here.
            mRequestManager.getWesternMedicineTopProductInfo(callBack, this, entityID, pageNow, pageSize, mLifecycleProvider);
        }

        @Override
        public void sendTopCompInfo(NetCallBack callBack, String entityID, int pageNow, int pageSize) {
            mRequestManager.getWesternMedicineTopCompInfo(callBack, this, entityID, pageNow, pageSize, mLifecycleProvider);
        }

        @Override
        public List<KMapWesternMedicineInfoProto.KMapWesternMedicineSubclassItem> getSubClassList() {
            // Returns null, not an empty list, when nothing has been received or the reply holds
            // no sub-classes, so callers must test for null.
            if (mSubClassInfo == null || mSubClassInfo.getSubclassListList() == null || mSubClassInfo.getSubclassListList().size() <= 0) {
                return null;
            }
            return mSubClassInfo.getSubclassListList();
        }

        @Override
        public List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> getSalesChartData() {
            // Same contract as getSubClassList: null for missing or empty sales data, otherwise
            // the reply's own list.
            if (mMedicineSalesInfo == null || mMedicineSalesInfo.getFieldValueListList() == null || mMedicineSalesInfo.getFieldValueListList().size() <= 0) {
                return null;
            }
            return mMedicineSalesInfo.getFieldValueListList();
        }

        /**
         * Returned as stored, so the result is null until a reply has been assigned.
         */
        @Override
        public KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo getTopProductInfo() {
            return mTopProductInfo;
        }

        @Override
        public KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getTopCompanyInfo() {
            return mTopCompanyInfo;
        }

        /**
         * Builds at most two tables, products first and companies second. Either is left out when
         * its data is missing, so the list can be empty.
         */
        @Override
        public List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> getInfoList() {
            List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> ret = new ArrayList<>();

            // The product table needs a positive count; the company table below is gated on the
            // year count instead.
            if (mTopProductInfo != null && mTopProductInfo.getCount() > 0) {

                List<KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem> productItemList = mTopProductInfo.getTopProductListList();
                MediaWorksBean worksBean = new MediaWorksBean();
                worksBean.setMoreEnable(true);
                worksBean.setClickEnable(true);
                worksBean.setTitle(mContext.getString(R.string.top_medicine_sales));

                BaseTitleListViewHoldBean.Info medicineName = new BaseTitleListViewHoldBean.Info(mContext.getString(R.string
                        .medicine_name));
                BaseTitleListViewHoldBean.Info salesLastYearInfo = new BaseTitleListViewHoldBean.Info("");
                BaseTitleListViewHoldBean.Info salesCurrYearInfo = new BaseTitleListViewHoldBean.Info("");
                // The header has three units: name, earlier year, later year. Each row carries
                // four elements, the fourth being a section tag and not a shown column.
                BaseTitleListViewHoldBean.Info[] units = new BaseTitleListViewHoldBean.Info[]{medicineName, salesLastYearInfo, salesCurrYearInfo};
                worksBean.setUnits(units);
                // With one year it goes to the later-year column and the earlier one stays empty.
                // With two years, entry 0 is the earlier and entry 1 the later. Each year string
                // is cut to its first four characters, e.g. "2019-12-31" becomes "2019" followed
                // by the unit_of_year text, so every entry needs at least four characters.
                if (mTopProductInfo.getYearsListCount() == 1) {
                    String year = mTopProductInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    salesCurrYearInfo.setContent(year);
                } else if (mTopProductInfo.getYearsListCount() > 1) {
                    String year = mTopProductInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    String currYear = mTopProductInfo.getYearsList(1).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    salesLastYearInfo.setContent(year);
                    salesCurrYearInfo.setContent(currYear);
                }
                // One row per product item, in reply order; a reply with a positive count but an
                // empty item list yields a header-only table.
                if (productItemList != null && !productItemList.isEmpty()) {
                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem productItem : productItemList) {
                        BaseTitleListViewHoldBean.Info[] cell = new BaseTitleListViewHoldBean.Info[4];
                        cell[0] = new BaseTitleListViewHoldBean.Info(productItem.getName());
                        // Only products that carry a name id get the color_B1 text color; the
                        // others keep the default.
                        if (productItem.hasNameID()) {
                            cell[0].setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
                        }
                        cell[1] = new BaseTitleListViewHoldBean.Info("");
                        cell[2] = new BaseTitleListViewHoldBean.Info("");
                        // Rows of this table carry "section_0", and rows of the company table
                        // "section_1", so a consumer can tell which table a row belongs to.
                        cell[3] = new BaseTitleListViewHoldBean.Info("section_" + 0);
                        // Sale values line up with the header years: a single value fills the
                        // later-year column, two values fill earlier then later, and any entries
                        // after the second are ignored. With no values both columns stay empty.
                        if (productItem.getSaleCount() == 1) {
                            if (productItem.getSale(0) < 0) {
                                cell[2].setContent(mContext.getString(R.string.no_data));
                            } else {
                                // Example: a raw sale of 1234567 becomes 123.4567 and is shown as
                                // "123.46". A negative sale shows the no_data text instead, while
                                // zero is formatted as "0.00".
                                cell[2].setContent(mDecimalFormat.format(productItem.getSale(0) / 10000.0));
                            }
                        } else if (productItem.getSaleCount() > 1) {
                            if (productItem.getSale(0) < 0) {
                                cell[1].setContent(mContext.getString(R.string.no_data));
                            } else {
                                cell[1].setContent(mDecimalFormat.format(productItem.getSale(0) / 10000.0));
                            }
                            if (productItem.getSale(1) < 0) {
                                cell[2].setContent(mContext.getString(R.string.no_data));
                            } else {
                                cell[2].setContent(mDecimalFormat.format(productItem.getSale(1) / 10000.0));
                            }
                        }
                        worksBean.getDatas().add(cell);
                    }
                }
                ret.add(worksBean);
            }

            // Gated on a non-empty year list, so a reply with years but no company items still
            // adds a table with only its header.
            if (mTopCompanyInfo != null && mTopCompanyInfo.getYearsListCount() > 0) {
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem> compItemList = mTopCompanyInfo.getTopCompListList();
                MediaWorksBean worksBean = new MediaWorksBean();
                worksBean.setMoreEnable(true);
                worksBean.setClickEnable(true);
                worksBean.setTitle(mContext.getString(R.string.top_company_sales));


                BaseTitleListViewHoldBean.Info medicineName = new BaseTitleListViewHoldBean.Info(mContext.getString(R.string
                        .company_name_title));
                BaseTitleListViewHoldBean.Info salesLastYearInfo = new BaseTitleListViewHoldBean.Info("");
                BaseTitleListViewHoldBean.Info salesCurrYearInfo = new BaseTitleListViewHoldBean.Info("");
                BaseTitleListViewHoldBean.Info[] units = new BaseTitleListViewHoldBean.Info[]{medicineName, salesLastYearInfo, salesCurrYearInfo};
                worksBean.setUnits(units);
                if (mTopCompanyInfo.getYearsListCount() == 1) {
                    String year = mTopCompanyInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    salesCurrYearInfo.setContent(year);
                } else if (mTopCompanyInfo.getYearsListCount() > 1) {
                    String year = mTopCompanyInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    String currYear = mTopCompanyInfo.getYearsList(1).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    salesLastYearInfo.setContent(year);
                    salesCurrYearInfo.setContent(currYear);
                }
                if (compItemList != null && !compItemList.isEmpty()) {
                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem compItem : compItemList) {
                        BaseTitleListViewHoldBean.Info[] cell = new BaseTitleListViewHoldBean.Info[4];
                        cell[0] = new BaseTitleListViewHoldBean.Info(compItem.getName());
                        cell[1] = new BaseTitleListViewHoldBean.Info("");
                        cell[2] = new BaseTitleListViewHoldBean.Info("");
                        // Marks company rows as the second section of this block.
                        cell[3] = new BaseTitleListViewHoldBean.Info("section_" + 1);
                        if (compItem.getSaleCount() == 1) {
                            // As in the product table, only a negative sale counts as missing
                            // here, so zero shows as "0.00".
                            if (compItem.getSale(0) < 0) {
                                cell[2].setContent(mContext.getString(R.string.no_data));
                            } else {
                                cell[2].setContent(mDecimalFormat.format(compItem.getSale(0) / 10000.0));
                            }
                        } else if (compItem.getSaleCount() > 1) {
                            if (compItem.getSale(0) < 0) {
                                cell[1].setContent(mContext.getString(R.string.no_data));
                            } else {
                                cell[1].setContent(mDecimalFormat.format(compItem.getSale(0) / 10000.0));
                            }
                            if (compItem.getSale(1) < 0) {
                                cell[2].setContent(mContext.getString(R.string.no_data));
                            } else {
                                cell[2].setContent(mDecimalFormat.format(compItem.getSale(1) / 10000.0));
                            }
                        }
                        worksBean.getDatas().add(cell);
                    }
                }
                ret.add(worksBean);
            }
            return ret;
        }

        /**
         * This block never offers a "more" entry of its own, although each table bean enables one.
         */
        @Override
        public boolean getMoreEnable() {
            return false;
        }
    }

    /**
     * Model for the type sales block: one chained request fills the top company and drug-type
     * replies, and getInfoList shows them as two sales tables.
     */
    public static class TypeSalesModel extends  WesternMedicineModel implements WesternMedicalTypeSalesPresenter.IModel{

        /**
         * Hides the base class has no such field; together with mDrugInfo it is read only by the
         * getters and getInfoList below.
         */
        protected KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo mTopCompanyInfo;
        protected KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo mDrugInfo;
        private     DecimalFormat                                                           mDecimalFormat = new DecimalFormat("0.00");

        public TypeSalesModel(Context context){
            super(context);
        }

        @Override
        public void sendRequest(final NetCallBack callBack, final String entityID, final int pageNow, final int pageSize) {
            // Company info is fetched first. The drug-type request is sent only when that call
            // finishes with a code of 0 or more. An error on the first call is passed on to the
            // caller's callback.
            mRequestManager.getWesternMedicineTopCompInfo(new NetCallBack() {
                @Override
                public void networkFinished(String url, BaseBusinessProcess process, int code, String description) {
                    if (code >= 0){
                        // The second request gets the caller's own callback, so on the success
                        // path the caller hears from the drug-type request, not from the company
                        // request.
                        mRequestManager.getWesternMedicineDrugTypeInfo(callBack, TypeSalesModel.this, entityID, pageNow, pageSize, mLifecycleProvider);
                    } else {
                        // The drug-type request is skipped entirely, and the caller receives the
                        // company request's failing code and description.
                        callBack.networkFinished(url, process, code, description);
                    }
                }

                @Override
                public void onErrorResponse(String url, String errMsg, String errCode, Throwable exception) {
                    callBack.onErrorResponse(url, errMsg, errCode, exception);
                }
            },this, entityID, pageNow, pageSize, mLifecycleProvider);

        }

        @Override
        public KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getTopComanyInfo() {
            return mTopCompanyInfo;
        }

        @Override
        public KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo getDrugInfo() {
            return mDrugInfo;
        }

        /**
         * Builds up to two tables, companies first and drugs second. Each is gated on a non-empty
         * year list, and the section tags are numbered in that order.
         */
        @Override
        public List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> getInfoList() {
            List<IBoxModelInterfaces.BaseBoxCellTitleAndListBean> ret = new ArrayList<>();
            // Company header and rows follow the same year and sale layout as in
            // SubCategorySaleInfoModel, with different titles and section numbering.
            if (mTopCompanyInfo != null && mTopCompanyInfo.getYearsListCount() > 0) {
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem> compItemList = mTopCompanyInfo.getTopCompListList();
                MediaWorksBean worksBean = new MediaWorksBean();
                worksBean.setMoreEnable(true);
                worksBean.setClickEnable(true);
                worksBean.setTitle(mContext.getString(R.string.company_sales_wan));

                BaseTitleListViewHoldBean.Info infoCompanyName = new BaseTitleListViewHoldBean.Info(mContext.getString(R.string.company_name_title));
                BaseTitleListViewHoldBean.Info infoLastYear = new BaseTitleListViewHoldBean.Info("");
                BaseTitleListViewHoldBean.Info infoCurrYear = new BaseTitleListViewHoldBean.Info("");

                BaseTitleListViewHoldBean.Info[] units = new BaseTitleListViewHoldBean.Info[]{infoCompanyName, infoLastYear, infoCurrYear};
                worksBean.setUnits(units);
                // With one year only the later-year header is filled; with two, entry 0 is earlier
                // and entry 1 later, each cut to its first four characters.
                if (mTopCompanyInfo.getYearsListCount() == 1) {
                    String year = mTopCompanyInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    infoCurrYear.setContent(year);
                } else if (mTopCompanyInfo.getYearsListCount() > 1) {
                    String year = mTopCompanyInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    String currYear = mTopCompanyInfo.getYearsList(1).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    infoLastYear.setContent(year);
                    infoCurrYear.setContent(currYear);
                }
                if (compItemList != null && !compItemList.isEmpty()) {
                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem compItem : compItemList) {
                        BaseTitleListViewHoldBean.Info companyName = new BaseTitleListViewHoldBean.Info(compItem.getName());
                        BaseTitleListViewHoldBean.Info salesLastYear = new BaseTitleListViewHoldBean.Info("");
                        BaseTitleListViewHoldBean.Info salesCurrYear = new BaseTitleListViewHoldBean.Info("");
                        // In this block the company table is section 0, whereas
                        // SubCategorySaleInfoModel numbers its company rows as section 1.
                        BaseTitleListViewHoldBean.Info backFlag = new BaseTitleListViewHoldBean.Info("section_" + 0);

                        BaseTitleListViewHoldBean.Info[] cell = new BaseTitleListViewHoldBean.Info[]{companyName, salesLastYear, salesCurrYear, backFlag};
                        // A single sale value fills the later-year column; two values fill earlier
                        // then later; any beyond the second are ignored.
                        if (compItem.getSaleCount() == 1) {
                            // Unlike SubCategorySaleInfoModel, a sale of zero also counts as
                            // missing here and shows the no_data text. Example: 0 gives no_data,
                            // 25000 gives "2.50".
                            if (compItem.getSale(0) <= 0) {
                                salesCurrYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesCurrYear.setContent(mDecimalFormat.format(compItem.getSale(0) / 10000.0));
                            }
                        } else if (compItem.getSaleCount() > 1) {
                            if (compItem.getSale(0) <= 0) {
                                salesLastYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesLastYear.setContent(mDecimalFormat.format(compItem.getSale(0) / 10000.0));
                            }
                            if (compItem.getSale(1) <= 0) {
                                salesCurrYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesCurrYear.setContent(mDecimalFormat.format(compItem.getSale(1) / 10000.0));
                            }
                        }
                        worksBean.getDatas().add(cell);
                    }
                }
                ret.add(worksBean);
            }

            // Drug table: header-only when the reply has years but no drug items, and left out
            // when the year list is empty.
            if (mDrugInfo != null && mDrugInfo.getYearsListCount() > 0) {
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem> drugItemList = mDrugInfo.getDrugListList();
                MediaWorksBean worksBean = new MediaWorksBean();
                worksBean.setMoreEnable(true);
                worksBean.setClickEnable(true);
                worksBean.setTitle(mContext.getString(R.string.drug_sales_wan));

                // The first header unit uses the drag_type_name string; the row locals reuse the
                // companyName naming but hold drug names.
                BaseTitleListViewHoldBean.Info infoCompanyName = new BaseTitleListViewHoldBean.Info(mContext.getString(R.string.drag_type_name));
                BaseTitleListViewHoldBean.Info infoLastYear = new BaseTitleListViewHoldBean.Info("");
                BaseTitleListViewHoldBean.Info infoCurrYear = new BaseTitleListViewHoldBean.Info("");

                BaseTitleListViewHoldBean.Info[] units = new BaseTitleListViewHoldBean.Info[]{infoCompanyName, infoLastYear, infoCurrYear};
                worksBean.setUnits(units);
                if (mDrugInfo.getYearsListCount() == 1) {
                    String year = mDrugInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    infoCurrYear.setContent(year);
                } else if (mDrugInfo.getYearsListCount() > 1) {
                    String year = mDrugInfo.getYearsList(0).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    String currYear = mDrugInfo.getYearsList(1).substring(0, 4) + mContext.getString(R.string.unit_of_year);
                    infoLastYear.setContent(year);
                    infoCurrYear.setContent(currYear);
                }
                if (drugItemList != null && !drugItemList.isEmpty()) {
                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem drugItem : drugItemList) {
                        BaseTitleListViewHoldBean.Info companyName = new BaseTitleListViewHoldBean.Info(drugItem.getName());
                        BaseTitleListViewHoldBean.Info salesLastYear = new BaseTitleListViewHoldBean.Info("");
                        BaseTitleListViewHoldBean.Info salesCurrYear = new BaseTitleListViewHoldBean.Info("");
                        // Drug rows are the second section of this block.
                        BaseTitleListViewHoldBean.Info backFlag = new BaseTitleListViewHoldBean.Info("section_" + 1);

                        BaseTitleListViewHoldBean.Info[] cell = new BaseTitleListViewHoldBean.Info[]{companyName, salesLastYear, salesCurrYear, backFlag};
                        // Same mapping as the company rows: zero or negative values show no_data,
                        // and others are divided by 10000 and given two decimals.
                        if (drugItem.getSaleCount() == 1) {
                            if (drugItem.getSale(0) <= 0) {
                                salesCurrYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesCurrYear.setContent(mDecimalFormat.format(drugItem.getSale(0) / 10000.0));
                            }
                        } else if (drugItem.getSaleCount() > 1) {
                            if (drugItem.getSale(0) <= 0) {
                                salesLastYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesLastYear.setContent(mDecimalFormat.format(drugItem.getSale(0) / 10000.0));
                            }
                            if (drugItem.getSale(1) <= 0) {
                                salesCurrYear.setContent(mContext.getString(R.string.no_data));
                            } else {
                                salesCurrYear.setContent(mDecimalFormat.format(drugItem.getSale(1) / 10000.0));
                            }
                        }
                        worksBean.getDatas().add(cell);
                    }
                }
                ret.add(worksBean);
            }
            return ret;
        }

        /**
         * No "more" entry for this block.
         */
        @Override
        public boolean getMoreEnable() {
            return false;
        }
    }

    /**
     * Model for the sale trend chart: one chained request fills the sales info, and getBeanList
     * turns it into a bar series of sales plus a line series of growth rates.
     */
    public static class SaleTrendModel extends WesternMedicineModel implements WesternMedicalSaleTrendPresenter.IModel {

        /**
         * Hides the base class mSalesInfo; getBeanList and getSalesInfo read this copy.
         */
        private KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo mSalesInfo;

        /**
         * Selects the series: 1 (the default) means quarterly sales with "mom" rates, and any
         * other value means yearly sales with "yoy" rates.
         */
        private int mType = 1;

        public SaleTrendModel(Context context) {
            super(context);
        }

        @Override
        public List<WesternMedicalSaleTrendPresenter.IView.Bean> getInfoList() {
            // Reuses the type last given to getBeanList, so the view keeps the series it showed
            // last.
            return getBeanList(mType);
        }

        /**
         * Scans every sales type item and fills one Bean from those whose key matches fieldValue
         * (bar values) or tipFieldValue (rate line). Items with other keys are skipped.
         */
        private WesternMedicalSaleTrendPresenter.IView.Bean setBean(List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> list,
                                                                    String fieldValue, String tipFieldValue) {
            WesternMedicalSaleTrendPresenter.IView.Bean bean = new WesternMedicalSaleTrendPresenter.IView.Bean();

            for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem medicineSalesTypeItem : list) {

                // The start index is worked out for each item from that item's own list length.
                int beginIndex = 0;

                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem> saleList = medicineSalesTypeItem.getValueItemList();

                //环比只取最后四个数据 其他的数据全部返回
                if("mom".equals(tipFieldValue) && saleList.size() > 4){
                    // The cut depends only on tipFieldValue, so in "mom" mode it applies to the
                    // sales item as well as the rate item. Example: ten values give beginIndex 6,
                    // keeping entries 6 to 9.
                    beginIndex = saleList.size() - 4;
                }

                // Both matching items write the x labels, so the labels come from whichever of the
                // two appears later in the reply list.
                if (medicineSalesTypeItem.getKey().equals(fieldValue) || medicineSalesTypeItem.getKey().equals(tipFieldValue)) {

                    List<String> xValues = new ArrayList<>();

                    for (int i = beginIndex; i < saleList.size(); i++) {
                        // Each currDate is parsed with the yyyy-MM-dd pattern through
                        // GlobalUtil.formatDateToMillionSecond and stored as a string label.
                        String d = "" + GlobalUtil.formatDateToMillionSecond(saleList.get(i).getCurrDate(),
                                "yyyy-MM-dd", Locale.CHINESE);
                        xValues.add(d);
                    }
                    bean.setXValues(xValues);
                }

                if (medicineSalesTypeItem.getKey().equals(fieldValue)) {

                    List<BarEntry> salesValues = new ArrayList<>();

                    for (int i = beginIndex; i < saleList.size(); i++) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem saleValue = saleList.get(i);
                        // X positions are rebased to start at 0 whatever beginIndex is, so bars
                        // and labels share indices. Sales are divided by 10000, e.g. 3500000
                        // becomes a bar height of 350.
                        salesValues.add(new BarEntry((float) (i - beginIndex), (float) (saleValue.getValue() / 10000.0), "销售额"));
                    }

                    bean.setBarEntryValues(salesValues);
                }

                if (medicineSalesTypeItem.getKey().equals(tipFieldValue)) {

                    List<Entry> rateValues = new ArrayList<>();

                    for (int i = beginIndex; i < saleList.size(); i++) {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem saleValue = saleList.get(i);
                        // Rate values are kept unscaled, unlike the sales bars, and are cast from
                        // the reply value to float as they are.
                        rateValues.add(new Entry((float) (i - beginIndex), (float) saleValue.getValue(), "增长率"));
                    }


                    bean.setEntryValues(rateValues);
                }
            }

            return bean;
        }

        @Override
        public void requestSaleTrend(final NetCallBack callBack, final String entityId) {
            // The same sale-trend request is sent twice. The outer callback is reached only after
            // the first call succeeds, and errors from the first call are passed on to the
            // caller's callback.
            mRequestManager.getWesternMedicineSaleTrendInfo(new NetCallBack() {
                @Override
                public void networkFinished(String url, BaseBusinessProcess process, int code, String description) {
                    if (code >= 0) {
                        // The follow-up request uses the caller's callback; a failing first call
                        // never reaches it and goes straight to the caller instead.
                        mRequestManager.getWesternMedicineSaleTrendInfo(callBack, SaleTrendModel.this,
                                entityId, mLifecycleProvider);
                    } else {
                        callBack.networkFinished(url, process, code, description);
                    }
                }

                @Override
                public void onErrorResponse(String url, String errMsg, String errCode, Throwable exception) {
                    callBack.onErrorResponse(url, errMsg, errCode, exception);
                }
            }, this, entityId, mLifecycleProvider);
        }

        /**
         * Returns the type stored by the last getBeanList call, or 1 if it has never been called.
         */
        public int getType() {
            return mType;
        }

        @Override
        public List<WesternMedicalSaleTrendPresenter.IView.Bean> getBeanList(int type) {
            // Storing the type here is what makes later getInfoList calls repeat the same series.
            this.mType = type;

            List<WesternMedicalSaleTrendPresenter.IView.Bean> ret = new ArrayList<>();

            if (mSalesInfo != null && mSalesInfo.getFieldValueListCount() > 0) {
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem> saleTrends = mSalesInfo.getFieldValueListList();

                // Type 1 pairs "seasonSales" with "mom"; every other value pairs "yearSales" with
                // "yoy".
                if (mType == 1) {
                    ret.add(setBean(saleTrends, "seasonSales", "mom"));
                } else {
                    ret.add(setBean(saleTrends, "yearSales", "yoy"));
                }
            }

            // Holds one bean when sales data is present and none otherwise; the bean's series stay
            // unset when no keys match.
            return ret;
        }

        public KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo getSalesInfo() {
            return mSalesInfo;
        }

        /**
         * No "more" entry for the trend chart.
         */
        @Override
        public boolean getMoreEnable() {
            return false;
        }
    }

    /**
     * Model for the info block: sends no request and builds its rows from the block item held by
     * BaseModel.
     */
    public static class InfoModel extends WesternMedicineModel implements WesternMedicalInfoPresenter.IModel {

        public InfoModel(Context context) {
            super(context);
        }

        @Override
        public List<WesternMedicalInfoPresenter.IView.Bean> getInfoList() {
            // Two rows, each a fixed Chinese label tag followed by a value tag: the category name
            // first, then the sub-category name, both read from the block item's properties.
            List<StringTagsBean> stringTagsBeanList1 = new ArrayList<>();
            stringTagsBeanList1.add(new StringTagsBean("所属大类"));
            stringTagsBeanList1.add(new StringTagsBean(getBlockItem().getProperties().getCategoryName()));
            WesternMedicalInfoPresenter.IView.Bean bean1 = new WesternMedicalInfoPresenter.IView.Bean();
            bean1.setList(stringTagsBeanList1);

            List<StringTagsBean> stringTagsBeanList2 = new ArrayList<>();
            stringTagsBeanList2.add(new StringTagsBean("所属亚类"));
            stringTagsBeanList2.add(new StringTagsBean(getBlockItem().getProperties().getSubCategoryName()));
            WesternMedicalInfoPresenter.IView.Bean bean2 = new WesternMedicalInfoPresenter.IView.Bean();
            bean2.setList(stringTagsBeanList2);

            List<WesternMedicalInfoPresenter.IView.Bean> ret = new ArrayList<>();
            ret.add(bean1);
            ret.add(bean2);

            return ret;
        }

        @Override
        public boolean getMoreEnable() {
            return false;
        }
    }

    /**
     * Model for the product list block: a paged request fills the production reply, getInfoList
     * turns it into clickable tag rows, and rows can be passed around as serialized bytes.
     */
    public static class ProductInfoModel extends WesternMedicineModel implements WesternMedicalProductPresenter.IModel {

        private KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo mProductionInfo;
        private     DecimalFormat                                                           mDecimalFormat = new DecimalFormat("0.00");
        public ProductInfoModel(Context context) {
            super(context);
        }

        @Override
        public void sendProductInfoRequest(NetCallBack callBack, String entityId, int pageNow, int pageSize) {
            // Paging parameters go to the request unchanged.
            mRequestManager.getWesternMedicineProductionList(callBack, this, entityId, pageNow, pageSize, mLifecycleProvider);
        }

        /**
         * Serializes the item at pos to protobuf bytes so it can be handed on;
         * getProductionItemByBytes reverses this. Returns null only when no reply is held.
         */
        @Override
        public byte[] getProductItemBytes(int pos) {
            if (mProductionInfo != null){
                // A pos outside the reply's list makes the generated protobuf getter throw
                // IndexOutOfBoundsException instead of returning null.
                KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem item =  mProductionInfo.getMedicineList(pos);
                if (item != null){
                    return item.toByteArray();
                }
            }
            return null;
        }

        /**
         * Rebuilds an item from bytes made by getProductItemBytes. Null input returns null.
         */
        public KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem getProductionItemByBytes(byte[] bytes){
            KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem item ;
            if (bytes != null){
                try {
                        item = KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem.parseFrom(bytes);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    item = null;
                }
                return item;
            }
            return null;
        }

        /**
         * One row per production item, in reply order. Returns null, not an empty list, before any
         * reply has been stored.
         */
        @Override
        public List<StringTagClickBeans> getInfoList() {
            if (mProductionInfo != null){

                List<StringTagClickBeans> ret = new ArrayList<>();

                for (KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem bean : mProductionInfo.getMedicineListList() ) {
                    List list = new ArrayList<>();
                    // The drug name is both the shown text and the tag attached to the first cell.
                    list.add(new StringTagsBean(bean.getDrugName()).addTag(bean.getDrugName()));
                    // Year sales are shown with comma grouping through
                    // GlobalUtil.numberToCommaStr, without dividing by 10000 as the other blocks
                    // do.
                    list.add(new StringTagsBean(GlobalUtil.numberToCommaStr(bean.getYearSales(), false)));
                    // The share is rounded by NumberFormatUtils.number2Round and a percent sign is
                    // appended.
                    list.add(new StringTagsBean(NumberFormatUtils.number2Round(bean.getSalePercent())+"%"));


                    StringTagClickBeans clickBeans = new StringTagClickBeans();
                    clickBeans.setList(list);
                    ret.add(clickBeans);
                }
                return ret;
            }

            return null;
        }

        /**
         * The only block model in this file that enables its "more" entry.
         */
        @Override
        public boolean getMoreEnable() {
            return true;
        }
    }


}
