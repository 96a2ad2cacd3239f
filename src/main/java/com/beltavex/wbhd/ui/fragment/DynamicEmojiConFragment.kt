/*
 * Hosts an emoji menu and passes its expression clicks on to a listener supplied from outside. The
 * fragment's own listener looks up the outer one at click time. That lets the caller set or swap
 * it before or after initViews, and a click with no listener set is dropped.
 */
package com.beltavex.wbhd.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.beltavex.wbhd.core.SupportFragment
import com.beltavex.wbhd.databinding.FragmentDynamicEmojiBinding
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

@Page(anim = CoreAnim.none)
class DynamicEmojiConFragment: SupportFragment<FragmentDynamicEmojiBinding>() {

    private var emojiconMenuListener: EaseEmojiconMenuListener? = null

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentDynamicEmojiBinding {
        // The !! throws if the inflater passed in is null.
        return FragmentDynamicEmojiBinding.inflate(inflater!!, container, false)
    }

    override fun initTitleBar(): TitleBar? {
        return null;
    }

    override fun initViews() {
        initData()
    }

    private fun initData() {
        binding.emojiMenu.init()
        binding.emojiMenu.setEmojiconMenuListener(object : EaseEmojiconMenuListener {
            override fun onExpressionClicked(emojiContent: Any?) {
                // The current field is read on every click, so a listener set later still gets the
                // events.
                getEmojiconMenuListener()?.onExpressionClicked(emojiContent)
            }
        })
    }

    fun getEmojiconMenuListener(): EaseEmojiconMenuListener? {
        return emojiconMenuListener
    }

    fun setEmojiconMenuListener(listener: EaseEmojiconMenuListener?) {
        emojiconMenuListener = listener
    }

    companion object
}
