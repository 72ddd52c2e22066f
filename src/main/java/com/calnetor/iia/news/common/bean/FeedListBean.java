/*
 * Carries one page of the clue feed from the JSON reply into the list cards. FeedListBean holds
 * the status code, message and DataBean; DataBean holds the items and paging flags; and each
 * ListBean is one card, with nested beans for its publishing column, media, images, sold goods and
 * named stocks. Almost all of it is plain getters and setters. The exceptions are getCardType's
 * fallback to type, isRoboColumn, and two texts built on first call and cached in transient
 * fields. Primitive fields read 0 or false when never set, while boxed ones stay null, so callers
 * must check those before unboxing.
 */
package com.calnetor.iia.news.common.bean;

import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean;

import java.util.List;

/**
 * A page of the clue feed as the feed service sends it: code 1 is success, data carries the items
 * and whether more pages follow.
 */
public class FeedListBean {
    /**
     * 0 until set, which is not the success value 1, so an unfilled bean never counts as a
     * success.
     */
    private int code;
    private String message;
    /**
     * Null until set; getData hands it back as it is, so a reply without data gives null here.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A page of items; requestId and algorithmId name the recommendation that chose them.
     */
    public static class DataBean {
        /**
         * Null when never set; no empty list is put in its place.
         */
        private List<ListBean> list;
        /**
         * False until set, so a page without the flag counts as the last one.
         */
        private boolean hasMore;
        private String requestId;
        /**
         * Boxed, so a page with no algorithm keeps null rather than 0.
         */
        private Long algorithmId;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        /**
         * May return null; unboxing it straight into a long throws a NullPointerException.
         */
        public Long getAlgorithmId() {
            return algorithmId;
        }

        public void setAlgorithmId(Long algorithmId) {
            this.algorithmId = algorithmId;
        }

        /**
         * One feed item: its card and module type, text, column, media, the goods it sells, the
         * stocks it names and the reader's unlock and order state.
         */
        public static class ListBean {
            /**
             * Primitive, so an item without an id reads 0.
             */
            private long id;
            private int type;
            /**
             * 0 means the reply gave no card type; getCardType then falls back to type.
             */
            private int cardType;
            /**
             * Boxed, so an item without a module type keeps null, while the primitive types around
             * it read 0.
             */
            private Integer moduleType;
            private int contentType;
            private int onTop;
            private String title;
            private String content;
            private String contentText;
            private String contentPreview;
            private String link;
            private String linkTitle;
            private long clickNum;
            private int position;
            /** Set by the my-feed list (MainRvWrapper) before a card is bound. */
            private boolean mine;
            private boolean hideSource;
            /**
             * The raw publish time; getSPublishTime turns it into the feed's text once.
             */
            private long publishTime;
            private long updateTime;
            private String author;
            /** The author's portrait, a file name the user-header host serves. */
            private String avatar;
            private String authorName;
            private String nickName;
            private String orgName;
            private String rating;
            private LecturerBean lecturer;
            /**
             * Either this id or a roboColumn with an id makes isRoboColumn true.
             */
            private Long roboColumnId;
            private RoboColumnBean roboColumn;
            private MediaBean media;
            /**
             * Two image lists kept apart; nothing in this class merges them or prefers one.
             */
            private List<String> imgUrls;
            private List<String> imgUrlList;
            private List<MaterialListBean> materialList;
            private RelatedGoodsBean relatedGoods;
            private List<BullishBean> targetList;
            /**
             * The like flag and its count are separate fields. Setting one never changes the
             * other, so a caller that toggles a like updates both.
             */
            private boolean thumbsUp;
            private long thumbsUpCount;
            private int columnType;
            /**
             * The unlock and order flags below are stored as given, and nothing in this class
             * combines them. All but locked read false until set; locked is boxed and can also be
             * null.
             */
            private boolean freePreview;
            private boolean needsToOrder;
            private boolean ordered;
            private boolean unLock;
            private Boolean locked;
            private boolean shareUnlocked;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            /**
             * Also changes the card drawn whenever cardType is 0.
             */
            public void setType(int type) {
                this.type = type;
            }

