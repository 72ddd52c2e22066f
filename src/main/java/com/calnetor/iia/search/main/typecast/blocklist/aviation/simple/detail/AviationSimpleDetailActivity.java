/*
 * Shows a table of civil-aviation on-time statistics whose rows scroll sideways in lockstep, with
 * three filter buttons that open a dropdown list. onCreate binds views, then init wires an
 * RvWrapper and a Presenter and starts it; the Presenter reports back through the IContract.IView
 * methods setHeaderVisible and refreshFilterView. The horizontal offset from any watched scroll
 * view is stored in mScrollX and mScrollY and pushed to every ListenerHorizontalScrollView under
 * the root, and vertical RecyclerView scrolling reapplies it to rows coming into view. One
 * StringListPopupWindow is created on the first filter click and reused; its dismissal resets all
 * three buttons to gray with a down arrow.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class AviationSimpleDetailActivity extends BaseTitleActivity implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener, IContract.IView {

    @BindView(R2.id.common_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_header)
    FrameLayout mFlHeader;
    @BindView(R2.id.hsv_scrollView)
    ListenerHorizontalScrollView mHorizontalScrollView;
    @BindView(R2.id.transView)
    View mTransView;
    @BindView(R2.id.tv_filter_01)
    TextView mTvFilter01;
    @BindView(R2.id.tv_filter_02)
    TextView mTvFilter02;
    @BindView(R2.id.tv_filter_03)
    TextView mTvFilter03;
    @BindView(R2.id.bottom_filter)
    View mBottomFilterLayout;
    @BindColor(R2.color.color_B1)
    int mBlueColor;
    @BindColor(R2.color.color_H8)
    int mGrayColor;
    @BindDrawable(R2.drawable.search_ic_arrow_up_blue)
    Drawable mUpDrawable;
    @BindDrawable(R2.drawable.search_ic_arrow_down_gray)
    Drawable mDownDrawable;
    /**
     * Created in init and used by click handling and refreshFilterView, so it must exist before
     * any filter click.
     */
    private Presenter mPresenter;
    /**
     * Null until the first filter click, then reused; refreshFilterView uses it without a check,
     * so it has the precondition that a click came first.
     */
    private StringListPopupWindow mFilterPopupWindow;
    /**
     * Last horizontal offset reported by any watched scroll view; scrollTogether applies these to
     * every row so the columns stay aligned.
     */
    private int mScrollX, mScrollY;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and resources must be bound before init, which touches the drawables, title bar
        // and views.
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_aviation_simple_detail;
    }

    private void init() {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here
        // from the minimum size; with empty bounds the arrows would not show.
        mUpDrawable.setBounds(0, 0, mUpDrawable.getMinimumWidth(), mUpDrawable.getMinimumHeight());
        mDownDrawable.setBounds(0, 0, mDownDrawable.getMinimumWidth(), mDownDrawable.getMinimumHeight());
        mTitleBar.setTitleText("民航准点率信息");
        RvWrapper rvWrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        // Set before the Presenter starts so every row holder created afterward picks up the
        // listener in its constructor.
        rvWrapper.setScrollListener(this);
        mPresenter = new Presenter(this, rvWrapper, this, bindToLifecycle());
        rvWrapper.setPresenter(mPresenter);
        // Started last, once the wrapper and presenter hold references to each other.
        mPresenter.start();
    }

    private void initEvent() {
        mHorizontalScrollView.setOnScrollViewChangedListener(this);
        // Rows bound during vertical scrolling may carry a different horizontal offset; running
        // scrollTogether on each scroll step snaps them to the shared offset.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollTogether(mRecyclerView);
            }
        });
    }

    @OnClick({R2.id.ll_filter_01, R2.id.ll_filter_02, R2.id.ll_filter_03, R2.id.transView})
    public void onViewClicked( View view) {
        // Popup and its listeners are created once, on the first click of any of the four views.
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new StringListPopupWindow(this);
            mFilterPopupWindow.setOnDismissListener(() -> {
                // The overlay is hidden only if the popup is really closed at this point.
                if (!mFilterPopupWindow.isShowing()) {
                    mTransView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTransView, View.GONE);
                }
                mTvFilter01.setTextColor(mGrayColor);
                mTvFilter01.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter02.setTextColor(mGrayColor);
                mTvFilter02.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter03.setTextColor(mGrayColor);
                mTvFilter03.setCompoundDrawables(null , null , mDownDrawable , null);
            });
            mFilterPopupWindow.setOnItemClickListener((type, text) -> {
                // Passes the type of the open list and the chosen text to the presenter, then
                // closes the list, which also runs the button reset above.
                mPresenter.setFilter(type, text);
                mFilterPopupWindow.dismiss();
            });
        }

        int popupType;
        // mTransView is made visible whenever the popup is shown, so tapping it closes the popup.
        if (view.getId() == R.id.transView) {
            mFilterPopupWindow.dismiss();
        } else if (view.getId() == R.id.ll_filter_01) {
            popupType = 1;
            // checkFilter runs first, so refreshFilterButton reads isShowing after the presenter
            // has had its chance to show or hide the list; the button turns blue with an up arrow
            // only if the list is open then.
            mPresenter.checkFilter(popupType);
            refreshFilterButton(popupType, mFilterPopupWindow.isShowing());
        } else if (view.getId() == R.id.ll_filter_02) {
            popupType = 2;
            mPresenter.checkFilter(popupType);
            refreshFilterButton(popupType, mFilterPopupWindow.isShowing());
        } else if (view.getId() == R.id.ll_filter_03) {
            popupType = 3;
            mPresenter.checkFilter(popupType);
            refreshFilterButton(popupType, mFilterPopupWindow.isShowing());
        }
    }

    /**
     * Highlights the button for popupType only when the list is open and resets the other two; a
     * popupType other than 1, 2 or 3 changes nothing.
     */
    private void refreshFilterButton( int popupType,  boolean isShowPopupWindow) {
        switch (popupType) {
            case 1:
                mTvFilter01.setTextColor(isShowPopupWindow ? mBlueColor : mGrayColor);
                mTvFilter01.setCompoundDrawables(null, null, isShowPopupWindow ? mUpDrawable : mDownDrawable, null);
                mTvFilter02.setTextColor(mGrayColor);
                mTvFilter02.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter03.setTextColor(mGrayColor);
                mTvFilter03.setCompoundDrawables(null , null , mDownDrawable , null);
                break;
            case 2:
                mTvFilter01.setTextColor(mGrayColor);
                mTvFilter01.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter02.setTextColor(isShowPopupWindow ? mBlueColor : mGrayColor);
                mTvFilter02.setCompoundDrawables(null, null, isShowPopupWindow ? mUpDrawable : mDownDrawable, null);
                mTvFilter03.setTextColor(mGrayColor);
                mTvFilter03.setCompoundDrawables(null , null , mDownDrawable , null);
                break;
            case 3:
                mTvFilter01.setTextColor(mGrayColor);
                mTvFilter01.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter02.setTextColor(mGrayColor);
                mTvFilter02.setCompoundDrawables(null , null , mDownDrawable , null);
                mTvFilter03.setTextColor(isShowPopupWindow ? mBlueColor : mGrayColor);
                mTvFilter03.setCompoundDrawables(null, null, isShowPopupWindow ? mUpDrawable : mDownDrawable, null);
                break;
        }
    }

    @Override
    public void onScrollChanged( HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        this.mScrollX = x;
        this.mScrollY = y;
        scrollTogether(getRootView());
    }

    /**
     * Depth-first walk that scrolls each ListenerHorizontalScrollView it meets and does not
     * descend into it; scrolling a view to its current offset raises no change event, so the view
     * that started the scroll does not call back here again.
     */
    private void scrollTogether( View view) {
        if (view != null) {
            if (view instanceof ListenerHorizontalScrollView) {
                view.scrollTo(mScrollX , mScrollY);
                return;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0 ; i < ((ViewGroup) view).getChildCount() ; i++) {
                    View childView = ((ViewGroup) view).getChildAt(i);
                    scrollTogether(childView);
                }
            }
        }
    }

    @Override
    public void setHeaderVisible( boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mFlHeader.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mFlHeader, visibility);
    }

    @Override
    public void refreshFilterView( boolean isShowPopupWindow,  List<CheckBoxBean> dataBeans) {
        // Each list row counts as 38 dp plus 1 px, and the extra 38 dp in yOffSet places the
        // popup's bottom edge 38 dp above the bottom of mBottomFilterLayout. If dip2px gives 76 px
        // for 38 dp, 4 items give height 77 * 4 = 308 and yOffSet -(308 + 76) = -384.
        int itemOffSet = UIUtil.dip2px(this , 38) + 1;
        int yOffSet = -(itemOffSet * dataBeans.size() + UIUtil.dip2px(this, 38));
        // Over six items, the height is capped at six rows and the list scrolls; with 10 items at
        // the same density the height is 462 and yOffSet is -538.
        if (dataBeans.size() > 6) {
            itemOffSet *= 6;
            yOffSet = -(itemOffSet + UIUtil.dip2px(this, 38));
            mFilterPopupWindow.setContentHeight(itemOffSet);
        } else {
            mFilterPopupWindow.setContentHeight(itemOffSet * dataBeans.size());
        }
        // The type comes from the presenter so item clicks report which of the three lists they
        // came from.
        mFilterPopupWindow.setDataList(mPresenter.getFilterType(), dataBeans);
        // true forces the list open; false toggles it, closing an open list or opening a closed
        // one.
        if (isShowPopupWindow) {
            mTransView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTransView, View.VISIBLE);
            mFilterPopupWindow.showAsDropDown(mBottomFilterLayout, 0 , yOffSet);
            VdsAgent.showAsDropDown((PopupWindow) mFilterPopupWindow, mBottomFilterLayout, 0, yOffSet);
        } else {
            if (mFilterPopupWindow.isShowing()) {
                mFilterPopupWindow.dismiss();
            } else {
                mTransView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTransView, View.VISIBLE);
                mFilterPopupWindow.showAsDropDown(mBottomFilterLayout, 0 , yOffSet);
                VdsAgent.showAsDropDown((PopupWindow) mFilterPopupWindow, mBottomFilterLayout, 0, yOffSet);
            }
        }
    }
}
