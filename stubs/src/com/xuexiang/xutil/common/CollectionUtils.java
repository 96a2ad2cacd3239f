/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.common;

public final class CollectionUtils {

    private CollectionUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * arrayIndexOf: index of the first element equal to item (char sequences compare by content),
     * or -1.
     */
    public static int arrayIndexOf(Object[] array, Object item) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            Object element = array[i];
            if (element == null ? item == null : element.equals(item)) {
                return i;
            }
            if (element instanceof CharSequence && item instanceof CharSequence
                    && element.toString().contentEquals((CharSequence) item)) {
                return i;
            }
        }
        return -1;
    }
}
