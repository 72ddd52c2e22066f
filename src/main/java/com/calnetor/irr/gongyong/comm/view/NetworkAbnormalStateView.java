/*
 * Shows one of a fixed set of placeholder states (loading animation, network error, no data) over
 * a page and passes retry clicks to a listener supplied by the caller. Each ENetWorkAbnormalState
 * constant carries the message, top text, button text, icon and loading animation for its state.
 * setCurState copies those values into the inflated child views through refreshNetworkState. The
 * view starts GONE and becomes visible only for a state that has an icon, an animation or top
 * text, so NETWORK_DEFAULT keeps it hidden. Every visibility change is also passed to
 * VdsAgent.onSetViewVisibility.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 切换的页面可以公用
 */
public class NetworkAbnormalStateView extends RelativeLayout {
    ImageView mIvIcon;
    TextView mTvContent;
    TextView mTvBtnRefresh;
    ProgressBar mPbProgressBar;
    TextView mTvTopContent;
    private View.OnClickListener mBtnRefreshClickListener;
    /**
     * Starts at NETWORK_DEFAULT, so a first setCurState(NETWORK_DEFAULT) does nothing and the view
     * stays hidden as init left it.
     */
    private ENetWorkAbnormalState mCurState = ENetWorkAbnormalState.NETWORK_DEFAULT;
    /**
     * Last animation drawable applied to the progress bar. It is 0 until the first animated state,
     * so the first loading state always sets the drawable and the size.
     */
    private int mLastAnimationRes;

    public ENetWorkAbnormalState getCurState() {
        return mCurState;
    }

    /**
     * Redraws only when the state changes, so setting the same state again leaves the views
     * untouched. A null state is stored and hides the view, and getCurState then returns null.
     */
    public void setCurState(ENetWorkAbnormalState curState) {
        if (this.mCurState != curState) {
            this.mCurState = curState;
            refreshNetworkState();
        }
    }

    public void setBtnRefreshClickListener(View.OnClickListener btnRefreshClickListener) {
        mBtnRefreshClickListener = btnRefreshClickListener;
    }

    public NetworkAbnormalStateView(Context context) {
        super(context);
        init(context);
    }

    public NetworkAbnormalStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetworkAbnormalStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NetworkAbnormalStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the shared layout into this view and wires both the refresh text and the icon to
     * onClick. With a null context nothing is inflated and the child fields stay null.
     */
    private void init(Context context) {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_loading_error_or_none, this, true);
            mIvIcon = view.findViewById(R.id.iv_icon);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvBtnRefresh = view.findViewById(R.id.tv_btn_refresh);
            mPbProgressBar = view.findViewById(R.id.pb_progressBar);
            mTvTopContent = view.findViewById(R.id.tv_top_content);

            mTvBtnRefresh.setOnClickListener(this::onClick);
            mIvIcon.setOnClickListener(this::onClick);

