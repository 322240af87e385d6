/*
 * Turns any error from a request into one exception carrying a numeric code, a message for the
 * user and the throwable's own message as detail. HTTP errors come first: the message is taken
 * from a JSON error body's errmsg when it can be read. Timeouts, connection failures, unreadable
 * responses and other I/O errors then map to the fixed codes, and anything else becomes UNKNOWN.
 */
package lib.base.core.data.net;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/** A failed request: the HTTP status or one of the codes below, a readable message and the technical detail. */
public class ApiException extends Exception {
    /**
     * These are 1000 and above, outside the range of HTTP statuses, which code also carries.
     */
    public static final int UNKNOWN = 1000, PARSE_ERROR = 1001, NETWORK_ERROR = 1002, TIMEOUT = 1003;
    private final int code;
    private final String detail;

    public ApiException(int code, String message, String detail) {
        super(message);
        this.code = code;
        this.detail = detail;
    }

    public static ApiException from(Throwable e) {
        // An error that is already an ApiException is returned as the same object.
        if (e instanceof ApiException) return (ApiException) e;
        // When the throwable has no message, detail is the text "null".
        String detail = String.valueOf(e.getMessage());
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String message = http.message();
            try {
                // A missing response or error body keeps the HTTP reason phrase as the message.
                ResponseBody body = http.response() == null ? null : http.response().errorBody();
                BaseData<?> data = body == null ? null
                        : new Gson().fromJson(body.charStream(), BaseData.class);
                if (data != null && data.getErrmsg() != null) message = data.getErrmsg();
            } catch (RuntimeException ignored) {
            }
            // For example, a 500 with no errmsg and an empty reason phrase gives "Server error
            // 500".
            return new ApiException(http.code(), message == null || message.isEmpty() ? "Server error " + http.code() : message, detail);
        }
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOExceptions.
        // They must therefore be checked before the general IOException case, or they would get
        // its code.
        if (e instanceof SocketTimeoutException) return new ApiException(TIMEOUT, "Connection timed out", detail);
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "Network connection failed", detail);
        }
        // Gson reports a body of the wrong shape as IllegalStateException, so that is mapped with
        // JsonParseException. Any other IllegalStateException lands here too.
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(PARSE_ERROR, "Invalid server response", detail);
        }
        if (e instanceof IOException) return new ApiException(NETWORK_ERROR, "Network error", detail);
        return new ApiException(UNKNOWN, "Unknown error", detail);
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