            /**
             * The card to draw: the reply's cardType, else the item's type (the rows a list adds
             * itself, such as the follow page's column cards, carry only their type).
             */
            public int getCardType() {
                // Example: an item with cardType 0 and type 5 is drawn as card 5; with cardType 2
                // and type 5 it is drawn as card 2.
                return cardType != 0 ? cardType : type;
            }

            /**
             * Setting 0 brings back the fallback to type.
             */
            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            /**
             * Returns null when no module type came; unboxing it straight into an int throws a
             * NullPointerException.
             */
            public Integer getModuleType() {
                return moduleType;
            }

            public void setModuleType(Integer moduleType) {
                this.moduleType = moduleType;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getOnTop() {
                return onTop;
            }

            public void setOnTop(int onTop) {
                this.onTop = onTop;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentText() {
                return contentText;
            }

            public void setContentText(String contentText) {
                this.contentText = contentText;
            }

            public String getContentPreview() {
                return contentPreview;
            }

            public void setContentPreview(String contentPreview) {
                this.contentPreview = contentPreview;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkTitle() {
                return linkTitle;
            }

            public void setLinkTitle(String linkTitle) {
                this.linkTitle = linkTitle;
            }

            public long getClickNum() {
                return clickNum;
            }

            public void setClickNum(long clickNum) {
                this.clickNum = clickNum;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setMine(boolean mine) {
                this.mine = mine;
            }

            public void setHideSource(boolean hideSource) {
                this.hideSource = hideSource;
            }

            public long getPublishTime() {
                return publishTime;
            }

            /**
             * Does not clear the text getSPublishTime has already cached, so set the time before
             * the first read of that text.
             */
            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public LecturerBean getLecturer() {
                return lecturer;
            }

            public void setLecturer(LecturerBean lecturer) {
                this.lecturer = lecturer;
            }

            /**
             * Boxed, and null when the item names no column id.
             */
            public Long getRoboColumnId() {
                return roboColumnId;
            }

            public void setRoboColumnId(Long roboColumnId) {
                this.roboColumnId = roboColumnId;
            }

            public RoboColumnBean getRoboColumn() {
                return roboColumn;
            }

            public void setRoboColumn(RoboColumnBean roboColumn) {
                this.roboColumn = roboColumn;
            }

            public MediaBean getMedia() {
                return media;
            }

            public void setMedia(MediaBean media) {
                this.media = media;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public List<String> getImgUrlList() {
                return imgUrlList;
            }

            public void setImgUrlList(List<String> imgUrlList) {
                this.imgUrlList = imgUrlList;
            }

            /**
             * Null when the reply has no materials; no empty list is put in its place.
             */
            public List<MaterialListBean> getMaterialList() {
                return materialList;
            }

            public void setMaterialList(List<MaterialListBean> materialList) {
                this.materialList = materialList;
            }

            public RelatedGoodsBean getRelatedGoods() {
                return relatedGoods;
            }

            public void setRelatedGoods(RelatedGoodsBean relatedGoods) {
                this.relatedGoods = relatedGoods;
            }

            public List<BullishBean> getTargetList() {
                return targetList;
            }

            public void setTargetList(List<BullishBean> targetList) {
                this.targetList = targetList;
            }

            public boolean isThumbsUp() {
                return thumbsUp;
            }

            public void setThumbsUp(boolean thumbsUp) {
                this.thumbsUp = thumbsUp;
            }

            public long getThumbsUpCount() {
                return thumbsUpCount;
            }

            public void setThumbsUpCount(long thumbsUpCount) {
                this.thumbsUpCount = thumbsUpCount;
            }

            public int getColumnType() {
                return columnType;
            }

            public void setColumnType(int columnType) {
                this.columnType = columnType;
            }

            public boolean isFreePreview() {
                return freePreview;
            }

            public void setFreePreview(boolean freePreview) {
                this.freePreview = freePreview;
            }

            public boolean isNeedsToOrder() {
                return needsToOrder;
            }

            public void setNeedsToOrder(boolean needsToOrder) {
                this.needsToOrder = needsToOrder;
            }

            public boolean isOrdered() {
                return ordered;
            }

            public void setOrdered(boolean ordered) {
                this.ordered = ordered;
            }

            public boolean isUnLock() {
                return unLock;
            }

            public void setUnLock(boolean unLock) {
                this.unLock = unLock;
            }

            /**
             * Three answers: true, false or null. Unboxing a null into a boolean throws, so
             * callers test it first, for example with Boolean.TRUE.equals.
             */
            public Boolean getLocked() {
                return locked;
            }

            public void setLocked(Boolean locked) {
                this.locked = locked;
            }

            public boolean isShareUnlocked() {
                return shareUnlocked;
            }

            public void setShareUnlocked(boolean shareUnlocked) {
                this.shareUnlocked = shareUnlocked;
            }

                /** Whether a column (not a single author) publishes the item. */
                public boolean isRoboColumn() {
                    // Either source is enough. roboColumnId 12 with roboColumn null gives true;
                    // roboColumnId null with a roboColumn whose id is null gives false.
                    return roboColumnId != null || (roboColumn != null && roboColumn.getId() != null);
                }

                /** The publish time as the feed shows it (just now, minutes ago, a date); worked out once. */
                public String getSPublishTime() {
                    // The text is computed against the time of the first call and then reused, so
                    // it does not age while the item stays in memory, and later setPublishTime
                    // calls leave it as it is.
                    if (publishTimeText == null) {
                        publishTimeText = TimeUtils.formatDateByCompareNow(publishTime);
                    }
                    return publishTimeText;
                }

                /**
                 * transient keeps this cache out of Java serialization, and Gson skips transient
                 * fields by default too.
                 */
                private transient String publishTimeText;

            /**
             * The column that publishes the item.
             */
            public static class RoboColumnBean {
                /**
                 * Boxed, so isRoboColumn can tell a column without an id from one with id 0.
                 */
                private Long id;
                private String name;
                private String icon;
                private String desc;
                private String logo;
                private String summary;
                /**
                 * Boxed flags: null, true and false are three different answers, and callers must
                 * check for null before unboxing.
                 */
                private Boolean memberColumn;
                private Boolean memberAuth;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                /**
                 * May return null; a caller that needs a plain flag must decide how null counts.
                 */
                public Boolean getMemberColumn() {
                    return memberColumn;
                }

                public void setMemberColumn(Boolean memberColumn) {
                    this.memberColumn = memberColumn;
                }

                public Boolean getMemberAuth() {
                    return memberAuth;
                }

                public void setMemberAuth(Boolean memberAuth) {
                    this.memberAuth = memberAuth;
                }

            }

            /**
             * The item's audio or video.
             */
            public static class MediaBean {
                /**
                 * The primitive sizes and duration read 0 when the reply leaves them out, so a
                 * caller that divides by width or height must handle 0.
                 */
                private String url;
                private String name;
                private String originId;
                private int duration;
                private int width;
                private int height;
                private long size;
                private int type;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOriginId() {
                    return originId;
                }

                public void setOriginId(String originId) {
                    this.originId = originId;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public long getSize() {
                    return size;
                }

                public void setSize(long size) {
                    this.size = size;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

            }

            /**
             * One image address per material; the item's list of these sits beside imgUrls and
             * imgUrlList.
             */
            public static class MaterialListBean {
                private String imgUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

            }

            /**
             * The goods item the feed item sells, with its publish time.
             */
            public static class RelatedGoodsBean {
                /**
                 * The ids are primitive, so a missing one reads 0; publishTime below is boxed and
                 * stays null instead.
                 */
                private long feedId;
                private long goodsId;
                private long originId;
                private String logo;
                private String name;
                private int status;
                /**
                 * Here type is text, unlike the int types elsewhere in this file.
                 */
                private String type;
                private Long publishTime;

                public long getFeedId() {
                    return feedId;
                }

                public void setFeedId(long feedId) {
                    this.feedId = feedId;
                }

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
                    this.goodsId = goodsId;
                }

                public long getOriginId() {
                    return originId;
                }

                public void setOriginId(long originId) {
                    this.originId = originId;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * May return null, unlike the item's primitive publish time; unboxing it straight
                 * into a long throws.
                 */
                public Long getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(Long publishTime) {
                    this.publishTime = publishTime;
                }

            }

            /**
             * A stock or keyword the item names, with its quote.
             */
            public static class BullishBean {
                private long id;
                private long feedId;
                private String tag;
                private int type;
                private String targetId;
                private String targetName;
                private String secId;
                /**
                 * The price fields are boxed and stay null when the quote is missing; only chgPct
                 * has a getter that turns null into a number.
                 */
                private Double lastPrice;
                private Double chgPct;
                private Double chgPrice;
                /**
                 * Boxed, so null means no suspension value was sent.
                 */
                private Integer suspension;
                private Double targetPrice;
                private Double chgTarget;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getFeedId() {
                    return feedId;
                }

                public void setFeedId(long feedId) {
                    this.feedId = feedId;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTargetId() {
                    return targetId;
                }

                public void setTargetId(String targetId) {
                    this.targetId = targetId;
                }

                public String getTargetName() {
                    return targetName;
                }

                public void setTargetName(String targetName) {
                    this.targetName = targetName;
                }

                public String getSecId() {
                    return secId;
                }

                public void setSecId(String secId) {
                    this.secId = secId;
                }

                /**
                 * May return null when no quote came; callers check it before doing arithmetic.
                 */
                public Double getLastPrice() {
                    return lastPrice;
                }

                public void setLastPrice(Double lastPrice) {
                    this.lastPrice = lastPrice;
                }

                /** The change ratio as a number (0 when the feed gives none): the cards cast it to float. */
                public double getChgPct() {
                    // Example: null gives 0.0, and 0.0123 stays 0.0123. The value is a ratio, not
                    // a percent.
                    return chgPct == null ? 0 : chgPct;
                }

                /**
                 * Does not clear the text getsChgPct has already cached, so set the ratio before
                 * that text is first read.
                 */
                public void setChgPct(Double chgPct) {
                    this.chgPct = chgPct;
                }

                public Double getChgPrice() {
                    return chgPrice;
                }

                public void setChgPrice(Double chgPrice) {
                    this.chgPrice = chgPrice;
                }

                public Integer getSuspension() {
                    return suspension;
                }

                public void setSuspension(Integer suspension) {
                    this.suspension = suspension;
                }

                public Double getTargetPrice() {
                    return targetPrice;
                }

                public void setTargetPrice(Double targetPrice) {
                    this.targetPrice = targetPrice;
                }

                public Double getChgTarget() {
                    return chgTarget;
                }

                public void setChgTarget(Double chgTarget) {
                    this.chgTarget = chgTarget;
                }

                /** chgPct (a ratio) as a signed percent text with two decimals, "--" without one; worked out once. */
                public String getsChgPct() {
                    if (chgPctText == null) {
                        // Example: 0.0123 gives +1.23%, −0.005 gives -0.50%, 0 gives +0.00%, and
                        // null gives --. The ratio is scaled by 100, the + flag forces a sign, and
                        // Locale.CHINA keeps a point as the decimal mark.
                        chgPctText = chgPct == null ? "--" : String.format(java.util.Locale.CHINA, "%+.2f%%", chgPct * 100);
                    }
                    return chgPctText;
                }

                public String getSChgPct() {
                    // The same text under the second getter name; both read the one cache.
                    return getsChgPct();
                }

                /**
                 * transient, like publishTimeText, so the cache stays out of the serialized bean.
                 */
                private transient String chgPctText;
            }
        }
    }
}
