/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

/** Content of a message; EMTextMessageBody or EMCustomMessageBody. */
public abstract class EMMessageBody {
}
