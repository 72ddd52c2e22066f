/*
 * Maps each global-search block type, one enum constant per type, to a triple of model, view and
 * presenter classes, and builds a box from that triple on demand. directCreateBox is the entry
 * point. It checks the constant's open flag and its classes. It then uses reflection to create the
 * view and model through one-argument Context constructors, and the presenter through a (Context,
 * Class) constructor fed GlobalSearchRequestManager.class. Any failed creation yields null rather
 * than an exception, so a null box means nothing is built for that block. Otherwise the model is
 * filled from the fragment's map info, the search input and the block item, the view's layout is
 * tagged with tracking data, and the view is pointed at the presenter before the box is returned.
 */
package com.calnetor.irr.gongyong.modules.globalsearch;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief.BriefModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief.BriefPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief.BriefView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas.LatestIdeasModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas.LatestIdeasPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas.LatestIdeasView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news.NewsModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news.NewsPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news.NewsView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount.OfficialAccountModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount.OfficialAccountPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount.OfficialAccountView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report.ReportModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report.ReportPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report.ReportView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint.ViewpointModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint.ViewpointPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint.ViewpointView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact.AviationExactModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact.AviationExactPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact.AviationExactView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple.AviationSimpleModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple.AviationSimplePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple.AviationSimpleView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityMaterialModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityMaterialPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityMaterialView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityProductModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityProductPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityProductView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalBidModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalBidPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalBidView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalMainPriceModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalMainPricePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalMainPriceView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicineModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicinePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicineView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.MedicinalInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.MedicinalInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyFinanceInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyFinanceInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyFinanceInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyMarketInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyMarketInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyMarketInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyRelativeStockModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyRelativeStockPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyRelativeStockView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateLandInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateLandInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateLandInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateProjectInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateProjectInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.RealEstateProjectInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock.ExecutiveModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock.ExecutivePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock.ExecutiveView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent.PartEventModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent.PartEventPersenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent.PartEventView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo.PersonInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo.PersonInfoPersenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo.PersonInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1.ExpressIndustryModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1.ExpressIndustryPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1.ExpressIndustryView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue.FeedClueModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue.FeedCluePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue.FeedClueView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column.FeedColumnModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column.FeedColumnPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column.FeedColumnView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product.FundProductModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product.FundProductPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product.FundProductView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPicturePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company.MainBusinessCompanyModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company.MainBusinessCompanyView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry.InsuranceIndustryModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry.InsuranceIndustryPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry.InsuranceIndustryView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.MainBusinessCompanyPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu.BaiduChartModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu.BaiduChartPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu.BaiduChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox.MediaChartModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox.MediaChartPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox.MediaChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.personinfo.MediaPersonInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.personinfo.MediaPersonInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.productinfo.MediaProductionInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.productinfo.MediaProductionInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.works.MediaWorksView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateFineModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateFinePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateFineView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateSimpleModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateSimplePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateSimpleView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.BrokerStudyModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.BrokerStudyPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.BrokerStudyView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.InnerStudyModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.InnerStudyPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.InnerStudyView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnounceAndNewsListView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnouncementModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnouncementPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeDataModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeDataPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeDataView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news.RelativeNewsModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news.RelativeNewsPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news.RelativeNewsView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem.OilChemModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem.OilChemPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem.OilChemView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PictureOneModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PictureOnePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PictureOneView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket.SuperMarketModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket.SuperMarketPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket.SuperMarketView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoSimpleInfoModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoSimpleInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoSimpleInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalChartView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalProductPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalProductView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalSaleChartInfoPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalSaleChartInfoView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalSaleChartModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalSaleTrendPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalTypeSalesPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicineModel;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.StringClickTagsListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockTrackInfo;

import java.lang.reflect.Constructor;

/**
 * 模块和控件的映射表
 */
