/*
 * Shows the projects competing with one estate entity. newInstance stores the entity id in the
 * arguments, and onViewCreated reads it back and requests the competing data. Each proto item is
 * mapped to an EstateCompetingBean, and then one row per bean is inflated into a LinearLayout and
 * filled through Holder. The whole list is rebuilt on every delivery.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.compete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The "competing projects" tab of the estate project detail: the projects competing with the one
 * given (GET .../estate/competing?entityID=), one row each (Holder).
 */
public class EstateCompetingFragment extends BaseFragment {

    /**
     * The argument key that both newInstance and onViewCreated use.
     */
    private static final String KEY_ENTITY_ID = "entityID";

    /**
     * Rows are added here directly, not through a RecyclerView, so every competing project gets
     * its own view at once.
     */
    private LinearLayout mLlContainer;

    public static EstateCompetingFragment newInstance(long entityID) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ENTITY_ID, entityID);
        EstateCompetingFragment fragment = new EstateCompetingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_fragment_estate_competing;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        mLlContainer = rootView.findViewById(R.id.ll_list);
        // Without arguments the id falls back to 0, which is still sent as "0".
        long entityID = getArguments() != null ? getArguments().getLong(KEY_ENTITY_ID) : 0L;
        new Request().getRealEstateCompeting(String.valueOf(entityID))
                .map(result -> {
                    // Copies only the four fields the row shows. An empty item list gives an empty
                    // bean list and an empty container.
                    List<EstateCompetingBean> list = new ArrayList<>();
                    for (KMapEstateProto.KMapEstateCompetingInfo.KMapEstateCompetingItem item
                            : result.getKMapEstateCompetingInfo().getCompetingItemsList()) {
                        EstateCompetingBean bean = new EstateCompetingBean();
                        bean.setCityArea(item.getCityArea());
                        bean.setName(item.getName());
                        bean.setAvgPrice(item.getAvgPrice());
                        bean.setPriceUnit(item.getPriceUnit());
                        list.add(bean);
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<List<EstateCompetingBean>>() {
                    @Override
                    public void doNext(List<EstateCompetingBean> list) {
                        // Clears the earlier rows, so a second delivery replaces them instead of
                        // appending.
                        mLlContainer.removeAllViews();
                        for (EstateCompetingBean bean : list) {
                            View itemView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.global_search_item_estate_competing, mLlContainer, false);
                            // Inflating with the parent but with attachToRoot false gives the row
                            // the container's layout params; addView then attaches it.
                            Holder holder = new Holder(mContext, itemView);
                            holder.setBean(bean);
                            mLlContainer.addView(itemView);
                        }
                    }

                    // Errors are swallowed, so the container keeps whatever it showed before,
                    // which is nothing on the first load.
                    @Override
                    public void doError(Throwable e) {
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }
}
