/*
 * Shows the companies chosen for a relationship analysis and lets the user remove one, add more,
 * or start the analysis. The list arrives as the "selections" extra and is handed to
 * RelationshipListPresenter on every resume. The presenter keeps that same list object, so
 * deleting through it also shrinks mSelections here. Adding either returns the list to the search
 * screen or opens the search route and takes the new list back in onActivityResult. Analysing
 * either opens the result route or returns the encoded nodes, depending on mFrom.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.relationship;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.ActivityLifecycle;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.relationmap.search.EAdapterType;
import com.calnetor.irr.gongyong.modules.relationmap.search.IContract;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapAdapter;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapUtils;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RelationshipListActivity extends BaseActivity implements IContract.IListView {

    public static final String RELATIONSHIP_DETAIL = "RelationshipDetailActivity";
    public static final String RELATIONSHIP_SEARCH = "RelationshipSearchActivity";

    DYTitleBar mTitleBar;
    RecyclerView mRvResult;
    ArrayList<RelationMapHintEntry> mSelections;
    /**
     * Stays on the search path unless a "from" extra overrides it, and analyseRelationship
     * compares against it.
     */
    String mFrom = RELATIONSHIP_SEARCH;
    TextView mAnalyse;
    TextView mAdd;


    private RelationshipListPresenter mPresenter;
    private RelationMapAdapter mResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_relationship_list);

        mTitleBar = findViewById(R.id.titleBar);
        mRvResult = findViewById(R.id.rv_result);
        mAnalyse = findViewById(R.id.analyse);
        mAdd = findViewById(R.id.add);
        // Both buttons share onViewClicked, which dispatches on the view id.
        mAdd.setOnClickListener(this::onViewClicked);
        mAnalyse.setOnClickListener(this::onViewClicked);
        init();

    }

    private void init() {
        if (getIntent() != null) {
            // Either extra may be absent. A missing selections list becomes empty below. A missing
            // "from" keeps the default value of mFrom.
            mSelections = getIntent().getParcelableArrayListExtra("selections");
            String from = getIntent().getStringExtra("from");
            if (from != null) {
                mFrom = from;
            }
        }
        if (mSelections == null) {
            mSelections = new ArrayList<>();
        }
        // Built only after mSelections is non-null, because onResume passes that list to the
        // presenter.
        mPresenter = new RelationshipListPresenter(this);
        mTitleBar.setLeftButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onBackPressed();
        });

        mRvResult.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a list replaced in onActivityResult is shown on return, since
        // Android delivers that result before onResume.
        mPresenter.getList(mSelections);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.clear();
    }

    @Override
    public void showList(List<RelationMapHintEntry> list) {
        // The adapter and its clear listener are built once, on the first list, and later calls
        // only swap the data.
        if (mResultAdapter == null) {
            mResultAdapter = new RelationMapAdapter(this, EAdapterType.RELATIONSHIP_LIST);
            mResultAdapter.setOnItemClearListener(new OnItemClickListener<RelationMapHintEntry>() {
                @Override
                public void onItemClicked(View view, RelationMapHintEntry item, int position) {
                    showDeleteDialog(position);
                }
            });
            mRvResult.setAdapter(mResultAdapter);
        }
        mResultAdapter.setList(list);
        // Analysis needs at least two companies and adding stops at five: for example, three
        // selections enable both buttons, and five disable add.
        mAnalyse.setEnabled(list.size() >= 2);
        mAdd.setEnabled(list.size() < 5);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void hideLoadingView() {

    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.add) {
            addResearchObject();
        } else if (id == R.id.analyse) {
            analyseRelationship();
        }
    }

    private void showDeleteDialog(int position) {
        AlertDialog dialogFragment = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                .setMessage(R.string.is_sure_delete)
                .setTitle(R.string.prompt_with_dot)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The size check skips a position past the end of the current list instead
                        // of throwing.
                        if (mSelections.size() > position) {
                            // The presenter removes the entry from the same list object this
                            // activity holds and refreshes the view before the removal is
                            // signalled to the adapter.
                            mPresenter.deleteResearchObject(mSelections.get(position));
                            mResultAdapter.notifyItemRemoved(position);
                        }
                    }
                })
                .create();

        dialogFragment.show();
        VdsAgent.showDialog((Dialog) dialogFragment);
    }

    private void addResearchObject() {
        // If ActivityLifecycle reports the search activity, the current selections are returned to
        // it as a result. Otherwise the search route opens for a result with request code 111,
        // told which screen it came from.
        if (ActivityLifecycle.INSTANCE.checkActivityExists(RelationshipSearchActivity.class)) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selections", mSelections);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            ARouter.getInstance()
                    .build("/relationmap/search/relationship")
                    .withParcelableArrayList("selections", mSelections)
                    .withString("from", "RelationshipListActivity")
                    .navigation(this, 111);
        }
    }

    private void analyseRelationship() {
        // On the search path, both activities are first passed to checkActivityExists with true,
        // and then the result route opens with the selections encoded by
        // RelationMapUtils.urlResult. Any other caller instead receives that string as the "nodes"
        // result, and this screen finishes.
        if (mFrom.equals(RELATIONSHIP_SEARCH)) {
            ActivityLifecycle.INSTANCE.checkActivityExists(RelationshipSearchActivity.class, true);
            ActivityLifecycle.INSTANCE.checkActivityExists(RelationshipListActivity.class, true);
            ARouter.getInstance()
                    .build("/relationmap/atlas/result")
                    .withString("nodes", RelationMapUtils.urlResult(mSelections))
                    .navigation();

        } else {
            Intent intent = new Intent();
            intent.putExtra("nodes", RelationMapUtils.urlResult(mSelections));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any OK result replaces the list, and a missing
        // "selections" extra becomes an empty list rather than null.
        if (resultCode == RESULT_OK) {
            mSelections = data.getParcelableArrayListExtra("selections");
            if (mSelections == null) {
                mSelections = new ArrayList<>();
            }
        }
    }

}
