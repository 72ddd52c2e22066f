/*
 * Renders a numbered list of feed items. Each row has a title, a rich-text body, an expand view
 * that appears only when the body passes five lines, and optional bullish and bearish target tag
 * rows. Tapping the title, the expand view or the body opens the feed detail through jumpToDetail.
 * Links inside the body go through urlConvert, which decodes them and routes to stock detail,
 * global search or an outside URI. One shared tag listener is attached to both tag views of each
 * holder when the holder is created, so binding only replaces the tags.
 */
package com.calnetor.iia.paper.morning.main.investtrail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.router.RouterHelper;
import com.calnetor.iia.module_common.view.TargetView;
import com.calnetor.iia.module_common.view.linearlayout.BaseLinearLayoutAdapter;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.module_common.view.richtext.wrapper.CheckAllView;
import com.calnetor.iia.module_common.view.richtext.wrapper.RichTextWrapper;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.beans.response.PaperFeedBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class InvestmentTrailAdapter extends BaseLinearLayoutAdapter<PaperFeedBean.FeedItemBean, InvestmentTrailAdapter.InnerViewHolder> {

    /**
     * The listener reads the TargetBean that onBindViewHolder stores as each tag's object, so a
     * tag carrying any other object does nothing when tapped.
     */
    private TagView.OnTagClickListener mOnTagClickListener = new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, TagView.TagItem item) {
            Object object = item.getObject();
            if (object instanceof PaperFeedBean.FeedItemBean.TargetBean) {
                PaperFeedBean.FeedItemBean.TargetBean mTargetBean= (PaperFeedBean.FeedItemBean.TargetBean) object;
                String targetId = mTargetBean.getTargetId();
                String targetName = mTargetBean.getTargetName();
                int entityType = mTargetBean.getType();
                // Only types 1, 3, 4 and 5 navigate; every other value falls to default and the
                // tap is ignored.
                switch (entityType) {
                    // stock
                    case 1:
                        ARouter.getInstance()
                                .build("/stock/detail")
                                .withString("ticker", targetId)
                                .navigation();
                        break;
                    // index
                    case 3:
                        ARouter.getInstance()
                                .build("/stock/index/detail")
                                .withString("secId", targetId)
                                .navigation();
                        break;
                    // plate
                    case 4:
                        ARouter.getInstance()
                                .build("/market/plate/detail")
                                .withString("id", String.valueOf(targetId))
                                .withString("market", targetName)
                                .navigation();
                        break;
                    // theme, opened via global search
                    case 5:
                        ARouter.getInstance()
                                .build("/rrphome/search/global_search")
                                .withBoolean("bundle_enter_by_link", true)
                                .withString("searchkey", targetName)
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onTagLongClick(int position, TagView.TagItem item) {

        }

        @Override
        public void onTagCrossClick(int position) {

        }
    };

    InvestmentTrailAdapter(Context context) {
        super(context);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(int viewType, ViewGroup parent, int position) {
        // With attachToRoot false, the inflater applies the parent's layout params but does not
        // add the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paper_item_investment_cell_layout, parent, false);
        InnerViewHolder holder = new InnerViewHolder(view);
        // The listeners are set once per holder rather than on every bind, since the listener does
        // not depend on the row position.
        holder.mPositiveTargetView.setOnTagClickListener(mOnTagClickListener);
        holder.mNegativeTargetView.setOnTagClickListener(mOnTagClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position, int viewType) {
        final PaperFeedBean.FeedItemBean item = getItem(position);
        if (item != null) {
            // Numbering starts at 1, so position 0 with title "Market" shows "1.Market".
            holder.mTvTitle.setText(String.format("%1$s.%2$s", position + 1, item.getTitle()));
            holder.mCheckAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(item);
                }
            });

            // The line count is only known after layout, so the check waits for the next pre-draw
            // pass. More than five lines shows the expand view, and five or fewer hides it.
            // Returning false cancels that drawing pass so the visibility change is applied before
            // the row is drawn. Each bind adds a new listener, which removes itself after running
            // once.
            holder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(holder.mTvContent.getLineCount() > 5){
                        holder.mCheckAllView.setVisibility(View.VISIBLE);
                    }else{
                        holder.mCheckAllView.setVisibility(View.GONE);
                    }
                    // 页面上只需要绘制一次，绘制完成后将监听者移除
                    holder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                    return false;
                }
            });

            holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(item);
                }
            });
            holder.mTextWrapper.setContent(item.getContent());
            holder.mTextWrapper.setViewClickListener(new RichTextWrapper.OnViewClickListener(){

                @Override
                public void onClick(View v) {
                    jumpToDetail(item);
                }
            });
            // Links tapped inside the body bypass the feed detail and are dispatched by
            // urlConvert.
            holder.mTextWrapper.setContentClickListener(url -> urlConvert(url));
            List<PaperFeedBean.FeedItemBean.TargetBean> positiveList = item.getBullish();
            List<PaperFeedBean.FeedItemBean.TargetBean> negativeList = item.getBearish();
            // A null or empty bullish list hides the row. Otherwise setTarget(true) marks it as
            // the positive view, and each target becomes a tag labelled with its name that carries
            // the bean for the shared click listener.
            if (positiveList != null && !positiveList.isEmpty()) {
                holder.mPositiveTargetView.setVisibility(View.VISIBLE);
                holder.mPositiveTargetView.setTarget(true);
                List<TagView.TagItem> tagItemList = new ArrayList<>(positiveList.size());
                for (PaperFeedBean.FeedItemBean.TargetBean mTargetBean : positiveList) {
                    tagItemList.add(new TagView.TagItem(mTargetBean.getTargetName(), mTargetBean));
                }
                holder.mPositiveTargetView.setTags(tagItemList);
            } else {
                holder.mPositiveTargetView.setVisibility(View.GONE);
            }
            // This mirrors the bullish branch for bearish targets, with setTarget(false).
            if (negativeList != null && !negativeList.isEmpty()) {
                holder.mNegativeTargetView.setVisibility(View.VISIBLE);
                holder.mNegativeTargetView.setTarget(false);
                List<TagView.TagItem> tagItemList = new ArrayList<>(negativeList.size());
                for (PaperFeedBean.FeedItemBean.TargetBean mTargetBean : negativeList) {
                    tagItemList.add(new TagView.TagItem(mTargetBean.getTargetName(), mTargetBean));
                }
                holder.mNegativeTargetView.setTags(tagItemList);
            } else {
                holder.mNegativeTargetView.setVisibility(View.GONE);
            }
        }

        // This step runs even when the item is null. The last row uses INVISIBLE rather than GONE,
        // which hides its divider but keeps its space in the layout.
        if (position == getCount() - 1){
            holder.mBottomLine.setVisibility(View.INVISIBLE);
        }else {
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Every detail jump carries type and id. longDocType and longDocId are added only when the
     * type is 3 and longDocType is 2; for example, type 3 with longDocType 1 sends only type and
     * id.
     */
    private void jumpToDetail(PaperFeedBean.FeedItemBean item){
        Postcard mPostcard = ARouter.getInstance().build("/feed/detail");
        if (item.getType() == 3 && item.getLongDocType() == 2L) {
            mPostcard.withLong("longDocType", item.getLongDocType())
                    .withString("longDocId", item.getLongDocId());
        }
        mPostcard.withInt("type", item.getType())
                .withLong("id", item.getId())
                .navigation();
    }

    /**
     * If decoding fails, urlString stays empty and the link is ignored. For example,
     * "stock%2F600000" decodes to "stock/600000". The prefixes are checked in order, stock then
     * search, and any other decoded string is handed to RouterHelper.launchOutUri.
     */
    private void urlConvert(String url){
        String urlString = "";
        try {
            urlString = URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(urlString)){
            if (urlString.startsWith("stock")){
                // "stock/600000" gives ticker "600000". With no ticker after "stock", the ticker is
                // empty and the link is dropped.
                String[] parts = urlString.split("/");
                String ticker = parts.length > 1 ? parts[1] : "";
                if (!TextUtils.isEmpty(ticker)){
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", ticker)
                            .navigation();
                }
            }else if (urlString.startsWith("search")){
                // prefix a dummy host so the query parameter can be parsed
                urlString = "http://www.xxx.com/" + urlString;
                String searchKey = Uri.parse(urlString).getQueryParameter("query");
                if (!TextUtils.isEmpty(searchKey)){
                    ARouter.getInstance()
                            .build("/rrphome/search/global_search")
                            .withBoolean("bundle_enter_by_link", true)
                            .withString("searchkey", searchKey)
                            .navigation();

                }
            }else {
                RouterHelper.launchOutUri(Uri.parse(urlString));
            }

        }
    }

    /**
     * Looks up the cell's views once when the holder is created. The RichTextWrapper wraps the
     * content TextView, so body text and its click callbacks go through the wrapper rather than
     * the TextView directly.
     */
    static class InnerViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {
        private TextView mTvTitle;
        private TextView mTvContent;
        private CheckAllView mCheckAllView;
        private View mBottomLine;
        private TargetView mPositiveTargetView;
        private TargetView mNegativeTargetView;
        private RichTextWrapper mTextWrapper;

        InnerViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mCheckAllView = view.findViewById(R.id.check_all);
            mBottomLine = view.findViewById(R.id.view_divider);
            mPositiveTargetView = view.findViewById(R.id.target_view_positive);
            mNegativeTargetView = view.findViewById(R.id.target_view_negative);
            mTextWrapper = new RichTextWrapper(mTvContent);
        }
    }
}
