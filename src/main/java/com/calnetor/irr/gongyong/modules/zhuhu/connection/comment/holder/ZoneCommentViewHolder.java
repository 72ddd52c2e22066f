/*
 * Binds one comment entry on the home-page time axis: the date label, an optional year marker, the
 * connecting lines above and below, the comment text with HTML stripped, and a source title.
 * setContent stores the bean. A later tap on the source title uses the bean's type string to pick
 * a destination: the news service, the information detail page, or the morning report detail page.
 * The list owner calls setBottomLineVisible to set the line under the row.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.comment.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneCommentBean;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

public class ZoneCommentViewHolder implements IBaseViewHold<ZoneCommentBean> {

    private ZoneCommentBean mZoneCommentBean;
    private Context mContext;
    private View mRootView;

    TextView mTvUpdateTime;
    ImageView mIvLineTop;
    ImageView mIvLineBottom;

    TextView mTvComment;
    TextView mTvSourceTitle;

    ImageView mIvGrayDot;

    TextView mTvYear;

    /**
     * A null context or view returns early, so all view fields stay null and onViewClick does
     * nothing because mContext is null.
     */
    public ZoneCommentViewHolder(Context context, View rootView) {
        if (context == null || rootView == null) {
            return;
        }

        this.mContext = context;
        this.mRootView = rootView;

        mTvUpdateTime = rootView.findViewById(R.id.tv_updateTime);
        mIvLineTop = mRootView.findViewById(R.id.iv_line_top);
        mIvLineBottom = mRootView.findViewById(R.id.iv_line_bottom);

        mTvComment = mRootView.findViewById(R.id.tv_comment);
        mTvSourceTitle = mRootView.findViewById(R.id.tv_sourceTitle);

        mIvGrayDot = mRootView.findViewById(R.id.iv_gary_dot);
        mTvYear = mRootView.findViewById(R.id.tv_year);

        // Only the source title is clickable; the comment text has no listener.
        mTvSourceTitle.setOnClickListener(this::onViewClick);
    }

    /**
     * A null bean leaves the views showing whatever the previous binding put there.
     */
    @Override
    public void setContent(int index, ZoneCommentBean zoneCommentBean) {
        if (zoneCommentBean == null) {
            return;
        }
        this.mZoneCommentBean = zoneCommentBean;

        //第一条评论的上线,默认隐藏
        if (index == 0 && !zoneCommentBean.isFirstItem()) {
            // The top line is hidden only for row 0 of a list that is not flagged as the first
            // item. INVISIBLE keeps its space so the time axis stays aligned.
            mIvLineTop.setVisibility(View.INVISIBLE);
        } else {
            mIvLineTop.setVisibility(View.VISIBLE);
        }

        // The text is set to empty instead of hiding the view, so later rows on the same date keep
        // their spacing.
        if (zoneCommentBean.isHideDate()) {
            mTvUpdateTime.setText("");
        } else {
            mTvUpdateTime.setText(zoneCommentBean.getInsertTime());
        }

        if (zoneCommentBean.isShowYear()) {
            mIvGrayDot.setVisibility(View.VISIBLE);

            mTvYear.setVisibility(View.VISIBLE);
            mTvYear.setText(zoneCommentBean.getYear());

            // A year header sits directly above the date, so the date's top margin is set to 0.
            // The cast requires the date view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
            layoutParams.topMargin = 0;
            mTvUpdateTime.setLayoutParams(layoutParams);
        } else {
            mIvGrayDot.setVisibility(View.GONE);
            mTvYear.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
            // Without a year header, a 12dp top margin is restored. Both branches write the margin
            // because the view can be reused for rows of either kind.
            layoutParams.topMargin = ScreenUtils.dp2px(12);
            mTvUpdateTime.setLayoutParams(layoutParams);
        }

        String strComment = zoneCommentBean.getComment();
        // Html.fromHtml removes markup and entities, and trim drops the leading and trailing
        // whitespace the conversion leaves. An empty comment shows the no_data string instead.
        mTvComment.setText(TextUtils.isEmpty(zoneCommentBean.getComment()) ? mContext.getString(R.string.no_data) : Html.fromHtml(strComment).toString().trim());

        //来源于...
        mTvSourceTitle.setText(TextUtils.isEmpty(zoneCommentBean.getTitle()) ? mContext.getString(R.string.no_data) : String.format(mContext.getString(R.string.source_article), zoneCommentBean.getTitle()));

    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Lets the list owner hide the line under the last row, for example by passing View.GONE.
     */
    @Override
    public void setBottomLineVisible(int visibility) {
        mIvLineBottom.setVisibility(visibility);
    }

    /**
     * Both context and bean must be present, so taps before the first bind or after a failed
     * construction are ignored.
     */
    public void onViewClick(View view) {

        if (mContext != null && mZoneCommentBean != null) {
            String commentType = mZoneCommentBean.getType();

            // Only these four type strings navigate; any other value falls to default and the tap
            // does nothing.
            switch (commentType) {
                case "news":
                    // The news service is looked up through ARouter on each tap; if none is
                    // registered the tap is dropped.
                    OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                    if (service != null) service.adaptNewsJump(mZoneCommentBean.getCid(), "", false);
                    break;
                case "externalReport":
                    // External reports go to the information detail page with infoType 2, the
                    // comment's cid as id, and INFORMATION_NEWS as the inquiry origin.
                    InformationBean informationBean1 = new InformationBean();
                    informationBean1.infoId = mZoneCommentBean.getCid();
                    informationBean1.infoType = 2;
                    informationBean1.title = mZoneCommentBean.getTitle();
                    ARouter.getInstance().build("/information/detail")
                            .withSerializable("bundle_info_type", EInfoType.OUTER_RESEARCH_REPORT)
                            .withParcelable("bundle_information_bean", informationBean1)
                            .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS)
                            .navigation();
                    break;
                case "report":
                    // Internal reports go to the morning report page with only the id and type,
                    // without an InformationBean.
                    ARouter.getInstance().build("/morning/report/detail")
                            .withString("bundle_info_id", mZoneCommentBean.getCid())
                            .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
                            .navigation();
                    break;
                case "announcement":
                    // Announcements use the same detail page as external reports but with infoType
                    // 1 and ANNOUNCEMENT for both the info type and the inquiry origin.
                    InformationBean informationBean = new InformationBean();
                    informationBean.infoId = mZoneCommentBean.getCid();
                    informationBean.infoType = 1;
                    informationBean.title = mZoneCommentBean.getTitle();
                    ARouter.getInstance().build("/information/detail")
                            .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                            .withParcelable("bundle_information_bean", informationBean)
                            .withSerializable("bundle_inquiry_form_type", EFromType.ANNOUNCEMENT)
                            .navigation();
                    break;
                default:
                    break;
            }
        }
    }
}
