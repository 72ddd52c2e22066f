/*
 * onViewCreated builds a recycler wrapper and a Presenter, giving both the fragment's lifecycle
 * transformer. It then wires the presenter into the wrapper, switches off load-more and starts the
 * presenter. The wrapper uses each row's position as its view type, so the order of rows the
 * presenter supplies decides which card each row becomes. Every card holder gets the same
 * lifecycle transformer.
 */
package com.calnetor.iia.announce.event.main.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.main.daily.collection.EventCollectionHolder;
import com.calnetor.iia.announce.event.main.daily.dailyoverview.DailyOverviewHolder;
import com.calnetor.iia.announce.event.main.daily.distribute.EventDistributeHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 每日概览: the first tab of the announcement events' first main page, a list of the day's cards
 * in the order the presenter lays them out (the daily overview, the events' distribution, the
 * announcement collection, and the event comment slot, which has no card of its own). Each card
 * loads its own data.
 */
public class DailyOverviewOfAnnounceEventFragment extends BaseFragment {

    /**
     * Row positions double as view types: row 0 is the daily overview, 1 the distribution, 2 the
     * collection and 3 the comment slot.
     */
    private static final int TYPE_DAILY_OVERVIEW = 0;
    private static final int TYPE_EVENT_DISTRIBUTE = 1;
    private static final int TYPE_EVENT_COLLECTION = 2;
    private static final int TYPE_EVENT_COMMENT = 3;

    /**
     * A new presenter is created every time the view is created.
     */
    private Presenter mPresenter;

    public static DailyOverviewOfAnnounceEventFragment newInstance() {
        return new DailyOverviewOfAnnounceEventFragment();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_fragment_daily_overview;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // One bindToLifecycle result goes to both the wrapper and the presenter. The card holders
        // and the presenter then compose their streams with the same fragment lifecycle.
        CardsWrapper wrapper = new CardsWrapper(getContext(), rootView, bindToLifecycle());
        mPresenter = new Presenter(getContext(), wrapper, bindToLifecycle());
        // The wrapper and the presenter refer to each other. The presenter must exist before this
        // call, and start must come after it.
        wrapper.setPresenter(mPresenter);
        // Load-more is switched off before start, so the first rows already arrive with it
        // disabled.
        wrapper.setMoreEnable(false);
        mPresenter.start();
    }

    /**
     * The day's cards: the row's position is its card.
     */
    private static class CardsWrapper extends BaseMoreRecyclerWrapper<Object> {

        private final LifecycleTransformer mLifecycleTransformer;

        CardsWrapper(Context context, View rootView, LifecycleTransformer lifecycleTransformer) {
            super(context, rootView, EThemeColor.LIGHT);
            mLifecycleTransformer = lifecycleTransformer;
        }

        @Override
        protected int getItemViewType(int position, Object bean) {
            // The bean plays no part in choosing the type. A fifth row, at position 4, falls to
            // the default branches and gets an empty view and an empty holder.
            return position;
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int type) {
            // Only the first three types inflate a layout. The comment type, and any position
            // beyond it, gets a bare View, so that row shows nothing.
            int layout;
            switch (type) {
                case TYPE_DAILY_OVERVIEW:
                    layout = R.layout.announce_event_item_daily_overview;
                    break;
                case TYPE_EVENT_DISTRIBUTE:
                    layout = R.layout.announce_event_item_event_distribute;
                    break;
                case TYPE_EVENT_COLLECTION:
                    layout = R.layout.announce_event_item_event_collection;
                    break;
                case TYPE_EVENT_COMMENT:
                default:
                    return new View(context);
            }
            return LayoutInflater.from(context).inflate(layout, parent, false);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected BaseHolder createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
            // Each card holder gets the transformer the wrapper stored at construction, so its own
            // loading ends with the fragment's lifecycle.
            switch (type) {
                case TYPE_DAILY_OVERVIEW:
                    return new DailyOverviewHolder(context, convertView, mLifecycleTransformer);
                case TYPE_EVENT_DISTRIBUTE:
                    return new EventDistributeHolder(context, convertView, mLifecycleTransformer);
                case TYPE_EVENT_COLLECTION:
                    return new EventCollectionHolder(context, convertView, mLifecycleTransformer);
                case TYPE_EVENT_COMMENT:
                default:
                    // An empty holder whose setContent does nothing, to match the bare View made
                    // for these types.
                    return new BaseHolder<Object>(context, convertView) {
                        @Override
                        protected void setContent(Context context, Object bean) {
                        }
                    };
            }
        }
    }
}
