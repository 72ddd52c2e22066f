/*
 * Holds shared string keys, numeric codes and enums used across screens, plus static helpers that
 * read Android resources through the context from Utils.getContext(). The period lists are built
 * lazily: each getter fills its static field on the first call and returns that same list
 * afterwards, so the three EMonthType lists and the three bean lists last for the process. Every
 * resource helper dereferences Utils.getContext() directly, so that context must be available
 * before any of them runs. getJsonMediaType turns REQUEST_BODY_MIME_TYPE into the OkHttp media
 * type for JSON bodies.
 */
package com.calnetor.irr.gongyong.utils;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

/**
 * Marked deprecated, so each use draws a compiler warning; every constant and helper below still
 * behaves normally.
 */
@Deprecated
public class ConstantUtils {
    public static final long ANTI_SHAKE_TIME = 500;
    /**
     * The string value, not the field name, is the real key, so senders and receivers must use the
     * same constant. No two BUNDLE_ values below repeat; a new key must pick an unused string, or
     * both would address the same entry.
     */
    public static final String BUNDLE_ACCOUNT = "bundle_account"; // 搜索来源
    public static final String BUNDLE_ESTATE_PROJECT_INFO = "bundle_estate_project_info"; // 房地产项目信息
    /**
     * Unlike most keys this one has no bundle_ prefix; insName is what a receiver looks up, so
     * changing the string changes the key itself.
     */
    public static final String BUNDLE_INSTITUTION_NAME = "insName"; // 机构名称
    public static final String BUNDLE_SEARCH_TYPE = "bundle_search_type"; //信息详情页传值
    public static final String BUNDLE_MAIN_COMPANY_INFO = "bundle_main_company_info"; // 医药主营业务---主要公司
    public static final String BUNDLE_MEDICAL_MAIN_PRICE_TYPE = "bundle_medical_price_info"; // 跳转查看大表用的数据
    public static final String BUNDLE_CONTACT_TYPE = "bundle_contact_type"; // 联络人列表--信息详情页传值
    public static final String BUNDLE_AUTHOR_ID = "authorId"; // 联络人列表--信息详情页传值
    public static final String BUNDLE_AUTHOR_NAME = "authorName"; // 联络人列表--信息详情页传值
    public static final String BUNDLE_AUTHOR_WECHATID = "bundle_author_wechatid";
    public static final String BUNDLE_GROUP_TYPE = "bundle_group_type"; // 所属分组
    public static final String BUNDLE_INDICATOR_BEAN = "bundle_indicator_bean";// 分析师手机端父指标
    public static final String BUNDLE_ANALYST_BEAN = "bundle_analyst_bean";// 分析师bean
    public static final String BUNDLE_CONTACT_BEAN = "bundle_contact_bean";// 联络人bean
    public static final String BUNDLE_TICKER_NAME = "bundle_ticker_name";// 股票名称
    public static final String BUNDLE_TICKER_CODE = "tickerCode"; // 股票代码
    /**
     * 人物背景
     */
    public static final String BUNDLE_LEADER_BACKGROUND = "bundle_leader_background";
    /**
     * 新建编辑分组，分组类别参数，分析师、对接人、微信文件
     */
    public static final String BUNDLE_CREATE_GROUP_TYPE = "bundle_create_group_type";
    public static final String BUNDLE_GROUP_ID = "bundle_group_id";
    public static final String BUNDLE_GROUP_NAME = "bundle_group_name";
    public static final String BUNDLE_TITLE_NAME = "bundleTitleName";//研报集搜索类型
    public static final String BUNDLE_COLLECTION_TYPE = "bundle_collection_info";// 收藏类型
    public static final String BUNDLE_BUSNIESS_INFO = "bundle_busniess_info"; // 业务信息
    public static final String BUNDLE_BUSNIESS_SELECTED_INFO = "bundle_busniess_selected_info"; // 业务信息
    public static final String BUNDLE_ZONE_TYPE = "bundle_zone_type";// 所属业务
    public static final String BUNDLE_FILTER_STR = "bundle_filter_str"; // 小区筛选参数
    public static final String BUNDLE_FILTER_COMMIT = "bundle_filter_commit"; // 小区筛选方式
    public static final String BUNDLE_FILTER_TYPE = "bundle_filter_type"; // 小区筛选类别
    public static final String BUNDLE_QUJIAN_INDEX = "bundle_qujian_index"; // 量价公布点
    public static final String BUNDLE_PICTURE_INDEX = "bundle_picture_index"; // 小区详情图表组索引
    public static final String BUNDLE_PICTURE_INFO = "bundle_picture_info"; // 小区详情图表组传值
    public static final String BUNDLE_PICTURE_NOTE = "bundle_picture_note"; // 小区详情图表注解
    public static final String BUNDLE_EVENT_BEGINDATE = "bundle_event_begindate"; // 活动开始时间
    public static final String BUNDLE_EVENT_ENDDATE = "bundle_event_enddate";// 活动结束时间
    public static final String BUNDLE_EVENT_TYPE = "bundle_event_type";// 活动类型
    public static final String BUNDLE_EVENT_REMIND = "bundle_event_remind";// 活动提醒
    public static final String BUNDLE_EVENT_ID = "bundle_event_id"; // 活动ID
    public static final String BUNDLE_PARTY_ID = "bundle_party_id"; // 活动authorid
    public static final String BUNDLE_SLOT_BEAN = "bundle_slot_bean";//可用时段bean
    public static final String BUNDLE_SLOT_ID = "bundle_slot_id";
    public static final String BUNDLE_SLOT_IS_USER = "bundle_slot_is_user";
    public static final String BUNDLE_INFORMATION_BEAN = "bundle_information_bean";// 资料翻译bean
    public static final String BUNDLE_PRODUCT_TYPE = "bundle_product_type";
    public static final String BUNDLE_INQUIRY_FORM_TYPE = "bundle_inquiry_form_type";// 询价单类型
    public static final String BUNDLE_COMMENT_USERNAME = "bundle_comment_username";//将评论人带给发评论的界面
    /**
     * Keys are case-sensitive, so the capital ID in this value must be matched exactly.
     */
    public static final String BUNDLE_ENTITY_ID = "bundle_entity_ID";//将评论的id
    public static final String BUNDLE_COMMENT_AT_ACCOUNTS = "bundle_comment_at_accounts";//评论时@用户的账号
    public static final String BUNDLE_INFO_ID = "bundle_info_id";//信息的id
    public static final String BUNDLE_INFO_TYPE = "bundle_info_type";//信息的类型
    public static final String BUNDLE_IS_MY_COMMENT = "bundleIsMyComment";//是否来自我的评论
    public static final String BUNDLE_USER_AVATAR = "bundle_user_avatar";
    public static final String BUNDLE_IMAGE_URL = "bundle_image_url"; //图片地址
    public static final String BUNDLE_NEWS_KEYWORD = "bundle_news_keyword";// 新闻模糊搜索的关键词

