/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The generic Retrofit service behind the body requests (field E of the requests). */
public interface ApiService {

    /** GET with query parameters. */
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> query);

    /** POST a ready body. */
    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /** POST a JSON body. */
    @POST
    Observable<ResponseBody> postJson(@Url String url, @Body RequestBody jsonBody);

    /** Upload files as a map of named bodies. */
    @Multipart
    @POST
    Observable<ResponseBody> uploadBodyMap(@Url String url, @PartMap Map<String, RequestBody> parts);

    /** Upload files as multipart parts. */
    @Multipart
    @POST
    Observable<ResponseBody> uploadParts(@Url String url, @Part List<MultipartBody.Part> parts);

    /** POST form fields. */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> fields);

    /** POST an object serialised to JSON. */
    @POST
    Observable<ResponseBody> postObject(@Url String url, @Body Object object);
}
