/*
 * Builds the rows of a search result list. Each ISearchBean reports a type code through typeOf;
 * createItemView inflates the layout for that code, and createItemHolder builds the matching
 * holder, which binds the bean in setContent. Codes 0 to 7 cover dividers, headers, a subscribe
 * tip, news, V-said items, a more row, and history or subscription rows, with the last two codes
 * sharing one layout and holder. Holders read their bound bean at click time and report taps to
 * mHost, an IHostActivity taken from the context or passed in. Without a host, subscribe taps
 * still flip the bean's flag and redraw a row, but nothing is reported.
 */
package com.calnetor.iia.news.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.search.common.ISearchBean;
import com.calnetor.iia.news.search.common.beans.HeaderCellBean;
import com.calnetor.iia.news.search.common.beans.HistoryCellBean;
import com.calnetor.iia.news.search.common.beans.MoreCellBean;
import com.calnetor.iia.news.search.common.beans.SubscribeCellBean;
import com.calnetor.iia.news.search.common.beans.TopTipsCellBean;
import com.calnetor.iia.news.search.common.holders.NewsViewHolder;
import com.calnetor.iia.news.search.common.holders.VSaidViewHolder;

import java.util.List;

public class RvWrapper extends BaseMoreRecyclerWrapper<ISearchBean> {
    /**
     * Receiver of all row callbacks; it stays null when neither constructor supplies one, and
     * every callback checks for that before calling it.
     */
    private IHostActivity mHost;


    /**
     * The context becomes the host only when it implements IHostActivity, so a plain context gives
     * a wrapper whose taps reach no host.
     */
    public RvWrapper(Context context, View parent) {
        super(context, parent, EThemeColor.LIGHT);
        if (context instanceof IHostActivity) {
            mHost = (IHostActivity) context;
        }
    }

    /**
     * An explicit host wins over the context: the delegated constructor may first set mHost from
     * the context, then this assignment replaces it, even with null.
     */
    public RvWrapper(Context context, View parent, IHostActivity host) {
        this(context, parent);
        mHost = host;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // View types are the codes returned by ISearchBean.typeOf; any other code yields null
        // here, so typeOf must stay within 0 to 7 and agree with createItemHolder.
        switch (viewType) {
            //分割线
            case 0:
                return inflate(context, R.layout.common_merge_line_h1_10dp, parent);
            //头部标题
            case 1:
                return inflate(context, R.layout.news_item_search_result_header, parent);
            //订阅提示
            case 2:
                return inflate(context, R.layout.news_item_search_result_top_tips, parent);
            //新闻
            case 3:
                return inflate(context, R.layout.news_item_search_result_news, parent);
            //大V
            case 4:
                return inflate(context, R.layout.news_item_search_result_v_said, parent);
            //查看更多
            case 5:
                return inflate(context, R.layout.news_item_search_result_more, parent);
            //历史搜索、订阅
            case 6:
            // Types 6 and 7 share one layout; SubscribeViewHolder decides per bean whether the
            // delete icon or the subscribe button shows.
            case 7:
                return inflate(context, R.layout.news_item_search_result_subscribe, parent);
            default:
                break;
        }
        return null;
    }

