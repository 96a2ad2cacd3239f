/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

/** Body of a text message. */
public class EMTextMessageBody extends EMMessageBody {
    private String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
