/*
 * Holds a tag's name and image URL, both empty by default, and is Serializable.
 */
package com.beltavex.basicui.widght.taglayout

import java.io.Serializable

class TagModel() : Serializable {
    var mTagName: String = ""
    var mTagImgUrl: String = ""
}
