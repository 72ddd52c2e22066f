/*
 * A PDF reader fragment that shows the original document of one report. It reads the report id
 * from its arguments and shares the activity's ReportDetailViewModel with the other report tabs.
 * Each time the fragment becomes visible, it adds one to the PDF read count. Once a download
 * finishes and the user is logged in, it asks the PDF service to save the article described by the
 * view model's current PDF info. It then shows a toast and records a tracking event on the main
 * thread.
 */
package com.calnetor.iia.report.detailv2.original

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.detailv2.ReportDetailViewModel
import com.calnetor.iia.report.utils.ReportTrackUtils
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.report.LocalPDFService
import com.calnetor.pdf.main.PdfReaderFragment
import com.growingio.android.sdk.autoburry.VdsAgent

class ReportOriginalFragment : PdfReaderFragment() {
    private val pdfService: LocalPDFService? by lazy {
        ARouter.getInstance().navigation(LocalPDFService::class.java)
    }
    private val viewModel by lazy {
        // The lazy delegate keeps its first result, so if this is first read while detached, the
        // view model stays null for the life of this fragment.
        if (activity != null) {
            ViewModelProvider(activity!!).get(ReportDetailViewModel::class.java)
        } else null
    }
    /**
     * If the fragment has no arguments, this is null. If the key is missing, Bundle.getLong gives
     * 0.
     */
    private val reportId by lazy { arguments?.getLong("reportId") }

    companion object {
        /**
         * The argument key here must match the key that reportId reads.
         */
        fun newInstance(id: Long): ReportOriginalFragment {
            val fragment = ReportOriginalFragment()
            val args = Bundle()
            args.putLong("reportId", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The count is sent only on visibility, not on hiding. The id is sent as text, so an id of
        // 42 becomes "42".
        if (userVisibleHint && reportId != null) {
            viewModel?.addPdfReadCount(reportId.toString())
        }
    }

    override fun onDownloadCompleted(pdfUrl: String?) {
        val pdfInfoBean = viewModel?.pdfInfoResource?.value
        // Saving needs both loaded PDF info and a logged-in user; otherwise nothing is saved and
        // no toast appears.
        if (pdfInfoBean != null && User.INSTANCE.isLogin()) {
            pdfService?.savePDF(
                    pdfInfoBean.articleId,
                    BrowseHistoryEnum.REPORT.type,
                    pdfInfoBean.articleTitle,
                    pdfInfoBean.articleSource,
                    pdfInfoBean.publishTime,
                    pdfInfoBean.publishTime,
                    pdfInfoBean.downloadUrl,
                    UserInfoManager.getPrincipalName() ?: ""
            )?.compose(RxJavaUtils.observableIoToMain())?.subscribe(object : NextObserver<Boolean>() {
                // The compose step delivers this callback on the main thread, so a toast can be
                // created here.
                override fun onNext(t: Boolean) {
                    val toast = Toast.makeText(context, "\u5df2\u6536\u85cf", Toast.LENGTH_SHORT)
                    toast.show()
                    VdsAgent.showToast(toast)
                    ReportTrackUtils.clickOriginalPdfFavorite(
                            reportId,
                            viewModel?.pdfInfoResource?.value?.articleTitle ?: ""
                    )
                }
            })
        }
    }
}