public enum EGlobalSearchTypeCast {

    // 基金产品
    fund_item(true, "无特型-基金产品", FundProductModel.class, FundProductView.class, FundProductPresenter.class),
    //时间线
    feed_column(true, "无特型-Feed专栏", FeedColumnModel.class, FeedColumnView.class, FeedColumnPresenter.class),
    /**
     * Each constant's three classes must declare the exact constructor shapes the factory methods
     * below look up: (Context) for the model and view, and (Context, Class) for the presenter. If
     * any class lacks its shape, directCreateBox returns null for that constant. Several constants
     * in this list reuse the same triple, for example the three 作品基本信息 entries, so different block
     * types can render identically.
     */
    feed_item(true, "无特型-Feed线索", FeedClueModel.class, FeedClueView.class, FeedCluePresenter.class),
    //相关数据
    indicator(true, "无特型-相关数据", RelativeDataModel.class, RelativeDataView.class, RelativeDataPresenter.class),
    //相关公告
    announcement(true, "无特型-相关公告", RelativeAnnouncementModel.class, RelativeAnnounceAndNewsListView.class, RelativeAnnouncementPresenter.class),
    //相关新闻
    news(true, "无特型-相关信息", RelativeNewsModel.class, RelativeNewsView.class, RelativeNewsPresenter.class),
    //内部研究
    internalResearch(true, "无特型-内部研究", InnerStudyModel.class, InnerStudyView.class, InnerStudyPresenter.class),
    //券商研究
    researchReport(true, "无特型-券商研究", BrokerStudyModel.class, BrokerStudyView.class, BrokerStudyPresenter.class),
    //研报数据
    researchChart(true, "无特型-研报数据", ResearchDataModel.class, ResearchDataView.class, ResearchDataPresenter.class),
    // 公司近期行情信息
    stockInfo(true, "公司行情BOX", CompanyMarketInfoModel.class,CompanyMarketInfoView.class, CompanyMarketInfoPresenter.class),
    // 公司信息展示信息
    app_companyInfo(true, "公司信息BOX", CompanyInfoModel.class, StringClickTagsListView.class, CompanyInfoPresenter.class),
    // 财务信息
    app_financeInfo(true, "公司财务信息BOX", CompanyFinanceInfoModel.class, CompanyFinanceInfoView.class, CompanyFinanceInfoPresenter.class),
    // 相关公司
    app_relationCompany(true, "公司-相关公司BOX", CompanyRelativeStockModel.class, CompanyRelativeStockView.class, CompanyRelativeStockPresenter.class),
    // 土地信息
    app_mktLand(true, "公司-土地信息BOX", RealEstateLandInfoModel.class, RealEstateLandInfoView.class, RealEstateLandInfoPresenter.class),
    // 楼盘信息
    app_estateProject(true, "公司-楼盘信息BOX", RealEstateProjectInfoModel.class, RealEstateProjectInfoView.class, RealEstateProjectInfoPresenter.class),
    // 生产商品
    app_bulkCommodityProduct(true, "公司-生产商品", BulkCommodityProductModel.class, BulkCommodityProductView.class, BulkCommodityProductPresenter.class),
    // 上游原料
    app_bulkCommodityMaterial(true, "公司-上游原料", BulkCommodityMaterialModel.class, BulkCommodityMaterialView.class, BulkCommodityMaterialPresenter.class),
    // 主营车型
    app_familyCar(true, "公司-主营车型BOX", MainCarModel.class, MainCarModelView.class, MainCarModelPresenter.class),
    // 演员基本信息
    app_actorInfo(true, "传媒特型-演员基本信息", MediaPersonInfoModel.class, StringClickTagsListView.class, MediaPersonInfoPresenter.class),
    // 演员作品列表
    app_actorWorks(true, "传媒特型-演员作品列表", MediaWorksModel.class, MediaWorksView.class, MediaWorksPresenter.class),
    // 演员百度指数
    app_baiduIndex(true, "传媒特型-演员百度指数", BaiduChartModel.class, BaiduChartView.class, BaiduChartPresenter.class),
    // 作品基本信息
    app_programInfo(true, "传媒特型-作品基本信息", MediaProductionInfoModel.class, StringClickTagsListView.class, MediaProductionInfoPresenter.class),
    // 作品基本信息
    app_movieInfo(true, "传媒特型-作品基本信息", MediaProductionInfoModel.class, StringClickTagsListView.class, MediaProductionInfoPresenter.class),
    // 作品基本信息
    app_seriesInfo(true, "传媒特型-作品基本信息", MediaProductionInfoModel.class, StringClickTagsListView.class, MediaProductionInfoPresenter.class),
    // 公司作品列表信息
    app_companyWorks(true, "传媒特型-公司作品列表信息BOX", MediaWorksModel.class, MediaWorksView.class, MediaWorksPresenter.class),
    // 图表信息
    app_movieBox(true, "传媒特型-相关数据图表", MediaChartModel.class, MediaChartView.class, MediaChartPresenter.class),
    // 图表信息
    app_videoView(true, "传媒特型-相关数据图表", MediaChartModel.class, MediaChartView.class, MediaChartPresenter.class),
    //一张图看懂
    allAboutSth(true, "一张图看懂", PictureOneModel.class, PictureOneView.class, PictureOnePresenter.class),
    // 公司的股票增发情况
    app_announcementSpWithStock(true, "股票增发-精细匹配信息", VequSpoInfoModel.class, VequSpoInfoView.class, VequSpoInfoPresenter.class),
    // 股票增发
    app_announcementSp(true, "股票增发-泛匹配信息", VequSpoSimpleInfoModel.class, VequSpoSimpleInfoView.class, VequSpoSimpleInfoPresenter.class),
    // 月度经营数据
    operatingDataGraph(true, "月度经营数据-精细匹配信息", MonthOperateSimpleModel.class, MonthOperateSimpleView.class, MonthOperateSimplePresenter.class),
    /**
     * operatingDataTable is built from the MonthOperateFine triple, and operatingDataGraph above
     * from the MonthOperateSimple triple. The classes listed decide what gets built, not the
     * constant name or the description text.
     */
    operatingDataTable(true, "月度经营数据-泛匹配信息", MonthOperateFineModel.class, MonthOperateFineView.class, MonthOperateFinePresenter.class),
    // 艾瑞易观特型数据
    consultation(true, "艾瑞易观-行业数据", IndustryMainPictureModel.class, IndustryMainPictureView.class, IndustryMainPicturePresenter.class),
    //保险特型
    app_insuranceCompany(true, "保险特型-主要业务公司", MainBusinessCompanyModel.class, MainBusinessCompanyView.class, MainBusinessCompanyPresenter.class),
    /**
     * The app_insuranceCompany presenter above comes from the mainbusiness package, while its
     * model and view come from insurance.company. The reflective factories only use the Class
     * objects, so a triple can mix packages as long as the bounds and constructor shapes hold.
     */
    app_insuranceIndustry(true, "保险特型-业务信息", InsuranceIndustryModel.class, InsuranceIndustryView.class, InsuranceIndustryPresenter.class),
    // 中药特型
    // 中药药品
    chineseMedicalProduct(true, "中药特型-中药药品", ChineseMedicineModel.class, ChineseMedicineView.class, ChineseMedicinePresenter.class),
    // 中药上游原料
    chineseMedicalMaterial(true, "中药特型-上游药材", UpperMedicinalModel.class, UpperMedicinalView.class, UpperMedicinalPresenter.class),
    // 中药信息
    chineseMedicalInfo(true, "中药特型-中药信息", MedicinalInfoModel.class, StringClickTagsListView.class, MedicinalInfoPresenter.class),
    // 中药中标信息
    chineseMedicalBid(true, "中药特型-中药中标信息", ChineseMedicalBidModel.class, ChineseMedicalBidView.class, ChineseMedicalBidPresenter.class),
    // 中药特型: 中药主要价格
    app_chineseMedicalMaterialPrice(true, "中药特型-中药主要价格", ChineseMedicalMainPriceModel.class, ChineseMedicalMainPriceView.class, ChineseMedicalMainPricePresenter.class),

