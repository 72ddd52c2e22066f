/*
 * Renders an advertisement item in the home feed as a tagged title, either a three-image strip or
 * one rounded image, and an ad label. setBean fills the views each time a bean is bound and also
 * records the ad's position in AdHelper. Tapping the card routes to the ad's link and then fires
 * itemClickBlock, while tapping the label asks the shared HomeRecommendFeedViewModel to close the
 * ad by its id. Views and the view model are wired in onViewCreated, so setBean relies on that
 * having run first.
 */
package com.calnetor.irr.home.main.clue.common.cards.ads

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.ads.AdHelper
import com.calnetor.irr.home.homev2.main.cardV3.content.view.ImageContainerViewV3
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendFeedViewModel
import com.calnetor.irr.home.utils.FeedTagUtils

/**
 *  @describe    ： 首页卡片样式
 */
class HomeAdCard(context: Context) : BaseHomeCardV2(context) {

    private var viewModel: HomeRecommendFeedViewModel? = null
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var flImageParent: FrameLayout
    private lateinit var icvImage: ImageContainerViewV3
    private lateinit var singleImg: AppCompatImageView
    private lateinit var tvAdLabel: AppCompatImageView

    override fun getLayout(): Int {
        return R.layout.home_v3_ad_card_layout
    }

    override fun destroy() {
    }

    override fun onViewCreated(inflateView: View) {
        initView()
        initLiveData()
    }

    private fun initLiveData() {
        // The view model is obtained only when the context itself owns a ViewModelStore, such as
        // an activity; otherwise it stays null and closing the ad does nothing.
        if(context is ViewModelStoreOwner){
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(HomeRecommendFeedViewModel::class.java)
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        flImageParent = findViewById(R.id.fl_image_parent)
        icvImage = findViewById(R.id.icv_image)
        singleImg = findViewById(R.id.iv_single_img)
        tvAdLabel= findViewById(R.id.tv_ad_label)

        setOnClickListener {
            jumpAdPage()
            itemClickBlock?.invoke()
        }
        tvAdLabel.setOnClickListener {
            closeAd()
        }
    }

    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        super.setBean(bean)

        tvTitle.text = FeedTagUtils.fillTag(bean)

        val images = bean.imgUrlList
        // An empty or missing image list hides the whole image area, which also guarantees that
        // inflateAdImage gets at least one URL.
        if (!images.isNullOrEmpty()) {
            inflateAdImage(images)
            flImageParent.visibility = VISIBLE
        } else {
            flImageParent.visibility = GONE
        }
        // Overwritten on every bind, including re-binds when the card becomes visible again.
        AdHelper.holdLastAdPos = bean.position
    }


    private fun inflateAdImage(imgList: List<String>) {
        // With five URLs, only the first three go to the container; with one or two, only the
        // first is shown in the single image view.
        if (imgList.size >= 3) {
            val newImages = imgList.subList(0, 3)
            icvImage.setmSingleImageRatio(0.727f)
            icvImage.setContainer(newImages)
            icvImage.visibility = VISIBLE
            singleImg.visibility = GONE
        } else {
            Glide.with(context)
                .asBitmap()
                .load(imgList[0])
                .transform(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4f)))
                .error(R.drawable.home_rectangle_solid_h14_stroke_h2_corners_4)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(singleImg)
            icvImage.visibility = GONE
            singleImg.visibility = VISIBLE
        }
    }

    /**
     * 跳转广告内页。
     */
    private fun jumpAdPage() {
        try {
            // A null or malformed link, or a routing failure, is caught and printed, so the click
            // callback still runs afterwards.
            ARouter.getInstance().build(Uri.parse(bean?.link)).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭广告
     * */
    private fun closeAd(){
        viewModel?.closeAd(bean?.id)
    }
}
