/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the reply of an update check into an UpdateEntity. */
public abstract class AbstractUpdateParser {

    public abstract UpdateEntity parseJson(String json) throws Exception;
}
