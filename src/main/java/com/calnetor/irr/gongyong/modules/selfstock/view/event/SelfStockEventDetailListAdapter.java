/*
 * Binds a sectioned RecyclerView list of stock events in which each list entry is a Section
 * header, an ExtraData footer or a SelfStockEventBean row. getItemViewType maps the entry to a
 * SelfStockEventType ordinal, onCreateViewHolder inflates one of six layouts for that ordinal, and
 * onBindViewHolder casts the same entry back and hands it to the matching holder's setView. The
 * row holders format the bean's detail object into labeled text, write that text back into the
 * bean with setContent and then display it, so binding also changes the list data. Header, footer
 * and row holders open stock detail or announcement screens through ARouter paths, and row clicks
 * are also forwarded to the item listeners inherited from the base adapter.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.ExtraData;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.Section;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionedExpandableAdapter;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.bean.SelfStockEventBean;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.bean.SelfStockEventType;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import java.util.Locale;

/**
 * Uses the inherited mContext, mList and click listeners; every view type returned by
 * getItemViewType must be one that onCreateViewHolder handles.
 */
public class SelfStockEventDetailListAdapter extends SectionedExpandableAdapter {

    /**
     * Only passes the context on; the data list read below as mList is not set here.
     */
    public SelfStockEventDetailListAdapter(Context context) {

        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each branch compares against an enum ordinal, so getItemViewType must return these
        // ordinals; a header reaches TitleViewHolder only when its Section.getType() equals the
        // EVENT_TITLE ordinal.
        if(viewType == SelfStockEventType.EVENT_TITLE.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_title, viewGroup, false);
            return new TitleViewHolder(view);
        } else if(viewType == SelfStockEventType.EVENT_EXTRA.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_extra, viewGroup, false);
            return new ExtraViewHolder(view);
        } else if(viewType == SelfStockEventType.EVENT_ITEM.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_item, viewGroup, false);
            return new ContentViewHolder(view);
        } else if(viewType == SelfStockEventType.EVENT_ITEM_1.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_item_1, viewGroup, false);
            return new Content1ViewHolder(view);
        } else if(viewType == SelfStockEventType.EVENT_ITEM_2.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_item_2, viewGroup, false);
            return new Content2ViewHolder(view);
        } else if(viewType == SelfStockEventType.EVENT_ITEM_3.ordinal()) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.self_stock_event_item_3, viewGroup, false);
            return new Content3ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast assumes the holder was created for the same type at this position, which holds
        // because RecyclerView asks getItemViewType before choosing a holder to create or reuse.
        if (getItemViewType(position) == SelfStockEventType.EVENT_TITLE.ordinal()) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.setView((Section) mList.get(position));
            // Position 0 hides the spacer so the first header sits flush with the top of the list,
            // while every later header gets a gap above it.
            titleViewHolder.setTopSpacer(position);
        } else if (getItemViewType(position) == SelfStockEventType.EVENT_EXTRA.ordinal()) {
            ExtraViewHolder extraViewHolder = (ExtraViewHolder) holder;
            extraViewHolder.setView((ExtraData) mList.get(position));
        } else if (getItemViewType(position) == SelfStockEventType.EVENT_ITEM.ordinal()) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.setView((SelfStockEventBean) mList.get(position), contentViewHolder.getAdapterPosition());
        } else if (getItemViewType(position) == SelfStockEventType.EVENT_ITEM_1.ordinal()) {
            Content1ViewHolder content1ViewHolder = (Content1ViewHolder) holder;
            content1ViewHolder.setView((SelfStockEventBean) mList.get(position), content1ViewHolder.getAdapterPosition());
        } else if (getItemViewType(position) == SelfStockEventType.EVENT_ITEM_2.ordinal()) {
            Content2ViewHolder content2ViewHolder = (Content2ViewHolder) holder;
            content2ViewHolder.setView((SelfStockEventBean) mList.get(position), content2ViewHolder.getAdapterPosition());
        } else if (getItemViewType(position) == SelfStockEventType.EVENT_ITEM_3.ordinal()) {
            Content3ViewHolder content3ViewHolder = (Content3ViewHolder) holder;
            content3ViewHolder.setView((SelfStockEventBean) mList.get(position), content3ViewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: Section and ExtraData are tested first because only the remaining entries
        // may be cast to SelfStockEventBean, and an entry of any other class here throws
        // ClassCastException.
        if (isSection(position)) {
            // The header's stored int is returned unchanged rather than a fixed enum ordinal.
            return ((Section) mList.get(position)).getType();
        } else if (isExtra(position)) {
            return SelfStockEventType.EVENT_EXTRA.ordinal();
        } else {
            // A bean row's layout follows its own SelfStockEventType; for example, an EVENT_ITEM_3
            // bean is bound by Content3ViewHolder.
            return ((SelfStockEventBean) mList.get(position)).getType().ordinal();
        }
    }

    @Override
    public boolean isSection(int position) {
        return (mList.get(position) instanceof Section);
    }

    public boolean isExtra(int position) {
        return (mList.get(position) instanceof ExtraData);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Header row that shows the section name as key and value, a shortened update time and a
     * spacer above every header except the first; tapping the title opens stock detail for the
     * section's ticker.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder{
        ExpandableTextView mTitle;
        TextView mUpdateTime;
        View mTopSpacer;

        final View mView;

        /**
         * Holds the section from the latest setView so the click handler knows which ticker to
         * open.
         */
        Section section = null;

        TitleViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mUpdateTime = itemView.findViewById(R.id.tv_update_time);
            mTopSpacer = itemView.findViewById(R.id.top_spacer);
            // The method reference sends title taps to onClick, which checks the view before
            // acting.
            mTitle.setOnClickListener(this::onClick);
            mView = itemView;
        }

        public void setView(Section section) {
            this.section = section;
            // The name is expected as key|value, and the pipe is escaped because split takes a
            // regex; "A|B" gives key "A" and value "B", while a name without a pipe yields one
            // element, so split[1] throws ArrayIndexOutOfBoundsException.
            String[] split = section.getName().split("\\|");
            mTitle.setKey(split[0]);
            mTitle.setValue(split[1]);
            // When the time is empty the text is cleared, so a recycled holder does not show the
            // previous section's date.
            if(!TextUtils.isEmpty(section.getTime())) {
                // Only the first 10 characters are shown, e.g. "2019-03-01 10:00:00" shows as
                // "2019-03-01". A time shorter than 10 characters is shown whole.
                String time = section.getTime();
                mUpdateTime.setText(time.length() < 10 ? time : time.substring(0,10));
            } else {
                mUpdateTime.setText("");
            }
        }

        public void onClick(View v) {
            if (v == mTitle) {
                enterStockDetails(section.getTicker());
            }
        }

        /**
         * Routes to "/stock/detail" and passes the ticker under the key "ticker".
         */
        private void enterStockDetails(String ticker) {
            ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", ticker)
                    .navigation();
        }

        private void enterAnnouncement(Section section) {
            InformationBean bean = new InformationBean();
            bean.setInfoType(1);
            bean.setInfoId(section.getTime()+"");
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", bean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.ANNOUNCEMENT)
                    .navigation();
        }

        /**
         * Visibility is set in both branches so a recycled header does not keep the spacer state
         * from its previous position.
         */
        public void setTopSpacer(int position) {
            if (position == 0) {
                mTopSpacer.setVisibility(View.GONE);
            } else {
                mTopSpacer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Footer row of a section that shows a more link only when the ExtraData carries ids; tapping
     * the link opens the announcement detail for those ids.
     */
    public class ExtraViewHolder extends RecyclerView.ViewHolder {
        TextView mMore;
        final View mView;

        private ExtraData mExtraData;

        ExtraViewHolder(View itemView) {
            super(itemView);
            mMore = itemView.findViewById(R.id.tv_more);
            mMore.setOnClickListener(this::onClick);
            mView = itemView;
        }

        public void setView(ExtraData extraData) {
            this.mExtraData = extraData;
            // Null or empty ids hide the link, and both branches set visibility so a recycled
            // footer does not keep the previous state.
            if(TextUtils.isEmpty(extraData.getIds())) {
                mMore.setVisibility(View.GONE);
            } else {
                mMore.setVisibility(View.VISIBLE);
            }
        }

        public void onClick(View v) {
            if(v == mMore) {
                // The link is GONE when ids are empty, so a click reaching here comes from a
                // footer whose ids were non-empty at bind time.
                enterAnnouncement(mExtraData);
            }
        }

        /**
         * Builds an InformationBean with info type 1 and the ids as info id, then routes to
         * "/information/detail" with the announcement info type and the announcement source type.
         */
        private void enterAnnouncement(ExtraData extraData) {
            InformationBean bean = new InformationBean();
            bean.setInfoType(1);
            bean.setInfoId(extraData.getIds()+"");
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", bean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.ANNOUNCEMENT)
                    .navigation();
        }
    }

    /**
     * Holder for the EVENT_ITEM layout and base class of Content1ViewHolder and
     * Content2ViewHolder; setView resets per-row state, then formats whichever detail bean it
     * finds first into labeled text.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        TextView mMore;
        TextView mContent;
        LinearLayout mExtra;
        View mBottomLine;

        final View mView;
        /**
         * Announcement id of the current row; it is reset to empty on every bind and filled only
         * by branches that can also show the more link.
         */
        protected String mAnnouncementId = "";

        ContentViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.tv_content);
            mExtra = itemView.findViewById(R.id.ll_extra);
            mBottomLine = itemView.findViewById(R.id.v_bottom_line);
            mMore = itemView.findViewById(R.id.tv_more);
            mView = itemView;
            // The whole row and the more link share this holder as listener, and onClick tells
            // them apart by view id.
            mView.setOnClickListener(this);
            mView.setOnLongClickListener(this);
            mMore.setOnClickListener(this);
        }

        public void setView(SelfStockEventBean bean, int position) {
            // The last row of a section hides its divider with INVISIBLE, which keeps the
            // divider's space in the layout, unlike GONE.
            if(bean.isLastItem()) {
                mBottomLine.setVisibility(View.INVISIBLE);
            } else {
                mBottomLine.setVisibility(View.VISIBLE);
            }
            // These three resets undo what a previous bind of this recycled holder may have left
            // behind: date rows, a visible more link and an announcement id.
            mExtra.removeAllViews();
            mMore.setVisibility(View.GONE);
            mAnnouncementId = "";
            // Detail beans are checked in a fixed order (PerformanceNoticeBean, VequSpoBean,
            // EquDivBean, ShareFloatingBean, BlockTradingBean) and only the first non-null one is
            // used; a bean with none keeps its existing content.
            if (bean.getPerformanceNoticeBean() != null) {
                SelfStockEventBean.PerformanceNoticeBean meetingDataBean = bean.getPerformanceNoticeBean();
                // Each value passes through setDataWithNull so an empty field shows the no_data
                // string, and only the third value is rounded first; "%%" prints a literal percent
                // sign after the change value.
                bean.setContent(String.format("预告净利润：%1$s万元；变化幅度：%2$s%%；上年同期：%3$s万元",
                        setDataWithNull(meetingDataBean.getExpnIncome()),
                        setDataWithNull(meetingDataBean.getIncomeChgr()),
                        setDataWithNull(NumberFormatUtils.number2Round(meetingDataBean.getLastIncome()))));
                mAnnouncementId = meetingDataBean.getAnnouncementId() == null ? "" : meetingDataBean.getAnnouncementId();
                // The link's visibility depends only on null: an empty but non-null id still shows
                // the link.
                mMore.setVisibility(meetingDataBean.getAnnouncementId() == null ? View.GONE : View.VISIBLE);
            } else if (bean.getVequSpoBean() != null) {
                SelfStockEventBean.VequSpoBean vequSpoBean = bean.getVequSpoBean();
                // mergeType 0 and 1 build the same summary; 1 also adds the date rows. 2 shows the
                // summary without the more link. 3 hides the summary and shows only dates. Any
                // other value leaves the content as the bean already had it.
                if (vequSpoBean.getMergeType() == 0) {
                    mContent.setVisibility(View.VISIBLE);
                    // Four rounded values fill the template, and the trailing "%%" puts a literal
                    // percent sign after the fourth.
                    bean.setContent(String.format("增发价格：%1$s元；发行数量：%2$s万股；募集资金合计：%3$s万元；溢价：%4$s%%",
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssuePrice())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssueVol())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getSNIProceeds())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getChangePercent()))));
                    mAnnouncementId = vequSpoBean.getAnnouncementId() == null ? "" : vequSpoBean.getAnnouncementId();
                    mMore.setVisibility(vequSpoBean.getAnnouncementId() == null ? View.GONE : View.VISIBLE);
                } else if (vequSpoBean.getMergeType() == 1) {
                    mContent.setVisibility(View.VISIBLE);
                    bean.setContent(String.format("增发价格：%1$s元；发行数量：%2$s万股；募集资金合计：%3$s万元；溢价：%4$s%%",
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssuePrice())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssueVol())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getSNIProceeds())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getChangePercent()))));
                    mAnnouncementId = vequSpoBean.getAnnouncementId() == null ? "" : vequSpoBean.getAnnouncementId();
                    mMore.setVisibility(vequSpoBean.getAnnouncementId() == null ? View.GONE : View.VISIBLE);
                    // setDate returns an empty string for a missing date and setExtraString skips
                    // empty text, so only dates that exist become rows; with just the first date
                    // set, exactly one row is added.
                    setExtraString(setDate("预案公告日：", vequSpoBean.getAdvanceDate()));
                    setExtraString(setDate("股东大会日：", vequSpoBean.getSMDeciPublDate()));
                    setExtraString(setDate("发审委通过公告日：", vequSpoBean.getSASACApprovalDate()));
                    setExtraString(setDate("证监会核准公告日：", vequSpoBean.getCSRCApprovalDate()));
                } else if (vequSpoBean.getMergeType() == 2) {
                    // mMore stays GONE from the reset above and mAnnouncementId stays empty, so
                    // this case offers no announcement link.
                    mContent.setVisibility(View.VISIBLE);
                    bean.setContent(String.format("增发价格：%1$s元；发行数量：%2$s万股；募集资金合计：%3$s万元；溢价：%4$s%%",
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssuePrice())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getIssueVol())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getSNIProceeds())),
                            setDataWithNull(NumberFormatUtils.number2Round(vequSpoBean.getChangePercent()))));
                } else if (vequSpoBean.getMergeType() == 3) {
                    // The summary view is hidden and the stored content cleared, so only the date
                    // rows appear; the link is hidden explicitly.
                    mContent.setVisibility(View.GONE);
                    bean.setContent("");
                    setExtraString(setDate("预案公告日：", vequSpoBean.getAdvanceDate()));
                    setExtraString(setDate("股东大会日：", vequSpoBean.getSMDeciPublDate()));
                    setExtraString(setDate("发审委通过公告日：", vequSpoBean.getSASACApprovalDate()));
                    setExtraString(setDate("证监会核准公告日：", vequSpoBean.getCSRCApprovalDate()));
                    mMore.setVisibility(View.GONE);
                }
            } else if (bean.getEquDivBean() != null) {
                SelfStockEventBean.EquDivBean equDivBean = bean.getEquDivBean();
                // The two dates are converted by GlobalUtil from the "yyyy-MM-dd HH:mm:ss" pattern
                // to "yyyy-MM-dd" before the null check, and the last two placeholders are always
                // filled with "--".
                bean.setContent(String.format("转赠股(每十股)：%1$s元；送股(每十股)：%2$s元；" +
                                "税前分红(每十股)：%3$s元；股利支付率：%4$s%%；分红率：%5$s%%\n" +
                                 "预案公告日：%6$s\n" +
                                 "股东大会日：%7$s\n" +
                                 "发审委通过公告日：%8$s\n" +
                                 "证监会核准公告日：%9$s",
                        setDataWithNull(NumberFormatUtils.number2Round(equDivBean.getTransRatio())),
                        setDataWithNull(NumberFormatUtils.number2Round(equDivBean.getDivRatio())),
                        setDataWithNull(NumberFormatUtils.number2Round(equDivBean.getCashDiv())),
                        setDataWithNull(NumberFormatUtils.number2Round(equDivBean.getProfitPnt())),
                        setDataWithNull(NumberFormatUtils.number2Round(equDivBean.getBonusPnt())),
                        setDataWithNull(GlobalUtil.formatDateToOtherFormatType(equDivBean.getPublishDate(),
                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", Locale.CHINESE)),
                        setDataWithNull(GlobalUtil.formatDateToOtherFormatType(equDivBean.getShcPublishDate(),
                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", Locale.CHINESE)),
                        "--",
                        "--"));
                mAnnouncementId = equDivBean.getAnnouncementId() == null ? "" : equDivBean.getAnnouncementId();
                mMore.setVisibility(equDivBean.getAnnouncementId() == null ? View.GONE : View.VISIBLE);
            } else if (bean.getShareFloatingBean() != null) {
                SelfStockEventBean.ShareFloatingBean bonusAndTransBean = bean.getShareFloatingBean();
                // Neither this branch nor the next sets an announcement id, so the more link stays
                // hidden from the reset.
                bean.setContent(String.format("本次解禁：%1$s万股；占总股本：%2$s%%；" +
                                "剩余限售股份：%3$s万股；上市股份类型：%4$s",
                        setDataWithNull(NumberFormatUtils.number2Round(bonusAndTransBean.getNewMarketableAShares())),
                        setDataWithNull(NumberFormatUtils.number2Round(bonusAndTransBean.getPropotionNewTotal())),
                        setDataWithNull(NumberFormatUtils.number2Round(bonusAndTransBean.getNonMarketableAShares())),
                        setDataWithNull(bonusAndTransBean.getShareSource())));
            } else if (bean.getBlockTradingBean() != null) {
                SelfStockEventBean.BlockTradingBean blockTradingBean = bean.getBlockTradingBean();
                // The embedded line breaks put the buyer and the seller on their own lines ahead
                // of the price figures.
                bean.setContent(String.format("买方营业部：%1$s\n卖方营业部：%2$s\n成交价：%3$s元；成交量：%4$s万股；" +
                                "相对前收：%5$s%%；相对收盘：%6$s%%；成交额占比：%7$s%%",
                        setDataWithNull(blockTradingBean.getBuyerBD()),
                        setDataWithNull(blockTradingBean.getSellerBD()),
                        setDataWithNull(NumberFormatUtils.number2Round(blockTradingBean.getTradePrice())),
                        setDataWithNull(NumberFormatUtils.number2Round(blockTradingBean.getTradeVol())),
                        setDataWithNull(NumberFormatUtils.number2Round(blockTradingBean.getPreCloseRate())),
                        setDataWithNull(NumberFormatUtils.number2Round(blockTradingBean.getCloseRate())),
                        setDataWithNull(NumberFormatUtils.number2Round(blockTradingBean.getTradeValRate()))));
            }
            // Runs for every bean, so when no branch matched, or mergeType is not 0 to 3, the
            // content the bean already carried is shown.
            mContent.setText(bean.getContent());
        }

        /**
         * Builds a single-line, end-ellipsized 13sp row in color_H8 and appends it to mExtra; the
         * TextView is created even for empty text but is attached only when the text is non-empty.
         */
        private void setExtraString(String content) {
            TextView mExtraItem = new TextView(mContext);
            mExtraItem.setMaxLines(1);
            mExtraItem.setEllipsize(TextUtils.TruncateAt.END);
            mExtraItem.setGravity(Gravity.CENTER_VERTICAL);
            mExtraItem.setText(content);
            mExtraItem.setTextColor(ContextCompat.getColor(mContext, R.color.color_H8));
            mExtraItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            if(!TextUtils.isEmpty(content)) {
                mExtra.addView(mExtraItem, layoutParams);
            }
        }

        /**
         * Maps null or empty text to the no_data string resource so every template placeholder
         * shows something.
         */
        public String setDataWithNull(String info) {
            if(TextUtils.isEmpty(info)) {
                return mContext.getResources().getString(R.string.no_data);
            }
            return info;
        }

        /**
         * Returns an empty string only when content is empty and title is not; every other case,
         * including both being empty, returns a line break.
         */
        public String setNewLine(String content, String title) {
            if(TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
                return "";
            } else {
                return "\n";
            }
        }

        /**
         * Prefixes the label to the first 10 characters of the date: a 19-character timestamp
         * keeps its first 10 characters, an 8-character value is appended whole, and an empty date
         * returns "" without the label.
         */
        public String setDate(String title, String date) {
            if(TextUtils.isEmpty(date)) {
                return "";
            } else if (date.length() < 10) {
                return title + date;
            }
            return title + date.substring(0,10);
        }

        /**
         * Same routing as the footer link, with the row's announcement id as info id.
         */
        private void enterAnnouncement(String announcementId) {
            InformationBean bean = new InformationBean();
            bean.setInfoType(1);
            bean.setInfoId(announcementId + "");
            ARouter.getInstance().build("/information/detail")
                    .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                    .withParcelable("bundle_information_bean", bean)
                    .withSerializable("bundle_inquiry_form_type", EFromType.ANNOUNCEMENT)
                    .navigation();
        }

        @Override
        public void onClick(View v) {
            // A tap on the more link opens the announcement and then also reaches the item
            // listener below, because the two checks are independent.
            if (v.getId() == R.id.tv_more) {
                enterAnnouncement(mAnnouncementId);
            }
            if (itemClickListener != null) {//short click
                // Reports the position as currently laid out, along with the tapped view, so the
                // listener can tell a row tap from a link tap.
                itemClickListener.onItemClick(v, getLayoutPosition(), TYPE.ITEM);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returning false reports the long press as not consumed.
            return false;
        }
    }

    /**
     * EVENT_ITEM_1 row that adds a colored report-type tag and an end-date value from
     * PerformanceNoticeBean to the base row.
     */
    public class Content1ViewHolder extends ContentViewHolder{
        TextView mType;
        ExpandableTextView mDate;

        Content1ViewHolder(View itemView) {
            super(itemView);
            mType = itemView.findViewById(R.id.tv_center_tag);
            mDate = itemView.findViewById(R.id.tv_notice_date);
        }

        @Override
        public void setView(SelfStockEventBean bean, int position) {
            // The base bind runs first, so the shared text, divider and link are set before the
            // tag is styled.
            super.setView(bean, position);
            if (bean.getPerformanceNoticeBean() != null) {
                SelfStockEventBean.PerformanceNoticeBean meetingDataBean = bean.getPerformanceNoticeBean();
                String reportTypeString = meetingDataBean.getReportTypeString();
                // The same resolved color is used for both the tag's border and its text.
                int colorId = getColorByDesc(reportTypeString);
                int color = ContextCompat.getColor(mContext, colorId);
                mType.setText(setDataWithNull(reportTypeString));
                mType.setBackground(getShapeDrawable(color));
                // These padding values are raw pixels, not dp.
                mType.setPadding(8, 2, 8, 2);
                mType.setTextColor(color);
                mDate.setValue(setDataWithNull(meetingDataBean.getEndDate()));
            }
        }

        /**
         * Returns an unfilled rounded rectangle with 2dp corners and a 1-pixel border in the given
         * color, used as the tag background.
         */
        private Drawable getShapeDrawable(int color) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ScreenUtils.dp2px(2));    //设置圆角
            gradientDrawable.setStroke(1, color);   //设置边框颜色
            return gradientDrawable;
        }

        /**
         * Unknown report types fall back to color_H8. A null string falls back to color_H8 as
         * well.
         */
        private int getColorByDesc(String reportTypeString) {
            int colorId = R.color.color_H8;
            // Null is mapped to an empty string first because a switch on a null String throws
            // NullPointerException.
            switch (reportTypeString == null ? "" : reportTypeString) {
                case "业绩不确定":
                case "业绩预警":
                    // Two labels map to color_Y3, four to color_R1 and four to color_G1; any other
                    // text keeps the color_H8 default set above.
                    colorId = R.color.color_Y3;
                    break;
                case "亏损减少":
                case "业绩上升":
                case "盈利增加":
                case "预计盈利":
                    colorId = R.color.color_R1;
                    break;
                case "亏损增加":
                case "业绩下降":
                case "盈利减少":
                case "预计亏损":
                    colorId = R.color.color_G1;
                    break;
            }
            return colorId;
        }
    }

    /**
     * EVENT_ITEM_2 row that adds a process value from VequSpoBean to the base row.
     */
    public class Content2ViewHolder extends ContentViewHolder{
        ExpandableTextView mProcess;

        Content2ViewHolder(View itemView) {
            super(itemView);
            mProcess = itemView.findViewById(R.id.tv_process);
        }

        @Override
        public void setView(SelfStockEventBean bean, int position) {
            super.setView(bean, position);
            if (bean.getVequSpoBean() != null) {
                SelfStockEventBean.VequSpoBean vequSpoBean = bean.getVequSpoBean();
                // The process field is visible only for mergeType 0 and 1, the same cases that
                // build the summary and may show the more link; its value is still set when the
                // field is hidden.
                if(vequSpoBean.getMergeType() == 0 || vequSpoBean.getMergeType() == 1) {
                    mProcess.setVisibility(View.VISIBLE);
                } else {
                    mProcess.setVisibility(View.GONE);
                }
                mProcess.setValue(setDataWithNull(vequSpoBean.getEventProcedure()));
            }
        }
    }

    /**
     * EVENT_ITEM_3 row, a separate holder rather than a ContentViewHolder subclass, that shows an
     * ExecutiveChgBean as a status tag, a name-and-position line and two dates, and has no more
     * link.
     */
    public class Content3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView mType;
        ExpandableTextView mName;
        ExpandableTextView mDateUp;
        ExpandableTextView mDateDown;
        View mBottomLine;

        final View mView;

        Content3ViewHolder(View itemView) {
            super(itemView);
            mType = itemView.findViewById(R.id.tv_center_tag);
            mName = itemView.findViewById(R.id.tv_name);
            mDateUp = itemView.findViewById(R.id.tv_date_up);
            mDateDown = itemView.findViewById(R.id.tv_date_down);
            mBottomLine = itemView.findViewById(R.id.v_bottom_line);

            mView = itemView;
            mView.setOnClickListener(this);
            mView.setOnLongClickListener(this);
        }

        public void setView(SelfStockEventBean bean, int position) {
            if(bean.isLastItem()) {
                mBottomLine.setVisibility(View.INVISIBLE);
            } else {
                mBottomLine.setVisibility(View.VISIBLE);
            }
            if (bean.getExecutiveChgBean() != null) {
                SelfStockEventBean.ExecutiveChgBean executiveChgBean = bean.getExecutiveChgBean();
                // The tag text shows no_data for an empty status, while the color lookups below
                // send an empty status to their default pair.
                mType.setText(setDataWithNull(executiveChgBean.getStatus()));
                mType.setPadding(8, 2, 8, 2);
                // Status picks a stroke drawable and a matching text color, and unknown values
                // fall back to the H8 pair. A null status falls back to the H8 pair as well.
                mType.setBackgroundResource(getColorForStatus(executiveChgBean.getStatus()));
                mType.setTextColor(ContextCompat.getColor(mContext, getTextColorByStatus(executiveChgBean.getStatus())));
                // Name and position are joined with a full-width semicolon, and each part falls
                // back to no_data on its own.
                mName.setValue(setDataWithNull(executiveChgBean.getManageName()) +
                        "；" + setDataWithNull(executiveChgBean.getPosition()));
                // This local setDate takes no label and returns no_data for an empty date, unlike
                // the one in ContentViewHolder; longer dates are cut to their first 10 characters.
                mDateUp.setValue(setDate(executiveChgBean.getBeginDate()));
                mDateDown.setValue(setDate(executiveChgBean.getDepartureDate()));
            }
        }

        private int getColorForStatus(String status) {
            // The drawable and the text color come from two parallel switches on the same status,
            // so a new status needs a case in both to stay consistent.
            switch (status == null ? "" : status) {
                case "上任":
                    return R.drawable.rectangle_stroke_b14_1px_corner_2;
                case "去世":
                    return R.drawable.rectangle_stroke_h8_1px_corner_2;
                case "离职":
                    return R.drawable.rectangle_stroke_g2_1px_corner_2;
                default:
                    return R.drawable.rectangle_stroke_h8_1px_corner_2;
            }
        }

        private int getTextColorByStatus(String status) {
            switch (status == null ? "" : status) {
                case "上任":
                    return R.color.color_B1;
                case "去世":
                    return R.color.color_H8;
                case "离职":
                    return R.color.color_G2;
                default:
                    return R.color.color_H8;
            }
        }

        /**
         * Repeats the ContentViewHolder helper because this class does not extend it.
         */
        public String setDataWithNull(String info) {
            if(TextUtils.isEmpty(info)) {
                return mContext.getResources().getString(R.string.no_data);
            }
            return info;
        }

        public String setDate(String date) {
            if(TextUtils.isEmpty(date)) {
                return mContext.getResources().getString(R.string.no_data);
            } else if (date.length() < 10) {
                return date;
            }
            return date.substring(0,10);
        }

        /**
         * Builds a filled rounded rectangle with a 6-pixel radius on every corner, eight values
         * giving an x and a y radius per corner, filled with the given color resource.
         */
        private ShapeDrawable getShapeDrawable(int color) {
            float r = 6;
            float[] outerR = new float[] { r, r, r, r, r, r, r, r };
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(ContextCompat.getColor(mContext, color));
            return shapeDrawable;
        }

        @Override
        public void onClick(View v) {
            // Every tap on this row goes only to the item listener, with the layout position and
            // the ITEM type.
            if (itemClickListener != null) {//short click
                itemClickListener.onItemClick(v, getLayoutPosition(), TYPE.ITEM);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Forwards the long press with the current layout position.
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return false;
        }
    }
}
