/*
 * Feed card that stacks a header, a no-article content part and a footer inside the base layout's
 * container. compose runs from onViewCreated, creates the three parts and keeps them in fields, so
 * setBean only works after the view exists. setBean fills the header with a model built for the
 * SINGLE feed type, gives the raw item to the content and a footer model to the footer. It then
 * subscribes to the header and footer click streams: a header click jumps to the column through
 * ColumnService, and an author click opens the author's column page.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.CardUtils;
import com.calnetor.irr.home.homev2.main.cardV3.ICardFactory;
import com.calnetor.irr.home.homev2.main.cardV3.content.feed.IFeedContent;
import com.calnetor.irr.home.homev2.main.cardV3.content.feed.NoArticleContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.IFooter;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.homev2.main.cardV3.header.IHeader;
import com.calnetor.irr.home.homev2.main.cardV3.header.V3Header;
import com.calnetor.irr.home.homev2.share.FeedCardShareActivity;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean;
import com.calnetor.irr.rrp_api.feed.column.ColumnService;

public class NoArticleCardV3 extends BaseHomeCard implements ICardFactory {
    private IFeedContent mContent;
    private IFooter mFooter;
    private IHeader mHeader;

    public NoArticleCardV3(Context context) {
        super(context);
    }

    public NoArticleCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoArticleCardV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        LinearLayout llContainer = view.findViewById(R.id.ll_container);
        compose(llContainer);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_card_v3_base;
    }

    @Override
    public IHeader getHeader() {
        return new V3Header(getContext());
    }

    @Override
    public IFeedContent getContent() {
        return new NoArticleContent(getContext());
    }

    @Override
    public IFooter getFooter() {
        return new V3Footer(getContext());
    }

    @Override
    public void compose(ViewGroup viewGroup) {
        // The order of the addView calls sets the on-screen order in the container: header on top,
        // then content, then footer.
        mHeader = getHeader();
        mContent = getContent();
        mFooter = getFooter();
        viewGroup.addView(mHeader.getHeaderView());
        viewGroup.addView(mContent.getContentView());
        viewGroup.addView(mFooter.getFooterView());
    }


    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        // The feed-type overload gives the header model type 0, with SINGLE as its feed type.
        mHeader.setData(CardUtils.getHeaderModel(bean, FeedCardShareActivity.EFeedCardType.SINGLE.name()));
        mContent.setData(bean);
        // Uses the footer model without a column flag, unlike the normal card.
        mFooter.setData(CardUtils.getFooterModel(bean));

        if (mHeader instanceof V3Header) {
            ((V3Header) mHeader).clickHeader().subscribe((v) -> {
                ColumnService service = ARouter.getInstance().navigation(ColumnService.class);
                // If no ColumnService is registered, the click does nothing, including no
                // tracking.
                if (service != null) {
                    LecturerBean lecturer = bean.getLecturer();
                    // Either id may be null and is passed to onColumnJump as it is.
                    Long lecturerId = lecturer != null ? lecturer.getLecturerId() : null;
                    FeedListBean.DataBean.ListBean.RoboColumnBean roboColumn = bean.getRoboColumn();
                    Long columnId = roboColumn != null ? roboColumn.getId() : null;
                    service.onColumnJump(lecturerId, columnId);
                    // Tracking needs a column id. For example, an item with a lecturer but no robo
                    // column still jumps but is not tracked.
                    if (columnId != null) {
                        HomeTrackUtils.clickFeedColumnTrack(bean.getId(), columnId);
                    }
                }
            });
        }

        if (mFooter instanceof V3Footer) {
            ((V3Footer) mFooter).clickAuthor().subscribe((v) -> {
                String author = bean.getAuthor();
                // A null or empty author makes the click a no-op.
                if (!TextUtils.isEmpty(author)) {
                    ARouter.getInstance().build("/feed/column/author")
                            .withString("author", author)
                            .navigation();
                }
            });
        }
    }
}
