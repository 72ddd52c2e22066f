/*
 * Lets the user switch personalised content recommendations on or off through a setting service
 * found via ARouter. Turning the switch on stores the choice right away. Turning it off first asks
 * for confirmation: only the confirm button stores false, and the other ways out put the switch
 * back on.
 */
package com.calnetor.irr.my.notification.settings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.settings.ISettingService

class RecommendSettingsActivity : BaseActivity() {
    /**
     * Looked up lazily, the first time the switch state is read at setup or the switch is toggled.
     */
    private val settingService: ISettingService by lazy {
        ARouter.getInstance().navigation(ISettingService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_recommend_settings
    }

    private fun initView() {
        findViewById<DYTitleBar>(R.id.common_title_bar)?.let {
            it.setLeftButtonClickListener {
                finish()
            }
        }
        findViewById<SwitchButton>(R.id.btn_switch)?.let {
            it.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    settingService.storageRecommendSetting(isChecked)
                } else {
                    // Nothing is stored until a button is chosen, so the stored value stays true
                    // while this dialog is open.
                    AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setOnCancelListener { _ ->
                            it.setChecked(true)
                        }
                        .setTitle("关闭个性化内容推荐")
                        .setMessage("关闭后将会取消向您推荐您可能感兴趣的线索和资讯等内容，Datayes投研仅向您随机推荐内容，您看到的内容相关性会降低。")
                        .setPositiveButton("暂不关闭") { dialog, _ ->
                            it.setChecked(true)
                            dialog.dismiss()
                        }
                        .setNegativeButton("确认关闭") { dialog, _ ->
                            dialog.dismiss()
                            // Cancelling the dialog by back or outside tap flips the switch back
                            // on, as 暂不关闭 does.
                            settingService.storageRecommendSetting(false)
                        }
                        .show()
                }
            }
            // The switch starts from the stored setting when the screen opens.
            it.isChecked = settingService.isRecommend()
        }
    }
}
