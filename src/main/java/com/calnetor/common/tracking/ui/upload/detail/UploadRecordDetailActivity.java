/*
 * Shows one upload record and the events it sent. The record id comes from the launching intent.
 * On an IO thread the record is loaded and its stored JSON is parsed into a mixed list: the record
 * itself first, then one TrackInfoBean for each event. The result goes to UploadDetailAdapter on
 * the main thread. Any exception during loading or parsing ends in onError, which clears the list,
 * so nothing shows, not even the record header.
 */
package com.calnetor.common.tracking.ui.upload.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.calnetor.common.tracking.ui.model.TrackInfoBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadRecordDetailActivity extends AppCompatActivity {

    private UploadDetailAdapter       mRvAdapter;
    /**
     * Zero when the intent lacks an "id" extra; it is then used as-is for the lookup.
     */
    private long                      mUploadId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity_upload_record_detail);

        Intent intent = getIntent();
        if (intent != null) {
            mUploadId = intent.getLongExtra("id", 0);
        }
        init();
    }

    private void init() {
        Toolbar             toolbar     = findViewById(R.id.toolbar);
        RecyclerView        recycler    = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mRvAdapter == null) {
            mRvAdapter = new UploadDetailAdapter();
        }
        recycler.setAdapter(mRvAdapter);

        parseInfo();
    }

    private void parseInfo() {

        Observable.just(true)
                .map(bool -> {
                    List<Object> list = new ArrayList<>();

                    // If the helper returns null for this id, the next call throws and the whole
                    // load goes to onError.
                    TrackUploadEntity uploadEntity = Tracking.INSTANCE.getHelper().queryUploadRecordById(mUploadId);
                    list.add(uploadEntity);

                    // The stored text must be a JSON array whose first element holds an "events"
                    // array. Only element 0 is read. A missing "events", "uId" or "cName" key
                    // throws JSONException and discards every row built so far.
                    String jsonStr              = uploadEntity.getOriginalTrackInfo();
                    JSONArray            array  = new JSONArray(jsonStr);
                    if (array.length() > 0) {
                        JSONObject reqBody = array.getJSONObject(0);
                        JSONArray tracks    = reqBody.getJSONArray("events");
                        if (tracks.length() > 0) {
                            for (int i = 0; i < tracks.length(); i++) {
                                JSONObject track = tracks.getJSONObject(i);
                                String trackId      = track.getString("uId");
                                String trackName    = track.getString("cName");
                                String trackInfo    = "";
                                // "info" is optional and defaults to an empty string, which
                                // decodes to an empty string.
                                if (track.has("info")) {
                                    trackInfo = track.getString("info");
                                }

                                TrackInfoBean infoBean = new TrackInfoBean();
                                infoBean.setTrackId(trackId);
                                // Names and info are stored URL-encoded. For example, "a+b%21"
                                // decodes to "a b!". A malformed percent escape throws
                                // IllegalArgumentException and ends the load in onError.
                                infoBean.setTrackName(URLDecoder.decode(trackName, "UTF-8"));
                                infoBean.setTrackInfo(URLDecoder.decode(trackInfo, "UTF-8"));

                                // Status comes from the record-wide flag, so every event in one
                                // record gets the same value: 3 after a successful upload, 1
                                // otherwise.
                                if (uploadEntity.getUploadStatus()) {
                                    infoBean.setUploadStatus(3);
                                } else {
                                    infoBean.setUploadStatus(1);
                                }
                                list.add(infoBean);
                            }
                        }
                    }

                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Object> list) {
                        // Rows are set only after loading finishes. An empty events array still
                        // yields a one-item list holding just the record.
                        if (mRvAdapter != null) {
                            mRvAdapter.setList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRvAdapter != null) {
                            mRvAdapter.setList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
