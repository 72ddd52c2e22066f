/*
 * Renders a feed item without an article body as a card. The card holds one text line picked from
 * several fallback fields, an optional link row, at most one image, and stock and keyword tags.
 * The constructors inflate the layout into this FrameLayout and install the tag click listeners
 * once. After that, setData binds each item only after clear has reset the previous item's views,
 * so one instance can be rebound. The bound item is kept in mBean because the listeners read it
 * later for routing and tracking calls.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.common_view.widget.tag2.TagContainerLayout;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.cardV3.content.FeedRouteHelper;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.ImageContainerViewV3;
import com.calnetor.irr.home.homev2.main.view.ForwardView;
import com.calnetor.irr.home.utils.FeedTagUtils;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import java.util.ArrayList;
import java.util.List;

public class NoArticleContent extends FrameLayout implements IFeedContent {

    private TextView mTvTitle;
    private ForwardView mFvForward;
    private ImageContainerViewV3 mIvContainer;
    private LinearLayoutCompat mTagLayout;
    private TagContainerLayout mTagContainer;
    private FeedStockGroupView mStockContainer;
    private View mRootView;
    /**
     * Item from the latest non-null setData call; the tag listeners read its id and type when a
     * tag is tapped.
     */
    private FeedListBean.DataBean.ListBean mBean;

    public NoArticleContent(Context context) {
        this(context, null);
    }

    public NoArticleContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoArticleContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this FrameLayout and returns
        // this, so getContentView hands back the card itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.home_card_v3_content_no_article, this);

        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mFvForward = mRootView.findViewById(R.id.fv_forward);
        mIvContainer = mRootView.findViewById(R.id.iv_container);
        // Set once, before any data arrives; setData never passes this container more than one
        // URL.
        mIvContainer.setmSingleImageRatio(0.55f);
        mTagLayout = mRootView.findViewById(R.id.ll_tag_container);
        mTagContainer = mRootView.findViewById(R.id.tag_container);
        mStockContainer = mRootView.findViewById(R.id.stock_container);

        // Every stock tap routes first; the follow-stock event also fires when an item is bound
        // and the chip carries a BullishBean, whose target id is sent as the code.
        mStockContainer.setTagClickListener((index, bean) -> {
            FeedRouteHelper.stockRouter(bean);

            if (mBean != null) {
                Object object = bean.getObject();
                if (object instanceof FeedListBean.DataBean.ListBean.BullishBean) {
                    String code = ((FeedListBean.DataBean.ListBean.BullishBean) object).getTargetId();
                    HomeTrackUtils.clickFollowedFeedStockTrack(mBean.getId(), code);
                }
            }
        });
        mTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, TagView.TagItem tagItem) {
                FeedRouteHelper.tagRouter(tagItem, HomeTrackUtils.getTrackId(mBean));

                Object object = tagItem.getObject();
                if (object instanceof FeedListBean.DataBean.ListBean.BullishBean) {
                    int type = mBean.getType();
                    // Keyword tracking is sent only for bound items of type 2 or 5; other types
                    // just route.
                    if (type == 2 || type == 5) {
                        HomeTrackUtils.clickFollowedFeedKeywordTrack(mBean.getId(), ((FeedListBean.DataBean.ListBean.BullishBean) object).getTargetName());
                    }
                }
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagLongClick(int position, TagView.TagItem tagItem) {
            }
        });
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    @Override
    public void setData(FeedListBean.DataBean.ListBean feedBean) {
        // Resetting first stops a previous item's views from showing through; a null item leaves
        // the text, link and keyword rows hidden and keeps mBean unchanged.
        clear();
        if (feedBean == null) {
            return;
        }

        mBean = feedBean;

        // 文字层
        if (!TextUtils.isEmpty(feedBean.getTitle())) {
            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(FeedTagUtils.fillTag(feedBean));
        } else {
            String content = feedBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                mTvTitle.setVisibility(VISIBLE);
                mTvTitle.setText(content);
            } else {
                content = feedBean.getContentText();
                String preview = feedBean.getContentPreview();
                if (!TextUtils.isEmpty(content)) {
                    mTvTitle.setVisibility(VISIBLE);
                    mTvTitle.setText(content);
                } else if (!TextUtils.isEmpty(preview)) {
                    mTvTitle.setVisibility(VISIBLE);
                    mTvTitle.setText(preview);
                } else {
                    mTvTitle.setVisibility(GONE);
                }
            }
        }

        // Visibility follows the link, but the item and click route are set either way, so both
        // always belong to the current item.
        mFvForward.setVisibility(TextUtils.isEmpty(feedBean.getLink()) ? GONE : VISIBLE);
        mFvForward.setItem(new ForwardView.ForwardItem(feedBean.getLinkTitle(), null));
        mFvForward.setOnClickListener(v -> FeedRouteHelper.linkRouter(feedBean));

        // 多媒体 展示第一张图
        if (!CollectionUtils.isEmpty(feedBean.getMaterialList())) {
            List<String> imageUrls = new ArrayList<>();

            // The break stops at the first material with a non-null URL, so the list holds at most
            // one entry: URLs null, a, b give [a].
            for (FeedListBean.DataBean.ListBean.MaterialListBean imgListBean : feedBean.getMaterialList()) {
                if (imgListBean.getImgUrl() != null) {
                    imageUrls.add(imgListBean.getImgUrl());
                    break;
                }
            }

            mIvContainer.setContainer(imageUrls);
        }

        // 标签层
        if (!CollectionUtils.isEmpty(feedBean.getTargetList())) {
            List<FeedStockView.TagBean> stockList = new ArrayList<>();
            List<TagView.TagItem> keywordList = new ArrayList<>();

            // Type 1 targets become stock chips carrying their change percentage as a float, type
            // 6 become keyword tags, and other types are dropped; each keeps its BullishBean for
            // the click listeners.
            for (FeedListBean.DataBean.ListBean.BullishBean targetListBean : feedBean.getTargetList()) {

                if (targetListBean.getType() == 1) {
                    stockList.add(new FeedStockView.TagBean(targetListBean.getTargetName(),
                            (float) targetListBean.getChgPct(), targetListBean));
                } else if (targetListBean.getType() == 6) {
                    keywordList.add(new TagView.TagItem(targetListBean.getTargetName(), targetListBean));
                }
            }

            if (!CollectionUtils.isEmpty(stockList)) {
                mStockContainer.setView(stockList);
            }
            // The keyword row appears only when a type 6 target exists; clear hides it before the
            // next bind.
            if (!CollectionUtils.isEmpty(keywordList)) {
                mTagLayout.setVisibility(VISIBLE);
                mTagContainer.setTags(keywordList);
            }
        }
    }

    /**
     * Empties the title, image and stock views and hides the title, link row and keyword row.
     */
    private void clear() {
        mTvTitle.setText(null);
        mIvContainer.clear();
        mStockContainer.clear();

        mTvTitle.setVisibility(GONE);
        mFvForward.setVisibility(GONE);
        mTagLayout.setVisibility(GONE);
    }
}
