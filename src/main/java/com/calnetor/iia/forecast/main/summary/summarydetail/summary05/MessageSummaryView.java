/*
 * Card listing message groups, loaded with a single intelligentWatchMessageAspect request and
 * rendered by ListWrapper. The first visible() fetches only when no beans are held, and refresh()
 * empties the list and fetches at once if the card is visible. The response code picks the
 * outcome: a list, a no-data state, or a network-failure state. The title toggle collapses or
 * expands the container.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary05;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.MessagePlaneBean;
import com.calnetor.iia.forecast.main.summary.common.SummaryTitleView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MessageSummaryView extends BaseStatusCardView {

    View mContainer;

    /**
     * Created in onViewCreated, so it is null before the layout is inflated.
     */
    public ListWrapper mListWrapper;

    private Request mRequest = new Request();
    /**
     * An empty list means not loaded, which makes visible() fetch.
     */
    private List<ListBean> mBeans = new ArrayList<>();

    public MessageSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_message;
    }

    @Override
    protected void onViewCreated(View view) {
        mContainer = view.findViewById(R.id.fl_container);
        SummaryTitleView title = view.findViewById(R.id.stv_title);
        mListWrapper = new ListWrapper(view);

        mContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mContainer, View.VISIBLE);
        title.onOpenClick().subscribe(open -> {
            int visibility = open ? View.VISIBLE : View.GONE;
            mContainer.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mContainer, visibility);
        });
    }

    @Override
    public void visible() {
        super.visible();
        if (CollectionUtils.isEmpty(mBeans)) {
            startRequest();
        }
    }

    private void startRequest() {
        // The loading state is shown here and hidden in both onNext and onError.
        mListWrapper.showLoading();
        mRequest.intelligentWatchMessageAspect()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new DisposableObserver<BaseRoboBean<List<MessagePlaneBean>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<MessagePlaneBean>> baseRoboBean) {
                        mListWrapper.hideLoading();
                        // Code >= 0 shows the list and -1 shows the no-data state. Any other code
                        // goes through onError with the server message, so it gets the same
                        // network-failure UI.
                        if (baseRoboBean.getCode() >= 0) {
                            // The list is rebuilt from scratch on every success, so groups from an
                            // earlier response do not remain.
                            mBeans.clear();
                            if (!CollectionUtils.isEmpty(baseRoboBean.getData())) {
                                for (int i = 0; i < baseRoboBean.getData().size(); i++) {
                                    // Only the final element gets the last-line flag. With three
                                    // groups, indices 0 and 1 are plain and index 2 is flagged, so
                                    // ListWrapper hides the divider under it.
                                    if (i < baseRoboBean.getData().size() - 1) {
                                        mBeans.add(new ListBean(baseRoboBean.getData().get(i)));
                                    } else {
                                        mBeans.add(new ListBean(baseRoboBean.getData().get(i), true));
                                    }
                                }
                            }
                            // Runs even when the data was empty, in which case the wrapper
                            // receives an empty list.
                            mListWrapper.setList(mBeans);
                        } else if (baseRoboBean.getCode() == -1) {
                            mListWrapper.onNoDataFail();
                        } else {
                            onError(new Throwable(baseRoboBean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListWrapper.hideLoading();
                        mListWrapper.onNetFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refresh() {
        // Replacing the list with an empty one makes the next visible() fetch if the card is
        // hidden now.
        mBeans = new ArrayList<>();
        if (isVisible()) {
            startRequest();
        }
    }

    @Override
    public void destroy() {

    }
}
