/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.picker.wheelview.interfaces;

/**
 * An item a wheel picker shows by its text.
 */
public interface IPickerViewItem {
    String getPickerViewText();
}