    // 化药特型,化药产品
    westernMedicalProduct(true, "化药特型-化药产品", WesternMedicineModel.ProductInfoModel.class, WesternMedicalProductView.class, WesternMedicalProductPresenter.class),
    // 化药详情
    app_westernMedicalInfo(true, "化药特型-化药详情", WesternMedicineModel.InfoModel.class, WesternMedicalInfoView.class, WesternMedicalInfoPresenter.class),
    // 各类销售额情况
    app_westernMedicalSaleInfo(true, "化药特型-各类销售额情况", WesternMedicineModel.TypeSalesModel.class, MediaWorksView.class, WesternMedicalTypeSalesPresenter.class),
    /**
     * The western-medicine models here are nested types of WesternMedicineModel. If one were a
     * non-static inner class, its constructor would take the outer instance as a hidden first
     * parameter, the Context-only lookup would fail, and the box would be null.
     * app_westernMedicalSaleInfo above also reuses MediaWorksView with a different model and
     * presenter.
     */
    app_westernMedicalSaleTrendInfo(true, "化药特型-销售趋势", WesternMedicineModel.SaleTrendModel.class, WesternMedicalChartView.class, WesternMedicalSaleTrendPresenter.class),
    /**
     * Unlike the entries just above, the category-sales constant uses a top-level chart model
     * rather than a nested WesternMedicineModel type. Its view must still accept a lone Context.
     */
    app_westernMedicalCategorySaleInfo(true, "化药特型-大类销售额", WesternMedicalSaleChartModel.class, WesternMedicalSaleChartInfoView.class, WesternMedicalSaleChartInfoPresenter.class),

