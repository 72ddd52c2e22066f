/*
 * Collects the relative server paths the app requests, as string constants grouped by feature.
 * Interface fields are implicitly public static final, and each is a compile-time constant, so the
 * compiler copies its value into every class that reads it; after changing one, rebuild every
 * module that uses it. No path carries a host. Some hold {name} segments that are not filled in
 * here. Some end with "/", so appended text must not begin with one. Several names share one path,
 * such as CONTACT_MODIFY and CONTACT_ADD, or the three /personalDataCenter/slot constants, so
 * editing one leaves the others unchanged.
 */
package com.calnetor.irr.gongyong;

/**
 * It declares no methods; its only role is to hold these names, which can be read as
 * RequestInfo.NAME.
 */
public interface RequestInfo {

    /**
     * Many paths start with /whitelist/, while others, like the account, personal and reminder
     * paths, do not. The prefix is part of the address, so keep it when editing a path.
     */
    String SEARCH_RELATION_MAP_LIST = "/whitelist/relationMap/searchHints";

    // 关注标签
    String TAG_RECOMMEND = "/whitelist/recommend/tag";

    // 同事管理相关
    // 获取全部联系人信息
    String CONTACT_ALL_BY_TIMESTAMP = "/account/getAllContacts";
    // 修改联系人信息
    String CONTACT_MODIFY = "/account/addOrModifyAFriend";
    // 添加联系人信息
    String CONTACT_ADD = "/account/addOrModifyAFriend";
    // 删除联系人信息
    String CONTACT_DELETE = "/account/deleteAFriend";
    // 分享给到联系人
    String CONTACT_SEND_MSG = "/mobile/atSomebody";

    // 股票相关
    // k线图
    String TICKER_KLINE = "/whitelist/ticker/KLine";
    /**
     * Segment case, as in TickerBaseInfo and KLine, is part of the path, which URL syntax treats
     * as case-sensitive, so keep it exactly.
     */
    String STOCK_TICKER = "/whitelist/stock/ticker";
    String STOCK_TICKER_BASE = "/whitelist/stock/TickerBaseInfo";
    String TICKER_TRADE_DETAIL = "/whitelist/ticker/trade/detail";
    String TICKER_TIMElINE = "/whitelist/ticker/timeline";

    // 评论
    // 查询评论信息
    String COMMENTS_INFO_LIST = "/comments/list";
    /**
     * Single comments go under /comment/ while the list uses /comments/; the two spellings are
     * separate paths.
     */
    String COMMENT_DELETE = "/comment/delete";
    String COMMENT_SEND = "/comment/send";

    // 研报列表
    String RESEARCH_REPORT_LIST = "/reports";
    // 研报详情
    String RESERACH_REPORT_DETAIL = "/report/{id}";

    // 个人重要数据点相关
    // 根据新闻和研报id添加note到个人数据中心
    String PERSONAL_CREATE_NOTE = "/personalDataCenter/node";
    // 根据指标id添加指标到个人数据中心
    String PERSONAL_CREATE_SLOT = "/personalDataCenter/slot";
    // 修改个人数据中心的指标
    String PERSONAL_DATA_CHANGE_SLOT = "/personalDataCenter/slot";
    // 查询用户id下的树结构
    String PERSONAL_DATA_TREE = "/personalDataCenter/tree";
    // 查询指标详情
    String PERSONAL_GET_SLOT = "/personalDataCenter/data";
    // 分享指标
    String PERSONAL_DATA_SLOT_SHARE = "/personalDataCenter/shareSlot/{id}";
    // 获取数据权限的信息
    String PERSONAL_DATA_VERSION = "/personalDataCenter/version";
    // 改变指标，移动指标
    String PERSONAL_MOVE_SLOT = "/personalDataCenter/slot";
    // 获取当前权限下所有机构的list
    String PERSONAL_DATA_PRIVILEGE_SOURCE_LIST = "/indicatorSource";
    // 获取slot中的指标信息
    String PERSONAL_INDICS_INFO_IN_SLOT = "/indicsInfoInSlot";

    // 笔记添加图片
    String USER_NOTE_ADD_IMAGE = "/ira/web/attachment";

