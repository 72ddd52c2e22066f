/*
 * Adds a pull-to-refresh header above the scroll view's content. The header is inflated and
 * measured in the constructor. On the first onMeasure it is inserted as the first child of the
 * content LinearLayout, with a negative top padding equal to its height so that it is hidden.
 * onTouchEvent drags that padding while the view is at the top and switches between the pull and
 * release states. Lifting the finger in the release state starts refreshing and calls the
 * listener. onRefreshCompleted then hides the header again through the Handler, no sooner than
 * TIME_DELAY ms after the refresh started.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;

/**
 * 下拉刷新
 */
@Deprecated()
public class CPullToRefreshScrollView extends CListViewScrollView {
    //默认颜色
    private static final int DEFAULT_REFRESH_TEXT_COLOR = R.color.color_H7;
    private static final int DEFAULT_REFRESH_BG_COLOR = R.color.color_W1;

    private View mRefreshView;
    private int mRefreshViewHight;
    private TextView mTvStateDesc;  //描述文字
    /**
     * Defaults come from color resources; XML attributes read in the constructor can replace them.
     */
    private int mRefreshBgColor = getContext().getResources().getColor(DEFAULT_REFRESH_BG_COLOR), mRefreshTextColor = getContext().getResources().getColor(DEFAULT_REFRESH_TEXT_COLOR);

    private boolean isFirstInit = true;
    private static final int TIME_DELAY = 500;  //刷新完成时刷新框消失延迟时间

    /**
     * The label shown for each state is the string resource in mRid.
     */
    enum ERefreshState {
        STATE_PULL_TO_REFRESH(R.string.drop_down_refresh, "下拉可以刷新"),
        STATE_RELEASE_TO_REFRESH(R.string.loosen_refresh, "松开立即刷新"),
        STATE_REFRESHING(R.string.refreshing, "正在刷新...");  //刷新状态

        private String mDesc;
        public int mRid;
        ERefreshState(int rID,String desc){
            mRid = rID;
            mDesc = desc;
        }
    }

    /**
     * States cycle from pull to release to refreshing, and mRefreshTask returns them to pull.
     */
    private ERefreshState mCurRefreshState = ERefreshState.STATE_PULL_TO_REFRESH;  //当前刷新状态

    public CPullToRefreshScrollView(Context context) {
        this(context,null,0);
    }

    public CPullToRefreshScrollView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CPullToRefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the resource default already held in the field when it is
        // absent from XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CPullToRefreshScrollView);
        mRefreshBgColor = typedArray.getColor(R.styleable.CPullToRefreshScrollView_refreshBgColor,mRefreshBgColor);
        mRefreshTextColor = typedArray.getColor(R.styleable.CPullToRefreshScrollView_refreshTextColor,mRefreshTextColor);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化刷新框
     */
    private void init() {
        mRefreshView = LayoutInflater.from(getContext()).inflate(R.layout.global_header_view, null);//获取刷新框View
        mTvStateDesc = (TextView) mRefreshView.findViewById(R.id.tv_state_desc);//获取描述文字
        mRefreshView.setBackgroundColor(mRefreshBgColor);
        mTvStateDesc.setTextColor(mRefreshTextColor);
        // A spec of 0 is UNSPECIFIED, so the header reports its natural height, which then drives
        // all hide and drag padding.
        mRefreshView.measure(0, 0);//测量刷新框
        mRefreshViewHight = mRefreshView.getMeasuredHeight();//刷新框高度
    }


    /**
     *  设置刷新条背景色
     * @param refreshBgColor
     */
    public void setRefreshBgColor(int refreshBgColor) {
        // Takes a color resource id, not a color value; 0 is ignored and the current color is
        // kept.
        if(refreshBgColor != 0){
            mRefreshBgColor = getContext().getResources().getColor(refreshBgColor);
            mRefreshView.setBackgroundColor(mRefreshBgColor);
        }
    }

