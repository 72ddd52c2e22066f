/*
 * Shows one aviation indicator as a chart card whose title comes from the block item's indicator
 * name, with a filter bar and an explanation button in the header. The constructor inflates and
 * binds the body layout and builds both popups. onCreate then sets up the header and lazily
 * creates the presenter, which later drives the view through the IContract.IView callbacks.
 * Tapping the filter bar fills the radio popup from the presenter's filter map, and the popup's
 * bottom button sends the checked choices back to the presenter. The presenter's refresh calls
 * choose single-line mode, with the filter and explanation visible, or multi-line mode, with both
 * hidden.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;
import com.calnetor.iia.search.main.common.view.popup.hint.SimpleHintPopupWindow;
import com.calnetor.iia.search.main.common.view.popup.radio.RadioGroupPopupWindow;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AviationIndexView extends BaseSimpleTitleView implements IContract.IView {
    @BindView(R2.id.chart_wrapper)
    IndicChartWrapper mChartWrapper;
    @BindView(R2.id.ll_filter)
    View mFilterLayout;
    @BindView(R2.id.tv_filter_content)
    TextView mFilterContent;

    /**
     * Created on the first onCreate and kept afterwards; showPopupWindow and commitFilter both
     * call it, so they rely on onCreate having run first.
     */
    private AviationIndexPresenter mPresenter;
    private RadioGroupPopupWindow mFilterPopupWindow;
    private SimpleHintPopupWindow mHintPopupWindow;

    public AviationIndexView(Context context) {
        super(context);
        // With a null context nothing is inflated or bound and no popups are built, so the bound
        // views and both popups stay null.
        if(context == null){
            return;
        }
        View view = View.inflate(context, R.layout.global_search_item_simple_chart_with_selection, null);
        // Binding against the inflated layout fills mChartWrapper, mFilterLayout and
        // mFilterContent, and routes filter bar clicks to onViewClicked.
        ButterKnife.bind(this, view);
        getBody().addView(view);
        initPopupWindow(context);
    }

    @Override
    public void onCreate() {
        initView();
        // Later onCreate calls reuse the same presenter, so only its own onCreate runs again.
        if(mPresenter == null){
            mPresenter = new AviationIndexPresenter(this, getKMapBlockItem());
        }
        mPresenter.onCreate();
    }

    @Override
    public void onDestroy() {

    }

    private void initPopupWindow(Context context) {
        // The null checks mean each popup is built only once per view.
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new RadioGroupPopupWindow(context, false);
            mFilterPopupWindow.setBottomButtonClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The checked selections are read and passed on before the popup is dismissed.
                commitFilter();
                mFilterPopupWindow.dismiss();
            });
        }
        if (mHintPopupWindow == null) {
            mHintPopupWindow = new SimpleHintPopupWindow(mContext, false);
        }
    }

    private void showPopupWindow() {
        // The map is fetched again on every open, so the popup shows the presenter's current
        // groups, and LinkedHashMap keeps the groups in insertion order.
        LinkedHashMap<String, List<CheckBoxBean>> map = mPresenter.getFilterMap();
        mFilterPopupWindow.setDataMap(map);
        mFilterPopupWindow.show(getLayoutView());
    }

    private void showHintPopupWindow() {
        // Without an indicator name there is no hint to show, so the popup stays closed.
        if(getKMapBlockItem() == null || getKMapBlockItem().getProperties() == null
                || TextUtils.isEmpty(getKMapBlockItem().getProperties().getIndicName())){
            return;
        }
        String hintTitle = getKMapBlockItem().getProperties().getIndicName();
        String hintContent = "";
        // Matches the name against five fixed indicator names, each tied to its own hint string;
        // any other name takes the default branch and shows the title with empty content.
        switch (hintTitle){
            case "民航景气指数":
                hintContent = mContext.getString(R.string.search_aviation_hint_1);
                break;
            case "民航价格指数":
                hintContent = mContext.getString(R.string.search_aviation_hint_4);
                break;
            case "民航客座率指数":
                hintContent = mContext.getString(R.string.search_aviation_hint_2);
                break;
            case "民航单日预定指数":
                hintContent = mContext.getString(R.string.search_aviation_hint_3);
                break;
            case "民航运输量指数":
                hintContent = mContext.getString(R.string.search_aviation_hint_5);
                break;
            default:
                break;
        }
        mHintPopupWindow.setHintText(hintTitle, hintContent);
        // The text is updated even when the popup is already open, but show is only called when it
        // is closed, so repeated taps do not open it twice.
        if(!mHintPopupWindow.isShowing()){
            mHintPopupWindow.show(getLayoutView());
        }
    }

    private void commitFilter() {
        if (mFilterPopupWindow == null) {
            return;
        }
        // Hands the popup's selection map to the presenter, which owns the refresh.
        Map<String, String> checkedMap = mFilterPopupWindow.getCheckedMap();
        mPresenter.refreshFilterInfo(checkedMap);
    }

    private void initView() {
        if(getKMapBlockItem() != null && getKMapBlockItem().getProperties() != null
                && getKMapBlockItem().getProperties().getIndicName() != null){
            setTitle(getKMapBlockItem().getProperties().getIndicName());
        }

        // The header's more slot is reused as the explanation button, showing a text label with a
        // question-mark icon on its right.
        setMoreEnable(true);
        TextView moreTextView = getMoreTextView();
        if(moreTextView != null){
            moreTextView.setText("说明");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.search_ic_mark_question);
            // setCompoundDrawables draws only when bounds are set, so the bounds come from the
            // drawable's minimum size; a missing drawable throws here.
            Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            moreTextView.setCompoundDrawables(null, null, drawable, null);
            moreTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(5.0F));
            moreTextView.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                showHintPopupWindow();
            });
        }
    }

    @OnClick(R2.id.ll_filter)
    public void onViewClicked() {
        showPopupWindow();
    }

    @Override
    public void showChartLoading() {
        mChartWrapper.showLoading();
    }

    @Override
    public void setFilterView(String newFilterDate) {
        mFilterContent.setText(newFilterDate);
    }

    @Override
    public void refreshSingleLine(DataSlotChartBean chartBean) {
        mFilterLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.VISIBLE);
        mChartWrapper.show(chartBean);
        TextView moreTextView = getMoreTextView();
        moreTextView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(moreTextView, View.VISIBLE);
        onViewCompleted();
    }

    @Override
    public void refreshMultiLine(DataSlotChartBean chartBean) {
        mFilterLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mFilterLayout, View.GONE);
        mChartWrapper.show(chartBean);
        TextView moreTextView = getMoreTextView();
        moreTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(moreTextView, View.GONE);
        onViewCompleted();
    }

}
