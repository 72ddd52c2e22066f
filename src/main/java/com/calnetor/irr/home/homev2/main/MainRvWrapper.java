/*
 * Runs the home feed list: a card-based RecyclerView wrapper that maps each feed bean to a card
 * view type, builds the matching card and fills it. Article beans get local view types chosen by
 * their lock state, image count and content, while other beans keep their own card type. Scroll
 * and visibility events flow two ways: drags and visibility changes go to a shared TrackingHelper
 * for exposure timing, and idle scrolls and visibility changes are forwarded to every attached
 * BaseHomeCard. The constructor adjusts the pull-to-refresh touch slop, adds the divider and
 * scroll listener, and queues view pre-creation when a RecyclerView is present.
 */
package com.calnetor.irr.home.homev2.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.card.BaseCardView;
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.card.ECardType;
import com.calnetor.irr.home.homev2.main.card.cards.Forecast12Card;
import com.calnetor.irr.home.homev2.main.card.cards.Forecast15Card;
import com.calnetor.irr.home.homev2.main.card.cards.Forecast9Card;
import com.calnetor.irr.home.homev2.main.cardV3.card.AudioCard;
import com.calnetor.irr.home.homev2.main.cardV3.card.MorningPaperCardV3;
import com.calnetor.irr.home.homev2.main.cardV3.card.NoArticleCardV3;
import com.calnetor.irr.home.homev2.main.cardV3.card.NormalCardV3;
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportDehydrationCard;
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportListCardV3;
import com.calnetor.irr.home.homev2.main.cardV3.card.SimilarKlineCardV3;
import com.calnetor.irr.home.homev2.main.cardV3.card.SingleImageCardV3;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

public class MainRvWrapper extends BaseCardRvWrapper<FeedListBean.DataBean.ListBean> {

    /**
     * Local view types for article cards, counting up from 10000. getCardType returns them and
     * createCardView maps them back to card classes.
     */
    private final int FEED_SINGLE_IMAGE_CARD = 10000;
    private final int FEED_NORMAL_CARD = FEED_SINGLE_IMAGE_CARD + 1;
    private final int FEED_NO_ARTICLE_CARD = FEED_SINGLE_IMAGE_CARD + 2;
    /**
     * createCardView has no branch for this type, so locked cards fall to its final else and
     * become NormalCardV3.
     */
    private final int FEED_LOCKED_CARD = FEED_SINGLE_IMAGE_CARD + 3;

    /**
     * Copied onto every bean in setCardContent. Only the three-argument constructor sets them, and
     * that constructor always sets mHideSource to true.
     */
    private boolean mIsMine;
    private boolean mHideSource;
    private final TrackingHelper mTrackingHelper;