            // Hidden until a state that shows something is set.
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
        }
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public ImageView getImageView() {
        return mIvIcon;
    }

    /**
     * The refresh text always forwards to the listener. The icon forwards only in the five no-data
     * states listed below, so tapping the icon in NETWORK_FAIL does nothing. Without a listener,
     * every click is only reported to VdsAgent and then dropped.
     */
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        if (this.mBtnRefreshClickListener != null) {
            if (v.getId() == R.id.tv_btn_refresh) {
                this.mBtnRefreshClickListener.onClick(v);
            } else if (v.getId() == R.id.iv_icon) {
                if (this.mCurState == ENetWorkAbnormalState.NO_CALENDAR_LIST_DATA
                        || this.mCurState == ENetWorkAbnormalState.NO_SEARCH_DATA
                        || this.mCurState == ENetWorkAbnormalState.NO_WEBMAIL_ANNOUNCEMENT
                        || this.mCurState == ENetWorkAbnormalState.NETWORK_NO_NEWS
                        || this.mCurState == ENetWorkAbnormalState.NETWORK_NO_ANNOUNCEMENT) {
                    this.mBtnRefreshClickListener.onClick(v);
                }
            }
        }
    }

    /**
     * Each constant's strings are read through Utils.getContext() once, when the enum is first
     * initialised, and are kept afterwards. An icon or animation value of -1 means none. Animation
     * width and height are in dp, so NETWORK_LOADING shows a 221 by 54 dp animation.
     */
    public enum ENetWorkAbnormalState {
        //网络请求异常
        NETWORK_DEFAULT(Utils.getContext().getString(R.string.default_state), "", "", -1,
                -1, -1, -1),
        NETWORK_LOADING("", "", "", -1,
                R.drawable.common_animation_list_view_loading, 221, 54),
        NETWORK_DISCONNECT(Utils.getContext().getString(R.string.network_problem), "", Utils.getContext().getString(R.string.refresh), R.drawable.ic_network_no,
                -1, -1, -1),
        NETWORK_FAIL(Utils.getContext().getString(R.string.loading_failed_and_try_again), "", Utils.getContext().getString(R.string.loading_again), R.drawable.ic_network_fail,
                -1, -1, -1),
        NETWORK_NO_ANNOUNCEMENT(Utils.getContext().getString(R.string.sorry_and_no_related_content), "", "", R.drawable.ic_network_no_data,
                -1, -1, -1),
        NETWORK_NO_NEWS(Utils.getContext().getString(R.string.sorry_and_no_related_content), "", "", R.drawable.ic_network_no_data,
                -1, -1, -1),
        NO_WEBMAIL_ANNOUNCEMENT(Utils.getContext().getString(R.string.sorry_and_no_related_content), "", "", R.drawable.ic_network_no_data,
                -1, -1, -1),
        NO_SEARCH_DATA(Utils.getContext().getString(R.string.sorry_and_no_related_content), "", "", R.drawable.ic_network_no_data,
                -1, -1, -1),
        NO_CALENDAR_LIST_DATA(Utils.getContext().getString(R.string.sorry_and_no_calendar_content), "", "", R.drawable.ic_network_no_data,
                -1, -1, -1),
        NO_FOLLOW_AND_GOTO_ADDED("暂无关注的分析师和机构\n可以去[推荐]或[排行]发现", "", "", R.drawable.ic_network_no_data,
                -1, -1, -1);
        /**
         * Text for mTvContent; an empty value hides that view.
         */
        private String mContent;
        /**
         * Every constant passes an empty top text, so mTvTopContent stays hidden with the current
         * constants.
         */
        private String mTopContent;
        private int mIconRes;
        /**
         * Button label; only NETWORK_DISCONNECT and NETWORK_FAIL pass non-empty text.
         */
        private String mRefreshBtnContent;

        private int mAnimationRes;
        private int mAnimationWidth;
        private int mAnimationHeight;

        ENetWorkAbnormalState(String content, String topContent, String refreshBtnContent, int iconRes,
                              int animationRes, int animationWidth, int animationHeight) {
            this.mContent = content;
            this.mTopContent = topContent;
            this.mIconRes = iconRes;
            this.mRefreshBtnContent = refreshBtnContent;

            this.mAnimationRes = animationRes;
            this.mAnimationWidth = animationWidth;
            this.mAnimationHeight = animationHeight;
        }
    }

    /**
     * Shows the view when the state has an icon, an animation or top text, then sets each child's
     * visibility from its own field. For example, NETWORK_LOADING has icon -1 and an animation, so
     * the icon is hidden and the progress bar is shown. Its message and button are hidden because
     * their texts are empty. NETWORK_DEFAULT has none of the three, so it takes the else branch
     * even though it has message text.
     */
    private void refreshNetworkState() {
        if (this.mCurState != null && (this.mCurState.mIconRes > 0
                || this.mCurState.mAnimationRes > 0
                || !TextUtils.isEmpty(this.mCurState.mTopContent))) {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) this, VISIBLE);
            if (this.mCurState.mIconRes > 0) {
                mIvIcon.setImageResource(this.mCurState.mIconRes);
            }
            mIvIcon.setVisibility(this.mCurState.mIconRes > 0 ? VISIBLE : GONE);
            // The drawable and size are set only when the animation differs from the last one
            // applied, so states that share an animation do not set them again.
            if (this.mCurState.mAnimationRes > 0 && mLastAnimationRes != this.mCurState.mAnimationRes) {
                mLastAnimationRes = this.mCurState.mAnimationRes;
                mPbProgressBar.setIndeterminateDrawable(Utils.getContext().getResources().getDrawable(this.mCurState.mAnimationRes));
                // The dp sizes are converted to pixels. setLayoutParams is called so the new size
                // is taken into the next layout.
                mPbProgressBar.getLayoutParams().height = ScreenUtils.dp2px(this.mCurState.mAnimationHeight);
                mPbProgressBar.getLayoutParams().width = ScreenUtils.dp2px(this.mCurState.mAnimationWidth);
                mPbProgressBar.setLayoutParams(mPbProgressBar.getLayoutParams());
            }
            int progressVisibility = this.mCurState.mAnimationRes > 0 ? VISIBLE : GONE;
            mPbProgressBar.setVisibility(progressVisibility);
            VdsAgent.onSetViewVisibility((View) mPbProgressBar, progressVisibility);
            if (TextUtils.isEmpty(this.mCurState.mContent)) {
                mTvContent.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mTvContent, GONE);
            } else {
                mTvContent.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) mTvContent, VISIBLE);
                mTvContent.setText(this.mCurState.mContent);
            }
            if (TextUtils.isEmpty(this.mCurState.mTopContent)) {
                mTvTopContent.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mTvTopContent, GONE);
            } else {
                mTvTopContent.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) mTvTopContent, VISIBLE);
                mTvTopContent.setText(this.mCurState.mTopContent);
            }
            // The button is shown when GlobalUtil.checkStringEmpty reports the label as non-empty.
            if (!GlobalUtil.checkStringEmpty(this.mCurState.mRefreshBtnContent)) {
                mTvBtnRefresh.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) mTvBtnRefresh, VISIBLE);
                mTvBtnRefresh.setText(this.mCurState.mRefreshBtnContent);
            } else {
                mTvBtnRefresh.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) mTvBtnRefresh, GONE);
            }
        } else {
            // Reached for NETWORK_DEFAULT and for a null state.
            mPbProgressBar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) mPbProgressBar, GONE);
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
        }
    }
}
