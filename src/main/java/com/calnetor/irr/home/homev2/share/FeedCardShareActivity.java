/*
 * Renders one feed card in a read-only share layout and opens the share dialog with a full-length
 * screenshot of it. onCreate injects the routed card bean and type first and binds the views. init
 * then applies the card type's default visibility, fills in the author, column, date, rich text,
 * forwarded link, images and stock tags, and disables every view in the content. A one-shot
 * layout-change listener triggers the first share once the scroll container is laid out, and the
 * title bar button can share again. Each share waits 300ms, draws the scroll content into a bitmap
 * and passes it to a routed share service.
 */
package com.calnetor.irr.home.homev2.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.common_view.widget.tag.TagContainerLayout;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView;
import com.calnetor.irr.home.homev2.main.view.ForwardView;
import com.calnetor.irr.home.homev2.main.view.ImageContainerViewV2;
import com.calnetor.irr.home.homev2.main.view.RichTextView;
import com.calnetor.irr.home.homev2.main.view.SourceView;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 卡片分享的页面
 */
@Route(path = FeedCardShareActivity.FEED_CARD_SHARE_ROUTE)
public class FeedCardShareActivity extends BaseTitleActivity {
    public static final String FEED_CARD_SHARE_ROUTE = "/home/feed/card/share";
    /**
     * The default card type, used when no type string arrives.
     */
    private EFeedCardType mCardType = EFeedCardType.NORMAL;

