/*
 * Renders one feed item as a card with an optional title, a summary capped at two lines, a
 * forward-link row, a single image and two tag rows, one for stocks and one for keywords. All
 * three constructors lead to initView, which inflates the layout once and wires the tag click
 * handlers. Those handlers read mBean, the item most recently bound by setData, to attach its id
 * to tracking events. setData calls clear first, then shows each section only when the item
 * carries data for it, so sections that clear resets start blank for every bound item.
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

/**
 * <p>单图+文
 */
public class SingleImageContent extends FrameLayout implements IFeedContent {

    private TextView mTvTitle;                              // 标题
    private RichTextViewV3 mRtvContent;                     // 描述

    private ForwardView mFvForward;                         // 转发链接类型
    private ImageContainerViewV3 mIvContainer;              // 单个图片

    private LinearLayoutCompat mTagLayout;                  // 第一行TAG
    private TagContainerLayout mTagContainer;
    private FeedStockGroupView mStockContainer;

    private View mRootView;

    /**
     * The item last bound by setData; both tag click handlers read it for routing and tracking
     * ids.
     */
    private FeedListBean.DataBean.ListBean mBean;

    public SingleImageContent(Context context) {
        this(context, null);
    }

    public SingleImageContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_card_v3_content_single_image, this);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mRtvContent = mRootView.findViewById(R.id.rtv_content);
        // Summary text is capped at two lines once here, so every bound item shares the cap.
        mRtvContent.setMaxLines(2);
        mFvForward = mRootView.findViewById(R.id.fv_forward);
        mIvContainer = mRootView.findViewById(R.id.iv_container);
        // 图片比例
        float imageRatio = 0.55f;
        // The 0.55 ratio is applied once at inflation, not per item, so every image this card
        // shows uses the same proportion.
        mIvContainer.setmSingleImageRatio(imageRatio);
        mTagLayout = mRootView.findViewById(R.id.ll_tag_container);
        mTagContainer = mRootView.findViewById(R.id.tag_container);
        mStockContainer = mRootView.findViewById(R.id.stock_container);
        // Routing runs before the mBean check, so a stock tag still navigates when no item is
        // bound. Only tracking is skipped in that case, and it also needs the tag's object to be a
        // BullishBean.
        mStockContainer.setTagClickListener((position, tagBean) -> {
            FeedRouteHelper.stockRouter(tagBean);
            if (mBean == null) {
                return;
            }

            Object o = tagBean.getObject();
            if (o instanceof FeedListBean.DataBean.ListBean.BullishBean) {
                FeedListBean.DataBean.ListBean.BullishBean bean = (FeedListBean.DataBean.ListBean.BullishBean) o;
                String id = bean.getTargetId();

                // 埋点—点击已关注个股
                HomeTrackUtils.clickFollowedFeedStockTrack(mBean.getId(), id);
            }
        });
        // Keyword tags route with a track id derived from the bound item. Tracking fires only for
        // BullishBean tags on items whose type is 2 or 5.
        mTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, TagView.TagItem tagItem) {
                FeedRouteHelper.tagRouter(tagItem, HomeTrackUtils.getTrackId(mBean));

                Object o = tagItem.getObject();
                if (o instanceof FeedListBean.DataBean.ListBean.BullishBean) {
                    // 埋点—点击已关注关键词
                    if (mBean.getType() == 2
                            || mBean.getType() == 5) {
                        // The instanceof check above guarantees this cast.
                        String targetName = ((FeedListBean.DataBean.ListBean.BullishBean) o).getTargetName();
                        HomeTrackUtils.clickFollowedFeedKeywordTrack(mBean.getId(), targetName);
                    }
                }
            }

            // Long-click and cross-click are left empty, so only a plain click on a keyword tag
            // does anything.
            @Override
            public void onTagLongClick(int position, TagView.TagItem tagItem) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    @Override
    public void setData(FeedListBean.DataBean.ListBean bean) {
        // clear runs before the null check, so passing null leaves the card blank.
        clear();
        if (bean == null) {
            return;
        }
        mBean = bean;
        // 标题
        if (!TextUtils.isEmpty(bean.getTitle())) {
            mTvTitle.setVisibility(VISIBLE);
            // Visibility is decided by the raw title, but the shown text comes from
            // FeedTagUtils.fillTag(bean).
            mTvTitle.setText(FeedTagUtils.fillTag(bean));
        } else {
            mTvTitle.setVisibility(GONE);
        }

        // 摘要
        if (!TextUtils.isEmpty(bean.getContent())
                || !TextUtils.isEmpty(bean.getContentText())
                || !TextUtils.isEmpty(bean.getContentPreview())) {
            // Any one of content, contentText or contentPreview being non-empty shows the summary.
            // When it is shown, the title turns bold; otherwise the title stays normal weight.
            mRtvContent.setVisibility(VISIBLE);
            mRtvContent.setContent(bean);
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mRtvContent.setVisibility(GONE);
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 转发链接
        mFvForward.setVisibility(TextUtils.isEmpty(bean.getLink()) ? GONE : VISIBLE);
        // The item and click listener are set even when the link is empty and the row is hidden.
        mFvForward.setItem(new ForwardView.ForwardItem(bean.getLinkTitle(), null));
        mFvForward.setOnClickListener(v -> FeedRouteHelper.linkRouter(bean));

        // 资料，图片
        if (!CollectionUtils.isEmpty(bean.getMaterialList())) {
            // Only the first material with a non-null image URL is kept, because the loop breaks
            // after one add. For URLs [null, "a", "b"] the list is ["a"]. If every URL is null, an
            // empty list is passed.
            List<String> images = new ArrayList<>();
            for (FeedListBean.DataBean.ListBean.MaterialListBean materialListBean : bean.getMaterialList()) {
                if (materialListBean.getImgUrl() != null) {
                    images.add(materialListBean.getImgUrl());
                    break;
                }
            }
            mIvContainer.setContainer(images);
        }

        // Returning here skips both tag rows; clear has already hidden the keyword row and cleared
        // the stock container.
        if (CollectionUtils.isEmpty(bean.getTargetList())) {
            return;
        }
        List<FeedStockView.TagBean> tagBeans = new ArrayList<>();
        List<TagView.TagItem> tagItems = new ArrayList<>();
        // Type 1 targets become stock tags carrying chgPct cast to float, and type 6 targets
        // become keyword tags. Targets of any other type are dropped.
        for (FeedListBean.DataBean.ListBean.BullishBean targetListBean : bean.getTargetList()) {
            // 1: 股票，6: 关键词
            if (targetListBean.getType() == 1) {
                tagBeans.add(new FeedStockView.TagBean(targetListBean.getTargetName(),
                        (float) targetListBean.getChgPct(), targetListBean));
            } else if (targetListBean.getType() == 6) {
                tagItems.add(new TagView.TagItem(targetListBean.getTargetName(), targetListBean));
            }
        }
        // Each row is filled only when it has entries. The keyword row is made visible only when
        // keywords exist.
        if (!CollectionUtils.isEmpty(tagBeans)) {
            mStockContainer.setView(tagBeans);
        }
        // 标签的处理
        if (!CollectionUtils.isEmpty(tagItems)) {
            // 3.1 第一行添加标签
            mTagLayout.setVisibility(VISIBLE);
            // 3.2 设置数据
            mTagContainer.setTags(tagItems);
        }
    }


    /**
     * Resets texts, the image and the stock row, and hides every optional section. The keyword
     * container's tags are not reset; only its row is hidden.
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
