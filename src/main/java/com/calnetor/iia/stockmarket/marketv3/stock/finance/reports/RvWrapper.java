/*
 * Turns a list of CellBean rows into a finance-report list. Each bean's item type picks both the
 * layout in createItemView and the holder in createItemHolder, so the two switches must agree on
 * every type number. TitleViewHolder is the only holder built with this wrapper as its click
 * listener. A tap on a type-1 row opens the detail route for that row's data type and stock, then
 * sends a click-tracking event. The FragmentManager given to the constructor is kept only to hand
 * on to the type-4 holder.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;

class RvWrapper extends BaseRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {
    /**
     * Used only when a type-4 row's MainComposeHolder is created.
     */
    private FragmentManager mFragmentManager;
    RvWrapper(Context context, View viewBase, FragmentManager fragmentManager, EThemeColor themeColor) {
        super(context, viewBase, themeColor);
        mFragmentManager = fragmentManager;
    }

    /**
     * The viewType here is the value returned by getItemViewType, which is the bean's own item
     * type. Each case must match the layout chosen for the same number in createItemView. For
     * example, ItemHolder looks up tv_name and tv_value, and TitleViewHolder looks up tv_title and
     * tv_year, in the view they are given.
     */
    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        // 0 表头, 1 标题, 2 条目, 4 主营构成, 其余为分割线
        switch (viewType) {
            case 0:
                return new HeaderHolder(context, view);
            case 1:
                return new TitleViewHolder(context, view, this);
            case 2:
                return new ItemHolder(context, view);
            case 4:
                return new MainComposeHolder(context, view, mFragmentManager);
            // Grouping type 3 with default means any unlisted type, such as 7, is shown as a
            // divider instead of failing.
            case 3:
            default:
                return new DividerViewHolder(context, view);
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewBase, int viewType) {
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself; the parent is passed only for layout params.
                return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_main_finance_header, viewBase, false);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_main_finance_title, viewBase, false);
            case 2:
                return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_main_finance, viewBase, false);
            case 4:
                return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_main_finance_compose, viewBase, false);
            case 3:
            default:
                return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stockdetail_main_finance_divider, viewBase, false);
        }
    }

    /**
     * The row type passes straight through, so RecyclerView recycles views only among rows of the
     * same type.
     */
    @Override
    protected int getItemViewType(int position, CellBean bean) {
        return bean.getItemType();
    }

    /**
     * 跳转到详情
     *
     * @param holder
     */
    @Override
    public void onHolderClicked(BaseHolder<CellBean> holder) {
        // Only title rows navigate. The route gets the bean's data type as "tab" and the stock
        // bean's market and code, so a title bean must carry a stock bean.
        if (holder.getBean().getItemType() == 1) {
            ARouter.getInstance().build("/stockmarket/detail/finance/detail")
                    .withInt("tab", holder.getBean().getDataType())
                    .withString("market", holder.getBean().getStockBean().getMarket())
                    .withString("ticker", holder.getBean().getStockBean().getCode())
                    .navigation();
            // The module and page ids are the same for every click from this list; only the name
            // and click id depend on the data type.
            ClickTrackInfo.Builder builder = new ClickTrackInfo.Builder()
                    .setModuleId(8L)
                    .setPageId(6L);
            // Data types 0, 1 and 2 map to the three named report headers with click ids 1, 2 and
            // 3. Any other value still sends the event, but with only the module and page ids set.
            switch (holder.getBean().getDataType()) {
                case 0:
                   builder.setName("利润表head")
                            .setClickId(1L);
                   break;
                case 1:
                    builder.setName("资产表head")
                            .setClickId(2L);
                    break;
                case 2:
                    builder.setName("现金表head")
                            .setClickId(3L);
                    break;
                default:
                    break;
            }
            Tracking.INSTANCE.getHelper().clickTrack(builder.build());
        }
    }

    /**
     * A plain row: the bean's title goes to tv_name and its content to tv_value.
     */
    static class ItemHolder extends BaseHolder<CellBean> {
        TextView mTvName;
        TextView mTvValue;

        ItemHolder(Context context, View itemView) {
            super(context, itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvValue = itemView.findViewById(R.id.tv_value);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            mTvName.setText(bean.getTitle());
            mTvValue.setText(bean.getContent());
        }
    }

    static class DividerViewHolder extends BaseHolder<CellBean> {

        DividerViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        /**
         * Divider rows carry no data, so binding leaves the view as inflated.
         */
        @Override
        protected void setContent(Context context, CellBean bean) {
        }
    }

    static class TitleViewHolder extends BaseClickHolder<CellBean> {
        TextView mTvTitle;
        TextView mTvYear;
        TitleViewHolder(Context context, View itemView, BaseClickHolder.IClickListener<CellBean> clickListener) {
            super(context, itemView, clickListener);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvYear = (TextView) itemView.findViewById(R.id.tv_year);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            // The bean's content field holds the year text shown beside the heading.
            mTvTitle.setText(bean.getTitle());
            mTvYear.setText(bean.getContent());
        }
    }

}