    // 提醒相关
    // 删除日历提醒
    String REMIND_CALENDAR_EVENT_DELETE = "/reminders/calendar/events/delete";
    // 添加股票提醒
    String REMIND_STOCK_PRICE_ADD = "/reminders/stock/add";
    // 获取股票提醒信息
    String REMIND_STOCK_PRICE_GET = "/reminders/stock/get";
    // 添加日历提醒
    String REMIND_CALENDAR_EVENT_ADD = "/reminders/calendar/events/add";
    // 获取日历提醒信息
    String REMIND_CALENDAR_EVENT_GET = "/reminders/calendar/events/";
    // 获取日历提醒设置信息
    String REMIND_CALENDAR_CONFIG_GET = "/reminders/calendar/configs/get";
    // 设置日历提醒设置信息
    String REMIND_CALENDAR_CONFIG_SET = "/reminders/calendar/configs/post";
    // 设置开关数据
    String REMIND_SWITCH_INFO_ADD = "/reminders/swithConfigs/add";
    // 获取开关数据
    String REMIND_SWITCH_INFO_GET = "/reminders/swithConfigs/get";
    // 设置slot提醒
    String REMIND_SLOT_DATA_POST = "/slot/dataReminds/POST";
    // 获取slot提醒
    String REMIND_SLOT_DATA_FETCH = "/slot/dataReminds/FETCH";

    // 研报发布
    String REPORT_SHARE_MEET = "/report/{reportId}/publish";

    // 首页和研报
    // 首页获取当周的日历
    String CALENDAR_IPO_EVENT = "/whitelist/calendar/ipoEvent";
    // 获取某个事件内容
    String CALENDAR_EVENT_DETAIL = "/whitelist/calendar/events/";

    // 公告接口
    String ANNOUNCEMENTS_LIST = "/whitelist/announcements";
    /**
     * The level1 segment is fixed in the path, so another level needs its own constant.
     */
    String ANNOUNCEMENTS_HANGYE_LIST = "/whitelist/announcements/industryList/level1";
    /**
     * The + joins two literals at compile time, so this field stays a constant expression and is
     * inlined like the others.
     */
    String ANNOUNCEMENTS_CLASSIFIES   = "/whitelist/announcements/classifies" +
            "";

    // 情报分享
    String ANALYST_SHARE_TO_TONGSHI = "atSomebodyWithExternalReportAuthor";
    /**
     * These three follow one pattern, /kind/shareAndComment, for announcements, news and external
     * reports.
     */
    String SHARE_ANNOUNCEMENT = "/announcement/shareAndComment";
    String SHARE_NEWS = "/news/shareAndComment";
    String SHARE_EXTERNAL_REPORT = "/externalReport/shareAndComment";

    // 上早会
    // 晨会分享的对象
    String MORNING_MEET_SHARE_NAME = "/shareusers";

    // 研究员
    // 汇聚研报关于研究员的研报信息
    String ANALYST_ATTENT = "/account/attentToAAnalyst";
    /**
     * Both analyst paths sit under /whitelist/externalReport/author; this one adds /reportDist.
     */
    String ANALYST_FILTER_INFO = "/whitelist/externalReport/author/reportDist";
    String ANALYST_INFO = "/whitelist/externalReport/author";
    String NEW_FORTUNE_AUTHOR = "/whitelist/analystInfo/newFortuneAuthor";
    /**
     * getThelatestIdeas keeps its mixed case, which is part of the path.
     */
    String ANALYST_LATEST_IDEAS_INFO = "/whitelist/statement/getThelatestIdeas";
    String ANALYST_RESEARCH_REPORT_INFO = "/whitelist/searchInfo";
    /**
     * Paired with ANALYST_ATTENT; both live under /account/ without the /whitelist/ prefix.
     */
    String ANALYST_UNATTENT = "/account/unattentToAAnalyst";

    // 通讯录
    String ACCOUNT_LIST = "/account/getAllAccountsInTenant";

