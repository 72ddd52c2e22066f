/*
 * Loads the contacts through ContactManager, takes the contact group for type "4", and, when that
 * group is empty, shows a hint, a go-attention button and the analysts that
 * AnalystManager.findSome(10) returns. init binds the views and wires three navigation handlers,
 * then starts the fetch. The fetch's callback hides the wait dialog and picks the empty or list
 * view. The title bar's right button and the go-attention button both open
 * "/contact/analyst/list". The right text opens "/rrpuser/contacts" with a contact type of "8".
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class AttentionAnalystActivity extends BaseActivity {

    DYTitleBar mTitleBar;
    TextView mTvHint;
    AppCompatButton mBtnGoAttention;
    RecyclerView mRecyclerView;
    QuickSideBarTipsView mQuickSideBarTipsView;
    QuickSideBarView mQuickSideBarView;

    /**
     * Null until the first fetch callback succeeds, then replaced by ContactManager's group data
     * on each success.
     */
    private List<ContactBean> mContactList;
    /**
     * Created on the first empty-view pass and reused after that, so a repeated pass keeps the
     * same adapter on the RecyclerView.
     */
    private AnalystListAdapter mListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_attention_analyst);
        init();
    }

    /**
     * The views must be found before the listeners below are set on them.
     */
    private void init() {
        mTitleBar = findViewById(R.id.titleBar);
        mTvHint = findViewById(R.id.tv_hint);
        mBtnGoAttention = findViewById(R.id.btn_go_attention);
        mRecyclerView = findViewById(R.id.recyclerView);
        mQuickSideBarTipsView = findViewById(R.id.quickSideBarTipsView);
        mQuickSideBarView = findViewById(R.id.quickSideBarView);
        mBtnGoAttention.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onViewClicked();
        });
        // Uses the same route as onViewClicked, so both entry points lead to the analyst list.
        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/contact/analyst/list").navigation(AttentionAnalystActivity.this);
        });
        mTitleBar.setRightTextClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance()
                    .build("/rrpuser/contacts")
                    .withString("bundle_contact_type", "8")
                    .navigation();
        });

        showWaitDialog("");
        // The type string selects which group getGroupData returns once the fetch has finished.
        requestContacts("4");
    }

    private void requestContacts(String typeStr) {
        showWaitDialog("");
        // The callback hides the wait dialog first, whatever the outcome. A null result counts as
        // a failure: only a toast is shown, and mContactList and the views stay as they were.
        ContactManager.INSTANCE.requestContactAllByTimestamp(result -> {
            hideWaitDialog();
            if (result != null) {
                mContactList = ContactManager.INSTANCE.getGroupData(typeStr);
                if (GlobalUtil.checkListEmpty(mContactList)) {
                    showEmptyView();
                } else {
                    showListView();
                }
            } else {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.get_contact_failed));
            }
        });
    }

    private void showListView() {
    }

    /**
     * Shows the hint and the button and hides both side-bar views; each setVisibility is followed
     * by a VdsAgent call with the same value. It then fills the adapter with the analysts from
     * findSome(10).
     */
    private void showEmptyView() {
        mTvHint.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvHint, View.VISIBLE);
        mBtnGoAttention.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBtnGoAttention, View.VISIBLE);
        mQuickSideBarView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mQuickSideBarView, View.GONE);
        mQuickSideBarTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mQuickSideBarTipsView, View.GONE);
        if (mListAdapter == null) {
            mListAdapter = new AnalystListAdapter(103);
            mRecyclerView.setAdapter(mListAdapter);
        }

        List<AnalystEntity> list = AnalystManager.getInstance().findSome(10);
        mListAdapter.setList(list);
    }

    /**
     * Public click handler for the go-attention button. It passes this activity as the navigation
     * context.
     */
    public void onViewClicked() {
        ARouter.getInstance().build("/contact/analyst/list").navigation(this);
    }
}
