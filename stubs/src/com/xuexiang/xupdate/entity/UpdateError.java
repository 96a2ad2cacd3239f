/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.entity;

/** A failure of the update (4000: the download failed). */
public class UpdateError extends Throwable {

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String detailMsg) {
        super(detailMsg);
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