    // 我的-我的收藏
    // 根据类型获取收藏的详情
    String MY_COLLECTION_FAVIRATES_LIST = "/favorites/{type}";
    // 删除已经收藏的内容
    String MY_COLLECTION_FAVIRATES_DELETE = "/delete/favorite";
    // 添加已经收藏的内容
    String MY_COLLECTION_FAVIRATES_ADD = "/add/favorite";
    // 返回当前是否被收藏
    String MY_COLLECTION_FAVIRATES_IS_FAVIRATE = "/isFavorite/{type}/{id}";
    // 订阅微信信息，获取精华信息
    String MY_COLLECTION_WECHAT = "/share/wechat";
    // 获取微信推送的文件列表
    String MY_COLLECTION_WECHAT_FILE = "/share/wechat/file/list";
    // 根据精华文件id获取精华内容
    String MY_COLLECTION_WECHAT_DETAIL = "/share/wechat/content/{wechatId}";

    // 我的-搜索历史
    // 消除所有搜索历史
    String SEARCH_HISTROY_ALL = "/personal/searchHistory/all";
    // 获取搜索历史
    String SEARCH_HISTROY = "/personal/searchHistory";

    // 我的-个人发布
    String MINE_COMMENT_LIST = "/personal/comments";
    /**
     * All MINE_ paths share the /personal/ root with the search-history paths.
     */
    String MINE_MEETING_LIST = "/personal/meetings";
    String MINE_PUBLISH_COUNT_INFO = "/personal/count";
    String MINE_REPORT_LIST = "/personal/reports";

