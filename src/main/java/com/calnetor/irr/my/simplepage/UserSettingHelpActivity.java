/*
 * Help list screen. It shows a loading state, makes one request with arguments 1 and 100, and
 * fills the list on the main thread when the response arrives. Tapping a row opens
 * UserSettingHelpDetailActivity with that row's id in the "id" extra; nothing here requests
 * further entries after the first response.
 */
package com.calnetor.irr.my.simplepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_cloud.help.HelpManager;
import com.calnetor.common_cloud.help.bean.HelpListBean;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.my.R;

public class UserSettingHelpActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.my_setting_help_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("帮助");

        final RvWrapper wrapper = new RvWrapper(this, getRootView());
        // Shown before the request starts so the list area is not blank while waiting.
        wrapper.showLoading();
        HelpManager.INSTANCE.sendGetHelpList(1, 100)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextObserver<HelpListBean>() {
                    @Override
                    public void onNext(HelpListBean helpListBean) {
                        // Loading is hidden whenever a response arrives, even if it carries no
                        // entries.
                        wrapper.hideLoading();
                        // Both levels of the nested payload are checked; if either is null, the
                        // list is simply left unset.
                        if(helpListBean.getData()!=null&&helpListBean.getData().getData() != null) {
                            wrapper.setList(helpListBean.getData().getData());
                        }
                    }
                });
    }

    /**
     * Adapter wrapper over the root view that inflates the row layout and binds each row to a
     * Holder whose click opens the detail screen.
     */
    public static class RvWrapper extends BaseRecyclerWrapper<HelpListBean.DataBeanX.DataBean> {

        RvWrapper(Context context, View parent) {
            super(context, parent, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // Passing false attaches the row to the RecyclerView later, while still taking layout
            // parameters from the parent.
            return LayoutInflater.from(context).inflate(R.layout.my_help_list_item, parent, false);
        }

        @Override
        protected BaseHolder<HelpListBean.DataBeanX.DataBean> createItemHolder(final Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {

            return new Holder(context, itemView, clickedHolder -> {
                // Rows with no bound item ignore the tap.
                if (clickedHolder.getBean() != null){
                    Intent intent = new Intent(context, UserSettingHelpDetailActivity.class);
                    // The detail screen reads this extra with getIntExtra and a default of -1, and
                    // loads nothing when the value it gets is negative.
                    intent.putExtra("id", clickedHolder.getBean().getId());
                    context.startActivity(intent);
                }
            });
        }
    }


    public static class Holder extends BaseClickHolder<HelpListBean.DataBeanX.DataBean> {

        private TextView helpTitle, helpAbstarct;

        Holder(Context context, View itemView, IClickListener<HelpListBean.DataBeanX.DataBean> listener) {
            super(context, itemView, listener);

            helpTitle = itemView.findViewById(R.id.help_title);
            helpAbstarct = itemView.findViewById(R.id.help_abstract);
        }

        @Override
        protected void setContent(Context context, HelpListBean.DataBeanX.DataBean bean) {
            helpTitle.setText(bean.getTitle());
            helpAbstarct.setText(bean.getSubtitle());
        }
    }
}