    /**
     *  设置刷新条字体颜色
     * @param refreshTextColor
     */
    public void setRefreshTextColor(int refreshTextColor) {
        if(refreshTextColor != 0){
            mRefreshTextColor = getContext().getResources().getColor(refreshTextColor);
            mTvStateDesc.setTextColor(mRefreshTextColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once. The first child must be a LinearLayout, because the header is added at index
        // 0 inside it.
        if (isFirstInit) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);//获取子容器布局
            linearLayout.addView(mRefreshView, 0);//添加头部下拉刷新框
            // A top padding of minus the header height moves the header fully above the visible
            // content.
            mRefreshView.setPadding(0, -mRefreshViewHight, 0, 0);//设置内部距离，用来隐藏刷新框
            isFirstInit = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按着Down
                startY = (int) ev.getY();//获取按下时的Y坐标
                break;
            case MotionEvent.ACTION_MOVE://移动Move
                //判断正在刷新时，不做任何处理
                if (mCurRefreshState == ERefreshState.STATE_REFRESHING) {
                    break; //正在刷新不做操作
                }

                int endY = (int) ev.getY(); //获取当前的Y坐标
                // Dividing by 3 damps the drag. With a header height of 120, a 450 px drag gives
                // an offset of 150 and paddingTop 30, which moves to the release state. A 300 px
                // drag gives offset 100 and paddingTop -20, which stays in (or returns to) the
                // pull state.
                int offset = (endY - startY) / 3;//计算滑动的偏移量
                int paddingTop = -mRefreshViewHight + offset;//相对于mRefreshViewHight的偏移量
                int scrollSPC = getScrollY();   //获取当前滚动值 为0时代表滚动到顶部了

                // Applies only at the top and while dragging downward. Returning true consumes the
                // move so ScrollView does not scroll the content at the same time.
                if (paddingTop > -mRefreshViewHight && scrollSPC == 0 && offset>0) {//下拉
                    // The label is updated only when paddingTop crosses 0 in the matching state,
                    // not on every move.
                    if (paddingTop > 0 && mCurRefreshState == ERefreshState.STATE_PULL_TO_REFRESH) {//当偏移量大于0，且状态为下拉可以刷新时
                        mCurRefreshState = ERefreshState.STATE_RELEASE_TO_REFRESH;
                        updateRefreshView();
                    } else if (paddingTop < 0 && mCurRefreshState == ERefreshState.STATE_RELEASE_TO_REFRESH) {//当偏移量小于0，且状态为松开可以刷新时
                        mCurRefreshState = ERefreshState.STATE_PULL_TO_REFRESH;
                        updateRefreshView();
                    }
                    mRefreshView.setPadding(0, paddingTop, 0, 0);//padding内部容器距离
                    return true;//不继承父类事件
                }
                break;
            case MotionEvent.ACTION_UP://抬起Up
                //  处理刷新逻辑
                if (getScrollY() <= 0) {
                    //不是下拉刷新时、恢复刷新框状态
                    if (mCurRefreshState == ERefreshState.STATE_PULL_TO_REFRESH) {
                        mRefreshView.setPadding(0, -mRefreshViewHight, 0, 0);
                    } else if (mCurRefreshState == ERefreshState.STATE_RELEASE_TO_REFRESH) {
                        //当前下拉刷新状态为释放刷新。更新刷新框，开始刷新
                        mCurRefreshState = ERefreshState.STATE_REFRESHING;
                        updateRefreshView();
                        //刷新数据
                        if (mOnRefreshListener != null) {
                            mLastTimeMillis = System.currentTimeMillis();
                            mOnRefreshListener.onRefresh();
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Events not consumed above still reach ScrollView for normal scrolling and flinging.
        return super.onTouchEvent(ev);
    }

    /**
     * 更新刷新框状态
     */
    private void updateRefreshView() {
        switch (mCurRefreshState) {
            case STATE_PULL_TO_REFRESH:  //下拉刷新
                mTvStateDesc.setText(getContext().getString(mCurRefreshState.mRid));
                break;
            case STATE_RELEASE_TO_REFRESH:  //释放刷新
                mTvStateDesc.setText(getContext().getString(mCurRefreshState.mRid));
                break;
            case STATE_REFRESHING:  //正在刷新
                mTvStateDesc.setText(getContext().getString(mCurRefreshState.mRid));
                // Zero top padding shows the header at its full height while refreshing.
                mRefreshView.setPadding(0, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    //刷新监听接口
    public interface OnRefreshListener {
        void onRefresh();
    }

    //刷新监听
    private OnRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * 设置刷新完成
     */
    public void onRefreshCompleted() {
        // Keeps the header visible for at least TIME_DELAY ms after the refresh started.
        // Completing after 200 ms posts the reset with a 300 ms delay; completing after 800 ms
        // posts it immediately.
        long endTimeMillis = System.currentTimeMillis();
        long elapsedIntervalTime = endTimeMillis - mLastTimeMillis;
        if (elapsedIntervalTime < TIME_DELAY) {
            mHandler.postDelayed(mRefreshTask, TIME_DELAY - elapsedIntervalTime);
        } else {
            mHandler.post(mRefreshTask);
        }
    }

    /**
     * Created with the constructing thread's looper, so mRefreshTask runs on that thread.
     */
    private Handler mHandler = new Handler();
    private long mLastTimeMillis = 0;

    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Hiding the header and returning to the pull state lets a new pull begin.
            mRefreshView.setPadding(0, -mRefreshViewHight, 0, 0);  //设置内部距离来控制刷新框显示
            mCurRefreshState = ERefreshState.STATE_PULL_TO_REFRESH;  //恢复到下拉刷新状态
            updateRefreshView();  //更新刷新框
        }
    };
}