    /**
     * Passing false for attachToRoot lets the parent supply layout params while leaving the actual
     * attaching to the RecyclerView.
     */
    private View inflate(Context context, int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    @Override
    protected BaseHolder<ISearchBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder parent) {
        // Must stay in step with createItemView, because each holder looks up views by id in the
        // layout inflated for the same code; HeaderViewHolder, for example, expects tv_title.
        switch (viewType) {
            case 0:
                // Divider rows carry no data, so binding does nothing.
                return new BaseHolder<ISearchBean>(context, itemView) {
                    @Override
                    protected void setContent(Context context, ISearchBean bean) {

                    }
                };
            case 1:
                return new HeaderViewHolder(context, itemView);
            case 2:
                return new TopTipsViewHolder(context, itemView);
            case 3:
                return new NewsViewHolder(context, itemView);
            case 4:
                return new VSaidViewHolder(context, itemView);
            case 5:
                return new MoreViewHolder(context, itemView);
            case 6:
            case 7:
                return new SubscribeViewHolder(context, itemView);
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getItemViewType(int position, ISearchBean bean) {
        // The bean picks its own row kind, so one list can mix every layout without the wrapper
        // inspecting bean classes.
        return bean.typeOf();
    }


    /**
     * Binds the trailing more row: it is enabled and shows the category name when the bean says
     * more exists, and disabled with a fixed end text otherwise.
     */
    class MoreViewHolder extends BaseHolder<ISearchBean> {
        private TextView mTvMore;

        MoreViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvMore = itemView.findViewById(R.id.tv_more);
        }

        @Override
        protected void setContent(Context context, ISearchBean bean) {
            // A bean of another class leaves the row's previous text and enabled state as they
            // were.
            if (bean instanceof MoreCellBean) {
                MoreCellBean cell = (MoreCellBean) bean;
                if (cell.isMore()) {
                    mTvMore.setEnabled(true);
                    mTvMore.setText(String.format("查看更多%s", cell.getMoreName()));
                    // The click listener is reattached on every bind so the callback sees the
                    // current bean's name; a row in the "no more" state keeps any listener set by
                    // an earlier bind, which reads the bound bean and ignores the tap.
                    RxJavaUtils.viewClick(getLayoutView(), v -> {
                        ISearchBean current = getBean();
                        if (mHost != null && current instanceof MoreCellBean && ((MoreCellBean) current).isMore()) {
                            mHost.onMoreClicked(((MoreCellBean) current).getMoreName());
                        }
                    });
                } else {
                    mTvMore.setEnabled(false);
                    mTvMore.setText("没有更多了");
                }
            }
        }
    }

    /**
     * Shows a tip inviting the user to subscribe to the searched column, with a button whose text,
     * background and color follow the bean's subscribed flag.
     */
    class TopTipsViewHolder extends BaseHolder<ISearchBean> {
        private TextView mTvTips;
        private TextView mBtnSubscribe;

        private int mColorH5;
        private int mColorB14;


        TopTipsViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvTips = itemView.findViewById(R.id.tv_tips);
            mBtnSubscribe = itemView.findViewById(R.id.tv_btn);
            mColorB14 = ContextCompat.getColor(context, R.color.color_B13);
            mColorH5 = ContextCompat.getColor(context, R.color.color_H5);
            // The listener is set once per holder and reads getBean at tap time, so it always acts
            // on the tip currently bound.
            RxJavaUtils.viewClick(mBtnSubscribe, v -> {
                ISearchBean bean = getBean();
                if (bean instanceof TopTipsCellBean) {
                    TopTipsCellBean cell = (TopTipsCellBean) bean;
                    // Only an unsubscribed tip reacts; once it is subscribed, further taps are
                    // ignored, so the host always receives true here.
                    if (!cell.isHasSubscribed()) {
                        CharSequence name = cell.getSubscribeName();
                        cell.setHasSubscribed(!cell.isHasSubscribed());
                        // Only adapter position 0 is redrawn, so setContent runs again for
                        // whichever row sits first.
                        mAdapter.notifyItemChanged(0);
                        if (mHost != null) {
                            mHost.onSubscribeClicked(name, cell.isHasSubscribed());
                        }
                    }
                }
            });
        }

        @Override
        protected void setContent(Context context, ISearchBean bean) {
            if (bean instanceof TopTipsCellBean) {
                TopTipsCellBean cell = (TopTipsCellBean) bean;
                CharSequence name = cell.getSubscribeName();
                // Names longer than six characters are cut for the tip text, so "Technology" (10
                // characters) becomes "Techno…"; the host callback still gets the full name.
                if (name != null && name.length() > 6) {
                    name = name.subSequence(0, 6) + "…";
                }
                if (cell.isHasSubscribed()) {
                    mBtnSubscribe.setText(R.string.news_already_subscribe);
                    mBtnSubscribe.setBackgroundResource(R.drawable.common_rect_solid_50h2_corners_2);
                    mBtnSubscribe.setTextColor(mColorH5);
                    // The name is placed inside an HTML font tag and parsed with Html.fromHtml, so
                    // only the name is colored within the sentence.
                    mTvTips.setText(Html.fromHtml(String.format("关注<font color=#e6190d>%s</font>栏目，可在关注中查看", name)));
                } else {
                    mBtnSubscribe.setText(R.string.news_add_subscribe);
                    mBtnSubscribe.setBackgroundResource(R.drawable.common_rect_stroke_b14_corners_2);
                    mBtnSubscribe.setTextColor(mColorB14);
                    mTvTips.setText(Html.fromHtml(String.format("订阅<font color=#e6190d>%s</font>栏目，方便经常查看", name)));
                }
            }
        }
    }


    /**
     * Serves both history rows and related subscription rows; its three listeners are set once in
     * the constructor, and each reads the bound bean at tap time.
     */
    class SubscribeViewHolder extends BaseHolder<ISearchBean> {
        private TextView mTvName, mBtnSubscribe;
        private ImageView mIvDelete;
        private int mColorB13, mColorH5;

        SubscribeViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mBtnSubscribe = itemView.findViewById(R.id.btn_subscribe);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
            mColorB13 = ContextCompat.getColor(context, R.color.color_B13);
            mColorH5 = ContextCompat.getColor(context, R.color.color_H5);
            // A tap anywhere on the row sends the history text or subscription name to the host;
            // other bean classes, empty text or a missing host send nothing.
            RxJavaUtils.viewClick(itemView, v -> {
                ISearchBean bean = getBean();
                CharSequence name = null;
                if (bean instanceof HistoryCellBean) {
                    name = ((HistoryCellBean) bean).getHistory();
                } else if (bean instanceof SubscribeCellBean) {
                    name = ((SubscribeCellBean) bean).getSubscribeName();
                }
                if (!TextUtils.isEmpty(name) && null != mHost) {
                    mHost.onRelativeOrHistoryClicked(name);
                }
            });
            RxJavaUtils.viewClick(mBtnSubscribe, v -> {
                ISearchBean bean = getBean();
                if (bean instanceof SubscribeCellBean) {
                    SubscribeCellBean cell = ((SubscribeCellBean) bean);
                    if (!cell.isHasSubscribed()) {
                        CharSequence name = cell.getSubscribeName();
                        boolean hasSubscribe = cell.isHasSubscribed();
                        List<ISearchBean> list = getList();
                        if (list != null) {
                            // The scan runs over the whole list without stopping, so index ends at
                            // the last SubscribeCellBean with an equal name; with no match,
                            // nothing changes and the host is not told.
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                ISearchBean b = list.get(i);
                                if (b instanceof SubscribeCellBean && TextUtils.equals(name, ((SubscribeCellBean) b).getSubscribeName())) {
                                    index = i;
                                }
                            }
                            if (index >= 0) {
                                // The flag flips on the tapped bean while the found index is the
                                // position asked to redraw; since only unsubscribed beans get
                                // here, the host receives true.
                                cell.setHasSubscribed(!hasSubscribe);
                                mAdapter.notifyItemChanged(index);
                                if (mHost != null) {
                                    mHost.onSubscribeClicked(name, cell.isHasSubscribed());
                                }
                            }
                        }
                    }
                }
            });
            // Only history rows react to the delete icon, and the host receives the history string
            // of the bound bean.
            RxJavaUtils.viewClick(mIvDelete, v -> {
                ISearchBean bean = getBean();
                if (bean instanceof HistoryCellBean) {
                    String history = ((HistoryCellBean) bean).getHistory();
                    if (mHost != null) {
                        mHost.onDeleteItemHistory(history);
                    }
                }
            });
        }

        /**
         * Both visibilities are set on every bind, because a recycled holder keeps whatever state
         * its previous bean left.
         */
        @Override
        protected void setContent(Context context, ISearchBean bean) {
            if (bean instanceof SubscribeCellBean) {
                mIvDelete.setVisibility(View.GONE);
                mBtnSubscribe.setVisibility(View.VISIBLE);
                mTvName.setText(((SubscribeCellBean) bean).getSubscribeName());
                if (((SubscribeCellBean) bean).isHasSubscribed()) {
                    mBtnSubscribe.setText(R.string.news_already_subscribe);
                    mBtnSubscribe.setBackgroundResource(R.drawable.common_rect_solid_50h2_corners_2);
                    mBtnSubscribe.setTextColor(mColorH5);
                } else {
                    mBtnSubscribe.setText(R.string.news_add_subscribe);
                    mBtnSubscribe.setBackgroundResource(R.drawable.common_rect_stroke_b13_corners_2);
                    mBtnSubscribe.setTextColor(mColorB13);
                }
            } else if (bean instanceof HistoryCellBean) {
                mIvDelete.setVisibility(View.VISIBLE);
                mBtnSubscribe.setVisibility(View.GONE);
                mTvName.setText(((HistoryCellBean) bean).getHistory());
            }
        }
    }

    /**
     * Binds a section title; a bean of another class leaves the previous title shown.
     */
    class HeaderViewHolder extends BaseHolder<ISearchBean> {
        private TextView mTvTitle;

        HeaderViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void setContent(Context context, ISearchBean bean) {
            if (bean instanceof HeaderCellBean) {
                mTvTitle.setText(((HeaderCellBean) bean).getTitle());
            }
        }
    }

}
