/*
 * Serves QMUI's emoji text rendering with one shared instance that maps emoji names and codes to
 * drawables. On creation it reads EaseUI's default emoji data into faces and patternIds and
 * registers two fixed drawables. addFaces later adds pack emojis to both patternIds and packIds.
 * getSpecialBoundsDrawable checks packIds first, then drawableIds. Code lookups read two
 * SparseIntArrays, which give 0 for absent keys.
 */
package com.beltavex.wbhd.mannager

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.emoji.EmojiResource
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager
import com.qmuiteam.qmui.qqface.QQFace

class FaceManager:IQMUIQQFaceManager {

    companion object{
        /**
         * The instance is built eagerly with the companion, so the init block runs once.
         */
        private val instance = FaceManager()
        fun getInstance():FaceManager{
            return instance
        }
    }


    /**
     * 表情的名字与图片 id 一一对应。
     */
    private val patternIds = HashMap<String, Int>()

    /**
     * QQFace 的数据
     */
    private val faces: MutableList<QQFace> = ArrayList()

    /**
     * 自定义对应的资源id drawable
     */
    private val drawableIds = HashMap<String, Int>()

    /**
     * 表情包中的表情与其在表情包资源中的 id
     */
    private val packIds = HashMap<String, Int>()

    private val codeIds = SparseIntArray(846)

    private val charCodeIds = SparseIntArray(471)

    init {
        val data = EaseDefaultEmojiconDatas.getData()

        drawableIds.put("[&]", R.mipmap.ic_circle_select)
        drawableIds.put("[^]", R.mipmap.ic_circle_unselect)

        if (data.isNotEmpty()) {
            for (emojicon in data) {
                faces.add(QQFace(emojicon.emojiText,emojicon.icon))
            }
        }

        for (face in faces) {
            val key = face.name
            // If two default emojis share a name, the later one's resource wins.
            patternIds[key] = face.res
        }
    }




    override fun getEmojiResource(code: Int): Int {
        return codeIds[code]
    }

    override fun getDoubleUnicodeEmoji(code: Int, flag: Int): Int {
        return 0
    }

    override fun getSpecialBoundsDrawable(txt: CharSequence?): Drawable? {
        // A pack face gets its picture from the pack; names put in drawableIds ("[&]", "[^]") get
        // the app's drawable; any other text gives null.
        packIds[txt.toString()]?.let { return EmojiResource.getInstance().getDrawable(it) }
        val resId: Int = drawableIds[txt.toString()] ?: return null
        return AppConfigHelper.getInstance().getContext().getDrawable(resId)
    }

    override fun getSoftbankEmojiResource(code: Char): Int {
        return charCodeIds[code.code]
    }

    override fun getQQfaceResource(txt: CharSequence?): Int {
        val pattern = txt.toString()
        val resId = patternIds[pattern]
        // A name with no match gives 0.
        return resId ?: 0
    }

    override fun getSpecialDrawableMaxHeight(): Int {
        return 0
    }

    override fun maybeEmoji(txt: Int): Boolean {
        // Any code above 255 counts as a possible emoji: 256 is true and 'A' (65) is false.
        return txt > 255
    }

    override fun maybeSoftBankEmoji(txt: Char): Boolean {
        // Shifting the 16-bit char right by 12 keeps its top hex digit. U+E001 gives 0xE, true,
        // and U+F001 gives 0xF, false.
        return txt.code shr 12 == 0xe
    }

    // 追加表情名字与资源 id 的对应关系
    fun addFaces(
        ids: List<Int>,
        patterns: List<String>
    ) {
        // The loop runs over ids. If patterns is shorter it throws IndexOutOfBoundsException, and
        // extra patterns are ignored.
        val size = ids.size
        for (i in 0 until size) {
            patternIds[patterns[i]] = ids[i]
            // The pack id overrides any default emoji with the same name in patternIds. Storing it
            // in packIds too makes getSpecialBoundsDrawable draw it from the pack.
            packIds[patterns[i]] = ids[i]
            MyLogUtils.log("从表情包加载表情:id:" + ids[i] + ",pattern:" + patterns[i])
        }
    }
}
