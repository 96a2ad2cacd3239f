/*
 * Keeps the state of one dynamic-post publish in process-wide fields and runs it in up to two
 * stages. startPublish stores the request and resets the counters, then either uploads the local
 * images first and sends the post with the returned remote image names, or sends the post
 * directly. Each stage reports through postPublishEvent, which posts a DynamicPublishEvent on the
 * default EventBus with a type code: 0 start, 1 upload progress, 2 failure, 3 success. Failure
 * serialises the request into the publish cache, and success clears it. postPublishEvent and
 * markPublishFailed dereference the stored request, so startPublish must run before them.
 */
package com.beltavex.wbhd.mannager

import android.annotation.SuppressLint
import android.text.TextUtils
import com.beltavex.basictool.utils.FileUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.dynamic.DynamicPublishBean
import com.beltavex.wbhd.bean.file.MultiFileListBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.db.DataBaseHelper
import com.beltavex.wbhd.event.DynamicPublishEvent
import com.beltavex.wbhd.utils.PostFileUtils
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xpage.utils.GsonUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

object PublishDynamicManager {
    /**
     * Set by startPublish and cleared only when a failure (2) or success (3) event is posted;
     * markPublishFailed acts only while it is true.
     */
    private var publishing = false
    private var currentPublishRequest: DynamicPublishBean? = null
    /**
     * Sum of the sizes of the local files actually handed to the upload; this is the denominator
     * of the progress percentage.
     */
    private var totalBytes: Long = 0
    private var currentItem: DynamicListBean.ItemsBean? = null
    /**
     * Latest byte count reported for each file index, which event 1 sums.
     */
    private var uploadProgress: MutableMap<Int, Long> = HashMap()

    fun isPublishing(): Boolean {
        return publishing
    }

    @SuppressLint("CheckResult")
    private fun postImages() {
        if (!currentPublishRequest!!.localImages.isNullOrEmpty()) {
            val files = mutableListOf<File>()
            currentPublishRequest!!.localImages.forEach { it ->
                val fileItem = FileUtils.toFile(it)
                // Paths that can't be resolved, or whose file no longer exists, are skipped and
                // left out of totalBytes, so the percentage covers only files that are sent.
                if (fileItem != null && fileItem.exists()) {
                    totalBytes += fileItem.length()
                    files.add(fileItem)
                }
            }
            PostFileUtils.postMultipleFile(files, { message ->
                MyLogUtils.log("PUBLISH_DYNAMIC_MANAGER", "动态上传失败,发生在图片上传过程中,message:$message")
                postPublishEvent(2)

            }, callProgress = { fileIndex, progress, _, _ ->
                synchronized(this) {
                    // Each callback replaces that index's previous value rather than adding to it,
                    // so the sum counts each file's latest figure once; the lock keeps the map
                    // write and the event together.
                    uploadProgress[fileIndex] = progress
                    postPublishEvent(1)
                }

            }, success = {
                val multiFileListBean =
                    GsonUtils.fromJson("$it", MultiFileListBean::class.java)
                val items = multiFileListBean?.items
                if (!items.isNullOrEmpty()) {
                    // The upload result becomes remoteImages, which publishDynamicToService reads
                    // to fill the "images" parameter.
                    currentPublishRequest!!.remoteImages = items
                    publishDynamicToService()
                } else {
                    MyLogUtils.log("PUBLISH_DYNAMIC_MANAGER", "动态上传失败,图片上传成功,客户端返回值获取失败:message:$it")
                    postPublishEvent(2)
                }
            })
        }
    }

    private fun publishDynamicToService() {
        val publishRequest: CustomRequest = XHttp.custom()
        val params = PostUtils.buildPostParams()
        // Content is sent only when it is non-blank after trimming, and a null content is treated
        // as empty; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(currentPublishRequest!!.content?.trim() ?: "").not()) {
            params.addProperty("content", currentPublishRequest!!.content)
        }
        if (currentPublishRequest!!.gameCard != null) {
            params.addProperty("gameCardId", currentPublishRequest!!.gameCard.id)
        }

        val topicArray = JsonArray()
        val atArray = JsonArray()
        val circleArray = JsonArray()

