/*
 * Full-screen list of the main-business companies for one company id, opened from the block view's
 * more button. onCreate builds an RvWrapper over the root view. It then creates a Presenter with
 * that wrapper, the lifecycle transformer and the id from the intent, links the presenter back
 * into the wrapper and starts it. Row taps travel from StringHolder to RvWrapper and on to the
 * presenter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.detail;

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
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany.CellBean;

public class MainBusinessCompanyActivity extends BaseTitleActivity {

    /**
     * Intent extra key shared with the block view; its value may be null when the block had no id
     * yet.
     */
    public static final String COMPANY_ID_KEY = "COMPANY_ID_KEY";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("主要业务公司");
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra(COMPANY_ID_KEY));
        // The wrapper must hold the presenter before start() runs, so that row clicks can reach it
        // through getPresenter().
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // Each row is a StringHolder with this wrapper as its click listener, so taps land in
            // onHolderClicked.
            return new StringHolder<CellBean>(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            // Reuses the block list's row layout; inflating with the parent and false gives
            // correct layout params without attaching the view.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_main_business_company, parent, false);
        }

        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            getPresenter().onCellClicked(holder.getBean());
        }


    }
}
