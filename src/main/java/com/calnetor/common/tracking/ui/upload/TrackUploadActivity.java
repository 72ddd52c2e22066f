/*
 * Shows a pull-to-refresh list of stored upload records, filtered by an upload-now flag taken from
 * the launching intent and changed from the overflow menu. Each load, whether from the swipe
 * gesture, a menu choice or startup, goes through requestData, which runs onRefresh and turns the
 * spinner on. onRefresh queries the records and formats their timestamps on an IO thread, then
 * hands the list to UploadRecordAdapter on the main thread and turns the spinner off. A failed
 * load clears the list instead of keeping old rows.
 */
package com.calnetor.common.tracking.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrackUploadActivity extends AppCompatActivity {

    private SwipeRefreshLayout      mRefreshLayout;
    private UploadRecordAdapter     mRecordAdapter;
    private SimpleDateFormat        mSimpleDateFormat;
    /**
     * Passed to queryAllUploadRecord as the filter; it stays false unless the intent extra or a
     * menu item sets it.
     */
    private boolean                 mUploadNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity_track_upload_layout);

        Intent intent = getIntent();
        // The hasExtra check keeps the default of false when the caller gives no "isUploadNow"
        // extra.
        if (intent != null && intent.hasExtra("isUploadNow")) {
            mUploadNow = intent.getBooleanExtra("isUploadNow", false);
        }

        init();
    }

    private void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        mRefreshLayout  = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        // 设置菜单图标
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.track_ic_baseline_more_vert_24));


        mRefreshLayout.setColorSchemeResources(
                R.color.color_main,
                android.R.color.holo_red_dark,
                android.R.color.holo_orange_light,
                R.color.color_black);

        // A swipe reloads with whatever mode is current and does not change mUploadNow.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        if (mRecordAdapter == null) {
            mRecordAdapter = new UploadRecordAdapter();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRecordAdapter);

        // One formatter is shared by every refresh of this activity, so its use in onRefresh must
        // stay synchronized.
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        }

        requestData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.track_upload_type, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        // Both items only switch the filter flag and reload. Any other item also falls through to
        // return true and is treated as handled.
        if (id == R.id.action_patch) {
            mUploadNow = false;
            requestData();
        } else if (id == R.id.action_upload_now) {
            mUploadNow = true;
            requestData();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void requestData() {
        // Posting defers the work until the layout has been attached, so setRefreshing(true) can
        // show the spinner. The result is observed on the main thread, so it cannot arrive before
        // this runnable finishes and the spinner is always switched off after it was switched on.
        mRefreshLayout.post(() -> {
            onRefresh();
            mRefreshLayout.setRefreshing(true);
        });
    }

    private void onRefresh() {

        Observable.just(true)
                .map(obj -> {
                    // The list of records for the current mode. An empty list skips formatting. A
                    // null list makes RxJava's map fail, which routes to onError and also ends
                    // with an empty adapter.
                    List<TrackUploadEntity> list = Tracking.INSTANCE.getHelper().queryAllUploadRecord(mUploadNow);

                    if (list != null && !list.isEmpty()) {
                        for (TrackUploadEntity entity : list) {
                            // SimpleDateFormat is not thread-safe. This code runs on IO threads,
                            // and overlapping refreshes can use the same instance, so access is
                            // locked on the formatter itself.
                            synchronized (mSimpleDateFormat) {
                                // Epoch-millisecond timestamps become display strings stored back
                                // on the entity, so the view holder shows them without formatting
                                // again.
                                entity.setRequestTsStr(mSimpleDateFormat.format(new Date(entity.getRequestTs())));
                                entity.setResponseTsStr(mSimpleDateFormat.format(new Date(entity.getResponseTs())));
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TrackUploadEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<TrackUploadEntity> list) {
                        // Stops the spinner before showing results, on success and on error alike.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        mRecordAdapter.setList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Null makes the adapter show nothing rather than stale rows from an
                        // earlier mode.
                        mRecordAdapter.setList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
