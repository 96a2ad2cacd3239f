/*
 * Supplies the crop and compress engines that the picture selector runs after a pick. Each crop
 * engine gives UCrop a source URI, a destination URI and a list of paths, together with one of two
 * Options sets built by the private helpers. It then starts UCrop from the fragment's activity,
 * and the result comes back to that fragment under the given requestCode. ImageFileCompressEngine
 * runs Luban over the source URIs, naming outputs with buildCompressedName and choosing files with
 * isCompressible. It reports each result to the library callback with the compressed path, or null
 * on error. getSandboxPath provides the output folder that ImageCropEnginePortrait writes into.
 */
package com.luck.picture.custom

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.beltavex.basictool.config.AppConfigHelper
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object UCropHelper {
    /**
     * Returns new Options on each call, so engines never share one instance. It differs from
     * getPortraitOptions only in c(false) and withAspectRatio(4f, 3f), where that one uses c(true)
     * and withAspectRatio(1f, 1f).
     */
    private fun getDefaultOptions(): UCrop.Options {
        var options = UCrop.Options()
        options.e(false)
        options.f(false)
        options.c(false)
        options.d(true)
        options.b(false)
        // The ratio is width to height, so a crop 1200 px wide comes out 900 px tall.
        options.withAspectRatio(4f,3f)
        return options
    }

    /**
     * Crops with the 4:3 default options into the destinationUri that the selector supplies;
     * SelectorHelper.openFragmentPicker attaches it.
     */
    class ImageBackgroundCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            var options = UCropHelper.getDefaultOptions()
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.withOptions(options)
            // Passing the fragment makes UCrop deliver its result to that fragment under
            // requestCode rather than to the activity.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

    }

    /**
     * Builds new square-crop Options on each call; ImagePortraitCropEngine and
     * ImageCropEnginePortrait both use it.
     */
    private fun getPortraitOptions(): UCrop.Options {
        var options = UCrop.Options()
        options.e(false)
        options.f(false)
        options.c(true)
        options.d(true)
        // A 1:1 ratio gives a square crop, for example 800 by 800 px.
        options.withAspectRatio(1f, 1f)
        options.b(false)
        return options
    }

    /**
     * Same flow as ImageBackgroundCropEngine but with the square portrait options;
     * SelectorHelper.openPortraitCropPicker attaches it.
     */
    class ImagePortraitCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            val options = UCropHelper.getPortraitOptions()
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.withOptions(options)
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

    }

    class ImageFileCompressEngine : CompressFileEngine {
        /**
         * Luban's ignoreBy(100) leaves files under 100 KB uncompressed, and each callback below is
         * keyed by the source string Luban reports, so the selector can match every result to its
         * input.
         */
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            // setRenameListener is given buildCompressedName and filter is given isCompressible, and both lambdas
            // receive the source path.
            Luban.with(context).load(source)
                .ignoreBy(100)
                .setRenameListener {
                        path->UCropHelper.buildCompressedName(path)
                }
                .filter {
                    path->UCropHelper.isCompressible(path)
                }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {

                    }

                    // Reports the absolute path of Luban's output file for this source.
                    override fun onSuccess(source: String, compressFile: File) {
                        if (call != null) {
                            call.onCallback(source, compressFile.absolutePath)
                        }
                    }

                    // A file that fails to compress is reported with a null path for its source.
                    override fun onError(source: String, e: Throwable) {
                        if (call != null) {
                            call.onCallback(source, null)
                        }
                    }
                }).launch()
        }

    }

    /**
     * Works from LocalMedia rather than URIs, so it turns the path into a URI itself and writes to
     * a new file in the Sandbox folder instead of a destination supplied by the selector.
     */
    class ImageCropEnginePortrait : CropEngine {
        override fun onStartCrop(fragment: Fragment, currentLocalMedia: LocalMedia, dataSource: java.util.ArrayList<LocalMedia>, requestCode: Int) {
            val currentCropPath = currentLocalMedia.availablePath
            // Paths that pass PictureMimeType.isContent or isHasHttp are parsed as URIs as they are. Any other
            // path is treated as a plain file path.
            val inputUri: Uri = if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                Uri.parse(currentCropPath)
            } else {
                Uri.fromFile(File(currentCropPath))
            }
            // Output goes into the Sandbox directory under a name made from DateUtils.getCreateFileName("CROP_")
            // plus ".jpg".
            val fileName: String = DateUtils.getCreateFileName("CROP_") + ".jpg"
            val destinationUri = Uri.fromFile(File(UCropHelper.getSandboxPath(), fileName))
            // UCrop takes plain path strings, so each item's availablePath is copied over in
            // dataSource order.
            val dataCropSource = java.util.ArrayList<String>()
            for (i in 0 until dataSource.size) {
                val media: LocalMedia = dataSource[i]
                dataCropSource.add(media.availablePath)
            }
            val uCrop: UCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
            val options = UCropHelper.getPortraitOptions()
            uCrop.withOptions(options)
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * Creates the Sandbox folder under the app's external files directory on first use and returns
     * its path ending in File.separator, which File(parent, child) accepts.
     */
    private fun getSandboxPath(): String? {
        val externalFilesDir = AppConfigHelper.getInstance().context.getExternalFilesDir("")
        val customFile = File(externalFilesDir!!.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    private fun buildCompressedName(filePath: String): String {
        // Example: "/x/img.png" yields ".png", so the name becomes DateUtils.getCreateFileName("CMP_") + ".png". A
        // path with no dot gets ".jpg".
        val index = filePath.lastIndexOf(".")
        var extension = if (index != -1) {
            filePath.substring(index)
        } else {
            ".jpg"
        }
        val fileName: String = DateUtils.getCreateFileName("CMP_") + extension
        return fileName
    }

    /**
     * && binds before ||, so this is true for an image URL that is not http or for any path that
     * is not a GIF URL; Luban compresses only the paths for which the filter returns true.
     */
    private fun isCompressible(filePath: String): Boolean {
        return PictureMimeType.isUrlHasImage(filePath) && !PictureMimeType.isHasHttp(filePath) || !PictureMimeType.isUrlHasGif(
            filePath
        )
    }
}