    /**
     * Holds each pending share timer so that onDestroy can cancel them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Filled by the router from a serialized "bean" extra. When it is null, init skips all the
     * content and only sets up the title fade, the disabling and sharing.
     */
    @Autowired(name = "bean")
    FeedListBean.DataBean.ListBean mCardBean;
    @Autowired(name = "type")
    String mType;
    TextView mTvAuthorName;
    TextView mTvDate;
    TextView mTvColumnName;
    CircleImageView mIvHeader;
    TagContainerLayout mTagContainer;
    ForwardView mForwardView;
    ImageContainerViewV2 mIvContainer;
    ConstraintLayout mContentView;
    FeedStockGroupView mStockContainer;
    ListenerScrollView mSvContainer;
    RichTextView mTvRichText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which reads mCardBean and mType.
        ARouter.getInstance().inject(this);
        StatusBarStyleUtils.setStatusBarStyleToDark(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_share_bg));
        // initView binds the views that init then fills, so the two calls must stay in this order.
        initView();
        init();
    }

    private void initView() {
        mTvAuthorName = findViewById(R.id.tv_authorName);
        mTvDate = findViewById(R.id.tv_date);
        mTvColumnName = findViewById(R.id.tv_columnName);
        mIvHeader = findViewById(R.id.iv_header);
        mSvContainer = findViewById(R.id.ll_share_container);
        mTvRichText = findViewById(R.id.tv_rich_text);
        mIvContainer = findViewById(R.id.iv_container);
        mContentView = findViewById(R.id.cl_content);
        mForwardView = findViewById(R.id.fv_forward);
        mTagContainer = findViewById(R.id.tag_container);
        mStockContainer = findViewById(R.id.stock_container);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.home_v2_share_card_activity2;
    }

    private void init() {
        if (!TextUtils.isEmpty(mType)) {
            // A non-empty mType must be exactly one of the enum constant names, because valueOf
            // throws for any other string.
            mCardType = EFeedCardType.valueOf(mType);
        }
        // Sets defaults by card type. The image container's visibility set here later decides
        // whether images load at all, so REPRINT cards never show their materials. The forward
        // view's visibility is overwritten whenever a card bean is present.
        switch (mCardType) {
            case LONG_TEXT:
            case TEXT_WITH_IMAGE:
                mIvContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mIvContainer, View.VISIBLE);
                break;
            case REPRINT:
                mIvContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mIvContainer, View.GONE);
                mForwardView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mForwardView, View.VISIBLE);
                break;
            case NORMAL:
            case SINGLE:
                mIvContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mIvContainer, View.VISIBLE);
                mForwardView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mForwardView, View.VISIBLE);
                break;
        }
        if (null != mCardBean) {
            //受限内容
            boolean needsToOrder = mCardBean.isNeedsToOrder();
            mTvAuthorName.setText(mCardBean.getNickName());
            FeedListBean.DataBean.ListBean.RoboColumnBean roboColumnBean = mCardBean.getRoboColumn();
            if (null != roboColumnBean && !TextUtils.isEmpty(roboColumnBean.getName())) {
                // A column named Macro shows as "#Macro". A missing column or a blank name removes
                // the label from the layout.
                mTvColumnName.setText("#" + roboColumnBean.getName());
            } else {
                mTvColumnName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvColumnName, View.GONE);
            }
            setAuthorHeader(Cloud.INSTANCE.getUserHeader(mCardBean.getAvatar()));
            mTvDate.setText(SourceView.convertTime(mCardBean.getPublishTime()));
            //富文本
            mTvRichText.setShowAllContent(true);
            if (needsToOrder) {
                mTvRichText.setContent(mCardBean);
            } else {
                mTvRichText.setContent(mCardBean.getTitle(), mCardBean.getContent(), mCardBean.getLink(), mCardBean);
            }
            mTvRichText.setFeedSharePage(true);
            //转发的文章
            if (!needsToOrder) {
                String link = mCardBean.getLink();
                String linkTitle = mCardBean.getLinkTitle();
                // The forwarded-link box appears only when both the link and its title are
                // non-empty, and only the title is passed to the box.
                if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(linkTitle)) {
                    mForwardView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mForwardView, View.VISIBLE);
                    mForwardView.setItem(new ForwardView.ForwardItem(linkTitle, null));
                } else {
                    mForwardView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mForwardView, View.GONE);
                }
            } else {
                mForwardView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mForwardView, View.GONE);
            }
            //内容图片
            if (!needsToOrder) {
                // Images load only if the card type left the container visible and the material
                // list has items. Entries with a null image URL are skipped, so three materials
                // with one null URL give two images.
                if (mIvContainer.getVisibility() == View.VISIBLE && !CollectionUtils.isEmpty(mCardBean.getMaterialList())) {
                    List<String> imageUrlList = new ArrayList<>();
                    for (FeedListBean.DataBean.ListBean.MaterialListBean item : mCardBean.getMaterialList()) {
                        if (item.getImgUrl() != null) {
                            imageUrlList.add(item.getImgUrl());
                        }
                    }
                    mIvContainer.setContainer(imageUrlList);
                }
            } else {
                mIvContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mIvContainer, View.GONE);
            }
            if (!needsToOrder) {
                //股票
                if (!CollectionUtils.isEmpty(mCardBean.getTargetList())) {
                    List<FeedStockView.TagBean> stockList = new ArrayList<>();
                    List<TagView.TagItem> tagList = new ArrayList<>();
                    for (FeedListBean.DataBean.ListBean.BullishBean bullishBean : mCardBean.getTargetList()) {
                        // Targets of type 1 become stock rows that carry the change percentage
                        // cast to float, and every other type becomes a plain tag. With an empty
                        // target list, neither container gets any data.
                        if (bullishBean.getType() == 1) {
                            FeedStockView.TagBean tag = new FeedStockView.TagBean(bullishBean.getTargetName(), (float) bullishBean.getChgPct(), bullishBean);
                            stockList.add(tag);
                        } else {
                            TagView.TagItem tagItem = new TagView.TagItem(bullishBean.getTargetName(), bullishBean);
                            tagList.add(tagItem);
                        }
                    }
                    mStockContainer.setView(stockList);
                    mTagContainer.setTags(tagList);

                }
            } else {
                mStockContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mStockContainer, View.GONE);
                mTagContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTagContainer, View.GONE);
            }
        }
        // Runs after filling, so that every view, including those just populated, is disabled and
        // the preview does not respond to taps.
        disableViewClick(mContentView);
        mSvContainer.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            int scrollY = scrollView.getScrollY();
            // The title bar fades in over the first 48dp of scroll. If dp2px(48) returns 144, a
            // scrollY of 72 gives 0.5 and an alpha of 127, and from 144 onward the bar is opaque.
            float alhpa = scrollY * 1.0f / ScreenUtils.dp2px(48);
            alhpa = alhpa > 1f ? 1f : alhpa;
            int color = Color.argb((int) (alhpa * 255), 26, 52, 87);
            mTitleBar.findViewById(R.id.dy_title_bar).setBackgroundColor(color);
        });
        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            doShare();
        });
        // Shares automatically once the scroll container first lays out, then removes itself so
        // that later relayouts don't reopen the dialog.
        mSvContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                doShare();
                mSvContainer.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Walks the tree depth-first and disables children before their parent. A null view is
     * ignored.
     */
    private void disableViewClick(View v) {
        if (null != v) {
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                int count = group.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        disableViewClick(group.getChildAt(i));
                    }
                }
            }
            v.setEnabled(false);
        }
    }

    private void setAuthorHeader(String url) {
        Glide.with(FeedCardShareActivity.this)
                .load(url)
                .placeholder(R.drawable.home_ic_person_header)
                .error(R.drawable.home_ic_person_header)
                .dontAnimate()
                .into(mIvHeader);
    }

    private void doShare() {
        // The 300ms delay gives images and text time to settle before capture. The bitmap is drawn
        // on the main thread.
        mDisposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.observableIoToMain())
                .map(aLong -> shotScrollView(mSvContainer))
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The service is looked up on each share, and without one the bitmap is
                        // dropped without notice.
                        IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                        if (shareService != null) {
                            shareService.onShareDialog(FeedCardShareActivity.this, "", "", bitmap, true);
                        }
                    }

                    // A failed capture shows a short message, and no dialog appears.
                    @Override
                    public void onError(Throwable e) {
                        // Any exception from shotScrollView lands here, for example
                        // Bitmap.createBitmap rejecting a zero width or height.
                        Toast.makeText(FeedCardShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any timer still waiting, so no capture or dialog runs after the
        // activity is gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * The bitmap height is the summed height of the scroll view's children rather than its visible
     * height, so draw renders the full content. A 1080-pixel-wide view with 4000 pixels of content
     * gives a 1080×4000 bitmap. RGB_565 stores two bytes per pixel and no alpha, about 8.6 MB
     * here.
     */
    public static Bitmap shotScrollView(ListenerScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * The constant names must match the "type" extra exactly, since init parses it with valueOf.
     */
    public enum EFeedCardType {
        LONG_TEXT, TEXT_WITH_IMAGE, REPRINT, NORMAL, SINGLE
    }
}
