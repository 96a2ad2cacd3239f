/*
 * Shares a web page link to WeChat through the WeChat open SDK. shareWebpage first checks that the
 * WeChat package is installed, showing a toast if it is not. It then registers the shared IWXAPI
 * and builds the page message. sendMessage loads a thumbnail from the app's assets, flattens its
 * transparency onto white and sends the request. The api field and registered flag persist across
 * calls, and ensureRegistered must run before sendMessage because api is lateinit.
 */
package com.beltavex.wbhd.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatShareUtil {

    /**
     * Set only after api is created and registered, so later shares reuse the same IWXAPI
     * instance.
     */
    private var registered = false
    private lateinit var api: IWXAPI

    /**
     * The thumbnail is read from assets by name: logoPath when given, or share_app_logo.png when
     * both logo and logoPath are null or empty.
     */
    fun shareWebpage(context: Context, url: String, title: String?, text: String?, scene: Int,
                          logo: String?=null, logoPath: String? = null) {
        if (!checkWeChatInstalled(context)) {
            return
        }
        ensureRegistered(context)

        val webpageObject = WXWebpageObject().apply {
            webpageUrl = url
        }

        val message = WXMediaMessage(webpageObject)
        // A chat session gets both title and description, while other scenes get only a title,
        // filled from text rather than title.
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            message.title = title ?: ""
            message.description = text ?: ""
        } else {
            message.title = text ?: ""
        }

        if (logo.isNullOrEmpty() && logoPath.isNullOrEmpty()) {
            sendMessage(context, message, scene, "share_app_logo.png")
        } else if (!logoPath.isNullOrEmpty()) {
            sendMessage(context, message, scene, logoPath)
        }
    }

    // Composites the bitmap over a white background, dropping transparency.
    private fun flattenOnWhite(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        // Pixels are stored row by row, so a row's stride equals width, as createBitmap expects
        // here.
        val pixels = IntArray(width * height)
        var index = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[index] = flattenPixel(bitmap.getPixel(x, y))
                index += 1
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun isPackageInstalled(context: Context, pkgName: String?): Boolean {
        // Flags 0 requests basic package info only, and the list is scanned for an exact name
        // match.
        val pkgList = context.packageManager.getInstalledPackages(0)
        if (pkgList.isEmpty()) {
            return false
        }
        pkgList.forEach {
            if (pkgName == it.packageName) {
                return true
            }
        }
        return false
    }

    private fun checkWeChatInstalled(context: Context): Boolean {
        if (!isPackageInstalled(context, "com.tencent.mm")) {
            MyToastUtils.showToast(context.getString(R.string.global_share_no_wei_xin))
            return false
        }
        return true
    }

    private fun loadAssetBitmap(context: Context?, fileName: String?): Bitmap? {
        if (context == null || fileName.isNullOrEmpty()) {
            return null
        }
        try {
            val stream = context.resources.assets.open(fileName)
            // use closes the stream even if decoding throws, and a null result leads sendMessage
            // to skip the thumbnail.
            return stream.use { BitmapFactory.decodeStream(it) }
        } catch (e : Exception) {
            MyLogUtils.logException(e)
        }
        return null
    }

    private fun flattenPixel(color: Int): Int {
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        // Color.rgb sets alpha to 255, so every output pixel is opaque.
        return Color.rgb(
            blendChannel(red, alpha),
            blendChannel(green, alpha),
            blendChannel(blue, alpha)
        )
    }

    private fun blendChannel(channel: Int, alpha: Int): Int {
        // Blends the channel over white. For example, channel 200 at alpha 128 gives 127 +
        // 25600/255 = 127 + 100 = 227. Alpha 0 yields 255, and alpha 255 leaves the channel
        // unchanged.
        val value = (255 - alpha) + channel * alpha / 255
        return if (value > 255) 255 else value
    }

    private fun ensureRegistered(context: Context) {
        if (registered) {
            return
        }

        // This is the only assignment to api, so any path reaching sendMessage must pass through
        // here first.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        registered = true
    }

    private fun sendMessage(context: Context, message: WXMediaMessage, scene: Int, logoPath: String?) {
        // A missing or undecodable asset yields null, and the message is then sent without a
        // thumbnail.
        val logoBitmap = flattenOnWhite(loadAssetBitmap(context, logoPath))
        if (logoBitmap != null) {
            message.setThumbImage(logoBitmap)
        }

        val req = SendMessageToWX.Req()
        req.message = message
        req.scene = scene
        api.sendReq(req)
    }
}
