/*
 * Marker interface that adds nothing to the EaseConstant constants it inherits.
 */
package com.beltavex.wbhd.utils.chat;

import com.hyphenate.easeui.constants.EaseConstant;

public interface DemoConstant extends EaseConstant {

}
