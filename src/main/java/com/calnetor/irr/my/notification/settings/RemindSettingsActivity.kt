/*
 * Shows the list of remind settings and keeps it current. The adapter reads the shared list from
 * RemindSettingsModel and also holds the view model. Each resume asks the view model for the
 * settings. Its two LiveData streams redraw either the whole list or just the clue row, where a
 * column count is copied into the matching bean.
 */
package com.calnetor.irr.my.notification.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.wrapper.NotifyHintWrapper
import com.calnetor.irr.my.notification.settings.clue.ClueRemindSettingsActivity

@PageTracking(moduleId = 5, pageId = 8, pageName = "提醒设置页")
class RemindSettingsActivity : BaseTitleActivity() {

    private val viewModel: RemindSettingsViewModel by viewModels()
    private var rvAdapter: RvAdapter? = null
    /**
     * Lazy because rootView is only usable once the layout has been set in onCreate.
     */
    private val notifyFloatingWrapper: NotifyHintWrapper by lazy {
        NotifyHintWrapper(rootView)
    }

    override fun getContentLayoutRes() = R.layout.my_activity_remind_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        rvAdapter = RvAdapter(RemindSettingsModel.remindList, viewModel)
        rvAdapter?.setOnItemClickListener { _, _, position ->
            when (position) {
                // 跳转到提醒设置详情页
                2 -> {
                    startActivity(Intent(this, ClueRemindSettingsActivity::class.java))
                }
            }
        }
        recyclerView?.adapter = rvAdapter
        rvAdapter?.bindToRecyclerView(recyclerView)
        viewModel.settingsLiveData.observe(this) {
            rvAdapter?.notifyDataSetChanged()
        }
        viewModel.columnCountLiveData.observe(this) {
            if (it != null) {
                RemindSettingsModel.getViewBeanByServiceEnum("CLUE_COLUMN_PUSH")?.let { clueBean ->
                    clueBean.remindCount = it.count
                }
                rvAdapter?.notifyItemChanged(2)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume picks up changes made in the clue detail screen after the user
        // returns.
        viewModel.getRemindSettings()
        notifyFloatingWrapper.refreshNotifyStatus()
    }
}
