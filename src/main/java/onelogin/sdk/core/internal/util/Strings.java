/*
 * Seeds a StringBuilder with the given text for chained appends in log messages.
 */
package onelogin.sdk.core.internal.util;

public class Strings {
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
