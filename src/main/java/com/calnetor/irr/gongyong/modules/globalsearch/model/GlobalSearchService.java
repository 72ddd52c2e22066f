/*
 * Holds the protobuf messages behind the global search detail pages, with one private field and
 * one getter for each kind of data: Chinese medicine, insurance, company leaders and shareholders,
 * film and series, K-line prices, automobiles, Baidu index, real estate, bulk commodities,
 * operating-data filters and western medicine. As a BaseBusinessProcess it can be the object that
 * a NetCallBack.InitService supplies and that a NetCallBack later receives. A caller then reads
 * the field that matches its request through the matching getter. Each getter returns the stored
 * reference unchanged, and that reference is null for any field that has not been assigned.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.model;

import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaCompanyInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaPersonInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaProductionsInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapVequSpoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

public class GlobalSearchService extends BaseBusinessProcess {

    public KMapChineseMedicineInfoProto.KMapChineseMedicineInfo getKMapChineseMedicineInfo() {
        return mKMapChineseMedicineInfo;
    }

    /**
     * Each field here holds one whole response message and starts as Java's default null, so
     * callers must null-check what a getter returns before reading from it.
     */
    private   KMapChineseMedicineInfoProto.KMapChineseMedicineInfo mKMapChineseMedicineInfo;

    public KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialInfo getMedicineMaterialInfo() {
        return mMedicineMaterialInfo;
    }

    private   KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialInfo mMedicineMaterialInfo;

    public KMapInsuranceInfoProto.KMapInvesteeCompanyInfo getInvesteeCompanyInfo() {
        return mInvesteeCompanyInfo;
    }

    /**
     * The three insurance fields all come from KMapInsuranceInfoProto: invested-company details,
     * the insurance company's own info and its premium figures.
     */
    private KMapInsuranceInfoProto.KMapInvesteeCompanyInfo mInvesteeCompanyInfo;

    public KMapInsuranceInfoProto.KMapInsuranceCompanyInfo getMainCompanyInfo() {
        return mMainCompanyInfo;
    }

    private KMapInsuranceInfoProto.KMapInsuranceCompanyInfo mMainCompanyInfo;

    public KMapInsuranceInfoProto.KMapInsurancePremiumInfo getInsurancePremiumInfo() {
        return mInsurancePremiumInfo;
    }

    private KMapInsuranceInfoProto.KMapInsurancePremiumInfo mInsurancePremiumInfo;

    public KMapCompanyInfoProto.KMapCompanyLeadersInfo getCompanyLeaders() {
        return mCompanyLeaders;
    }

    /**
     * Leaders, shareholders and main operations are separate KMapCompanyInfoProto messages, each
     * read through its own getter.
     */
    private KMapCompanyInfoProto.KMapCompanyLeadersInfo mCompanyLeaders;

    public KMapCompanyInfoProto.KMapCompanyShareHoldersInfo getShareHolders() {
        return mShareHolders;
    }

    private KMapCompanyInfoProto.KMapCompanyShareHoldersInfo mShareHolders;

    public KMapCompanyInfoProto.KMapCompanyMainOperationsInfo getMainOperations() {
        return mMainOperations;
    }

    private KMapCompanyInfoProto.KMapCompanyMainOperationsInfo mMainOperations;

    /*********************影视***********************/
    public KMapMediaCompanyInfoProto.KMapMediaCompanyInfo getProductionInfo() {
        return mProductions;
    }

    /**
     * Holds a KMapMediaCompanyInfo message, the media company record, which getProductionInfo
     * returns.
     */
    private KMapMediaCompanyInfoProto.KMapMediaCompanyInfo mProductions;

    public KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo getBoxOffices() {
        return mBoxOffices;
    }

    /**
     * Box-office and series play-index data both come from KMapMediaProductionsInfoProto.
     */
    private KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo mBoxOffices;

    public KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo getPlayIndexs() {
        return mPlayIndexs;
    }

    private KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo mPlayIndexs;

    public KLineListProto.KLineList getKLines() {
        return mKLines;
    }

    /**
     * The K-line list message is one of only two fields whose type sits outside the KMap proto
     * family; the other is the operating-data filter.
     */
    private KLineListProto.KLineList mKLines;

    /**
     * Holds a person's productions record from KMapMediaPersonInfoProto. Unlike its neighbours, it
     * is declared above its getter.
     */
    private KMapMediaPersonInfoProto.KMapMediaPersonProductionsInfo mMediaPersonProductionsInfo;

    public KMapMediaPersonInfoProto.KMapMediaPersonProductionsInfo getMediaPersonProductionsInfo() {
        return mMediaPersonProductionsInfo;
    }

    public KMapAutomobileInfoProto.KMapAutomobileInfo getAutomobileInfo() {
        return mAutomobileInfo;
    }

    /**
     * Basic car info, competing products and forum raters with sales are each kept as a separate
     * KMapAutomobileInfoProto message.
     */
    private KMapAutomobileInfoProto.KMapAutomobileInfo mAutomobileInfo;

    public KMapAutomobileInfoProto.KMapAutomobileCompetitiveProductsInfo getCompetitiveProductsInfo() {
        return mCompetitiveProductsInfo;
    }

    private KMapAutomobileInfoProto.KMapAutomobileCompetitiveProductsInfo mCompetitiveProductsInfo;

    public KMapAutomobileInfoProto.KMapAutomobileForumRatersWithSalesInfos getForumRatersWithSalesInfo() {
        return mForumRatersWithSalesInfo;
    }

    private KMapAutomobileInfoProto.KMapAutomobileForumRatersWithSalesInfos mForumRatersWithSalesInfo;

    public KMapBasicInfoProto.KMapBaiduIndexInfo getBaiduIndexInfo() {
        return mBaiduIndexInfo;
    }

    /**
     * Baidu index data is typed from the shared KMapBasicInfoProto rather than from any single
     * category's proto.
     */
    private KMapBasicInfoProto.KMapBaiduIndexInfo mBaiduIndexInfo;

    public KMapEstateProto.KMapEstateProjectInfo getEstateProjectInfo() {
        return mEstateProjectInfo;
    }

    /**
     * Project, land and competing-project results are three separate KMapEstateProto messages.
     */
    private KMapEstateProto.KMapEstateProjectInfo mEstateProjectInfo;

    public KMapEstateProto.KMapEstateLandInfo getEstateLandInfo() {
        return mEstateLandInfo;
    }

    private KMapEstateProto.KMapEstateLandInfo mEstateLandInfo;

    public KMapEstateProto.KMapEstateCompetingInfo getEstateCompetingInfo() {
        return mEstateCompetingInfo;
    }

    private KMapEstateProto.KMapEstateCompetingInfo mEstateCompetingInfo;

    public KMapBulkCommodityProto.KMapBulkCommodityPriceInfo getBulkCommodityPriceInfo() {
        return mBulkCommodityPriceInfo;
    }

    /**
     * Bulk commodity price data and product data are kept apart, as two KMapBulkCommodityProto
     * messages.
     */
    private KMapBulkCommodityProto.KMapBulkCommodityPriceInfo mBulkCommodityPriceInfo;

    public KMapBulkCommodityProto.KMapBulkCommodityProductInfo getBulkCommodityProductInfo() {
        return mBulkCommodityProductInfo;
    }

    private KMapBulkCommodityProto.KMapBulkCommodityProductInfo mBulkCommodityProductInfo;

    public KMapVequSpoProto.KMapVequSpoInfo getVequSpoInfo() {
        return mVequSpoInfo;
    }

    /**
     * Holds a KMapVequSpoInfo message, read through getVequSpoInfo.
     */
    private KMapVequSpoProto.KMapVequSpoInfo mVequSpoInfo;

    public OperatingDataInfosProto.OperatingDataFilterInfo getDataFilterInfo() {
        return mDataFilterInfo;
    }

    /**
     * Filter options for the operating data, taken from OperatingDataInfosProto.
     */
    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;

    public KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo getWMProductInfo() {
        return mWMProductInfo;
    }

    /**
     * Western medicine production info, which is returned by getWMProductInfo.
     */
    private KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo mWMProductInfo;

}
