/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The update set-up: the app's http service, downloader and parser, the parameters sent with an
 * update check, and the check options.
 */
public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private IUpdateHttpService httpService;
    private DefaultUpdateDownloader downloader;
    private AbstractUpdateParser parser;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Debug mode. */
    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Check only on wifi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Check with GET (true) or POST (false). */
    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /** Update without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter sent with every update check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public XUpdate setIUpdateDownloader(DefaultUpdateDownloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public XUpdate setIUpdateParser(AbstractUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    /** init */
    public void init(Application application) {
        this.context = application;
    }

    public Context getContext() {
        return context;
    }

    public IUpdateHttpService getHttpService() {
        return httpService;
    }
}
