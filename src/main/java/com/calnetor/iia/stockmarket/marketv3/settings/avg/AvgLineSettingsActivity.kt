/*
 * Shows an editor for five average lines, each bound to one AvgLineSettingsView that holds a
 * minute value as progress and an on/off check. On create, the views are filled from the view
 * model's settings map, which is keyed by enum name. The title bar's right text resets both the
 * views and the service. On every pause, the five view states are written back through the view
 * model and restore is called afterwards.
 */
package com.calnetor.iia.stockmarket.marketv3.settings.avg

import android.os.Bundle
import androidx.activity.viewModels
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineEnum
import skin.support.annotation.Skinable

@Skinable
class AvgLineSettingsActivity : BaseTitleActivity() {

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes; its settings
     * service is looked up lazily on first access.
     */
    private val viewModel by viewModels<AvgLineSettingsViewModel>()

    /**
     * One view for each of AVG_LINE_1 to AVG_LINE_5, assigned in init; being lateinit, onPause and
     * onResetClicked rely on init having run in onCreate.
     */
    private lateinit var settingsView01: AvgLineSettingsView
    private lateinit var settingsView02: AvgLineSettingsView
    private lateinit var settingsView03: AvgLineSettingsView
    private lateinit var settingsView04: AvgLineSettingsView
    private lateinit var settingsView05: AvgLineSettingsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateSkinStatusBar()
        // Colors the whole window from the current skin so that areas outside the layout match the
        // theme.
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))

        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_avg_line_settings_activity
    }

    private fun init() {
        settingsView01 = findViewById(R.id.settingsView01)
        settingsView02 = findViewById(R.id.settingsView02)
        settingsView03 = findViewById(R.id.settingsView03)
        settingsView04 = findViewById(R.id.settingsView04)
        settingsView05 = findViewById(R.id.settingsView05)

        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        // The right text acts as a reset button; the service is reset at once, while view values
        // reach the service only at the next onPause.
        mTitleBar.setRightTextClickListener {
            onResetClicked()
        }

        val settingsMap = viewModel.avgLineSettings
        // Each enum entry is tied to a fixed view; any entries beyond the five fall to the empty
        // else branch.
        for (e in AvgLineEnum.values()) {
            when(e) {
                AvgLineEnum.AVG_LINE_1 -> {
                    // A missing key skips only this view through continue, leaving it at its
                    // layout defaults.
                    val settings = settingsMap[e.name] ?: continue
                    settingsView01.setProgress(settings.settingsMinute)
                    // The checked state carries settingsOff, and onPause passes isChecked back as
                    // isOff, so the flag keeps the same meaning in both directions.
                    settingsView01.setChecked(settings.settingsOff)
                }
                AvgLineEnum.AVG_LINE_2 -> {
                    val settings = settingsMap[e.name] ?: continue
                    settingsView02.setProgress(settings.settingsMinute)
                    settingsView02.setChecked(settings.settingsOff)
                }
                AvgLineEnum.AVG_LINE_3 -> {
                    val settings = settingsMap[e.name] ?: continue
                    settingsView03.setProgress(settings.settingsMinute)
                    settingsView03.setChecked(settings.settingsOff)
                }
                AvgLineEnum.AVG_LINE_4 -> {
                    val settings = settingsMap[e.name] ?: continue
                    settingsView04.setProgress(settings.settingsMinute)
                    settingsView04.setChecked(settings.settingsOff)
                }
                AvgLineEnum.AVG_LINE_5 -> {
                    val settings = settingsMap[e.name] ?: continue
                    settingsView05.setProgress(settings.settingsMinute)
                    settingsView05.setChecked(settings.settingsOff)
                }
                else -> {}
            }
        }
    }

    private fun onResetClicked() {
        settingsView01.reset()
        settingsView02.reset()
        settingsView03.reset()
        settingsView04.reset()
        settingsView05.reset()
        // Views and service are reset separately; whatever the views show afterwards is still
        // written to the service at the next onPause.
        viewModel.reset()
    }

    override fun onPause() {
        super.onPause()

        // Runs on every pause, not only on exit, so the service map follows the views each time
        // the screen leaves the foreground.
        viewModel.putItemSettings(AvgLineEnum.AVG_LINE_1, settingsView01.isChecked,
            settingsView01.progress)
        viewModel.putItemSettings(AvgLineEnum.AVG_LINE_2, settingsView02.isChecked,
            settingsView02.progress)
        viewModel.putItemSettings(AvgLineEnum.AVG_LINE_3, settingsView03.isChecked,
            settingsView03.progress)
        viewModel.putItemSettings(AvgLineEnum.AVG_LINE_4, settingsView04.isChecked,
            settingsView04.progress)
        viewModel.putItemSettings(AvgLineEnum.AVG_LINE_5, settingsView05.isChecked,
            settingsView05.progress)

        // Called only after all five entries are put, so it runs against the fully updated map.
        viewModel.restore()
    }
}
