/*
 * Runs a debug screen that looks up tracking records by a typed id and shows them in a list. The
 * button reads the text, splits it into type, business, widget and use-case parts, and queries the
 * tracking helper on an IO thread. Each entity is turned into a TrackInfoBean, and the result
 * comes back on the main thread to refreshView, which shows either the list or a message.
 * Subscriptions are held in mDisposables, which onDestroy clears. The toolbar menu opens the
 * all-tracks pager or the upload screen, with an extra flag for an immediate upload.
 */
package com.calnetor.common.tracking.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common.tracking.ui.model.TrackInfoBean;
import com.calnetor.common.tracking.ui.track.TrackListAdapter;
import com.calnetor.common.tracking.ui.track.TrackPageActivity;
import com.calnetor.common.tracking.ui.upload.TrackUploadActivity;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrackDebugToolActivity extends AppCompatActivity {

    /**
     * Built once in init and shared by every search; refreshView swaps in each new result list
     * rather than creating a new adapter.
     */
    private TrackListAdapter mAdapter;

    /**
     * Holds the subscription of each search so that one still running when the activity is
     * destroyed can be disposed with the rest.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_debug_tool_activity);
        init();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a late query result from reaching onNext and touching views of an
        // activity that is going away.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.track_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every item, known or not, is reported as handled because the method always returns true.
        int itemId = item.getItemId();
        if (itemId == R.id.action_all_track) {
            startActivity(new Intent(this, TrackPageActivity.class));
        } else if (itemId == R.id.action_upload_record) {
            startActivity(new Intent(this, TrackUploadActivity.class));
        } else if (itemId == R.id.action_upload_now) {
            // Same screen as the upload-record item; the only difference is the boolean extra,
            // which TrackUploadActivity reads.
            Intent intent = new Intent(this, TrackUploadActivity.class);
            intent.putExtra("isUploadNow", true);
            startActivity(intent);
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.track_ic_baseline_menu_24));

        findViewById(R.id.btn_watch).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            searchTrackList();
        });

        if (mAdapter == null) {
            mAdapter = new TrackListAdapter(2);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void searchTrackList() {
        EditText etInput = findViewById(R.id.et_input);
        final Editable edit = etInput.getText();
        // Blank input never reaches the database; the result area shows the input-error message
        // instead.
        if (edit == null || edit.toString().isEmpty()) {
            refreshView(null, "输入查询内容错误");
            return;
        }

        // just(true) only starts the chain; the work is in map, which runs on the IO scheduler
        // because of subscribeOn, while the observer runs on the main thread.
        Observable.just(true)
                .map(aBoolean -> {
                    String trackType = "";
                    String businessType = "";
                    String widget = "";
                    String useCase = "";
                    // Input is upper-cased before splitting, so "c_home_btn" becomes
                    // ["C","HOME","BTN"], giving trackType "2", businessType "HOME", widget "BTN"
                    // and an empty useCase. An input of only underscores splits to an empty array,
                    // so all four stay empty.
                    String[] array = edit.toString().toUpperCase().split("_");
                    if (array.length > 0) {
                        // The prefix letter selects the track type
                        switch (array[0]) {
                            case "P":
                                trackType = "1";
                                break;
                            case "C":
                                trackType = "2";
                                break;
                            case "B":
                                trackType = "3";
                                break;
                            default:
                                break;
                        }
                        // Business type and widget are taken only as a pair: "P_HOME" has two
                        // parts, so only trackType "1" is set and the other three stay empty.
                        if (array.length > 2) {
                            businessType = array[1];
                            widget = array[2];
                            if (array.length > 3) {
                                useCase = array[3];
                            }
                        }
                    }
                    // Parts that were not given are passed as empty strings, and an unknown prefix
                    // leaves trackType empty.
                    List<TrackEntity> list = Tracking.INSTANCE.getHelper()
                            .queryByTrackIdSync(trackType, businessType, widget, useCase);
                    List<TrackInfoBean> retList = new ArrayList<>();
                    if (list != null && !list.isEmpty()) {
                        for (TrackEntity bean : list) {
                            TrackInfoBean infoBean = new TrackInfoBean();
                            infoBean.setDbId(bean.getId());
                            infoBean.setTrackId(TrackingUtils.generateTrackId(bean));
                            infoBean.setTrackName(bean.getCName());
                            infoBean.setTrackInfo(bean.getInfo());
                            infoBean.setUploadStatus(bean.getUploadStatusBit());
                            retList.add(infoBean);
                        }
                    }
                    return retList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TrackInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<TrackInfoBean> list) {
                        // A query that matches nothing delivers an empty list, which refreshView
                        // shows as the not-found message.
                        refreshView(list, "未查询到埋点信息");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Anything thrown in the map step, including by the query, ends up here
                        // instead of in onNext.
                        refreshView(null, "查询操作错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Chooses between two states: a null or empty list shows msg and hides the list, and anything
     * else hides the message and hands the list to the shared adapter.
     */
    private void refreshView(final List<TrackInfoBean> list, final String msg) {
        final TextView tvResult = findViewById(R.id.tv_result);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (list == null || list.isEmpty()) {
            tvResult.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvResult, View.VISIBLE);
            tvResult.setText(msg);
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        } else {
            tvResult.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvResult, View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            mAdapter.setList(list);
        }
    }
}
