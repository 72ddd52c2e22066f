/*
 * Shows a price chart for one indicator of the medicine passed in through the intent, and lets the
 * user switch indicators from a dialog. onCreate reads the bean, selects its first indicator and
 * builds the dialog labels in list order. The dialog index therefore maps straight back into the
 * indicator list. Each selection runs requestIndic, which loads one year of slot data through
 * SlotDataLoader, tags the chart beans and passes them to the chart wrapper. The wrapper then
 * reports the previous and last price and date, and the listener writes them into the four text
 * views.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.slot.SlotDataLoader;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.chart.chinesemedical.ChineseMedicalChartWrapper;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.CallBackListener;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup.SingleStrWithCancelDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChineseMedicinalUpperChartActivity extends BaseTitleActivity implements CallBackListener {
    @BindView(R2.id.tv_prev_price)
    ExpandableTextView mTvPrevPrice;
    @BindView(R2.id.tv_prev_date)
    ExpandableTextView mTvPrevDate;
    @BindView(R2.id.tv_last_price)
    ExpandableTextView mTvLastPrice;
    @BindView(R2.id.tv_last_date)
    ExpandableTextView mTvLastDate;
    @BindView(R2.id.tv_shaixuan)
    TextView mTvShaixuan;
    @BindView(R2.id.img_shaixuan)
    ImageView mImgShaixuan;
    @BindView(R2.id.ll_choose_btn)
    LinearLayout mLlChooseBtn;
    @BindView(R2.id.chart_wrapper)
    ChineseMedicalChartWrapper mChartWrapper;

    private UpperMedicinalBean mMedicinalBean;
    private UpperMedicinalItem mCurrentIndicItem;
    private List<String> mDialogStringList;
    private SingleStrWithCancelDialog mMedicinalDialog;

    private int mCurFrequencyPosition;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_chinese_medicinal_upper_chart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // The bean is only present if the caller put it under the "bundle_medicine_info"
            // extra.
            mMedicinalBean = getIntent().getParcelableExtra("bundle_medicine_info");

            // With an empty indicator list, mCurrentIndicItem, mDialogStringList and the dialog
            // labels stay null, so initView makes no request.
            if (!CollectionUtils.isEmpty(mMedicinalBean.getIndicDataList())) {
                mCurrentIndicItem = mMedicinalBean.getIndicDataList().get(0);
                // Position 0 matches index 0 of mDialogStringList, because both lists are built in
                // the same order; callbackMethod compares against this value.
                mCurFrequencyPosition = 0;
                mDialogStringList = new ArrayList<>();
                for (UpperMedicinalItem item : mMedicinalBean.getIndicDataList()) {
                    mDialogStringList.add(item.getIndicName());
                }
            }
        }
        initView();
    }

    private void initView() {
        if (mMedicinalBean != null) {
            mTitleBar.setTitleText(mMedicinalBean.getName() + getString(R.string.search_details_text));
        }

        mTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                finish();
            }
        });

        if (mCurrentIndicItem != null) {
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            // The first load happens here, once the views are bound and the default indicator's
            // name is shown.
            requestIndic();
        }

        // The listener reads mCurrentIndicItem at callback time, so prices always get the unit of
        // the indicator currently selected. For example, a prevPrice of 12.5 is shown as "12.5"
        // followed by that unit.
        mChartWrapper.setListener((prevPrice, lastPrice, prevDate, lastDate) -> {
            mTvPrevPrice.setValue(prevPrice + mCurrentIndicItem.getUnit());
            mTvLastPrice.setValue(lastPrice + mCurrentIndicItem.getUnit());
            mTvPrevDate.setValue(prevDate);
            mTvLastDate.setValue(lastDate);
        });
    }

    @OnClick(R2.id.ll_choose_btn)
    public void onClick() {
        // The dialog is created once and reused, so it keeps the label list it was given on the
        // first click.
        if (mMedicinalDialog == null) {
            mMedicinalDialog = new SingleStrWithCancelDialog(this);
            mMedicinalDialog.setList(mDialogStringList);
            mMedicinalDialog.setBackListener(ChineseMedicinalUpperChartActivity.this);

        }
        mMedicinalDialog.show();
    }

    @Override
    public void callbackMethod(Object object) {
        // The dialog hands back the chosen row index boxed as an Object; the cast needs it to be
        // an Integer.
        int typePos = (int) object;
        // Picking the row already selected is ignored, so no duplicate request is sent.
        if (typePos != mCurFrequencyPosition) {
            mCurFrequencyPosition = typePos;
            mCurrentIndicItem = mMedicinalBean.getIndicDataList().get(mCurFrequencyPosition);

            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            requestIndic();
        }
    }

    private void requestIndic() {
        // Loading is shown before the request; the chart's show in doNext and doError clear it.
        mChartWrapper.showLoading();

        String nowDate = ChartUtils.nowDate();
        DataListRequest dataListRequest = new DataListRequest();
        // Asks for a single indicator, at its own frequency, ending at today's date.
        dataListRequest.addIndic(mCurrentIndicItem.getIndicID(), mCurrentIndicItem.getFrequency(), nowDate);
        // The chain tags every chart bean before it reaches the UI thread. The lifecycle binding
        // stops callbacks from touching views after the activity is gone.
        new SlotDataLoader()
                .getSlotDataLoader(dataListRequest, EMonthType.ONE_YEAR_TYPE)
                .flatMap(dataSlotChartBean -> {
                    if (dataSlotChartBean != null) {
                        if (dataSlotChartBean.getChartBeans() != null) {
                            for (DataChartBean bean : dataSlotChartBean.getChartBeans()) {
                                // Every chart bean carries this fixed Chinese label as its tag
                                // before display.
                                bean.setTag("中药");
                            }
                        }

                        return Observable.just(dataSlotChartBean);
                    }
                    // Returning null from flatMap makes RxJava signal an error, which lands in
                    // doError.
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<DataSlotChartBean>() {
                    @Override
                    public void doError(Throwable e) {
                        // On failure the chart is not updated, so whatever it showed before stays
                        // on screen.
                        mChartWrapper.hideLoading();
                    }

                    @Override
                    public void doComplete() {
                    }

                    @Override
                    public void doNext(DataSlotChartBean dataSlotChartBean) {
                        // doNext receives only the non-null bean emitted by flatMap; it is checked
                        // again anyway.
                        if (dataSlotChartBean != null) {
                            mChartWrapper.show(dataSlotChartBean);
                        }
                    }
                });
    }
}
