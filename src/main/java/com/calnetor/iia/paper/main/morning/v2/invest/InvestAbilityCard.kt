/*
 * Shows a morning-paper card with a course-study entry, a banner image, a feedback button and an
 * optional research button, all fed by MorningPaperV2ViewModel. onViewCreated binds the layout and
 * attaches LiveData observers. visible then asks the view model only for the items not yet
 * received. Each observer stores its bean in a field and redraws its part of the card. The click
 * handlers read those fields at tap time, so they use the latest data, and navigate through
 * ARouter paths.
 */
package com.calnetor.iia.paper.main.morning.v2.invest

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.CourseStudyBean
import com.calnetor.iia.paper.databinding.PaperMorningV2InvestAbilityLayoutBinding
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.irr.rrp_api.config.ConfigInfoBean
import com.calnetor.irr.rrp_api.feedback.IFeedBackService

class InvestAbilityCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Stays null until onViewCreated finds ll_content; every view update goes through safe calls,
     * so updates made before then are silently dropped.
     */
    private var binding: PaperMorningV2InvestAbilityLayoutBinding? = null
    private var viewModel: MorningPaperV2ViewModel? = null

    /**
     * These hold the last values delivered by the view model's LiveData; while one is null, each
     * visible call requests that item again.
     */
    private var courseInfo: CourseStudyBean? = null
    private var bannerInfo: EveningDailyBannerBean? = null
    private var configInfo: ConfigInfoBean? = null

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_invest_ability_layout
    }

 
    /**
     * Nothing to release here, since the observers are bound to the host's lifecycle rather than
     * to this card.
     */
    override fun destroy() {

    }

    override fun onViewCreated(errorView: View?) {
        errorView?.findViewById<View>(R.id.ll_content)?.let {
            binding = PaperMorningV2InvestAbilityLayoutBinding.bind(it)
            initView()
        }
        (context as? ViewModelStoreOwner)?.let {
            viewModel = ViewModelProvider(it).get(MorningPaperV2ViewModel::class.java)
            initLiveData(context)
        }
    }

    override fun visible() {
        super.visible()
        // super.visible may leave the card hidden, so requests are sent only when it is actually
        // shown.
        if (isVisible) {
            if (courseInfo == null)
                viewModel?.requestCourseStudyInfo()
            if (bannerInfo == null)
                viewModel?.requestBannerInfo()
            if (configInfo == null)
                viewModel?.requestConfigInfo()
        }
    }

    private fun initView() {
        binding?.btnFeedback?.setOnClickListener {
            ARouter.getInstance().navigation(IFeedBackService::class.java)?.apply {
                openFeedBack()
            }
        }
    }

    private fun initLiveData(ctx: Context) {
     
        (ctx as? LifecycleOwner)?.also {
            viewModel?.courseInfoResource?.observe(it, Observer { bean ->
                courseInfo = bean
                refreshCardView()
            })

            viewModel?.bannerInfoResource?.observe(it, Observer { bean ->
                bannerInfo = bean
                refreshBannerView()
            })

            viewModel?.configInfoResource?.observe(it, Observer { bean ->
                configInfo = bean
                // A null config hides the research button. A non-null one shows it titled with the
                // config title, and a tap opens linkUrl in the webview path.
                if (configInfo != null) {
                    binding?.btnResearch?.visibility = View.VISIBLE
                    binding?.btnResearch?.apply {
                        text = configInfo?.title
                        setOnClickListener {
                            val postcard = ARouter.getInstance().build("/datayesiia/webview")
                            postcard.withString("url", configInfo?.linkUrl)
                                .navigation()
                        }
                    }
                } else {
                    binding?.btnResearch?.visibility = View.GONE
                }
            })
        }
    }

    private fun refreshCardView() {
        courseInfo?.also {
            // recommend is a nullable Boolean: only true picks the recommendation wording, while
            // false or null picks the in-progress wording.
            if (it.recommend == true) {
                binding?.tvLabel1?.text = "大家都在学："
                binding?.tvLabel2?.text = "推荐你学习："
            } else {
                binding?.tvLabel1?.text = "你正在参与的课程："
                binding?.tvLabel2?.text = "你正在学习："
            }
          
            // Missing course or record names are shown as "--".
            binding?.tvSubjectName?.text = courseInfo?.courseName ?: "--"
            binding?.tvStudy?.text = courseInfo?.learnRecordName ?: "--"
         
            binding?.clCourse?.setOnClickListener {
                refreshCardViewOnCourseClick()
            }
        }
    }

    private fun refreshCardViewOnCourseClick() {
        courseInfo?.also {
            // Without an id there is nothing to open, so the tap does nothing; this early return
            // also keeps the !! calls below from failing.
            if (it.courseId == null)
                return
            // Courses pass the id as a String, while train camps and columns pass it as a Long.
            // For example, type "column" with courseId 42 opens the column path with columnId 42.
            // Any other type is ignored.
            when (it.type) {
                "course" -> {
                    val postcard = ARouter.getInstance().build("/mall/goods/detail/course")
                    postcard.withString("goodsId", it.courseId.toString())
                        .navigation()
                }
                "trainCamp" -> {
                    val postcard = ARouter.getInstance().build("/news/clue/traincamp")
                    postcard.withLong("trainCampId", it.courseId!!)
                        .navigation()
                }
                "column" -> {
                    val postcard = ARouter.getInstance().build("/feed/goods/detail/column")
                    postcard.withLong("columnId", it.courseId!!)
                        .navigation()
                }
                else -> {
                }
            }
        }
    }

    private fun refreshBannerView() {
        binding?.ivBanner?.apply {
            // A null banner leaves the previous image and any earlier click listener unchanged.
            if (bannerInfo != null) {
                // The same placeholder shows while the image loads and if loading fails.
                Glide.with(this)
                    .load(bannerInfo?.imgUrl)
                    .placeholder(R.drawable.common_ic_banner_placeholder)
                    .error(R.drawable.common_ic_banner_placeholder)
                    .dontAnimate()
                    .into(this)
       
                setOnClickListener {
                    // Errors from parsing or routing a bad link are caught and printed instead of
                    // propagating out of the click.
                    try {
                        ARouter.getInstance().build(Uri.parse(bannerInfo?.linkUrl)).navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
