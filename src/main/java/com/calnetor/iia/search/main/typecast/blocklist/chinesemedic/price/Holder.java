/*
 * Shows one herb's name and a chart of one of its indicators, and lets the user switch indicators
 * through a single-choice dialog. setContent stores the bean, selects its first indicator,
 * rebuilds the dialog's name list and requests chart data. callbackMethod receives the index
 * chosen in the dialog and requests data again only when that index differs from the current one.
 * requestIndic loads one year of data ending today through SlotDataLoader, tags each chart bean
 * and passes the result to the chart wrapper; the subscription is composed with the lifecycle
 * transformer supplied to the constructor.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.price;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.slot.SlotDataLoader;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.chart.chinesemedical.ChineseMedicalChartWrapper;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.CallBackListener;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.SingleStrWithCancelDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Holder extends BaseHolder<ChineseMedicalMainBean> implements CallBackListener {
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_shaixuan)
    TextView mTvShaixuan;
    @BindView(R2.id.img_shaixuan)
    ImageView mImgShaixuan;
    @BindView(R2.id.ll_choose_btn)
    LinearLayout mLlChooseBtn;
    @BindView(R2.id.chart_wrapper)
    ChineseMedicalChartWrapper mChartWrapper;
    @BindView(R2.id.view_divider)
    View mViewDivider;
    /**
     * Created lazily in onClick; setContent sets it back to null so the next open shows the new
     * bean's names.
     */
    private SingleStrWithCancelDialog mMedicinalDialog;
    private ChineseMedicalMainBean mBean;
    //当前选中
    private UpperMedicinalItem mCurrentIndicItem;
    /**
     * Names shown in the dialog, in the same order as the bean's indicDataList, so one dialog
     * position indexes both lists.
     */
    private List<String> mDialogStringList;
    /**
     * Index of the selected indicator in indicDataList; setContent resets it to 0 for each new
     * bean.
     */
    private int mCurFrequencyPosition;
    /**
     * Composed into every request so the subscription follows the owner's lifecycle.
     */
    private LifecycleTransformer mLifecycleTransformer;

    /**
     * Inflates the price item layout without a parent and binds the annotated views to it before
     * storing the transformer.
     */
    public Holder(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, View.inflate(context, R.layout.global_search_item_chinese_medical_price, null));
        ButterKnife.bind(this, getLayoutView());
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    protected void setContent(Context context, ChineseMedicalMainBean bean) {
        // With a null bean, the previous content and selection state are left as they were.
        if (bean != null) {
            mBean = bean;
            mTvName.setText(mBean.getHerbName());
            List<UpperMedicinalItem> indicDataList = mBean.getIndicDataList();
            // With no indicators, only the name changes; the selector text, dialog and chart keep
            // the previous bean's state.
            if (!CollectionUtils.isEmpty(indicDataList)) {
                mCurrentIndicItem = indicDataList.get(0);
                mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
                // The position and dialog are reset so a reused holder does not carry over the
                // previous bean's choice.
                mCurFrequencyPosition = 0;
                mMedicinalDialog = null;
                mDialogStringList = new ArrayList<>();
                for (UpperMedicinalItem item : mBean.getIndicDataList()) {
                    mDialogStringList.add(item.getIndicName());
                }
                requestIndic();
            }
        }
    }

    @OnClick({R2.id.ll_choose_btn, R2.id.iv_jump_land})
    public void onClick(View view) {
        // The analytics hook sees every click before it is handled.
        VdsAgent.onClick(this, view);
        // iv_jump_land clicks also arrive here, but only ll_choose_btn has behaviour beyond the
        // analytics call.
        if (view.getId() == R.id.ll_choose_btn) {
            // The dialog is built once per bean (setContent drops the old one) with that bean's
            // names.
            if (mMedicinalDialog == null) {
                mMedicinalDialog = new SingleStrWithCancelDialog(mContext);
                mMedicinalDialog.setList(mDialogStringList);
                mMedicinalDialog.setBackListener(this);
            }
            mMedicinalDialog.show();
        }
    }

    @Override
    public void callbackMethod(Object o) {
        // o is the position picked in the dialog and is unboxed directly as an Integer.
        int position = (Integer) o;
        // Picking the current position does nothing. For example, with current 0 and pick 2, item
        // 2 of indicDataList becomes current, its name is shown and a new request is made.
        if (position != mCurFrequencyPosition) {
            mCurFrequencyPosition = position;
            mCurrentIndicItem = mBean.getIndicDataList().get(mCurFrequencyPosition);
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            requestIndic();
        }
    }

    private void requestIndic() {
        // The loading state stays until doNext replaces it with the chart.
        mChartWrapper.showLoading();
        String endDate = ChartUtils.nowDate();
        DataListRequest dataListRequest = new DataListRequest();
        // Only one indicator is requested, using the current item's ID and frequency with today's
        // date as the end.
        dataListRequest.addIndic(mCurrentIndicItem.getIndicID(), mCurrentIndicItem.getFrequency(), endDate);
        EMonthType mCurrentRangeMonthType;
        mCurrentRangeMonthType = EMonthType.ONE_YEAR_TYPE;
        new SlotDataLoader()
                .getSlotDataLoader(dataListRequest, mCurrentRangeMonthType)
                .flatMap(bean -> {
                    if (bean != null) {
                        List<DataChartBean> beans = bean.getChartBeans();
                        if (beans != null) {
                            for (DataChartBean dataBean : beans) {
                                // Every chart bean in the result gets the same fixed tag string
                                // before it reaches the chart.
                                dataBean.setTag("中药");
                            }
                        }
                        return Observable.just(bean);
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mLifecycleTransformer)
                .subscribe(new BaseNetObserver<DataSlotChartBean>() {
                    @Override
                    public void doNext(DataSlotChartBean bean) {
                        // A null result leaves the chart as it was.
                        if (bean != null) {
                            mChartWrapper.show(bean);
                        }
                    }

                    @Override
                    public void doComplete() {
                    }

                    @Override
                    public void doError(Throwable e) {
                    }
                });
    }
}