    public static final String BUNDLE_EXPRESS_INDIC = "bundle_express_indic";// 同一业务 指标类型
    public static final String BUNDLE_EXPRESS_MARKET = "bundle_express_market";// 市场分布
    public static final String BUNDLE_EXPRESS_INFO = "bundle_express_info";
    public static final String BUNDLE_FRAMEWORK_UID = "framework_uid";// 一级框架跳转分享UID
    public static final String BUNDLE_FRAMEWORK_SUB_UID = "framework_sub_uid";//二级框架跳转分享UID
    public static final String BUNDLE_FRAMEWORK_SUB_NAME = "framework_sub_name";//二级框架名称
    public static final String BUNDLE_FRAMEWORK_TITLE = "framework_title";//二级框架标题
    public static final String BUNDLE_FRAMEWORK_CHAIN_ID = "bundle_framework_chain_id";//二级框架产业链条
    public static final String BUNDLE_OPERATE_CHOOSE_INFO = "bundle_operat_choose_info";//活动运营-选经营
    public static final String BUNDLE_OPERATE_FINE_INFO = "bundle_operat_fine_info";//选经营——方案表BUNDLE
    public static final String BUNDLE_OPERATE_TICKER_INFO = "bundle_operat_ticker_info";//选经营——标的池BUNDLE
    public static final String BUNDLE_OPERATE_LAND_CHART_INFO = "operat_land_chart_info";//落地收益率测算
    public static final String BUNDLE_OPERATE_LAND_DATA_INFO = "operat_land_data_info";//落地收益率测算
    public static final String BUNDLE_PERIOD_INDEX = "bundle_period_index"; // 报告期
    public static final String BUNDLE_MORNIGN_MEET = "bundle_morning_meet"; //我的早会咨询
    public static final String BUNDLE_OIL_INDEX_LEFT_TYPE = "bundle_oil_index_left_info";// 石油指数Head
    public static final String BUNDLE_OIL_INDEX_RIGHT_TYPE = "bundle_oil_index_right_info";// 石油指数Head
    public static final String BUNDLE_VEQU_SPO_INFO = "bundle_vequ_spo_info"; // 换手增发信息
    public static final String BUNDLE_OIL_INPUT_TYPE = "bundle_oil_input_info";//石油输入
    // 添加汽车类型--公共保存类型的地方
    public static final String BUNDLE_CAR_TYPE_INFO = "bundle_car_type_info";//类型集合
    public static final String BUNDLE_EXECUTIVE_NAME_TYPE = "bundle_executive_name_info";//经营高管名字
    public static final String BUNDLE_MEDICINE_INFO = "bundle_medicine_info";//药公司
    public static final String BUNDLE_BULK_COMMODITY_INFO = "bundle_bulk_commodity_info";// 大宗商品
    public static final String BUNDLE_WESTERN_SALE_TYPE = "bundle_western_sale_type";// 西药销量类型