    // 快递行业信息
    express(true, "快递特型", ExpressIndustryModel.class, ExpressIndustryView.class, ExpressIndustryPresenter.class),
    // 高管信息
    app_shareholderPerson(true, "高管特型", ExecutiveModel.class, ExecutiveView.class, ExecutivePresenter.class),
    /**
     * The executive exact and event entries use presenter classes spelled Persenter. The factory
     * only needs them to extend BaseBoxPresenter and to declare the (Context, Class) constructor.
     */
    app_exactShareholderPerson(true, "高管精确特型", PersonInfoModel.class, PersonInfoView.class, PersonInfoPersenter.class),
    shareholderEvent(true, "高管事件", PartEventModel.class, PartEventView.class, PartEventPersenter.class),
    // 石油化工
    oilChem(true, "石油化工", OilChemModel.class, OilChemView.class, OilChemPresenter.class),
    // 商超数据
    supermarket(true, "商超数据", SuperMarketModel.class, SuperMarketView.class, SuperMarketPresenter.class),
    // 分析师
    bigV(true, "分析师信息", BriefModel.class, BriefView.class, BriefPresenter.class),
    /**
     * Each bigV entry has its own triple, so one analyst search can produce several separate
     * boxes. bigV and app_bigV_news carry the same description text but build different classes,
     * so the description does not identify a box.
     */
    app_bigV_recentNews(true, "分析师最新动态", LatestIdeasModel.class, LatestIdeasView.class, LatestIdeasPresenter.class),
    app_bigV_researchReport(true, "分析师研报", ReportModel.class, ReportView.class, ReportPresenter.class),
    app_bigV_wechatPublicInfo(true, "分析师公众号", OfficialAccountModel.class, OfficialAccountView.class, OfficialAccountPresenter.class),
    app_bigV_viewpoint(true, "分析师观点精选", ViewpointModel.class, ViewpointView.class, ViewpointPresenter.class),
    app_bigV_news(true, "分析师信息", NewsModel.class, NewsView.class, NewsPresenter.class),
    //航空类特型
    airlineIndic(true, "航空特型-指数", AviationIndexModel.class, AviationIndexView.class, AviationIndexPresenter.class),
    /**
     * The exact and broad aviation constants map to distinct triples. Which one a block gets
     * depends only on the constant whose directCreateBox is called.
     */
    airlineComPunctualityRate(true, "航空特型-精准搜索", AviationExactModel.class, AviationExactView.class, AviationExactPresenter.class),
    /**
     * The semicolon ends the constant list. The fields, constructor and factory methods that
     * follow are shared by every constant.
     */
    airlinePunctualityRate(true, "航空特型-泛搜索", AviationSimpleModel.class, AviationSimpleView.class, AviationSimplePresenter.class);

