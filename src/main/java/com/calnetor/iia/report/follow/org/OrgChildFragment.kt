/*
 * Lists the institutions the user follows. It uses the same activity-scoped AnalystFollowViewModel
 * as the analyst tab, but observes orgListResource and calls fetchFollowOrgList. Each row's text
 * acts as the institution's key: it is passed as insName to the detail route, given to
 * deleteOrgFollow when the follow button is tapped, and used to build the logo path. The list is
 * fetched on the first visible event and fully replaced on each live-data update, while
 * checkPageData chooses between the empty state and the list.
 */
package com.calnetor.iia.report.follow.org

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_cloud.Cloud
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.FollowInstitutionNetBean
import com.calnetor.iia.report.follow.AnalystFollowViewModel

class OrgChildFragment : BaseFragment(){
    private var statusView: StatusView? = null
    private var recyclerView: RecyclerView? = null
    private var rvAdapter: OrgRvAdapter? = null
    private var viewModel: AnalystFollowViewModel? = null

    override fun onViewCreated(view: View?) {
        statusView = view?.findViewById(R.id.statusView)
        recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            rvAdapter = OrgRvAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val bean = getItem(position)
                    if (bean != null) {
                        ARouter.getInstance()
                                .build("/research/institution/detail")
                                .withString("insName", bean.text)
                                .navigation()
                    }
                }
                setOnItemChildClickListener { _, _, position ->
                    val bean = getItem(position)
                    if (bean != null) {
                        // Unfollowing works by institution name. The row is then removed locally,
                        // and the empty state is rechecked right away, without waiting for the
                        // delete to finish.
                        viewModel?.deleteOrgFollow(bean.text)
                        remove(position)
                        checkPageData()
                    }
                }
            }
            adapter = rvAdapter
        }

        // The view model is looked up only once per fragment instance. Because the activity is the
        // lifecycle owner, the observer stays active as long as the activity does.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(AnalystFollowViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.orgListResource?.observe(context as LifecycleOwner, Observer{ list ->
                    rvAdapter?.setNewData(list)
                    checkPageData()
                })
            }
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.report_fragment_recyclerview_status
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        // Loading is shown and data requested only on the first time the fragment is visible. If
        // viewModel is still null at that point, nothing is fetched.
        if (isVisible && this.isFirstVisible) {
            recyclerView?.visibility = View.GONE
            statusView?.showLoading()
            viewModel?.fetchFollowOrgList()
        }
    }

    private fun checkPageData(){
        // A null or empty list hides the RecyclerView and shows the no-data state. For example,
        // deleting the only remaining institution takes this branch.
        if (rvAdapter?.data.isNullOrEmpty()){
            recyclerView?.visibility = View.GONE
            statusView?.onNoDataFail()
        } else {
            recyclerView?.visibility = View.VISIBLE
            statusView?.onNormal()
        }
    }

    private class OrgRvAdapter(layoutResId: Int = R.layout.report_item_institution_layout) : BaseQuickAdapter<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, bean: FollowInstitutionNetBean.CommonResultInfoBean.DataListBean) {
            helper.setText(R.id.tv_org, bean.text)
                    .addOnClickListener(R.id.btn_follow)
                    .getView<ImageView>(R.id.iv_org)?.let {
                        // For the text "ABC", the path becomes "rrp/companylogos/ABC.jpg", and
                        // Cloud.getUserHeader produces the URL that Glide loads.
                        val url = Cloud.getUserHeader("rrp/companylogos/" + bean.text + ".jpg")
                        // The same placeholder covers both loading and failure. dontAnimate turns
                        // off Glide's transition, so recycled rows swap logos without a fade.
                        Glide.with(it)
                                .load(url)
                                .placeholder(R.drawable.report_ic_org_placeholder)
                                .error(R.drawable.report_ic_org_placeholder)
                                .dontAnimate()
                                .into(it)
                    }
        }
    }

}
