/* Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions): only the members this app calls. */
package com.hyphenate.exceptions;

/** Thrown by the synchronous SDK calls; carries one of the EMError codes. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