    /**
     * This flag is read first in directCreateBox: when it is false, the constant never builds a
     * box. Every constant listed here passes true.
     */
    private boolean mIsOpen;// 是否打开
    /**
     * These Class tokens are bounded, so the reflective factories can return BaseView, BaseModel
     * and BaseBoxPresenter without casts. A class outside these hierarchies cannot be placed in a
     * constant.
     */
    private Class<? extends BaseView> mView;
    private Class<? extends BaseModel> mModel;
    private Class<? extends BaseBoxPresenter> mPresenter;

    /**
     * Runs once per constant when the enum class initialises. This enum declares no setters, so
     * the open flag and class triple stay fixed afterwards.
     */
    EGlobalSearchTypeCast(boolean isOpen, String description, Class<? extends BaseModel> model,
                          Class<? extends BaseView> view, Class<? extends BaseBoxPresenter> presenter) {
        mIsOpen = isOpen;
        mView = view;
        mModel = model;
        mPresenter = presenter;
    }

    /**
     * Builds a view through its constructor that takes exactly one Context. getDeclaredConstructor
     * finds constructors of any visibility, but only those declared by clazz itself, not ones
     * inherited from BaseView, so each view class must declare this signature.
     */
    private static BaseView newViewInstance(Class<? extends BaseView> clazz, Context context) {
        // Reflection would pass a null context straight to the constructor. This guard rejects
        // null instead, and also avoids the NullPointerException that clazz.getDeclaredConstructor
        // would throw on a null class.
        if (clazz == null || context == null) {
            return null;
        }
        try {
            Constructor<? extends BaseView> constructor = clazz.getDeclaredConstructor(Context.class);
            // Lifts Java access checks, so a private or package-private constructor can be called
            // from this package.
            constructor.setAccessible(true);
            // If the view's own constructor throws, newInstance wraps it in
            // InvocationTargetException, and the catch below absorbs it.
            return constructor.newInstance(context);
        } catch (Exception e) {
            // Only Exception is caught, so an Error such as NoClassDefFoundError still propagates
            // to the caller of directCreateBox.
            e.printStackTrace();
            // A null view here makes directCreateBox abandon the whole box.
            return null;
        }
    }

