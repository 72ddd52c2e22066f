package com.calnetor.irr.rrp_api.action.cowfeeding;

/**
 * The tasks of the points and cow-feeding programmes. taskId and taskName are the server's task
 * keys; taskMode 1 completes on the action itself, taskMode 2 after the user has stayed on the
 * page for duration milliseconds (shown by a countdown with taskIcon).
 */
public enum CowFeedingType {
    DAILY_LOGIN(1L, "dailyLogin"),                 // 每日首次登录
    BIND_PHONENUMBER(2L, "bindPhoneNumber"),       // 绑定手机
    OPEN_NOTIFICATION(3L, "openNotification"),     // 打开推送通知
    FOLLOW_WECHAT_FIRST(4L, "followWechatFirst"),  // 第一次关注公众号
    CLUE_COLLECTION(5L, "clueCollection"),         // 收藏线索
    FRIEND_HELP(6L, "friendHelp"),                 // 好友助攻
    CLUE_SHARING(7L, "clueSharing"),               // 分享线索
    SEARCH(8L, "search"),                          // 搜索
    ADD_GROUP(9L, "addGroup"),                     // 交流群
    INVITE_FRIENDS(10L, "inviteFriends"),          // 邀请好友
    GET_COUPONS(11L, "getCoupons"),                // 领取优惠券
    ROOKIE_GIFT(12L, "rookieGift"),                // 领取新人礼包
    SHARE_QA(13L, "shareQa"),                      // 分享问答
    STOCK_DIAGNOSE(14L, "stockDiagnose"),          // 个股诊断
    MARKET_LIVE(15L, "marketLive", 2, 60_000L),    // 观看直播
    BROWSE_WALL(16L, "browseWall", 2, 10_000L),    // 浏览商城
    INDUSTRY(17L, "industry", 2, 10_000L),         // 浏览行业
    BEST_INCREASE(18L, "bestIncrease", 2, 10_000L), // 浏览最佳涨幅
    READ_SELF_LIST(19L, "readSelfList", 2, 10_000L), // 浏览自选
    READ_FUND_DETAIL(20L, "readFundDetail", 2, 10_000L), // 浏览基金详情
    REPORT_DEHYDRATION(21L, "reportDehydration", 2, 10_000L), // 浏览脱水研报
    MAE_PAPER(22L, "maePaper", 2, 10_000L),        // 阅读早晚报
    FORECAST(23L, "forecast", 2, 10_000L),         // 浏览预测
    READ_NEWS(24L, "readNews", 2, 10_000L),        // 阅读资讯
    READ_724(25L, "read724", 2, 10_000L),          // 阅读7x24快讯
    SELF_CLUE(26L, "selfClue", 2, 10_000L),        // 浏览自选线索
    CLUE_READING(27L, "clueReading", 2, 10_000L),  // 阅读线索
    READ_STOCK_MARKET(28L, "readStockMarket", 2, 10_000L); // 浏览个股行情

    private final long taskId;
    private final String taskName;
    private final int taskMode;
    private final long duration;
    private final int taskIcon;

    CowFeedingType(long taskId, String taskName) {
        this(taskId, taskName, 1, 0L);
    }

    CowFeedingType(long taskId, String taskName, int taskMode, long duration) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.taskMode = taskMode;
        this.duration = duration;
        // a plain placeholder icon for the countdown view
        this.taskIcon = android.R.drawable.star_big_on;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskMode() {
        return taskMode;
    }

    public long getDuration() {
        return duration;
    }

    public int getTaskIcon() {
        return taskIcon;
    }
}
