/*
 * Shows one tab's live items in a two-column grid, leaving loading and display to LiveViewModel
 * and LiveRvWrapper. The tab comes in as a serialized argument. onCreate moves it into mTabBean,
 * and onSaveInstanceState writes it back so it survives recreation. onViewCreated binds the
 * layout, then initLiveData creates the view model and the wrapper before calling startRequest(1).
 * Each time the fragment becomes visible, the tab id is sent to the view model again.
 */
package com.calnetor.iia.video.pages.live

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoFragmentLiveBinding
import com.calnetor.iia.video.net.bean.LiveTabBean

class LiveFragment : BaseFragment() {

    private var binding: VideoFragmentLiveBinding? = null
    private var liveRvWrapper: LiveRvWrapper? = null
    private var mTabBean: LiveTabBean? = null

    private var viewModel:LiveViewModel? = null


    companion object {
        private const val KEY_TAB = "key_tab"
        /**
         * A null tab leaves arguments unset, so mTabBean stays null and the view model gets a null
         * tab id.
         */
        fun getInstance(tab: LiveTabBean?): LiveFragment {
            return LiveFragment().apply {
                if (tab != null) {
                    val bundle = Bundle()
                    bundle.putSerializable(KEY_TAB, tab)
                    arguments = bundle
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(KEY_TAB)) {
                mTabBean = it.getSerializable(KEY_TAB) as LiveTabBean
                // The arguments are emptied after the first read, so a recreated fragment must
                // recover the tab from saved state.
                it.clear()
            }
        }
        // Saved state is read only when the arguments gave no tab.
        if (mTabBean == null && savedInstanceState?.containsKey(KEY_TAB) == true) {
            mTabBean = savedInstanceState.getSerializable(KEY_TAB) as LiveTabBean
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTabBean?.let { outState.putSerializable(KEY_TAB, it) }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.video_fragment_live
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            binding = VideoFragmentLiveBinding.bind(it)
        }
        initLiveData()
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
        binding?.let {
            val context = it.root.context
            // viewModel was assigned just above, so the `!!` holds. The wrapper's constructor also
            // passes the tab id to the view model.
            liveRvWrapper = LiveRvWrapper(context, it.root, viewModel!!, mTabBean?.id)
            it.commonRecyclerview.layoutManager = GridLayoutManager(this@LiveFragment.context, 2, GridLayoutManager.VERTICAL,false)
        }
        // This runs even when rootView was null and no wrapper was built.
        onRefresh()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Re-sending the id on each show makes the view model use this tab's id again.
        if (userVisibleHint){
            viewModel?.setLiveTabId(mTabBean?.id)
        }
    }

    private fun onRefresh() {
        viewModel?.startRequest(1)
    }
}