        // Tags are routed by type: 1 to topics, 3 to atList, 2 to circles; any other type is
        // dropped.
        currentPublishRequest!!.mentionTag?.forEach {
            when (it.type) {
                //话题
                1 -> {
                    // A topic is dropped only when its name is over 31 characters and it has no
                    // id: a 40-character name with an empty id is skipped, but the same name with
                    // an id is kept.
                    if (!(it.name.length > 31 && TextUtils.isEmpty(it.id))) {
                        val topic = JsonObject()
                        topic.addProperty("id", it.id)
                        topic.addProperty("name", it.name.replace("#", ""))
                        topicArray.add(topic)
                    }
                }
                //艾特
                3 -> {
                    val at = JsonObject()
                    at.addProperty("id", it.id)
                    at.addProperty("name", it.name)
                    atArray.add(at)
                }
                //圈子
                2 -> {
                    val circle = JsonObject()
                    circle.addProperty("id", it.id)
                    circle.addProperty("name", it.name)
                    circleArray.add(circle)
                }
            }

        }
        // All three arrays are always sent, even when empty.
        params.add("topics", topicArray)
        params.add("circles", circleArray)
        params.add("atList", atArray)
        // Images are sent only after a successful upload; entries whose name is null are left out.
        if (currentPublishRequest!!.remoteImages.isNullOrEmpty().not()) {
            val images = JsonArray()
            currentPublishRequest!!.remoteImages.forEach { remoteImage ->
                remoteImage.name?.let { imgUrl ->
                    images.add(imgUrl)
                }
            }
            params.add("images", images)
        }
        if (currentPublishRequest!!.location != null) {
            val location = JsonObject()
            location.addProperty("lon", currentPublishRequest!!.location.lon)
            location.addProperty("lat", currentPublishRequest!!.location.lat)
            location.addProperty("city", currentPublishRequest!!.location.city)
            location.addProperty("name", currentPublishRequest!!.location.name)
            params.add("location", location)
        }
        publishRequest.call(
            publishRequest.create(
                ApiService.IDynamic::class.java
            ).addDynamic(params)
        ).subscribeWith(object : NoTipRequestSubscriber<DynamicListBean.ItemsBean>() {
            // A server error caches the request as a draft through event 2, even though the images
            // were already uploaded.
            override fun onError(e: ApiException) {
                MyToastUtils.show(e.displayMessage)
                MyLogUtils.log("PUBLISH_DYNAMIC_MANAGER", "动态上传失败,图片已上传成功,message:${e.displayMessage}")
                postPublishEvent(2)
            }

            override fun onSuccess(result: DynamicListBean.ItemsBean?) {
                MyToastUtils.show("发布成功")
                // The draft cache is cleared before the success event, and the returned item gets
                // the local image paths attached.
                DataBaseHelper.clearPublishCache()
                currentItem = result
                currentItem!!.localImages = currentPublishRequest!!.localImages
                postPublishEvent(3)
            }
        })
    }

    fun postPublishEvent(type: Int) {
        val event = DynamicPublishEvent(type)
        when (type) {
            //开始发布
            0 -> {
                // The first local image path, if any, is carried in topic, and progress starts at
                // 0.
                if (!currentPublishRequest!!.localImages.isNullOrEmpty()) {
                    val topicImgUrl = currentPublishRequest!!.localImages[0]
                    event.topic = topicImgUrl
                }
                event.content = "动态正在发布中..."
                event.commentCount = 0
            }
            //发布中
            1 -> {
                event.content = "动态正在发布中..."
               var currentCount = 0L
                uploadProgress.values.forEach { it ->
                    currentCount = currentCount.plus(it)
                }
                // For example, files of 300 and 700 bytes give totalBytes 1000; latest counts of
                // 300 and 350 give 650/1000*100 = 65.
                event.commentCount = (currentCount.toFloat() / totalBytes * 100).toInt()
                // 100 is only reported once the publish has succeeded
                if (event.commentCount == 100) {
                    event.commentCount = 99
                }
                MyLogUtils.log("PUBLISH_DYNAMIC_MANAGER", "动态上传中:当前进度:${event.commentCount},总的大小为$totalBytes,当前上传进度大小$currentCount,数据存储:${uploadProgress.values}")
            }

            //发布失败
            2 -> {
                // The whole request, including any remoteImages already set, is saved as JSON to
                // the publish cache.
                val json = GsonUtils.toJson(currentPublishRequest)
                DataBaseHelper.savePublishCache(json)
                event.content = "动态发布失败，已保存至草稿箱"
                publishing = false
            }
            //发布成功
            3 -> {
                // commentCount doubles as the progress percentage, so success always reports 100.
                event.commentCount = 100
                currentItem?.let {
                    event.dynamicItem = it
                }
                currentItem = null
                publishing = false
            }
        }

        EventBus.getDefault().post(event)
    }

    /**
     * There is no check of publishing here; a second call replaces the current request and resets
     * the counters while callbacks from the earlier run may still arrive.
     */
    fun startPublish(publishBean: DynamicPublishBean) {
        publishing = true
        currentPublishRequest = publishBean
        totalBytes = 0
        uploadProgress.clear()
        postPublishEvent(0)
        MyLogUtils.log("PUBLISH_DYNAMIC_MANAGER", "开始发布上传任务:")
        if (!currentPublishRequest!!.localImages.isNullOrEmpty()) {
            postImages()
        } else {
            publishDynamicToService()
        }
    }

    /**
     * Flags and caches the current request without posting an event or clearing publishing.
     */
    fun markPublishFailed() {
        if (publishing) {
            currentPublishRequest!!.isFail = true
            val json = GsonUtils.toJson(currentPublishRequest)
            DataBaseHelper.savePublishCache(json)
        }
    }
}
