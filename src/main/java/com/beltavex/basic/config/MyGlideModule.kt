/*
 * Configures Glide once at startup through the annotation-registered app module. The memory cache
 * is sized to an eighth of the heap limit, and the disk cache sits in the app's internal cache
 * directory. Executors and log level are set explicitly, and a log line confirms setup.
 */
package com.beltavex.basic.config

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule
import com.beltavex.basictool.utils.MyLogUtils

@GlideModule
// 注册自定义配置
class MyGlideModule : AppGlideModule() {
    /**
     * Example: a 256 MB heap limit gives a 32 MB memory cache, while LruBitmapPool's limit of 30
     * is a byte size.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        //通过下面这行代码，直接拿到应用最大的可用内存值
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()

        //内存缓存大小取最大可用内存的八分之一
        val memoryCacheSize = maxMemory / 8
        // 设置LruBitmapPool对象，设置缓存最大值，设置LRU算法
        builder.setBitmapPool(LruBitmapPool(30))
        // 设置内存缓存策略对象，设置缓存最大值，设置LRU算法
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        // 磁盘缓存放在应用内部缓存目录
        builder.setDiskCache(InternalCacheDiskCacheFactory(context))

        // Source executors run the original fetch and decode; disk-cache executors serve cached
        // reads.
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor())
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor())
        builder.setLogLevel(2)
        MyLogUtils.logWithTag("glide", "glide初始化成功")
    }
}
