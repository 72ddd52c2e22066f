/*
 * Builds a ranking detail screen with a five-column sortable header above a list whose rows scroll
 * sideways, and keeps the header and the rows at the same horizontal offset. Subclasses supply the
 * presenter, the list view and the filter type, and run the actual sort through sortList. The
 * fragment reads the initial sort column and direction from the shared
 * ResReportRankingFilterManager. Setup in onActivityCreated must run before onVisible can start
 * the presenter, and header clicks feed back through sortListByType into the subclass.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.common;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.HeaderBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRankingDetailFragment<PRESENTER extends BasePagePresenter, LIST extends HorizontalScrollableListView>
        extends BaseNetStateFragment
        implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener,HorizontalScrollableListView.IScrollListener{

    /**
     * Stays null until onActivityCreated finishes setup, so it doubles as the run-once flag for
     * that setup and the guard in onVisible.
     */
    private PRESENTER mPresenter;
    private LIST mListView;
    protected ResReportRankingFilterManager mFilterManager;

    LinearLayout mHeaderContainer;
    ListenerHorizontalScrollView mHeaderScrollView;
    LinearLayout mHeader;
    /**
     * Arrow icons for unsorted, ascending and descending headers, loaded in initView and given
     * bounds in onActivityCreated before use.
     */
    Drawable mNormal;
    Drawable mASC;
    Drawable mDESC;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup runs only while the presenter is still null, so views, listeners and header cells
        // are not built twice for the same fragment instance.
        if(mPresenter == null){
            mPresenter = getPresenter();
            mListView = getListView();
            mListView.setPresenter(mPresenter);
            mListView.setMoreEnable(true);
            mListView.setRefreshEnable(true);
            mFilterManager = ResReportRankingFilterManager.INSTANCE;

            // setCompoundDrawables draws a drawable inside its own bounds, so each arrow needs
            // explicit bounds here or it would draw at zero size.
            if(mNormal != null)
                mNormal.setBounds(0,0,mNormal.getMinimumWidth(),mNormal.getMinimumHeight());
            if(mDESC != null)
                mDESC.setBounds(0,0,mDESC.getMinimumWidth(),mDESC.getMinimumHeight());
            if(mASC != null)
                mASC.setBounds(0,0,mASC.getMinimumWidth(),mASC.getMinimumHeight());

            // Clears the container first so the header always holds exactly the five cells built
            // below.
            mHeaderContainer.removeAllViews();
            List<HeaderBean> headerBeans = new ArrayList<>();
            headerBeans.add(new HeaderBean("gradeTickerCount","评价股票"));
            headerBeans.add(new HeaderBean("changeRate","平均涨幅"));
            headerBeans.add(new HeaderBean("ratingAccuracyCount","超预期涨幅数"));
            headerBeans.add(new HeaderBean("reportCount","发表研报数"));
            headerBeans.add(new HeaderBean("tickerCount","预测股票数"));
            for (HeaderBean bean : headerBeans) {
                // Only the column whose key equals the filter manager's current sort field takes
                // the stored direction: "asc" or "desc" map to ASC or DESC, and any other string
                // maps to NONE.
                if(ResReportRankingFilterManager.INSTANCE.sortFieldParams(getFilterType()).equals(bean.getKey())) {
                    String sort = ResReportRankingFilterManager.INSTANCE.sortOrderParams(getFilterType());
                    switch (sort) {
                        case "asc":
                            bean.setSortType(HeaderBean.ESortType.ASC);
                            break;
                        case "desc":
                            bean.setSortType(HeaderBean.ESortType.DESC);
                            break;
                        default:
                            bean.setSortType(HeaderBean.ESortType.NONE);
                            break;
                    }
                }
                // Label lengths here are 4, 4, 6, 5 and 5 characters, so only the third column
                // gets the 100dp width from getLinearLayout, matching the wider third cell in each
                // row.
                LinearLayout linearLayout = getLinearLayout(bean);
                mHeaderContainer.addView(linearLayout);
            }
            mHeader.setVisibility(View.VISIBLE);
            // Both directions of scroll sync are wired here: the header reports its own scrolls to
            // this fragment, and the list reports row scrolls through IScrollListener.
            mHeaderScrollView.setOnScrollViewChangedListener(this);
            mListView.setIScrollListener(this);
            initEvent();
        }

    }


    private void initView(View view) {
        mHeaderContainer = view.findViewById(R.id.ll_header_container);
        mHeaderScrollView = view.findViewById(R.id.sv_header_container);
        mHeader = view.findViewById(R.id.ll_header);

        mNormal = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn);
        mASC = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn_top);
        mDESC = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_arrow_btn_below);
    }

    @Override
    protected void onVisible(boolean visible) {
        // Loading starts only on the first time the fragment becomes visible, and only once
        // onActivityCreated has created the presenter.
        if (visible && isFirstVisible()) {
            // 进行数据加载
            if(mPresenter != null){
                mPresenter.start();
            }
        }
        super.onVisible(visible);
    }

    @Override
    public void onCellScrollXChanged(int scrollX) {
        // A row was scrolled sideways, so the header follows to the same x offset.
        mHeaderScrollView.scrollTo(scrollX, 0);
    }

    @Override
    public void onScrollChanged(HorizontalScrollView cellScrollView, int left, int top, int oldLeft, int leftTop) {
        // The header was scrolled, so every visible row is moved to the same offset; the header's
        // own scroll view is passed as the view to skip, but it is not a list child, so no row is
        // skipped.
        mListView.setCellScrollX(left, cellScrollView);
        mHeaderScrollView.scrollTo(left, top);
    }

    @NonNull
    public LinearLayout getLinearLayout(final HeaderBean bean) {
        // Width in dp: 90 by default and 100 for labels longer than 5 characters, for example a
        // 6-character label gets ScreenUtils.dp2px(100).
        int width = 90;
        if(bean.getValue() != null && bean.getValue().length() > 5){
            width = 100;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(width), LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(layoutParams);
        final TextView tvHeader = new TextView(getContext());
        tvHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
        tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvHeader.setGravity(Gravity.CENTER);
        tvHeader.setTypeface(Typeface.DEFAULT_BOLD);
        tvHeader.setText(bean.getValue());
        // The bean is stored as the tag so sortListByType can reset the sort state of the other
        // headers when one is clicked.
        tvHeader.setTag(bean);

        Drawable drawable = null;
        // The arrow shown follows the bean's sort state, with NONE and any unexpected value both
        // getting the neutral arrow.
        switch (bean.getSortType()) {
            case NONE:
            default:
                drawable = mNormal;
                break;
            case ASC:
                drawable = mASC;
                break;
            case DESC:
                drawable = mDESC;
                break;
        }
        tvHeader.setCompoundDrawablePadding(ScreenUtils.dp2px(3));
        tvHeader.setCompoundDrawables(null, null, drawable, null);
        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortListByType(bean, v);
            }
        });
        LinearLayout.LayoutParams header = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvHeader.setLayoutParams(header);
        linearLayout.addView(tvHeader);
        return linearLayout;
    }

    private void sortListByType(HeaderBean bean, View v) {
        // Clicks are ignored while the list has no data, so neither the arrows nor the sort state
        // change.
        if(GlobalUtil.checkListEmpty(mListView.getList())){
            return;
        }
        TextView tvHeader = (TextView) v;
        int childCount = mHeaderContainer.getChildCount();
        // Each container child is expected to be a LinearLayout from getLinearLayout whose first
        // child is the header TextView; every header except the clicked one is reset to the
        // neutral arrow and NONE.
        for(int i=0; i<childCount; i++){
            TextView child = (TextView) ((LinearLayout) mHeaderContainer.getChildAt(i)).getChildAt(0);
            if(!child.equals(tvHeader)){
                child.setCompoundDrawables(null, null, mNormal, null);
                if(child.getTag() instanceof HeaderBean){
                    ((HeaderBean) child.getTag()).setSortType(HeaderBean.ESortType.NONE);
                }
            }
        }

        // Clicking cycles NONE to DESC, DESC to ASC and ASC back to DESC, so a column can never
        // return to unsorted by clicking.
        if (bean.getSortType() == HeaderBean.ESortType.NONE) {
            tvHeader.setCompoundDrawables(null, null, mDESC, null);
            bean.setSortType(HeaderBean.ESortType.DESC);
        } else if (bean.getSortType() == HeaderBean.ESortType.DESC) {
            tvHeader.setCompoundDrawables(null, null, mASC, null);
            bean.setSortType(HeaderBean.ESortType.ASC);
        } else if (bean.getSortType() == HeaderBean.ESortType.ASC) {
            tvHeader.setCompoundDrawables(null, null, mDESC, null);
            bean.setSortType(HeaderBean.ESortType.DESC);
        }
        // The enum state becomes the request string: ASC gives "asc" and DESC gives "desc",
        // matching the strings read from the filter manager in onActivityCreated.
        String sortType = "";
        switch (bean.getSortType()) {
            case ASC:
                sortType = "asc";
                break;
            case DESC:
                sortType = "desc";
                break;
        }
        sortList(bean.getKey(), sortType);
    }

    protected abstract void sortList(String key, String sortType);

    protected abstract void initEvent();

    protected abstract PRESENTER getPresenter();

    protected abstract LIST getListView();

    protected abstract EFilterType getFilterType();
}