    /**
     * Follows the same reflective pattern as newViewInstance, for models. The model class must
     * declare its own (Context) constructor, and a null class or context returns null before any
     * lookup.
     */
    private static BaseModel newModelInstance(Class<? extends BaseModel> clazz, Context context) {
        if (clazz == null || context == null) {
            return null;
        }
        try {
            Constructor<? extends BaseModel> constructor = clazz.getDeclaredConstructor(Context.class);
            // Needed for the same reason as in the view factory: the Context constructor need not
            // be public.
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (Exception e) {
            // Printing the trace and returning null keeps one broken model class from throwing out
            // of directCreateBox. The failure shows only in the log and as a missing box.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a presenter through a two-argument constructor that takes the Context and the
     * request-manager Class object, passed through unchanged. All three inputs are null-checked,
     * so a null request-manager class returns null without any lookup.
     */
    private static BaseBoxPresenter newPresenterInstance(Class<? extends BaseBoxPresenter> clazz, Context context, Class<? extends IRequestManager> mRequestManagerClazz) {
        if (clazz == null || context == null || mRequestManagerClazz == null) {
            return null;
        }
        // Example: for app_companyInfo, this finds CompanyInfoPresenter's (Context, Class)
        // constructor and calls it with the box context and GlobalSearchRequestManager.class.
        try {
            // the presenter takes the request manager class itself, hence the Class parameter type
            Constructor<? extends BaseBoxPresenter> constructor = clazz.getDeclaredConstructor(Context.class, mRequestManagerClazz.getClass());
            // Allows a non-public presenter constructor to be called, just as in the view and
            // model factories.
            constructor.setAccessible(true);
            // The Class value itself is the second argument, not an instance of it. No request
            // manager object is created in this enum.
            return constructor.newInstance(context, mRequestManagerClazz);
        } catch (Exception e) {
            // Covers the lookup failing because no (Context, Class) constructor exists, as well as
            // any exception thrown inside the presenter's constructor.
            e.printStackTrace();
            // A null presenter here makes directCreateBox return null even when the view and model
            // were built.
            return null;
        }
    }

    /**
     * 初始化框实例
     *
     * @param fragment     父Fragment
     * @param input        搜索输入
     * @param blockItem    块信息
     * @param position     块位置
     * @return GlobalSearchTypeCastBox 创建失败时返回null
     */
    public GlobalSearchTypeCastBox directCreateBox(ITypeCastFragment fragment, String input, ComplexSearchBean.KMapBasicInfo.BlockBean blockItem, int position) {
        // A closed constant, a missing class or a null fragment returns null before any reflection
        // runs. input is not checked, since it is only stored. blockItem is also unchecked, yet it
        // is dereferenced below whenever the view has a layout view, so it must be non-null in
        // that case.
        if (!mIsOpen || mView == null || mModel == null || mPresenter == null || fragment == null) {
            return null;
        }
        // All three parts are created before any is checked, so if the view fails, the model and
        // presenter are still built and then dropped. Each factory receives its own
        // fragment.getBoxContext() call.
        BaseView view = newViewInstance(mView, fragment.getBoxContext());
        BaseModel model = newModelInstance(mModel, fragment.getBoxContext());
        // Every box uses GlobalSearchRequestManager.class as its request manager; the constants
        // offer no per-type choice.
        BaseBoxPresenter presenter = newPresenterInstance(mPresenter, fragment.getBoxContext(), GlobalSearchRequestManager.class);
        // Creation is all-or-nothing. For example, a view class lacking a Context constructor
        // gives a null view, which discards the model and presenter and yields null.
        if (view == null || model == null || presenter == null) {
            return null;
        }
        // A view without a layout view gets no tracking tag, but its box is still returned.
        if (view.getLayoutView() != null) {
            // The tag records the block's own input and type, plus the position exactly as the
            // caller passed it. This is the only place in this method where blockItem's input is
            // read; the separate input argument goes to the model instead.
            BlockTrackInfo info = new BlockTrackInfo(blockItem.getInput(), blockItem.getType(), position);
            // Android's setTag(Object) replaces any tag the view's constructor may already have
            // set on its layout view.
            view.getLayoutView().setTag(info);
        }
        // The box is only created after every check passes, so any box returned holds a non-null
        // view, model and presenter.
        GlobalSearchTypeCastBox box = new GlobalSearchTypeCastBox();
        box.setView(view);
        box.setModel(model);
        // The model is filled after it is set on the box. The box holds the same reference, so the
        // order does not matter to the box, and all setters run before the caller sees it.
        model.setKMapBasicInfo(fragment.getKMapBasicInfo());
        // Both the fragment's own map info and its external map info are copied in, read at box
        // creation time rather than later.
        model.setExternalKMapBasicInfo(fragment.getExternalKMapBasicInfo());
        // Stores the raw input argument, which may differ from blockItem.getInput() used for the
        // tracking tag above.
        model.setInput(input);
        // The whole block item is handed to the model, so the model sees the same bean the
        // tracking tag was built from.
        model.setBlockItem(blockItem);
        // The presenter is given to both the box and the view. This method never hands the
        // presenter the view or the model.
        box.setPresenter(presenter);
        // Wiring the view to its presenter is the last step, after the model has been fully
        // filled.
        view.setPresenter(presenter);
        // Nothing is cached, so each call returns fresh view, model and presenter instances, and
        // the caller owns them.
        return box;
    }
}
