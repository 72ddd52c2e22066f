/*
 * A feed card body that shows an optional title, a rich-text content block rendered by
 * RichTextWrapper, and a "check all" control. The four-argument setContent is for list cards: it
 * collapses the body to five lines and shows the control only when the laid-out text is longer
 * than that. It also sends taps on the body or the control to the feed detail page. Taps on links
 * inside the text go through urlConvert, which routes them to a stock page, global search or an
 * outside URI, and logs a click event. The one-argument setContent shows a full preview with no
 * control.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.router.RouterHelper;
import com.calnetor.iia.module_common.view.richtext.wrapper.CheckAllView;
import com.calnetor.iia.module_common.view.richtext.wrapper.RichTextWrapper;
import com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.utils.FeedTagUtils;
import com.calnetor.irr.home.utils.HomeTrackUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RichTextView extends LinearLayout {

    private TextView mTvTitle;

    private TextView mTvContent;
    private CheckAllView mCheckAllView;

    /**
     * Read both in setContent and in the pre-draw callback it registers, so setShowAllContent must
     * be called before setContent to take effect for that bind.
     */
    private boolean mShowAllContent = false;

    /**
     * Bound to mTvContent once in initView. setContent only swaps its text and listeners.
     */
    private RichTextWrapper mTextWrapper;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children, which is what lets
        // the findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.home_card_richtext_view, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mCheckAllView = findViewById(R.id.check_all);

        mTextWrapper = new RichTextWrapper(mTvContent);
    }

    public void setShowAllContent(boolean show) {
        mShowAllContent = show;
    }

    /**
     * Passing false changes nothing, so it does not restore the default sizes, colours or margin.
     */
    public void setFeedSharePage(boolean isFeedShare) {
        if (isFeedShare) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            int titleColor = ContextCompat.getColor(getContext(), R.color.color_H20);
            mTvTitle.setTextColor(titleColor);
            mTvTitle.getPaint().setFakeBoldText(true);

            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvContent.setTextColor(titleColor);
            // Adds 10dp of extra spacing between lines, while the multiplier of 1 keeps the normal
            // line height.
            mTvContent.setLineSpacing(ScreenUtils.dp2px(10), 1);
            ViewGroup.LayoutParams layoutParams = mTvContent.getLayoutParams();
            // The top margin is only touched when the content's parent gives it RelativeLayout
            // params. Any other params type is left as it is.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = ScreenUtils.dp2px(8);
            }
        }
    }

    /**
     * The body text comes from feedBean.getContent(), and the click handlers capture feedBean, so
     * feedBean must not be null. With no title the body grows to 15sp and the check-all font
     * matches it. With a title both drop to 14sp.
     */
    public void setContent(String title, String content, String contentStyle, ListBean feedBean) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(GONE);
            mTvContent.setTextSize(15);
            mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H20));
            mCheckAllView.setFontSize(15);
        } else {
            mTvTitle.setVisibility(VISIBLE);
            mTvContent.setTextSize(14);
            mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
            mCheckAllView.setFontSize(14);
        }
        // Set even when empty, so a reused view does not keep the previous card's title.
        mTvTitle.setText(title);

        if (mShowAllContent) {
            mTvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            // Five lines is also the threshold tested in onPreDraw, so collapsing and showing the
            // control stay in step.
            mTvContent.setMaxLines(5);
        }
        mCheckAllView.setOnClickListener(view -> jumpToDetail(feedBean));

        // The line count is only known after layout, so the check waits for the next pre-draw,
        // which comes after the wrapper sets the new text below. For example, seven laid-out lines
        // with mShowAllContent false make the control visible, while four lines hide it.
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mTvContent.getLineCount() > 5) {
                    if (mShowAllContent) {
                        mCheckAllView.setVisibility(GONE);
                    } else {
                        mCheckAllView.setVisibility(VISIBLE);
                    }
                } else {
                    mCheckAllView.setVisibility(GONE);
                }
                // Removing itself makes the check run once per bind. Returning false drops this
                // frame so the next one draws with the updated visibility.
                mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        mTextWrapper.setContent(feedBean.getContent());
        // Taps on the body outside links go to the same detail page as the check-all control.
        mTextWrapper.setViewClickListener(view -> jumpToDetail(feedBean));
        mTextWrapper.setContentClickListener(url -> urlConvert(url, feedBean));
    }

    /**
     * A null bean is ignored. Unlike the other overload, no click listeners are installed here and
     * the control is always hidden.
     */
    public void setContent(ListBean bean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTitle())) {
            mTvTitle.setVisibility(GONE);
            mTvContent.setTextSize(15);
            mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H20));
        } else {
            mTvTitle.setVisibility(VISIBLE);
            mTvContent.setTextSize(14);
            mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
        }
        // The title text comes from FeedTagUtils.fillTag(bean) rather than the raw title.
        mTvTitle.setText(FeedTagUtils.fillTag(bean));

        mCheckAllView.setVisibility(GONE);
        mTvContent.setMaxLines(Integer.MAX_VALUE);

        // 去掉预览内容中的 div 标签
        String tempContent = bean.getContentPreview().replaceAll("<div>", "").replaceAll("</div>", "");
        // replaceAll takes a regex, but these tags contain no special characters, so they are
        // matched literally.
        mTextWrapper.setContent(tempContent);
    }

    /**
     * Passes the feed id and its thumbs-up count as long extras named "id" and "count".
     */
    private void jumpToDetail(ListBean feed) {
        ARouter.getInstance().build("/feed/detail")
                .withLong("id", feed.getId())
                .withLong("count", feed.getThumbsUpCount())
                .navigation();
    }

    /**
     * Percent-decodes the link as UTF-8. A malformed escape throws IllegalArgumentException, which
     * is logged, leaves decodeUrl null and makes the method return without navigating.
     */
    private void urlConvert(String url, ListBean bean) {
        String decodeUrl = null;
        try {
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(decodeUrl)) {
            return;
        }

        if (decodeUrl.startsWith("stock")) {
            // "stock/XYZ" splits into ["stock", "XYZ"] and takes XYZ as the ticker. A bare "stock"
            // gives a single segment, so nothing happens.
            String[] temp = decodeUrl.split("/");
            String ticker = temp.length > 1 ? temp[1] : null;
            if (!TextUtils.isEmpty(ticker)) {
                // 进入个股页
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", ticker)
                        .navigation();
                // The info field is the card's track id and the ticker, joined with an underscore.
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(3).setPageId(1).setClickId(33).setName("feed流列表跳转至个股")
                        .setInfo(HomeTrackUtils.getTrackId(bean) + "_" + ticker)
                        .build());
            }
        } else if (decodeUrl.startsWith("search")) {
            // Prefixing an absolute http base makes Uri.parse yield a hierarchical URI whose query
            // can be read. For example, "search?query=abc" gives the key "abc", and a missing or
            // empty query does nothing.
            Uri uri = Uri.parse("http://www.xxx.com/" + decodeUrl);
            String key = uri.getQueryParameter("query");
            if (!TextUtils.isEmpty(key)) {
                // 进入全局搜索
                ARouter.getInstance().build("/rrphome/search/global_search")
                        .withBoolean("searchByLink", true)
                        .withString("searchkey", key)
                        .navigation();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(3).setPageId(1).setClickId(29).setName("feed流列表页点击")
                        .setInfo(bean.getPosition() + "_" + HomeTrackUtils.getTrackId(bean))
                        .build());
            }
        } else {
            // Any other decoded link is handed to RouterHelper as an outside URI and logged with
            // the same click info as the search branch.
            RouterHelper.launchOutUri(Uri.parse(decodeUrl));
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3).setPageId(1).setClickId(29).setName("feed流列表页点击")
                    .setInfo(bean.getPosition() + "_" + HomeTrackUtils.getTrackId(bean))
                    .build());
        }
    }
}
