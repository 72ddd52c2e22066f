/*
 * Fills one search-result row for a film, TV series or variety programme with its name, release
 * date and one figure, and passes taps on the row container to a listener. setupData reads a
 * ProductCellBean, whose getReleaseDate getter turns the raw date value into display text. The
 * figure depends on the bean's type: takings scaled down by ten thousand for MOVIE, or an audience
 * rating shown as a percentage for SERIES and PROGRAM. Taps reach nobody until
 * setOnCellClickListener is called; before that they are only reported to VdsAgent.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.view.View;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Locale;

public class ProductDetailViewHolder extends BaseViewHolder<ProductDetailViewHolder.ProductCellBean> {
    TextView mTvProductName;
    TextView mTvReleaseDate;
    TextView mTvTicket;
    private ProductDetailListAdapter.OnCellClickListener mOnCellClickListener;

    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        mTvProductName = itemView.findViewById(R.id.tv_product_name);
        mTvReleaseDate = itemView.findViewById(R.id.tv_release_date);
        mTvTicket = itemView.findViewById(R.id.tv_ticket);
        View production = itemView.findViewById(R.id.ll_production_container);
        // Only the production container is clickable, not the whole item view, and the method
        // reference sends its taps through onClick below.
        production.setOnClickListener(this::onClick);
    }

    @Override
    protected void setupData(ProductCellBean bean) {
        mTvProductName.setText(bean.getName());
        mTvReleaseDate.setText(bean.getReleaseDate());
        // A row without a release shows the no-release text whatever its type. For released rows
        // the zero checks below treat 0 as missing data, not as a real figure.
        if (bean.isHasRelease()) {
            // A null type, or a type the switch does not handle, sets nothing, so the ticket text
            // keeps whatever it showed before.
            if (bean.getType() != null) switch (bean.getType()) {
                case MOVIE:
                    if (bean.getTicket() == 0) {
                        mTvTicket.setText(getString(R.string.no_data));
                    } else {
                        // Takings are divided by 10000 before rounding, so 25000 becomes 2.5. The
                        // division is done in double arithmetic, so the fraction is kept.
                        mTvTicket.setText(NumberFormatUtils.number2Round(bean.getTicket() / 10000));
                    }
                    break;
                case SERIES:
                case PROGRAM:
                    if (bean.getAudienceRatings() == 0) {
                        mTvTicket.setText(getString(R.string.no_data));
                    } else {
                        // The rounded rating is put into the percent_str_ofs format string, which
                        // supplies the percent presentation.
                        mTvTicket.setText(String.format(getString(R.string.percent_str_ofs), NumberFormatUtils.number2Round(bean.getAudienceRatings())));
                    }
                    break;
                default:
                    break;
            }

        } else {
            mTvTicket.setText(getString(R.string.no_release));
        }
    }

    /**
     * Reports the click to VdsAgent first, then, if a listener is set, hands it the tapped view
     * and the bean held by BaseViewHolder.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        if (mOnCellClickListener != null) {
            mOnCellClickListener.onCellClick(view, mHolderBean);
        }
    }

    public void setOnCellClickListener(ProductDetailListAdapter.OnCellClickListener onCellClickListener) {
        mOnCellClickListener = onCellClickListener;
    }

    public enum EProductType {
        /**
         * 电影
         */
        MOVIE,
        /**
         * 电视剧
         */
        SERIES,
        /**
         * 综艺
         */
        PROGRAM
    }

    public static class ProductCellBean {
        private String name;
        private long releaseDate;
        private double ticket;
        private boolean hasRelease;
        private double audienceRatings;
        private EProductType type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns display text, not the raw value. A value of 0 means no date and returns the
         * no_data string; any other value is formatted as yyyy-MM-dd in the CHINA locale by
         * IiaTimeManager.
         */
        public String getReleaseDate() {
            if (releaseDate == 0) {
                return Utils.getContext().getString(R.string.no_data);
            }
            return IiaTimeManager.INSTANCE.format(Locale.CHINA,"yyyy-MM-dd",  releaseDate);
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }

        public double getTicket() {
            return ticket;
        }

        public void setTicket(double ticket) {
            this.ticket = ticket;
        }

        public boolean isHasRelease() {
            return hasRelease;
        }

        public void setHasRelease(boolean hasRelease) {
            this.hasRelease = hasRelease;
        }

        public EProductType getType() {
            return type;
        }

        public void setType(EProductType type) {
            this.type = type;
        }

        public double getAudienceRatings() {
            return audienceRatings;
        }

        public void setAudienceRatings(double audienceRatings) {
            this.audienceRatings = audienceRatings;
        }
    }
}