    public static final String BUNDLE_SOURCE_DATA_DETAIL = "source_data_detail"; // 数据来源详情
    public static final String BUNDLE_TAB_INDEX = "bundle_tab_index"; // tab索引

    public static final String BUNDLE_CAN_SHARE_RESEARCH_REPORT = "bundle_can_share_research_report"; // 是否能分享研报

    public static final String SP_ANALYST_LIST_TIMESTAMP = "sp_analyst_list_timestamp";
    /**
     * A single header line in name:value form, not a MediaType; the content type of request bodies
     * comes from REQUEST_BODY_MIME_TYPE instead.
     */
    public static final String ACCEPT_JSON = "Accept:application/json"; // okhttp json请求
    public static final String SP_PHOTO_PATH = "sp_photo_path"; // 协议新建用户拍照

    public static final int PAGE_SIZE = 20;

    public static final String INFINITY_NUMBER = "INFINITY"; // 无穷大
    /**
     * Negated class: it matches any one character that is not an ASCII letter, a digit or a CJK
     * ideograph in U+4E00..U+9FA5, so replaceAll(CHAR_NUMBER_REGEX, "") turns "A-1 中!" into "A1中".
     */
    public static final String CHAR_NUMBER_REGEX = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
    public static final int UNSIGNED_NUMBER_DECIMAL = 8194; // 有小数点无负号
    /**
     * Parsed by getJsonMediaType; the charset parameter is part of the string, so bodies built
     * with that type declare UTF-8.
     */
    public static final String REQUEST_BODY_MIME_TYPE = "application/json; charset=UTF-8"; // body type

    /**
     * Cache fields for the lazy getters below; null means the list has not been built yet.
     */
    private static List<EMonthType> sDayTypeList;
    private static List<EMonthType> sMonthTypeList;
    private static List<EMonthType> sYearTypeList;
    private static List<SimpleStringListViewBean> sDayBeanList, sMonthBeanList, sYearBeanList;

