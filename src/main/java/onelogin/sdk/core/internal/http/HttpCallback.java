/*
 * Marks the OkHttp callbacks that HttpHelper.post accepts; it adds no methods.
 */
package onelogin.sdk.core.internal.http;

import okhttp3.Callback;

public interface HttpCallback extends Callback {
}
