/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.imageview.preview.enitity;

/**
 * An image the full-screen preview can show.
 */
public interface IPreviewInfo {
    /**
     * The image's url (or file path).
     */
    String getUrl();
}