    /**
     * Builds the short-range choices on the first call: all, then 1, 3, 6 and 12 months. The list
     * itself is returned, not a copy, so adding or removing items changes it for every later
     * caller.
     */
    public static List<EMonthType> getDayTypeList() {
        if (sDayTypeList == null) {
            sDayTypeList = new ArrayList<>();
            sDayTypeList.add(EMonthType.ALL_TYPE);
            sDayTypeList.add(EMonthType.ONE_MONTH_TYPE);
            sDayTypeList.add(EMonthType.THREE_MONTH_TYPE);
            sDayTypeList.add(EMonthType.HALF_YEAR_TYPE);
            sDayTypeList.add(EMonthType.ONE_YEAR_TYPE);
        }

        return sDayTypeList;
    }

    /**
     * Mid-range choices: all, then 6, 12, 36 and 60 months; same caching and sharing as
     * getDayTypeList.
     */
    public static List<EMonthType> getMonthTypeList() {
        if (sMonthTypeList == null) {
            sMonthTypeList = new ArrayList<>();
            sMonthTypeList.add(EMonthType.ALL_TYPE);
            sMonthTypeList.add(EMonthType.HALF_YEAR_TYPE);
            sMonthTypeList.add(EMonthType.ONE_YEAR_TYPE);
            sMonthTypeList.add(EMonthType.THREE_YEAR_TYPE);
            sMonthTypeList.add(EMonthType.FIVE_YEAR_TYPE);
        }

        return sMonthTypeList;
    }

    /**
     * Long-range choices: all, then 36, 60, 120 and 240 months; same caching and sharing as
     * getDayTypeList.
     */
    public static List<EMonthType> getYearTypeList() {
        if (sYearTypeList == null) {
            sYearTypeList = new ArrayList<>();
            sYearTypeList.add(EMonthType.ALL_TYPE);
            sYearTypeList.add(EMonthType.THREE_YEAR_TYPE);
            sYearTypeList.add(EMonthType.FIVE_YEAR_TYPE);
            sYearTypeList.add(EMonthType.TEN_YEAR_TYPE);
            sYearTypeList.add(EMonthType.TWENTY_YEAR_TYPE);
        }

        return sYearTypeList;
    }


    /**
     * Wraps each string of the day_frequency array, in resource order, in a
     * SimpleStringListViewBean with only its content set. The array is read once, at the first
     * call, so later changes to the resources in effect, such as a locale switch, are not picked
     * up. The same list and bean objects are returned each time.
     */
    public static List<SimpleStringListViewBean> getDayBeanList(){
        if(sDayBeanList==null){
            sDayBeanList= new ArrayList<>();
            List<String> arrays = Arrays.asList(Utils.getContext().getResources().getStringArray(R.array.day_frequency));
            for(String str:arrays){
                SimpleStringListViewBean bean=new SimpleStringListViewBean();
                bean.setContent(str);
                sDayBeanList.add(bean);
            }
        }
        return sDayBeanList;
    }
    /**
     * Same as getDayBeanList but reads month_frequency.
     */
    public static List<SimpleStringListViewBean> getMonthBeanList(){
        if(sMonthBeanList==null){
            sMonthBeanList= new ArrayList<>();
            List<String> arrays = Arrays.asList(Utils.getContext().getResources().getStringArray(R.array.month_frequency));

            for(String str:arrays){
                SimpleStringListViewBean bean=new SimpleStringListViewBean();
                bean.setContent(str);
                sMonthBeanList.add(bean);
            }
        }
        return sMonthBeanList;
    }
    /**
     * Same as getDayBeanList but reads year_frequency.
     */
    public static List<SimpleStringListViewBean> getYearBeanList(){
        if(sYearBeanList==null){
            sYearBeanList= new ArrayList<>();
            List<String> arrays = Arrays.asList(Utils.getContext().getResources().getStringArray(R.array.year_frequency));
            for(String str:arrays){
                SimpleStringListViewBean bean=new SimpleStringListViewBean();
                bean.setContent(str);
                sYearBeanList.add(bean);
            }
        }
        return sYearBeanList;
    }
    /**
     * Copies the array into a new ArrayList because Arrays.asList is fixed-size. Unlike the cached
     * lists above, the result is a fresh, resizable list on every call. An unknown id makes
     * getStringArray throw Resources.NotFoundException.
     */
    public static List<String> getResArrayList(int resArrayRes) {
        List<String> arrays = Arrays.asList(Utils.getContext().getResources().getStringArray(resArrayRes));
        List<String> list = new ArrayList<>();
        list.addAll(arrays);
        return list;
    }

