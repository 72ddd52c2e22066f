/*
 * Feed card built from three parts, a header, a single-image content view and a footer, stacked
 * inside the base layout's container. onViewCreated hands the container to compose, which creates
 * each part through the factory methods and adds their views in that order. setBean then fills
 * each part from the bean and subscribes to the header and footer click streams. A header tap
 * routes to a column through ColumnService, and a footer author tap opens the author page.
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
import com.calnetor.irr.home.homev2.main.cardV3.content.feed.SingleImageContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.IFooter;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.homev2.main.cardV3.header.IHeader;
import com.calnetor.irr.home.homev2.main.cardV3.header.V3Header;
import com.calnetor.irr.home.homev2.share.FeedCardShareActivity;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean;
import com.calnetor.irr.rrp_api.feed.column.ColumnService;

import io.reactivex.Observable;

public class SingleImageCardV3 extends BaseHomeCard implements ICardFactory {

    /**
     * These three fields are null until compose runs, so setBean must not be called before
     * onViewCreated.
     */
    private IHeader mHeader;
    private IFeedContent mContent;
    private IFooter mFooter;

    public SingleImageCardV3(Context context) {
        super(context);
    }

    public SingleImageCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleImageCardV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        LinearLayout container = view.findViewById(R.id.ll_container);
        compose(container);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_card_v3_base;
    }

    /**
     * Each call builds a new view; compose calls it once and keeps the result, so a second call
     * would give a header that is not in the layout.
     */
    @Override
    public IHeader getHeader() {
        return new V3Header(getContext());
    }

    @Override
    public IFeedContent getContent() {
        return new SingleImageContent(getContext());
    }

    @Override
    public IFooter getFooter() {
        return new V3Footer(getContext());
    }

    @Override
    public void compose(ViewGroup container) {
        mHeader = getHeader();
        mContent = getContent();
        mFooter = getFooter();
        // Adding children in this order fixes the display order: header first, content second,
        // footer last.
        container.addView(mHeader.getHeaderView());
        container.addView(mContent.getContentView());
        container.addView(mFooter.getFooterView());
    }

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        // The header model is tagged with the SINGLE card-type name.
        mHeader.setData(CardUtils.getHeaderModel(bean, FeedCardShareActivity.EFeedCardType.SINGLE.name()));
        mContent.setData(bean);
        // The footer's flag comes from whether the item is a robo column.
        mFooter.setData(CardUtils.getFooterModel(bean, bean.isRoboColumn()));

        // The instanceof checks mean that a subclass returning another IHeader or IFooter type
        // gets no click handling.
        if (mHeader instanceof V3Header) {
            ((V3Header) mHeader).clickHeader()
                    .subscribe(unit -> {
                        // If the service cannot be found, the tap does nothing and no tracking is
                        // sent.
                        ColumnService service = ARouter.getInstance().navigation(ColumnService.class);
                        if (service != null) {
                            LecturerBean lecturerBean = bean.getLecturer();
                            // A missing lecturer or column is passed as a null id, and tracking
                            // fires only when a column id exists.
                            Long lecturerId = lecturerBean != null ? lecturerBean.getLecturerId() : null;
                            FeedListBean.DataBean.ListBean.RoboColumnBean columnBean = bean.getRoboColumn();
                            Long columnId = columnBean != null ? columnBean.getId() : null;
                            service.onColumnJump(lecturerId, columnId);
                            if(columnId != null) {
                                HomeTrackUtils.clickFeedColumnTrack(bean.getId(), columnId);
                            }
                        }
                    });
        }

        if (mFooter instanceof V3Footer) {
            ((V3Footer) mFooter).clickAuthor()
                    .subscribe(unit -> {
                        String author = bean.getAuthor();
                        // A null or empty author ignores the tap.
                        if (!TextUtils.isEmpty(author)) {
                            ARouter.getInstance().build("/feed/column/author")
                                    .withString("author", author)
                                    .navigation();
                        }
                    });
        }
    }

    public Observable<Object> getViewClick() {
        return null;
    }
}