    // 搜索
    String SEARCH_DATA = "/whitelist/data";
    /**
     * SEARCH_DATA_ALL differs from SEARCH_DATA only by its _all suffix.
     */
    String SEARCH_DATA_ALL = "/whitelist/data_all";
    /**
     * The /whitelist/v2/ root is shared with GLOBAL_SEARCH_RESEARCH_DATA_INFO,
     * GLOBAL_SEARCH_INNER_STUDY_INFO and GLOBAL_SEARCH_BROKER_STUDY_INFO.
     */
    String SEARCH_RESULT_V2 = "/whitelist/v2/search";
    /**
     * These operatingData paths all extend /whitelist/operatingData, which
     * GLOBAL_SEARCH_OPERATE_FINE_DATA holds bare. statFilter and dimFilter appear with an /indic
     * segment, and statFilter also appears without it.
     */
    String GLOBAL_SEARCH_OPERATE_STAT_FILTER_INFO = "/whitelist/operatingData/statFilter/indic";//运营数据数据接口（统计数据部分）
    String GLOBAL_SEARCH_OPERATE_CHOOSE_FINE_DATA = "/whitelist/operatingData/statFilter";
    String GLOBAL_SEARCH_OPERATE_SEARCH_INFO = "/whitelist/operatingData/search";//运营数据的筛选条件项
    String GLOBAL_SEARCH_OPERATE_INDIC_INFO = "/whitelist/operatingData/indic";//运营图表的数据项
    String GLOBAL_SEARCH_OPERATE_DIM_FILTER_INFO = "/whitelist/operatingData/dimFilter/indic";//排名表格数据
    String GLOBAL_SEARCH_OPERATE_FINE_DATA = "/whitelist/operatingData";//运营数据调用接口（汇总年变化趋势）
    String GLOBAL_SEARCH_INDUSTRY_MAIN_PIC = "/whitelist/kmap/industry/getMainPic";//行业宏观主图页
    String GLOBAL_SEARCH_INDUSTRY_MAIN_BRIEF_PIC = "/whitelist/kmap/industry/getBriefMainPic";//行业宏观简洁主图页
    /**
     * The four insurance paths share /whitelist/kmap/insurance/ and differ only in the last
     * segment.
     */
    String GLOBAL_SEARCH_PREMIUM_DATA_INFO = "/whitelist/kmap/insurance/premium";//保费数据接口
    String GLOBAL_SEARCH_UNIVERSAL_DATA_INFO = "/whitelist/kmap/insurance/universal";//通用指标接口
    String GLOBAL_SEARCH_MAIN_BUS_INFO = "/whitelist/kmap/insurance/companies";//期初部分-主营业务
    String GLOBAL_SEARCH_INVESTEE_INFO = "/whitelist/kmap/insurance/investee";//投资企业项数据
    /**
     * Automobile paths use get-prefixed last segments under /whitelist/kmap/automobile/, as do the
     * aviation and medicine groups below.
     */
    String GLOBAL_SEARCH_AUTOMOBILE_FORUM_RATERS_WITH_SALES = "/whitelist/kmap/automobile/getForumSales";//车型论坛评分与销量
    String GLOBAL_SEARCH_AUTOMOBILE_COMPETITIVE_PRODUCT = "/whitelist/kmap/automobile/getCompetingSeries";//竞争车型接口页面
    String GLOBAL_SEARCH_MAIL_AUTOMOBILE_TYPE_LIST = "/whitelist/kmap/automobile/getMainModels";//车型展示页面
    String GLOBAL_SEARCH_AVIATION_INDICS_INFO = "/whitelist/kmap/aviation/getIndics";//航空指标接口
    String GLOBAL_SEARCH_AVIATION_FILTER_IFNO = "/whitelist/kmap/aviation/getFilters";//航空指标调用筛选项参数
    String GLOBAL_SEARCH_AVIATION_ONTIME_INDIC_INFO = "/whitelist/kmap/aviation/getOntimeIndic";//航空飞机准点率调用指标项
    String GLOBAL_SEARCH_AVIATION_AIRLINE_ONTIME_INFO = "/whitelist/kmap/aviation/getOntimeInfo";//航空飞机准点率调用飞行信息
    /**
     * The supermarket and express paths sit directly under /whitelist/, without the kmap segment.
     */
    String GLOBAL_SEARCH_SUPER_MARKET_INDIC_INFO = "/whitelist/supermarket/indics";//超市餐饮指标查询
    String GLOBAL_SEARCH_SUPER_MARKET_FILTER_INFO = "/whitelist/supermarket/filters";//超市餐饮筛选项查询
    String GLOBAL_SEARCH_EXPRESS_INFO = "/whitelist/express/data";//快递数据
    String GLOBAL_SEARCH_VEQU_SPO_INFO = "/whitelist/vequSpo";//机械设备股权质押和中标信息
    String GLOBAL_SEARCH_REAL_ESTATE_COMPETING = "/whitelist/estate/competing";//竞品权益销售情况
    String GLOBAL_SEARCH_REAL_ESTATE_LAND = "/whitelist/estate/land";//土地储备情况
    String GLOBAL_SEARCH_REAL_ESTATE_PROJECT = "/whitelist/estate/projects";//项目权益销售情况
    String GLOBAL_SEARCH_RESEARCH_DATA_INFO = "/whitelist/v2/researchTable";//ESG和专家观点接口
    String GLOBAL_SEARCH_HOUSE_APPLIANCE_INFO = "/whitelist/householdappliances/data";//家电和景气指数
    String GLOBAL_SEARCH_WESTERN_MEDICINE_TOP_COM_INFO = "/whitelist/kmap/medicine/getWesternMedicineTopCompInfo";//西药小类,TOP10企业
    /**
     * This path equals GLOBAL_SEARCH_WESTERN_MEDICINE_SALES_INFO on the next line; they are
     * separate constants, so changing one leaves the other as it is.
     */
    String GLOBAL_SEARCH_WESTERN_MEDICINE_SALE_TREND_INFO = "/whitelist/kmap/medicine/getWesternMedicineSalesInfo";//西药小类，递增企业数量的折线图
    String GLOBAL_SEARCH_WESTERN_MEDICINE_SALES_INFO = "/whitelist/kmap/medicine/getWesternMedicineSalesInfo";//西药公司销售额统计图部分
    String GLOBAL_SEARCH_WESTERN_MEDICINE_DRUG_TYPE_INFO = "/whitelist/kmap/medicine/getWesternMedicineDrugTypeInfo";//西药目录
    String GLOBAL_SEARCH_WESTERN_MEDICINE_TOP_PROD_INFO = "/whitelist/kmap/medicine/getWesternMedicineTopProductInfo";//西药分类，西药Top10产品
    String GLOBAL_SEARCH_WESTERN_MEDICINE_PROD_LIST = "/whitelist/kmap/medicine/getWesternMedicineProductionList";//西药产品列表
    String GLOBAL_SEARCH_WESTERN_MEDICINE_SUBCLASS_LIST = "/whitelist/kmap/medicine/getWesternMedicineSubclassList";//西药小类列表
    String GLOBAL_SEARCH_CHINESE_MEDICINE_BID_INFO = "/whitelist/kmap/medicine/getChineseMedicineBidInfo";//中药行业,中标金额统计图部分
    String GLOBAL_SEARCH_CHINESE_MEDICINE_COMPANY_LIST = "/whitelist/kmap/medicine/getChineseMedicine";//中药标准代码下企业列表,根据企业列表接口gupicker选择不同企业进行展示
    String GLOBAL_SEARCH_CHINESE_MEDICINE_MATERIAL = "/whitelist/kmap/medicine/getChineseMedicineMaterial";//中药材、中药饮片、经营类主页获取中药材列表
    String GLOBAL_SEARCH_CHINESE_MEDICINE_INFO = "/whitelist/kmap/medicine/getChineseMedicineSearchInfo";
    /**
     * The two bulk-commodity paths differ only in the last segment, list versus price.
     */
    String GLOBAL_SEARCH_BULK_COMMODITY_PRODUCT = "/whitelist/kmap/bulkCommodity/product/list";
    String GLOBAL_SEARCH_BULK_COMMODITY_CHART_DATA = "/whitelist/kmap/bulkCommodity/product/price";
    String GLOBAL_SEARCH_INNER_STUDY_INFO = "/whitelist/v2/searchReport";
    String GLOBAL_SEARCH_BROKER_STUDY_INFO = "/whitelist/v2/searchExReport";

