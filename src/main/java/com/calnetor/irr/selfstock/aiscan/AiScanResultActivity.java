/*
 * Screen that runs OCR on an image, lists the stock codes it finds, lets the user pick some and
 * imports them into the current self-stock group. OCR text goes to ScanResultProcessor, which
 * calls back here through onResult(List) or onError. Codes are handed to Presenter, which queries
 * stock details into RvWrapper's list. The bottom bar sends RvWrapper's selection to
 * Presenter.stockImport, and the outcome appears in AIResultView, whose button either finishes
 * with RESULT_OK or opens OCR again, while the title bar's right button toggles select-all.
 */
package com.calnetor.irr.selfstock.aiscan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class AiScanResultActivity extends BaseTitleActivity implements IContract.IView,
        AIResultView.OnButtonClickListener ,RvWrapper.OnSelectAllListener, ScanResultListener, View.OnClickListener{

    TextView mTvDesc;
    AIResultView mResultView;
    private Presenter mPresenter;
    private RvWrapper mWrapper;
    private ScanResultProcessor mProcessor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mTvDesc = findViewById(R.id.tv_desc);
        mResultView = findViewById(R.id.view_result);
        findViewById(R.id.rl_bottom).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onViewClicked();
        });
        // The null checks create each collaborator once per activity instance; mWrapper must exist
        // before Presenter, which takes it as its page view, and setPresenter then links the two
        // both ways.
        if (mProcessor == null) {
            mProcessor = new ScanResultProcessor();
        }
        if (mWrapper == null) {
            mWrapper = new RvWrapper(this, getRootView());
        }
        if (mPresenter == null) {
            mPresenter = new Presenter(this, this, mWrapper);
        }
        mWrapper.setPresenter(mPresenter);
        // Starts with the deselect-all label because each CellBean begins selected and RvWrapper
        // adds every listed row to its selection.
        mTitleBar.getRightButton().setText("取消全选");
        mTitleBar.getRightButton().setOnClickListener(this);

        mWrapper.setListener(this);
        mResultView.setListener(this);
        mProcessor.setListener(this);

        // All listeners are set before recognition starts, so they are in place when the first
        // callback arrives.
        recognize();

    }

    /**
     * Both OCR callbacks go through mProcessor, which reports back via onResult(List) or onError.
     * If no OCR instance exists, the loading indicator is left showing; if the call throws, the
     * failure view is shown.
     */
    private void recognize() {
        showLoading("识别中…");
        BaiduOcr instance = BaiduOcr.getInstance();
        if (instance != null) {
            try {
                instance.recGeneralBasic(this, new BaiduOcr.IBaiduOcrListener() {

                    @Override
                    public void onResult(String res) {
                        mProcessor.onProcess(res);
                    }

                    @Override
                    public void onError(String res) {
                        mProcessor.onError(res);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                onError(e.getMessage());
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.selfstock_rrp_aiscan_activity;
    }

    public void onViewClicked() {
        // getSelectedBeans builds a new list on each call; an empty selection shows a toast
        // instead of importing.
        if (mWrapper.getSelectedBeans() != null && mWrapper.getSelectedBeans().size() > 0) {
            mPresenter.stockImport(mWrapper.getSelectedBeans());
        } else {
            ToastUtils.showLongToast(this, "请至少选择一只股票！");

        }
    }

    @Override
    public void showLoading(String loadingString) {
        showProgress(false, loadingString);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void noResult() {
        hideProgress();
    }

    @Override
    public void importResult(int importCount, int existCount) {
        mTitleBar.setRightButtonVisible(false);
        mResultView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mResultView, View.VISIBLE);
        mResultView.setResultView(importCount, existCount);
    }

    @Override
    public void onResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailed() {
        BaiduOcr.getInstance().open(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 106 with RESULT_OK is handed to the OCR library; every other result
        // goes only to the superclass.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            showLoading("识别中…");
            BaiduOcr.getInstance().onActivityResult(this, requestCode, resultCode, new BaiduOcr.IBaiduOcrListener() {
                @Override
                public void onResult(String result) {
                    mProcessor.onProcess(result);
                }

                @Override
                public void onError(String error) {
                    mProcessor.onError(error);
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResult(List<String> codes) {
        hideLoading();
        // A null or empty code list hides the loading indicator and changes nothing else on
        // screen.
        if (codes != null && codes.size() > 0) {
            mTvDesc.setText(String.format("共识别出%d只股票", codes.size()));
            // Codes must be set before start(), because the query reads mCodes; the result panel
            // is then hidden so the list can show.
            mPresenter.setCodes(codes);
            mPresenter.start();
            mTitleBar.setRightButtonVisible(true);
            mResultView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mResultView, View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        hideLoading();
        mTitleBar.setRightButtonVisible(false);
        // Failures reported by the processor and exceptions thrown in recognize end here:
        // select-all is hidden and the failure panel is shown, whose button calls onFailed.
        mResultView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mResultView, View.VISIBLE);
        mResultView.setFailedView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.dy_right_button) {
            // The toggle follows RvWrapper's current state rather than the button text, so the two
            // stay consistent after per-row taps.
            if (mWrapper.isSelectAll()) {
                mWrapper.onUnSelectAll();
                mTitleBar.getRightButton().setText("全选");
            } else {
                mWrapper.onSelectAll();
                mTitleBar.getRightButton().setText("取消全选");
            }
        }
    }

    @Override
    public void onSelectAll(boolean selected) {
        mTitleBar.getRightButton().setText(selected ? "取消全选" : "全选");
    }

    @Override
    public void applySkin() {

        super.applySkin();
    }
}
