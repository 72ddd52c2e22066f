/*
 * Shows a four-column grid of industry titles and keyword checkboxes for the user to pick
 * interests from. The activity builds a recycler wrapper, gives it to a Presenter that fills the
 * list, and lets the presenter size the grid spans. Checking a box writes into that row's cell
 * bean and refreshes the selected state of the open button. Skip only closes the screen, while
 * open first submits the checked keywords. finish() is overridden so that closing either way can
 * launch the main activity named by a route parameter and forward the starting intent's data URI.
 */
package com.calnetor.iia.news.custom.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.base.ActivityStackManager;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.router.RouterHelper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.custom.IMultiBean;
import com.calnetor.iia.news.custom.beans.SubscribeItemCellBean;
import com.calnetor.iia.news.custom.holders.SimpleTextViewHolder;

/**
 * 自定义关注activity
 */
public class SplashSubscribeActivity extends BaseActivity {
    private Presenter mPresenter;
    private TextView mTvOpen;
    /**
     * Filled from the route extras by inject in onCreate and read as a fully qualified class name
     * in finish().
     */
    @Autowired(name = "appMainActivity")
    String mAppMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before init() so the route parameter is already set whenever finish() is
        // called.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_subscribe_splash_activity;
    }


    private void init() {
        mTvOpen = findViewById(R.id.tv_open);

        // Skip submits nothing, but still goes through the overridden finish() routing.
        RxJavaUtils.viewClick(findViewById(R.id.tv_skip), (View v) -> {
            finish();
        });

        RxJavaUtils.viewClick(mTvOpen, (View v) -> {
            // The screen closes even when handleSubscribe found nothing checked and only showed
            // its toast.
            mPresenter.handleSubscribe();
            finish();
        });

        // Four columns, matching the span of 4 that calculateSpanSize gives titles and the spacer.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Falls back to one column if the lookup is asked for a span before mPresenter is
                // assigned below.
                if (mPresenter != null) {
                    return mPresenter.calculateSpanSize(position);
                }
                return 1;
            }
        });
        RvWrapper wrapper = new RvWrapper(this, getRootView(), manager);
        // The presenter needs the wrapper as its page view, and the wrapper then gets the
        // presenter back. start() fills the list only after both links exist.
        mPresenter = new Presenter(this, wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    /**
     * 更新view
     */
    private void updateView() {
        // The open button looks selected exactly while at least one keyword cell is checked.
        if (mPresenter != null) {
            mTvOpen.setSelected(mPresenter.hasCheckedElements());
        }
    }

    @Override
    public void finish() {
        // The intent stays null when the main activity is already on the stack, so no second copy
        // is started.
        Intent intent = null;
        try {
            if (!TextUtils.isEmpty(mAppMainActivity)) {
                Class<?> clz = Class.forName(mAppMainActivity);
                if (!ActivityStackManager.INSTANCE.exist(clz)) {
                    intent = new Intent(this,clz);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }

            // Any data URI from the starting intent is forwarded whether or not the main activity
            // was launched.
            Uri uri = getIntent().getData();
            if (null != uri) {
                RouterHelper.launchOutUri(uri);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        super.finish();
    }

    class RvWrapper extends BaseRecyclerWrapper<IMultiBean> {

        public RvWrapper(Context context, View rootView, RecyclerView.LayoutManager layoutManager) {
            super(context, rootView, layoutManager, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int itemType) {
            View view = null;
            // View types 2, 4 and 5 come from the beans' typeOf. Any other type yields a null
            // view.
            switch (itemType) {
                case 4:
                    view = LayoutInflater.from(context).inflate(R.layout.news_item_subscribe_splash_item, parent, false);
                    break;
                // The spacer is a plain view the width of its parent and 20dp tall.
                case 5:
                    view = new View(context);
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_W1));
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(20)));
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.news_item_subscribe_custom_title, parent, false);
                    break;
            }
            return view;
        }

        @Override
        protected int getItemViewType(int position, IMultiBean element) {
            return element.typeOf();
        }

        @Override
        protected BaseHolder<IMultiBean> createItemHolder(Context context, View view, int itemType, RecyclerView.ViewHolder viewHolder) {
            BaseHolder<IMultiBean> holder = null;
            switch (itemType) {
                case 4:
                    holder = new ItemViewHolder(context, view);
                    break;
                case 5:
                    // The spacer has nothing to bind.
                    holder = new BaseHolder<IMultiBean>(context, view) {
                        @Override
                        protected void setContent(Context context, IMultiBean iMultiBean) {

                        }
                    };
                    break;
                case 2:
                    holder = new SimpleTextViewHolder(context, view);
                    break;
            }
            return holder;
        }

        class ItemViewHolder extends BaseHolder<IMultiBean> {
            private CheckBox mCheckBox;

            ItemViewHolder(Context context, View itemView) {
                super(context, itemView);
                mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_view);
                // The bean is looked up when the box changes, so the toggle lands on whichever
                // cell the row currently shows.
                mCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                    IMultiBean bean = getBean();
                    if (bean instanceof SubscribeItemCellBean) {
                        ((SubscribeItemCellBean) bean).setAlreadyAdded(isChecked);
                        updateView();
                    }
                });
            }

            @Override
            protected void setContent(Context context, IMultiBean data) {
                if (data instanceof SubscribeItemCellBean) {
                    // The label and the checked state both come from the bean, so a reused row
                    // shows its new keyword's own selection.
                    mCheckBox.setText(((SubscribeItemCellBean) data).getItemName());
                    mCheckBox.setChecked(((SubscribeItemCellBean) data).isAlreadyAdded());
                } else {
                    // A non-keyword cell shows a placeholder label and leaves the checkbox state
                    // as it was.
                    mCheckBox.setText("--");
                }
            }
        }
    }
}
