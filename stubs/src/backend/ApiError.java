/* Stand-in for the app's own backend (a refused request): the error code and message that go into
 * the reply's code and msg fields. */
package backend;

final class ApiError extends RuntimeException {

    /** Any business rule the request breaks (the app shows msg). */
    static final int FAILED = 30000;
    /** Missing or unknown token: the app must sign in again. */
    static final int TOKEN_EXPIRED = 401;
    static final int NICKNAME_TAKEN = 30001;
    static final int TEXT_REJECTED = 30100;
    static final int CIRCLE_GONE = 30215;
    static final int TOPIC_GONE = 30216;
    static final int DYNAMIC_GONE = 30221;
    static final int NOT_FOUND = 404;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError fail(String msg) {
        return new ApiError(FAILED, msg);
    }
}
