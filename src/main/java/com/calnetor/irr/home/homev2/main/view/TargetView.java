/*
 * A card row that shows a positive or negative label next to a container of tags. setTarget picks
 * the label text and the colours, and setTags fills the container. A tapped tag whose object is a
 * ListBean.BullishBean has its fields copied into an ItemBean and is routed by type. Every tap
 * with a non-null object is logged, joined with the track id of the bean passed to setBean, so
 * setBean should be called before the tags can be tapped.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.widget.tag.TagContainerLayout;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import java.util.List;

public class TargetView extends RelativeLayout {

    private TextView mTvTarget;
    private TagContainerLayout mTagContainer;
    /**
     * Read only when a tag is tapped, to build the track id.
     */
    private ListBean mBean;

    public TargetView(Context context) {
        this(context, null);
    }

    public TargetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_card_target_view, this);
        mTvTarget = findViewById(R.id.tv_target);
        mTagContainer = findViewById(R.id.tag_container);

        mTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, TagView.TagItem tagItem) {
                // Tags with no attached object are ignored entirely, with no navigation and no
                // logging.
                if (tagItem.getObject() != null) {
                    ItemBean itemBean = new ItemBean();
                    String trackId = HomeTrackUtils.getTrackId(mBean) + "";
                    itemBean.setTrackId(trackId);
                    // When the object is not a BullishBean, itemBean keeps type 0 and null ids. No
                    // case then matches, but the click below is still logged, with "0" and "null"
                    // in its info.
                    if (tagItem.getObject() instanceof ListBean.BullishBean) {
                        ListBean.BullishBean tag = (ListBean.BullishBean) tagItem.getObject();
                        itemBean.setType(tag.getType());
                        itemBean.setTargetId(tag.getTargetId());
                        itemBean.setTargetName(tag.getTargetName());
                        itemBean.setSecId(tag.getSecId());
                    }
                    if (tagItem.getObject() instanceof ListBean.BullishBean) {
                        ListBean.BullishBean tag = (ListBean.BullishBean) tagItem.getObject();
                        itemBean.setType(tag.getType());
                        itemBean.setTargetId(tag.getTargetId());
                        itemBean.setTargetName(tag.getTargetName());
                        itemBean.setSecId(tag.getSecId());
                    }
                    // Types 1, 3, 4 and 5 navigate. Any other type only reaches the logging below.
                    switch (itemBean.getType()) {
                        // A stock tap logs two events: this one with the track id and secId, and
                        // the general one after the switch.
                        case 1:
                            // 进入个股页
                            ARouter.getInstance().build("/stock/detail")
                                    .withString("ticker", itemBean.getTargetId())
                                    .navigation();
                            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                    .setModuleId(3).setPageId(1).setClickId(33).setName("feed流列表跳转至个股")
                                    .setInfo(itemBean.getTrackId() + "_" + itemBean.getSecId())
                                    .build());
                            break;
                        // The target id travels under the "secId" key for the index page.
                        case 3:
                            // 进入指数页
                            ARouter.getInstance().build("/stock/index/detail")
                                    .withString("secId", itemBean.getTargetId())
                                    .navigation();
                            break;
                        // The target name is passed as the "market" extra alongside the id.
                        case 4:
                            // 进入版块页
                            ARouter.getInstance().build("/market/plate/detail")
                                    .withString("id", String.valueOf(itemBean.getTargetId()))
                                    .withString("market", itemBean.getTargetName())
                                    .navigation();
                            break;
                        // Searches using the tag's target name as the key, flagged as a
                        // link-started search.
                        case 5:
                            // 进入全局搜索
                            ARouter.getInstance().build("/rrphome/search/global_search")
                                    .withBoolean("searchByLink", true)
                                    .withString("searchkey", itemBean.getTargetName())
                                    .navigation();
                            break;
                    }

                    // The info is the track id, type and target name joined by underscores, for
                    // example "trackId_5_name".
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(3).setPageId(1).setName("Feed流卡片正负面").setClickId(40)
                            .setInfo(String.format("%1$s_%2$s_%3$s", itemBean.getTrackId(), itemBean.getType(), itemBean.getTargetName()))
                            .build());
                }
            }

            @Override
            public void onTagLongClick(int position, TagView.TagItem tagItem) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    public void setBean(ListBean bean) {
        this.mBean = bean;
    }

    /**
     * The label text, its background drawable and the tag background colour switch together. The
     * r2 pair is used when bullish, the g2 pair otherwise.
     */
    public void setTarget(boolean bullish) {
        if (bullish) {
            mTvTarget.setText("正面");
            mTvTarget.setBackgroundResource(R.drawable.home_rectangle_solid_r2_corners_15);
            mTagContainer.setTagBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10R2));
        } else {
            mTvTarget.setText("负面");
            mTvTarget.setBackgroundResource(R.drawable.home_rectangle_solid_g2_corners_15);
            mTagContainer.setTagBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_10G2));
        }
    }

    /**
     * Taps route only when each TagItem's object is a ListBean.BullishBean.
     */
    public void setTags(List<TagView.TagItem> tag) {
        mTagContainer.setTags(tag);
    }

    /**
     * A holder filled fresh on each tag tap. Type defaults to 0 and the strings to null until set.
     */
    static class ItemBean {
        private int type;
        private String targetId;
        private String targetName;
        private String trackId;
        private String secId;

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

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        public String getSecId() {
            return secId;
        }

        public void setSecId(String secId) {
            this.secId = secId;
        }
    }
}
