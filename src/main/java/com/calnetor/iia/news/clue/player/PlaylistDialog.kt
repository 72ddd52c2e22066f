/*
 * Shows a bottom sheet of audio items, with its content area fixed at half the screen height, and
 * lets the user switch playback to another unlocked item. The dialog owns one RvWrapper, which
 * binds each AudioInfo to a Holder. A tap on a Holder starts playback through AudioPlayerManager,
 * rebinds every row and dismisses the dialog through the listener given at construction. When
 * goodsType is 2, the tap also reports the tapped position to the feed audio service. Each row
 * picks its playing or normal look by comparing its item with AudioPlayerManager.currentPlaying().
 */
package com.calnetor.iia.news.clue.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlaylistDialog(context: Context) : BottomSheetDialog(context) {

    private lateinit var mRvWrapper: RvWrapper

    /**
     * The initializer value does not run the setter, so only assignments made after construction
     * are passed on to the wrapper.
     */
    var goodsType: Int = 1
        set(value) {
            field = value
            mRvWrapper.goodsType = value
        }

    init {
        setContentView(R.layout.news_dialog_playlist)

        val container: View = findViewById(R.id.fl_content)!!
        val closeView: View = findViewById(R.id.iv_close)!!

        var layoutParams = container.layoutParams
        // Integer half of the screen height, e.g. 2400 px gives 1200 px; a container without
        // layout params gets new match-parent-width params with that height.
        val halfHeight = ScreenUtils.getScreenHeight(context).toInt() / 2
        if (layoutParams != null) {
            layoutParams.height = halfHeight
        }else{
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, halfHeight)
        }
        container.layoutParams = layoutParams

        // The wrapper starts with goodsType 1; setting the property after construction passes the
        // new value on to RvWrapper.
        mRvWrapper = RvWrapper(context, container, goodsType) {
            dismiss()
        }

        closeView.setOnClickListener { dismiss() }
    }

    fun setList(list: List<AudioInfo>) {
        // A null or empty list goes to the wrapper's onNoDataFail instead of being set as the
        // shown items.
        if (!CollectionUtils.isEmpty(list)) {
            mRvWrapper.setList(list)
        }else{
            mRvWrapper.onNoDataFail()
        }
    }

    override fun show() {
        super.show()
        // Rebinds all rows after showing, so the playing indicator follows whatever
        // AudioPlayerManager plays now.
        mRvWrapper.notifyDataSetChanged()
    }

    class RvWrapper(context: Context, rootView: View,var goodsType :Int, private var listener: BaseClickHolder.IClickListener<AudioInfo>) :
        BaseRecyclerWrapper<AudioInfo>(context, rootView, EThemeColor.LIGHT) {

        override fun createItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder
        ): BaseHolder<AudioInfo> {
            return Holder(context, view) {
                if (it is Holder){
                    // Only an unlocked item that is not already playing reacts. Playback gets the
                    // whole wrapper list as its queue, the tapped row switches to its playing look
                    // at once, and notifyDataSetChanged returns the previously playing row to its
                    // normal look.
                    if (it.bean.unlocked && AudioPlayerManager.currentPlaying() != it.bean){
                        AudioPlayerManager.prepareAndPlay(list, it.bean)
                        it.playingState(it.bean.unlocked)
                        notifyDataSetChanged()
                        listener.onHolderClicked(it)
                        // indexOf matches by equality in the wrapper list and gives -1 when the
                        // item is absent, which setTrainCampRecord ignores.
                        setTrainCampRecord(list.indexOf(it.bean))
                    }
                }
            }
        }


        /**
         * The position in the wrapper list is used to pick the entry at the same position in the
         * service's playing column audios. Nothing is sent when the service, its playing column or
         * that audio list is missing. Any exception, such as an index past the end of that list,
         * is printed and swallowed.
         */
        private fun setTrainCampRecord(index : Int){
            if (index >=0){
                if (goodsType == 2){
                    val feedService =
                        ARouter.getInstance().navigation(IFeedAudioService::class.java)
                    feedService?.let {
                        val column = it.playingColumn
                        if (column != null){
                            try {
                                if (!column.audios.isNullOrEmpty()){
                                    column.audios!![index].apply {
                                        // Sends the entry's id converted to Int together with its
                                        // roboColumn id.
                                        feedService.setTrainCampRecord(id.toInt(),roboColumn.id)
                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.news_item_playlist, parent, false)
        }

        class Holder(context: Context, view: View, listener: BaseClickHolder.IClickListener<AudioInfo>) :
            BaseClickHolder<AudioInfo>(context, view, listener) {
            private val clIcon: ConstraintLayout by lazy { view.findViewById(R.id.cl_icon) }
            private val ivIcon: AppCompatImageView by lazy { view.findViewById(R.id.iv_icon) }
            private val tvIcon: AppCompatTextView by lazy { view.findViewById(R.id.tv_icon) }
            private val tvTitle: AppCompatTextView by lazy { view.findViewById(R.id.tv_title) }
            private val ivLock: AppCompatImageView by lazy { view.findViewById(R.id.iv_lock) }

            override fun setContent(context: Context, bean: AudioInfo?) {
                bean?:return

                // Every branch sets each icon's visibility, so a recycled row never keeps the
                // previous item's look.
                if (AudioPlayerManager.currentPlaying() != null &&
                    bean == AudioPlayerManager.currentPlaying()
                ) {
                    playingState(bean.unlocked)
                } else {
                    normalState(bean.unlocked, bean.free, bean.freePreview)
                }
                tvTitle.text = bean.title
                // The lock icon is shown exactly when clIcon is hidden, that is, for locked items.
                ivLock.visibility = if (bean.unlocked) View.GONE else View.VISIBLE
            }

            /**
             * Shows the animated playing drawable in place of tvIcon. A locked item hides clIcon
             * and gets a color_H20 title, and an unlocked one shows clIcon and gets a color_B13
             * title.
             */
            fun playingState(unlocked: Boolean) {
                Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.common_ic_playing)
                    .into(ivIcon)
                if (!unlocked) {
                    clIcon.visibility = View.GONE
                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_H20))
                } else {
                    clIcon.visibility = View.VISIBLE
                    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_B13))
                }
                ivIcon.visibility = View.VISIBLE
                tvIcon.visibility = View.GONE
            }

            private fun normalState(unlocked: Boolean, free: Boolean, freePreview: Boolean) {
                if (!unlocked) {
                    clIcon.visibility = View.GONE
                } else {
                    clIcon.visibility = View.VISIBLE
                }
                // tvIcon appears only for items that are both free and freePreview, and ivIcon is
                // hidden, so a row that was playing loses its animation.
                if (free && freePreview) {
                    tvIcon.visibility = View.VISIBLE
                } else {
                    tvIcon.visibility = View.GONE
                }
                ivIcon.visibility = View.GONE
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_H20))
            }
        }
    }
}
