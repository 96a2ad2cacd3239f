/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage.enums;

/**
 * Transition of a page when it is opened or popped.
 */
public enum CoreAnim {
    /** No transition. */
    none,
    /** The standard open/close transition of a fragment. */
    slide
}
