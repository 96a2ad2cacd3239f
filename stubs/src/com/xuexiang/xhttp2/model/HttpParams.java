/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.model;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

/** The parameters of a request: plain form values and files to upload. */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper<?>>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file, IProgressResponseCallBack responseCallBack) {
        List<FileWrapper<?>> wrappers = fileParamsMap.get(key);
        if (wrappers == null) {
            wrappers = new ArrayList<>();
            fileParamsMap.put(key, wrappers);
        }
        wrappers.add(new FileWrapper<>(file, file.getName(), guessMediaType(file.getName()), responseCallBack));
    }

    public void put(String key, List<File> files, IProgressResponseCallBack responseCallBack) {
        for (File file : files) {
            put(key, file, responseCallBack);
        }
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName.replace("#", ""));
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    /** One file to upload (a File, InputStream or byte[]) with its name, type and progress callback. */
    public static class FileWrapper<T> {
        public T file;
        public String fileName;
        public MediaType contentType;
        public IProgressResponseCallBack responseCallBack;

        public FileWrapper(T file, String fileName, MediaType contentType, IProgressResponseCallBack responseCallBack) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
            this.responseCallBack = responseCallBack;
        }
    }
}
