/*
 * Renders a standard feed item as a card with a title, a rich text body, an optional link row, all
 * material images, and stock and keyword tags. Construction inflates the layout into this
 * FrameLayout and installs the tag click listeners once. setData clears the previous item's views
 * before binding, so one instance can be rebound repeatedly. The title and the body set each
 * other's line limits depending on which of them is present. The bound item is kept in mBean for
 * the listeners' routing and tracking calls.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.feed;

import android.content.Context;
import android.graphics.Typeface;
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
import com.calnetor.irr.home.homev2.main.cardV3.content.view.RichTextViewV3;
import com.calnetor.irr.home.homev2.main.view.ForwardView;
import com.calnetor.irr.home.utils.FeedTagUtils;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalContent extends FrameLayout implements IFeedContent {

    private TextView mTvTitle;
    private RichTextViewV3 mRtvContent;
    private ForwardView mFvForward;
    private ImageContainerViewV3 mIvContainer;
    private LinearLayoutCompat mTagLayout;
    private TagContainerLayout mTagContainer;
    private FeedStockGroupView mStockContainer;
    private View mRootView;
    /**
     * Last non-null item passed to setData; read by the tag listeners when they build tracking
     * calls.
     */
    private FeedListBean.DataBean.ListBean mBean;

    public NormalContent(Context context) {
        this(context, null);
    }

    public NormalContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached here and inflate returns this, so
        // getContentView returns the card itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.home_card_v3_content_normal, this);

        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mRtvContent = mRootView.findViewById(R.id.rtv_content);
        mFvForward = mRootView.findViewById(R.id.fv_forward);
        mIvContainer = mRootView.findViewById(R.id.iv_container);
        mTagLayout = mRootView.findViewById(R.id.ll_tag_container);
        mTagContainer = mRootView.findViewById(R.id.tag_container);
        mStockContainer = mRootView.findViewById(R.id.stock_container);

        // Every stock tap routes; tracking also fires when an item is bound and the chip's object
        // is a BullishBean, using its target id as the code.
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
                    // Keyword tracking applies only to bound items of type 2 or 5; other types
                    // only route.
                    int type = mBean.getType();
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
        // Clearing first hides the title, body, link and keyword rows, so a null item leaves an
        // empty card while mBean keeps the previous item.
        clear();
        if (feedBean == null) {
            return;
        }

        mBean = feedBean;

        // 文字层
        boolean isHasTitle = !TextUtils.isEmpty(feedBean.getTitle());
        // The body gets 3 lines under a title and 6 lines without one.
        if (isHasTitle) {
            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(FeedTagUtils.fillTag(feedBean));

            mRtvContent.setMaxLines(3);
        } else {
            mRtvContent.setMaxLines(6);
        }

        // The body counts as present if any one of content, contentText or contentPreview is
        // non-empty; RichTextViewV3 receives the whole item rather than a single string.
        boolean isHasContent = !TextUtils.isEmpty(feedBean.getContent()) ||
                !TextUtils.isEmpty(feedBean.getContentText()) ||
                !TextUtils.isEmpty(feedBean.getContentPreview());
        if (isHasContent) {
            mRtvContent.setVisibility(VISIBLE);
            mRtvContent.setContent(feedBean);

            // Next to a body, the title is bold and limited to 2 lines; alone, it has normal
            // weight and 3 lines. So a title plus a body gives a 2-line bold title over a 3-line
            // body, while a body alone gets 6 lines.
            mTvTitle.setMaxLines(2);
            mTvTitle.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            mTvTitle.setMaxLines(3);
            mTvTitle.setTypeface(Typeface.defaultFromStyle(0));
        }

        // Visibility depends on the link, but the item and click route are always reset to this
        // item.
        mFvForward.setVisibility(TextUtils.isEmpty(feedBean.getLink()) ? GONE : VISIBLE);
        mFvForward.setItem(new ForwardView.ForwardItem(feedBean.getLinkTitle(), null));
        mFvForward.setOnClickListener(v -> FeedRouteHelper.linkRouter(feedBean));

        // 多媒体
        if (!CollectionUtils.isEmpty(feedBean.getMaterialList())) {
            mIvContainer.setVisibility(VISIBLE);
            List<String> imageUrls = new ArrayList<>();

            // Every non-null image URL is collected here: URLs null, a, b yield [a, b].
            for (FeedListBean.DataBean.ListBean.MaterialListBean imgListBean : feedBean.getMaterialList()) {
                if (imgListBean.getImgUrl() != null) {
                    imageUrls.add(imgListBean.getImgUrl());
                }
            }

            mIvContainer.setContainer(imageUrls);
        } else {
            // Visibility is set in both branches because clear only empties the container.
            mIvContainer.setVisibility(GONE);
        }

        // 标签层
        if (!CollectionUtils.isEmpty(feedBean.getTargetList())) {
            List<FeedStockView.TagBean> stockList = new ArrayList<>();
            List<TagView.TagItem> keywordList = new ArrayList<>();

            // Type 1 targets become stock chips with their change percentage cast to float, type 6
            // targets become keyword tags, and other types are skipped.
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
            // The keyword row appears only when at least one type 6 target exists.
            if (!CollectionUtils.isEmpty(keywordList)) {
                mTagLayout.setVisibility(VISIBLE);
                mTagContainer.setTags(keywordList);
            }
        }
    }

    /**
     * Resets the content and hides the optional sections; the image container is emptied here, and
     * its visibility is decided in setData.
     */
    private void clear() {
        mTvTitle.setText(null);
        mRtvContent.setContent(null);
        mIvContainer.clear();
        mStockContainer.clear();

        mTvTitle.setVisibility(GONE);
        mRtvContent.setVisibility(GONE);
        mFvForward.setVisibility(GONE);
        mTagLayout.setVisibility(GONE);
    }
}
