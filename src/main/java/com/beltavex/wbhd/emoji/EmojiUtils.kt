/*
 * Loads emoji images from a separately downloaded resource APK and registers them with FaceManager
 * and EaseSmileUtils. initEmoji stores the descriptor in currentEmoji, stops for version "1", and
 * otherwise either loads an APK already on disk or downloads it into the source directory first.
 * The path helpers and loadEmojiResources all read currentEmoji, so initEmoji must run before
 * them. A download that completes leads back into the same loadEmojiResources step.
 */
package com.beltavex.wbhd.emoji

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.SDCardUtils
import com.beltavex.wbhd.bean.emoji.EmojiFace
import com.beltavex.wbhd.mannager.FaceManager
import com.beltavex.wbhd.utils.update.XHttpUpdateHttpServiceImpl
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File

object EmojiUtils {

    /**
     * Runs cheap checks first (non-empty, exists, readable), then parses the archive. Each failure
     * logs and returns false, so callers simply skip loading.
     */
    private fun isValidApk(apkPath: String?): Boolean {
        if (TextUtils.isEmpty(apkPath)) {
            MyLogUtils.log("path为空")
            return false
        }
        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            MyLogUtils.log("apk文件不存在")
            return false
        }
        if (!apkFile.canRead()) {
            MyLogUtils.log("apk文件不可读")
            return false
        }
        // The cast throws ClassCastException if the configured app object is not an Application.
        val app = AppConfigHelper.getInstance().getApp() as Application
        val packageName = getPackageNameFromApk(app, apkPath)
        if (TextUtils.isEmpty(packageName)) {
            MyLogUtils.log("无法获取到包名,path不合格,不是一个apk文件，无法获取资源")
            return false
        }
        return true
    }

    /**
     * Built from currentEmoji's version, e.g. version 3 gives "emoji_v3.apk"; a null currentEmoji
     * yields "emoji_vnull.apk".
     */
    private fun getApkFileName(): String {
        return "emoji_v${currentEmoji?.version}.apk"
    }

    /**
     * Must equal getSourceDir() plus getApkFileName(), since the download writes there and the
     * existence check in initEmoji looks here.
     */
    private fun getApkFilePath(): String {
        return getSourceDir() + "emoji_v${currentEmoji?.version}.apk"
    }

    /**
     * Resolves to the storage root followed by "source" and a separator.
     */
    private fun getSourceDir(): String {
        return SDCardUtils.getRootPath() + "source" + File.separator
    }


    /**
     * 获取apk包名
     */
    private fun getPackageNameFromApk(context: Application, path: String?): String? {
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which
        // makes isValidApk reject it.
        if (path != null && path.isNotEmpty()) {
            val packageInfo = context.packageManager.getPackageArchiveInfo(
                path, 0
            )
            if (packageInfo != null) {
                val appInfo = packageInfo.applicationInfo
                return appInfo.packageName
            }
        }
        return null
    }

    private fun loadEmojiResources() {
        if (isValidApk(getApkFilePath())) {
            EmojiResource.getInstance().setSkinPath(getApkFilePath())
            // Items are read only when EmojiResource reports the skin as loaded.
            if (EmojiResource.getInstance().hasSkin()) {
                val emojiIconResourceList = ArrayList<Int>()
                val emoIconList: MutableList<String> = ArrayList()
                // The !! relies on initEmoji having set currentEmoji. An item is kept only if its
                // drawable resolves to a non-zero id, and its emoticon is added at the same
                // moment, so both lists stay index-aligned.
                currentEmoji!!.items.forEach {
                    val icon: String = it.icon
                    // Only the text before the first dot is used as the resource name, e.g.
                    // "smile.png" gives "smile".
                    val resourceString = icon.split(".")[0]
                    val drawableId = EmojiResource.getInstance().getDrawableId(resourceString)
                    if (drawableId != 0) {
                        emojiIconResourceList.add(drawableId)
                        val emoticon: String = it.emoticon
                        emoIconList.add(emoticon)
                    }
                }

                //更新表情
                if (emojiIconResourceList.isNotEmpty()) {
                    // 设置要显示的表情的Map
                    FaceManager.getInstance()
                        .addFaces(emojiIconResourceList, emoIconList)
                    //emoji替换
                    EaseSmileUtils.initUpdateEmoji(emojiIconResourceList, emoIconList)
                }
            }
        }
    }


    fun initEmoji(emojiFace: EmojiFace?) {
        MyLogUtils.log("开始初始化表情加载")
        if (emojiFace == null) return
        currentEmoji = emojiFace
        val version = emojiFace.version
        // currentEmoji is already replaced at this point, but nothing is downloaded or loaded for
        // this version.
        if ("1" == version.toString()) return

        val file = File(getApkFilePath())
        if (file.exists()) {
            loadEmojiResources()
        } else {
            MyLogUtils.log("apk不存在,")
            // The directory and file name match getApkFilePath(), so a later initEmoji call finds
            // this file and skips the download.
            XHttpUpdateHttpServiceImpl().download(emojiFace.apkUrl, getSourceDir(),
                getApkFileName(), object : IUpdateHttpService.DownloadCallback {
                    override fun onStart() {
                        MyLogUtils.log("开始下载表情包文件")
                    }

                    override fun onProgress(progress: Float, total: Long) {
                    }

                    // loadEmojiResources recomputes the path from currentEmoji rather than using
                    // this file. If initEmoji ran again meanwhile, it loads the newer version's
                    // path.
                    override fun onSuccess(file: File?) {
                        MyLogUtils.log("下载成功:${file?.path ?: "文件地址为空"},当前线程:${Thread.currentThread()}")
                        if (file != null && file.exists()) {
                            loadEmojiResources()
                        }
                    }

                    // Failure is only logged. Nothing retries until initEmoji is called again.
                    override fun onError(throwable: Throwable?) {
                        MyLogUtils.log("下载失败:$throwable")
                    }
                })
        }

    }

    /**
     * Makes QMUI's QQ-face text use FaceManager, which includes the faces added by
     * loadEmojiResources.
     */
    fun initQqFaceCompiler() {
        QMUIQQFaceCompiler.setDefaultQQFaceManager(FaceManager.getInstance())
    }

    /**
     * Shared state read by every helper here, and overwritten by each initEmoji call that receives
     * a non-null descriptor.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentEmoji: EmojiFace? = null


}
