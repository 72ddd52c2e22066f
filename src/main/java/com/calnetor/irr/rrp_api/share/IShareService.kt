package com.calnetor.irr.rrp_api.share

import android.content.Context
import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.login.EPlatform

/**
 * Shares a link, a picture or a mini program card through the app's share targets, or opens the
 * share sheet for them.
 */
interface IShareService : IProvider{
    fun onShareSms(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String)
    fun onShareWechart(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String)
    fun onShareWeibo(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String)
    fun onShareMoment(context: Context,iconBitmap: Bitmap, title: String, desc: String, url: String)

    /**
     * 分享到内容平台
     */
    fun onShareLink(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String, platForm: EPlatform)
    /**
     * 分享平台
     * @param isLight:是否亮色
     * @param miniProgramPath:小程序地址
     * @param miniProgramPreviewImg: 小程序预览图
     */
    fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String, isLight: Boolean, miniProgramPath: String, miniProgramPreviewImg: Bitmap)
    /**
     * The shorter overloads are separate abstract methods with no defaults, so each implementation
     * must cover all of them.
     */
    fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String, isLight: Boolean)
    fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String)

    /**
     * 分享内容平台
     * @param isLight: 是否亮色
     * @param filePathName: 图片地址
     */
    fun onShareDialog(context: Context, title: String, desc: String, filePathName: String, isLight: Boolean)
    /**
     * These two overloads take a file path or a bitmap and no link, so the content shared is an
     * image.
     */
    fun onShareDialog(context: Context, title: String, desc: String, bitmap: Bitmap, isLight: Boolean)
    /**
     * 分享到小程序
     * @param context
     * @param programPath: 跳转地址
     * @param programId: 服务号id-用来跳转服务号
     */
    fun onShareProgram(context: Context, title: String, desc: String, url: String, bitmap: Bitmap, programPath: String, programId: String? = null)
    /**
     * This overload has no programId, so the implementation picks which mini program opens.
     */
    fun launchMiniProgram(path: String)
    fun launchMiniProgram(programId: String?, path: String)
    /**
     * Check this before calling onShareWeibo.
     */
    fun isWeiboAvailable(): Boolean

    /**
     * 打开图片浏览
     *
     * @param context
     * @param pos 起始位置
     * @param infos  list
     */
    fun openSharePhotoBrowser(context: Context, pos: Int, infos : String)
}
