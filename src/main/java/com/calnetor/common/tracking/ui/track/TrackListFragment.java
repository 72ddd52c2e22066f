/*
 * Shows every tracking record of one type in a list. newInstance puts the type into the arguments.
 * When the view is first created it is read back and used to build the adapter, and
 * onActivityCreated starts the load. The load queries the helper by type on an IO thread, turns
 * each entity into a TrackInfoBean, and hands the list to the adapter on the main thread, or null
 * on error. The lifecycle and visibility overrides pass each change on to VdsAgent after the
 * framework call.
 */
package com.calnetor.common.tracking.ui.track;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.R;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common.tracking.ui.model.TrackInfoBean;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrackListFragment extends Fragment {

    private TrackListAdapter mAdapter;
    /**
     * Stays 0 when the fragment has no arguments; TrackPageActivity passes 1 to 3.
     */
    private int type = 0;

    /**
     * Passing the type through arguments instead of a field lets it survive when the system
     * recreates the fragment from its saved state.
     */
    public static TrackListFragment newInstance(int type) {
        TrackListFragment instance = new TrackListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.track_fragment_track_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built once per fragment instance; if the view is recreated while the
        // instance survives, the new RecyclerView gets the same adapter.
        if (mAdapter == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The type is read only the first time, together with the adapter, so later view
                // recreations reuse both.
                type = bundle.getInt("type");
            }
            mAdapter = new TrackListAdapter(this.type);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated runs before this, so the adapter is normally set; the check keeps the load
        // from running if there is no view to show it.
        if (mAdapter != null) {
            requestData();
        }
    }

    private void requestData() {
        Observable.just(true)
                .map(aBoolean -> {
                    List<TrackInfoBean> list = new ArrayList<>();
                    // Each call reloads the whole list from the database; the boolean argument is
                    // passed as true every time.
                    List<TrackEntity> trackEntities = Tracking.INSTANCE
                            .getHelper().queryAllTrackByType(type, true);
                    if (trackEntities != null && !trackEntities.isEmpty()) {
                        for (TrackEntity bean : trackEntities) {
                            TrackInfoBean infoBean = new TrackInfoBean();
                            infoBean.setTrackId(TrackingUtils.generateTrackId(bean));
                            infoBean.setTrackName(bean.getCName());
                            infoBean.setTrackInfo(bean.getInfo());
                            infoBean.setUploadStatus(bean.getUploadStatusBit());
                            list.add(infoBean);
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TrackInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<TrackInfoBean> list) {
                        // The adapter may still be missing if the fragment did not create its
                        // view, so the result is only applied when there is one.
                        if (mAdapter != null) {
                            mAdapter.setList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mAdapter != null) {
                            // Errors pass null to the adapter instead of leaving the old list in
                            // place.
                            mAdapter.setList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
