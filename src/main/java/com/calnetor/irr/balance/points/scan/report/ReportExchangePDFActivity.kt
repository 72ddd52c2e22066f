/*
 * Screen shown after a report scan succeeds. It reads the report id, signature and points from the
 * launching intent. It then shows the signed-in user's avatar, nickname and a highlighted points
 * count. Both the title bar's back button and the confirm button close it.
 */
package com.calnetor.irr.balance.points.scan.report

import android.os.Bundle
import android.view.LayoutInflater

import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceActivityExchangePdfBinding

class ReportExchangePDFActivity : BaseActivity() {
    private lateinit var binding: BalanceActivityExchangePdfBinding
    private var reportId: Long? = null
    private var signature: String? = null
    /**
     * Stays 0 when the intent carries no points extra.
     */
    private var pointsVal: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read only if present, so a missing report_id leaves null rather than the
        // default 0.
        if(intent?.hasExtra("report_id") == true)
            reportId = intent.getLongExtra("report_id", 0)
        if(intent?.hasExtra("signature") == true)
            signature = intent.getStringExtra("signature")
        if(intent?.hasExtra("points") == true)
            pointsVal = intent.getLongExtra("points", 0)

        intent?.extras?.clear()
        binding = BalanceActivityExchangePdfBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.commonTitleBar.setLeftButtonClickListener {
            finish()
        }
        binding.tvConfrim.setOnClickListener {
            finish()
        }

        // The account or its profile may be null, so every field is read with safe calls.
        val accountBean = User.INSTANCE.getAccountBean()
        Imageloader.showImageView(
            binding.ivAvatar.context,
            R.drawable.common_ic_person_header,
            Cloud.getUserHeader(accountBean?.profile?.portrait),
            binding.ivAvatar
        )
        // Shows a fixed placeholder label when there is no nickname.
        binding.tvName.text = (accountBean?.profile?.nickName ?: "昵称")
        // The count is appended as a colored span after the lead-in text, e.g. pointsVal 120 shows
        // "120积分" in color_R7.
        binding.tvOwnPoints.text = RichTextUtils.MultiBuilder(Utils.getContext())
            .appendText("您当前有")
            .appendColorSpan("${pointsVal}积分", R.color.color_R7)
            .build()
    }
}
