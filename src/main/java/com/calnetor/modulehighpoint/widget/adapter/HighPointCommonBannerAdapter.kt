/*
 * Feeds banner items to a youth banner and picks a holder for each item. Items whose type marks a
 * high-end product get a fund card, and all other items get an image page. The isRound flag is
 * passed to both holder types.
 */
package com.calnetor.modulehighpoint.widget.adapter

import android.view.ViewGroup

import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.widget.holder.RfCommonBaseHolder
import com.calnetor.modulehighpoint.widget.holder.RfCommonFundHolder
import com.calnetor.modulehighpoint.widget.holder.RfCommonImageHolder
import com.youth.banner.adapter.BannerAdapter

class HighPointCommonBannerAdapter(val isRound: Boolean,datas: List<CommonBannerBean.BannerShowItem>) : BannerAdapter<CommonBannerBean.BannerShowItem, RfCommonBaseHolder<CommonBannerBean.BannerShowItem>>(datas) {

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): RfCommonBaseHolder<CommonBannerBean.BannerShowItem>{
        // View type 1 comes only from getItemViewType for HIGH_END_PRODUCT items. Any other type
        // falls back to the image holder.
        return if (viewType == 1) {
            RfCommonFundHolder(parent, isRound)
        } else {
            RfCommonImageHolder(parent, isRound)
        }
    }

    override fun onBindView(
        holder: RfCommonBaseHolder<CommonBannerBean.BannerShowItem>,
        data: CommonBannerBean.BannerShowItem,
        position: Int,
        size: Int
    ) {
        holder.setContent(position, data)
    }

    override fun getItemViewType(position: Int): Int {
        // The position goes through getRealPosition before indexing mDatas, because the banner's
        // adapter positions need not equal data indices. A null or unknown bannerType yields 0.
        return if (mDatas[getRealPosition(position)].bannerType == "HIGH_END_PRODUCT") 1 else 0
    }

}
