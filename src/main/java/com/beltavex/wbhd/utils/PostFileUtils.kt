/*
 * Sends POST requests through the xhttp2 BaseBodyRequest and adds byte-level upload progress for
 * files. PostFileRequest.createCall picks a body from whichever raw body field is set. Otherwise
 * it posts the url parameters as a form, or as multipart parts when file parameters exist. Each
 * file becomes an OkHttp RequestBody and may be wrapped in FileRequestBody, whose CountingSink
 * counts bytes as OkHttp writes them and reports throttled progress to the wrapper's callback.
 * postMultipleFile uses this to upload a list of files to one endpoint, tagging progress with the
 * current file index and returning the parsed JSON or an error message.
 */
package com.beltavex.wbhd.utils

import android.annotation.SuppressLint
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.google.gson.JsonObject
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.logs.HttpLog
import com.xuexiang.xhttp2.model.HttpParams
import com.xuexiang.xhttp2.request.BaseBodyRequest
import com.xuexiang.xhttp2.utils.RequestBodyUtils
import com.xuexiang.xhttp2.utils.Utils
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class PostFileUtils {

    companion object {

        private fun createRequest(url: String): PostFileRequest {
            return PostFileRequest(url)
        }

        /**
         * Extends the library's body request so createCall can be overridden. The helpers below
         * read params (url parameters and file lists) and the raw body fields inherited from
         * BaseBodyRequest.
         */
        class PostFileRequest(url: String) : BaseBodyRequest<PostFileRequest>(url) {

            /**
             * 上传的类型
             */
            private var uploadType: BaseBodyRequest.UploadType = BaseBodyRequest.UploadType.PART


            /**
             * 将文件信息包裹类[FileWrapper]转换成requestBody
             *
             * @param fileWrapper [FileWrapper]文件包装类
             * @return RequestBody
             */
            private fun toRequestBody(fileWrapper: HttpParams.FileWrapper<*>): RequestBody? {
                // Exactly three payload types are converted: File, InputStream and ByteArray.
                // Anything else, including a null file, leaves requestBody null, which
                // toMultipartPart rejects and the body map wraps as a body that writes nothing.
                val file: Any? = fileWrapper.file
                val contentType: MediaType? = fileWrapper.contentType

                var requestBody: RequestBody? = null
                when (file) {
                    is File -> {
                        requestBody = RequestBody.create(contentType, file as File)
                    }
                    is InputStream -> {
                        requestBody = RequestBodyUtils.create(contentType, (file as InputStream))
                    }
                    is ByteArray -> {
                        requestBody = RequestBody.create(contentType, (file as ByteArray))
                    }
                }
                return requestBody
            }


            /**
             * 将所有请求的参数信息转换成上传的上传pair对象
             *
             * @return 上传请求
             */
            private val fileRequestBodyMap: Observable<ResponseBody>
                get() {
                    // Url parameters become text/plain bodies keyed by name, then file bodies are
                    // added under their file keys, and the whole map is passed to uploadBodyMap.
                    val urlParamsMap: MutableMap<String, RequestBody> = HashMap()
                    //添加url参数
                    val entries: Set<Map.Entry<String, Any>> = params
                        .urlParamsMap
                        .entries
                    for ((key, value) in entries) {
                        urlParamsMap[key] = RequestBody.create(
                            MediaType.parse("text/plain"),
                            value.toString()
                        )
                    }
                    //添加文件
                    val fileEntries: Set<MutableMap.MutableEntry<String, MutableList<HttpParams.FileWrapper<*>>>> =
                        params.fileParamsMap.entries
                    for ((key, value) in fileEntries) {
                        for (fileWrapper in value) {
                            var requestBody: RequestBody? = toRequestBody(fileWrapper)
                            // Wrapped even when the wrapper has no callback; FileRequestBody then
                            // counts bytes but reports nothing.
                            requestBody = FileRequestBody(requestBody, fileWrapper.responseCallBack)
                            urlParamsMap[key] = requestBody
                        }
                    }
                    return apiService.uploadBodyMap(getUrl(), urlParamsMap)
                }

            /**
             * 获取分段支持的请求对象
             *
             * @return 上传请求
             */
            private val multipartBody: Observable<ResponseBody>
                get() {
                    // Parts are appended in order: all url parameters as plain form fields first,
                    // then one file part per wrapper. Several files under one key therefore
                    // produce several parts with the same name.
                    val parts: MutableList<MultipartBody.Part> = ArrayList()
                    //添加url参数
                    val entries: Set<Map.Entry<String, Any>> = params
                        .urlParamsMap
                        .entries
                    for ((key, value) in entries) {
                        val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                            key,
                            value.toString()
                        )
                        parts.add(part)
                    }
                    //添加文件
                    val entries2: Set<MutableMap.MutableEntry<String, MutableList<HttpParams.FileWrapper<*>>>> =
                        params.fileParamsMap.entries
                    for ((key, value) in entries2) {
                        for (fileWrapper in value) {
                            parts.add(
                                toMultipartPart(
                                    key,
                                    fileWrapper
                                )
                            )
                        }
                    }
                    return apiService.uploadParts(getUrl(), parts)
                }

            /**
             * 将文件信息包裹类[FileWrapper]转换成分段[MultipartBody.Part]
             *
             * @param key         网络请求的key
             * @param fileWrapper [FileWrapper]文件包装类
             * @return 请求对象
             */
            private fun toMultipartPart(
                key: String?,
                fileWrapper: HttpParams.FileWrapper<*>
            ): MultipartBody.Part {
                // The null check rejects unsupported payload types with the given message before
                // any part is built.
                var requestBody: RequestBody? = toRequestBody(fileWrapper)
                Utils.checkNotNull(
                    requestBody,
                    "requestBody==null fileWrapper.file must is File/InputStream/byte[]"
                )
                val responseCallBack: IProgressResponseCallBack? = fileWrapper.responseCallBack
                // Only wrappers with a callback get the counting wrapper. Others are sent as the
                // bare body, so no progress is tracked for them.
                if (responseCallBack != null) {
                    requestBody = FileRequestBody(requestBody, responseCallBack)
                    return MultipartBody.Part.createFormData(
                        key,
                        fileWrapper.fileName,
                        requestBody
                    )
                }
                return MultipartBody.Part.createFormData(key, fileWrapper.fileName, requestBody)
            }


            /**
             * 获取post的网络上传请求
             *
             * @return 请求对象
             */
            override fun createCall(): Observable<ResponseBody> {
                // Checked in a fixed order, and the first non-null field wins: raw requestBody,
                // json, bodyObject, bodyString, then bytes. For example, with both json and bytes
                // set, only the JSON is sent. When none is set, the request falls through to the
                // form or file upload below.
                if (requestBody != null) {
                    return apiService.postBody(getUrl(), requestBody)
                } else if (json != null) {
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                    return apiService.postJson(getUrl(), body)
                } else if (bodyObject != null) {
                    return apiService.postObject(
                        getUrl(),
                        bodyObject
                    )
                } else if (bodyString != null) {
                    val body: RequestBody = RequestBody.create(mediaType, bodyString)
                    return apiService.postBody(getUrl(), body)
                } else if (bytes != null) {
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/octet-stream"), bytes)
                    return apiService.postBody(getUrl(), body)
                }
                // No file parameters means a plain form post of the url parameters. Otherwise
                // uploadType, which starts as PART, selects multipart parts or the name-to-body
                // map.
                return when {
                    params.fileParamsMap
                        .isEmpty() -> {
                        apiService.postForm(
                            getUrl(),
                            params.urlParamsMap
                        )
                    }
                    uploadType === BaseBodyRequest.UploadType.PART -> {
                        multipartBody
                    }
                    else -> {
                        fileRequestBodyMap
                    }
                }
            }


        }

        /**
         * Decorates another RequestBody, passing through its length and content type, and counts
         * the bytes it writes to report progress. A null inner body yields length -1, no content
         * type and no bytes written.
         */
        class FileRequestBody(
            private val requestBody: RequestBody?,
            private val responseCallBack: IProgressResponseCallBack?
        ) : RequestBody() {
            private var bufferedSink: BufferedSink? = null

            override fun contentLength(): Long {
                // -1 is OkHttp's marker for an unknown length. It is also returned, after logging,
                // when the inner body throws while measuring.
                var contentLength: Long = -1
                try {
                    if (requestBody != null) {
                        contentLength = requestBody.contentLength()
                    }
                } catch (e: IOException) {
                    HttpLog.e(e)
                }
                return contentLength
            }

            override fun contentType(): MediaType? {
                return requestBody?.contentType()
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // An in-memory Buffer target is written directly without counting, so only writes
                // to other sinks produce progress callbacks.
                if (sink is Buffer) {
                    requestBody?.writeTo(sink)
                } else {
                    // The counting sink sits under an Okio buffer, so the inner body's writes
                    // reach CountingSink in buffered chunks. The buffered sink is kept in a field
                    // and flushed once writing ends.
                    val countingBufferedSink = Okio.buffer(CountingSink(sink))
                    bufferedSink = countingBufferedSink
                    requestBody?.writeTo(countingBufferedSink)
                    // 必须调用flush，否则最后一部分数据可能不会被写入
                    bufferedSink?.flush()
                }
            }

            /**
             * Inner class, so it reads the enclosing body's contentLength and responseCallBack.
             * Its counters belong to each instance, so every writeTo call on a non-Buffer sink
             * starts counting from zero.
             */
            inner class CountingSink(sink: Sink?) : ForwardingSink(sink) {
                private var bytesWritten: Long = 0

                private var totalBytes: Long = 0
                private var lastUpdateTime: Long = 0

                @Throws(IOException::class)
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    // The total is fetched lazily on the first write. While it stays at -1 or 0 it
                    // is re-read on every write.
                    if (totalBytes <= 0) {
                        totalBytes = contentLength()
                    }
                    bytesWritten += byteCount


                    // Reports at most about once per 100 ms, plus once when the count reaches the
                    // total. Example: with a total of 20000, writes of 8192 at 0 ms, 8192 at 40 ms
                    // and 3616 at 90 ms give three results. The first reports 8192, because
                    // lastUpdateTime starts at 0. The second, at 16384, is skipped. The third
                    // reports 20000 with done true.
                    if (System.currentTimeMillis() - lastUpdateTime >= 100 || bytesWritten == totalBytes) {
                        responseCallBack?.onResponseProgress(
                            bytesWritten, totalBytes,
                            bytesWritten == totalBytes
                        )
                        lastUpdateTime = System.currentTimeMillis()

                    }
                    // Logged on every write, unlike the throttled callback above.
                    MyLogUtils.logWithTag(
                        "PUBLISH_DYNAMIC_MANAGER", "bytesWritten=" + bytesWritten +
                                " ,totalBytesCount=" + totalBytes
                    )
                }
            }
        }


        /**
         * Uploads all files in one request under the field name "files" and reports back through
         * the three lambdas. A null or empty list fails at once with the local message and sends
         * nothing. The ignored subscribeWith result is why CheckResult is suppressed.
         */
        @SuppressLint("CheckResult")
        fun postMultipleFile(
            list: List<File>?,
            error: (String) -> Unit,
            callProgress:(Int,Long,Long,Boolean)-> Unit,
            success: (Any?) -> Unit,
        ){
            if (list==null||list.isEmpty()){
                error.invoke("文件不存在")
                return
            }
            // Index of the file being sent. Each progress call with done true advances it, so with
            // two files the calls for the first carry 0 and the calls after its done report carry
            // 1.
            var position=0
            val request=createRequest("/api/v1/uploader/multi-file")
            // Set to zero retries, so a failed upload is not sent again.
            request.setRetryCount(0)
            val observable = request.uploadFiles("files",list, object :
                IProgressResponseCallBack{
                override fun onResponseProgress(
                    bytesWritten: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                    // The callback runs before the increment, so the done report for a file still
                    // carries that file's own index.
                    callProgress.invoke(position,bytesWritten,contentLength,done)
                    if (done){
                        synchronized(this@Companion){
                            position++
                        }
                    }
                }

            })
            // The response is parsed as a JsonObject and handed to success. On failure, error
            // receives the exception's display message, or an empty string when there is none.
            observable.execute(JsonObject::class.java)
                .subscribeWith(object :NoTipRequestSubscriber<JsonObject>() {
                    override fun onError(e: ApiException?) {
                        error.invoke(e?.displayMessage?:"")
                    }

                    override fun onSuccess(tResponse: JsonObject?) {
                        success.invoke(tResponse)
                    }
                })
        }
    }
}
