/*
 * Full-screen list of upstream medicinal materials for one ticker. onCreate sets the title and
 * builds an RvWrapper over the root view. It then creates a Presenter with that wrapper, the
 * lifecycle binding and the ticker read from the TICKER_KEY extra, links the presenter back to the
 * wrapper and starts it. A tapped cell goes from its holder to RvWrapper and then to the
 * presenter's onCellClicked.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;

/**
 * 上游药材
 */
public class ChineseMedicinalUpperActivity extends BaseTitleActivity {

    /**
     * Intent extra key for the ticker; ChineseMedicinalUpperView's more button puts its ticker
     * under this key.
     */
    public static final String TICKER_KEY = "TICKER_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleStr("上游药材");

        RvWrapper rvWrapper = new RvWrapper(this, getRootView());
        Presenter presenter = new Presenter(this,
                rvWrapper,
                bindToLifecycle(),
                getIntent().getStringExtra(TICKER_KEY));

        // The wrapper reaches the presenter through getPresenter when a holder is clicked, so the
        // two are linked here.
        rvWrapper.setPresenter(presenter);

        presenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {
        public RvWrapper(Context context, View view) {
            super(context, view, EThemeColor.LIGHT);
        }

        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            CellBean cellBean = holder.getBean();
            getPresenter().onCellClicked(cellBean);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View view, int i, RecyclerView.ViewHolder viewHolder) {
            // Each holder gets this wrapper as its click listener, which is how taps reach
            // onHolderClicked.
            return new Holder(context, view, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup viewGroup, int i) {
            return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_upper_medicine, viewGroup, false);
        }
    }
}