    //oil
    String GLOBAL_SEARCH_OIL_CHEM_INFO = "/whitelist/kmap/oilChem/indicCategory";
    /**
     * Belongs to the /whitelist/kmap/industry/ group with getMainPic and getBriefMainPic, though
     * it is declared after the oil path.
     */
    String GLOBAL_SEARCH_PICTURE_ONE_LIST_INFO = "/whitelist/kmap/industry/getOnePic";

    //文化传媒
    String GLOBAL_SEARCH_TYPE_CAST_BAIDU_INDEX = "/kmap/baidu/index";//百度指数数据
    /**
     * Most media paths here lack the /whitelist/ prefix; GLOBAL_SEARCH_TYPE_CAST_STOCK_PRICE,
     * GLOBAL_SEARCH_TYPE_CAST_MEDIA_PERSION_INFO and GLOBAL_SEARCH_TYPE_CAST_MEDIA_PRODUCTION_INFO
     * carry it.
     */
    String GLOBAL_SEARCH_TYPE_CAST_PLAY_INDEX = "/kmap/media/playIndex";//电影播放指数折线图
    String GLOBAL_SEARCH_TYPE_CAST_BOX_OFFICE = "/kmap/media/movie/boxOffice";//当日票房/当期票房
    /**
     * Ends with "/", so whatever is appended should not start with one.
     */
    String GLOBAL_SEARCH_TYPE_CAST_COMPANY_COMMON_INFO = "/kmap/company/";//文化传媒公告内容
    String GLOBAL_SEARCH_TYPE_CAST_COMPANY_WORKS = "/kmap/media/list";//文化传媒作品内容
    /**
     * Same path as TICKER_KLINE, kept as its own constant, so the two can drift apart if only one
     * is edited.
     */
    String GLOBAL_SEARCH_TYPE_CAST_STOCK_PRICE = "/whitelist/ticker/KLine";//股票K线数据
    String GLOBAL_SEARCH_TYPE_CAST_MEDIA_PERSION_INFO = "/whitelist/kmap/person/info";//影音制作团队
    String GLOBAL_SEARCH_TYPE_CAST_MEDIA_PERSON_WORKS = "/kmap/person/media/list";//制作人员制作作品列表
    String GLOBAL_SEARCH_TYPE_CAST_MEDIA_PRODUCTION_INFO = "/whitelist/kmap/media/info";//制作人员详情页
    /**
     * Differs from GLOBAL_SEARCH_TYPE_CAST_MEDIA_PRODUCTION_INFO only by lacking the /whitelist/
     * prefix.
     */
    String GLOBAL_SEARCH_TYPE_CAST_MEDIA_DETAIL = "/kmap/media/info";//影视详情基础信息
}