    /**
     * Resolves through the context from Utils, so theme-dependent colors use that context's theme
     * rather than an activity's.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return Utils.getContext().getString(stringRes);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Utils.getContext().getResources().getDisplayMetrics();
    }

    /**
     * Parses REQUEST_BODY_MIME_TYPE on each call; MediaType.parse returns null only for a
     * malformed string, and this constant is well-formed.
     */
    public static MediaType getJsonMediaType() {
        return MediaType.parse(REQUEST_BODY_MIME_TYPE);
    }

    /**
     * Codes 100 to 103 in order. REQUEST_SEND to REQUEST_THIRD below reuse the same four numbers,
     * so a value from one set cannot be told apart from the other if both reach the same switch.
     */
    public interface DefType {
        int TYPE_0 = 100;
        int TYPE_1 = 101;
        int TYPE_2 = 102;
        int TYPE_3 = 103;
    }

    public static final int REQUEST_SEND = 100;
    public static final int REQUEST_FIRST = 101;
    public static final int REQUEST_SECOND = 102;
    public static final int REQUEST_THIRD = 103;

    // 分析师排序类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnalystSortType {
    }

    /**
     * These constants carry no data, so name() and ordinal() are all that identify them;
     * reordering the list changes every ordinal().
     */
    public enum EWesternSalesType {
        COMPANYSALE, MEDICATIONSALE,
        IMPORTCOMPANYSALE, IMPORTPRODUCTSALE;
    }

    // 时间区间类型
    public enum EMonthType {
        /**
         * ALL_TYPE carries -1 rather than a span, so code that computes a start date from getMonth
         * must handle it separately. The other constants hold real month counts, e.g.
         * FIVE_YEAR_TYPE gives 5 * 12 = 60.
         */
        ALL_TYPE(-1, "全部"),
        ONE_MONTH_TYPE(1, "近一个月"),
        THREE_MONTH_TYPE(3, "近三个月"),
        HALF_YEAR_TYPE(6, "近半年"),
        ONE_YEAR_TYPE(12, "近一年"),
        THREE_YEAR_TYPE(36, "近三年"),
        FIVE_YEAR_TYPE(5 * 12, "近五年"),
        TEN_YEAR_TYPE(10 * 12, "近十年"),
        TWENTY_YEAR_TYPE(20 * 12, "近二十年");

        /**
         * Both fields are set only by the constructor and exposed read-only.
         */
        private String desc;
        private int month;

        EMonthType(int month, String desc) {
            this.month = month;
            this.desc = desc;
        }

        public int getMonth() {
            return month;
        }

        public String getDesc() {
            return desc;
        }
    }

    // 快递业务市场分布
    public enum EExpressMarketType {
        /**
         * BusinessUnKnow has empty content, so getContent returns an empty string for it, not
         * null.
         */
        BusinessUnKnow(""),
        BusinessLocal("同城业务"),
        BusinessNoLocal("异地业务"),
        BusinessNations("国际/港澳台业务");

        private String mContent;

        private EExpressMarketType(String content) {
            mContent = content;
        }

        public String getContent() {
            return mContent;
        }

    }

    // 快递指标类型
    public enum EExpressIndicType {
        BusinessIncome("业务收入"),
        BusinessCount("业务量"),
        BusinessZhiShu("服务品牌集中度指数");

        private String mContent;

        private EExpressIndicType(String content) {
            mContent = content;
        }

        public String getContent() {
            return mContent;
        }
    }

    public enum ECollectionType {
        /**
         * NoType holds an empty string as content; none of the three constants returns null from
         * getContent.
         */
        NoType(""), WeiChatType("微信资讯"), OtherType("微信文件");

        private String mContent;

        ECollectionType(String content) {
            mContent = content;
        }

        public String getContent() {
            return mContent;
        }

    }
}
