/*
 * A status card that lists recommended org entries in a RecyclerView, with a more link that routes
 * to a history page. onViewCreated binds the layout and then initView adds the click route and a
 * divider. bindData either hides the list group or installs a new private adapter. Each row's
 * holder passes the position and bean to an OrgContentView.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.databinding.DyFundOrgRecommendLayoutBinding
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration

class OrgRecommendView(ctx: Context) : BaseStatusCardView(ctx) {
    override fun getLayout() = R.layout.dy_fund_org_recommend_layout

    private var binding: DyFundOrgRecommendLayoutBinding? = null

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.ll_content)?.let {
            DyFundOrgRecommendLayoutBinding.bind(it)
        }
    
        initView()
    }
    
    private fun initView() {
        binding?.run {
            tvMore.setOnClickListener {
                ARouter.getInstance().build("/rrporg/history")
                    .navigation()
            }
            // initView runs once from onViewCreated. Calling it again would add a second divider
            // decoration.
            viewRecycler?.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.parseColor("#f3f3f3"))
                    .size(ScreenUtils.dp2px(10f))
                    .build())
        }
    }
    
    /**
     * A null or empty list hides the list group. Any other list installs a new adapter, replacing
     * the one from earlier calls, so each refresh is a call with the full list. Nothing happens if
     * binding or groupList is null.
     */
    fun bindData(orgList: List<OrgBean?>?) {
        binding?.groupList?.run {
            if (orgList.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
    
                binding?.viewRecycler?.adapter = OrgRecommendAdapter(orgList)
            }
        }
    }

    override fun destroy() {

    }
    
    private class OrgRecommendAdapter(private val orgList: List<OrgBean?>) :
        RecyclerView.Adapter<OrgRecommendViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgRecommendViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dy_fund_item_org_recommend, parent, false)
            return OrgRecommendViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: OrgRecommendViewHolder, position: Int) {
            // position is always below orgList.size because getItemCount returns that size, so a
            // null here only comes from a null entry in the list. That null is passed on to
            // OrgContentView.
            holder.bindData(position, orgList.getOrNull(position))
        }
        
        override fun getItemCount() = orgList.size
    }
    
    private class OrgRecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder. The !! throws when the item layout has no org_content_view.
         */
        private val orgContentView: OrgContentView = view.findViewById(R.id.org_content_view)!!
        fun bindData(position: Int, bean: OrgBean?) {
            orgContentView.bindData(position, bean)
        }
    }
}