    public MainRvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
        fixViewPageBug();
        mTrackingHelper = new TrackingHelper();
        if (getRecyclerView() != null) {
            // Each item gets a 10 dp divider in the color_H1 resource.
            HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor(context, R.color.color_H1)).size(ScreenUtils.dp2px(10)).build();
            getRecyclerView().addItemDecoration(decor);
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A drag only starts the timer when no scroll start is already recorded; the
                    // helper keeps the first one until the view goes invisible.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        mTrackingHelper.handleScrollBegin();
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling settles, every attached card is told with true that
                        // scrolling stopped.
                        doCardsScrollStopped();
                    }
                }
            });
            //卡片预加载
            preLoadCard();
        }
    }

    /**
     * Delegates to the main constructor first, so all list setup is done before the two flags are
     * set.
     */
    public MainRvWrapper(Context context, View view, boolean mine) {
        this(context, view);
        this.mIsMine = mine;
        this.mHideSource = true;
    }

    public Observable<FeedListBean.DataBean.ListBean> deleteCard() {
        return Observable.create(emitter -> {
        });
    }


    /**
     * Runs on the computation scheduler and asks the base wrapper to pre-create holders per view
     * type. The counts are 3 for single-image and normal article cards, 2 for audio cards and 1
     * for each other listed type.
     */
    private void preLoadCard() {
        Single.just(1).observeOn(Schedulers.computation()).subscribe(integer -> {
                    loadPoolViewHolder(ECardType.REPORT_LIST_CARD.getType(), 1);
                    loadPoolViewHolder(ECardType.MORNING_PAPER_CARD.getType(), 1);
                    loadPoolViewHolder(ECardType.FEED_AUDIO_CARD.getType(), 2);
                    loadPoolViewHolder(FEED_SINGLE_IMAGE_CARD, 3);
                    loadPoolViewHolder(FEED_NORMAL_CARD, 3);
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_9.getType(), 1);
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_12.getType(), 1);
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_15.getType(), 1);
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE.getType(), 1);
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_REPORT_ARTICLE.getType(), 1);
                }
        );
    }

    @Override
    public void setList(List<FeedListBean.DataBean.ListBean> list) {
        // Resets the all-loaded-hidden flag each time a new list arrives, before the base class
        // takes the list.
        setIsAllLoadedHide(false);
        super.setList(list);

    }

    @Override
    protected BaseCardView createCardView(Context context, ViewGroup parent, int viewType) {
        // Unknown view types fall through to the final else and are shown as NormalCardV3.
        if (viewType == ECardType.REPORT_LIST_CARD.getType()) {
            return new ReportListCardV3(context);
        } else if (viewType == ECardType.MORNING_PAPER_CARD.getType()) {
            return new MorningPaperCardV3(context);
        } else if (viewType == FEED_NORMAL_CARD) {
            return new NormalCardV3(context);
        } else if (viewType == FEED_SINGLE_IMAGE_CARD) {
            return new SingleImageCardV3(context);
        } else if (viewType == FEED_NO_ARTICLE_CARD) {
            return new NoArticleCardV3(context);
        } else if (viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_9.getType()) {
            return new Forecast9Card(context);
        } else if (viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_12.getType()) {
            return new Forecast12Card(context);
        } else if (viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_15.getType()) {
            return new Forecast15Card(context);
        } else if (viewType == ECardType.FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE.getType()) {
            return new SimilarKlineCardV3(context);
        } else if (viewType == ECardType.FEED_FUNCTION_CARD_REPORT_ARTICLE.getType()) {
            return new ReportDehydrationCard(context);
        } else if (viewType == ECardType.FEED_AUDIO_CARD.getType()) {
            return new AudioCard(context);
        } else {
            return new NormalCardV3(context);
        }
    }

    @Override
    protected void setCardContent(Context context, BaseCardView cardView, FeedListBean.DataBean.ListBean t) {
        if (cardView instanceof BaseHomeCard) {
            BaseHomeCard homeCardView = (BaseHomeCard) cardView;
            // The flags are set on the bean before setBean, so the card sees them when it binds.
            // The position is found afterwards with indexOf. That gives the first equal bean's
            // index when there are duplicates, and -1 when the bean is not in the list.
            t.setMine(mIsMine);
            t.setHideSource(mHideSource);
            homeCardView.setBean(t);
            t.setPosition(getList().indexOf(t));
            // A card bound while the list is idle is told with false that scrolling stopped. Cards
            // already on screen get true from the idle scroll listener instead.
            if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                homeCardView.onScrollStateStoped(false);
            }
        }
    }

    @Override
    protected int getCardType(int variable, FeedListBean.DataBean.ListBean t) {
        // Content type 2 always maps to the audio card, whatever the bean's card type.
        if (t.getContentType() == 2) {
            return ECardType.FEED_AUDIO_CARD.getType();
        }
        if (t.getCardType() == ECardType.FEED_REPRINT_CARD.getType()
                || t.getCardType() == ECardType.FEED_TEXT_IMG_CARD.getType()
                || t.getCardType() == ECardType.FEED_LONG_TEXT_IMG_CARD.getType()
                || t.getCardType() == ECardType.FEED_CHOICE_CARD.getType()) {
            // A bean that needs ordering and has not been ordered is locked. This check runs
            // before the image checks.
            if (t.isNeedsToOrder() && !t.isOrdered()) {
                return FEED_LOCKED_CARD;
            }
            // Example: 1 or 2 materials with empty content give the no-article card, and the same
            // with content gives single-image. A null material list, an empty one or 3 or more
            // materials give the normal card.
            if (t.getMaterialList() != null && t.getMaterialList().size() >= 1 && t.getMaterialList().size() <= 2) {
                if (TextUtils.isEmpty(t.getContent())) {
                    return FEED_NO_ARTICLE_CARD;
                }
                return FEED_SINGLE_IMAGE_CARD;
            }
            return FEED_NORMAL_CARD;
        } else {
            // Other card types pass through unchanged and are matched against ECardType in
            // createCardView.
            return t.getCardType();
        }
    }

    /**
     * Starts visibility timing and calls visible() on each attached BaseHomeCard. Cards already
     * visible are skipped, so repeated calls do not notify them twice.
     */
    public void onVisible(boolean isVisible) {
        if (isVisible) {
            mTrackingHelper.handleViewVisible();
        }
        if (isVisible) {
            int count = getRecyclerView().getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getRecyclerView().getChildAt(i);
                if (child instanceof BaseHomeCard) {
                    BaseHomeCard homeCardView = (BaseHomeCard) child;
                    if (!homeCardView.isVisible()) {
                        homeCardView.visible();
                    }
                }
            }
        }
    }

    /**
     * Reports the tracked scroll duration first, then hides each attached card that is currently
     * visible.
     */
    public void onInvisible() {
        mTrackingHelper.handleViewInvisible();
        int count = getRecyclerView().getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getRecyclerView().getChildAt(i);
            if (child instanceof BaseHomeCard) {
                BaseHomeCard homeCardView = (BaseHomeCard) child;
                if (homeCardView.isVisible()) {
                    homeCardView.inVisible();
                }
            }
        }
    }

    private void doCardsScrollStopped() {
        int count = getRecyclerView().getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getRecyclerView().getChildAt(i);
            if (child instanceof BaseHomeCard) {
                BaseHomeCard homeCardView = (BaseHomeCard) child;
                homeCardView.onScrollStateStoped(true);
            }
        }
    }

    /**
     * Sets PtrFrameLayout's private mPagingTouchSlop to 5 by reflection. This only happens when a
     * pull-to-refresh view exists, and a missing or inaccessible field only prints the stack
     * trace.
     */
    private void fixViewPageBug() {
        if (getPullToRefresh() != null) {
            try {
                Field mPagingTouchSlopField = PtrFrameLayout.class.getDeclaredField("mPagingTouchSlop");
                mPagingTouchSlopField.setAccessible(true);
                mPagingTouchSlopField.set(getPullToRefresh(), 5);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
