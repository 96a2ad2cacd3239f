/*
 * Picture-selector result callback for LocalMedia items whose cancel and result handlers both do
 * nothing.
 */
package com.beltavex.wbhd.ui.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class PublishDynamicActivityBeginLoadData1 internal constructor() :
    OnResultCallbackListener<LocalMedia?> {
    override fun onCancel() {}
    override fun onResult(result: ArrayList<LocalMedia?>?) {

    }
}
