/*
 * Handles the response of a chart PDF data request for a ChartsFragment, and keeps the request
 * type and id so the same request can be sent again. Each response is peeked, up to 1 MB, and
 * tested by the fragment. When the test passes, a retry starts on a new thread through
 * RefreshRunner; otherwise the fragment saves the full body to file. Failures and I/O errors are
 * shown through the fragment, and completion hides its loading indicator.
 */
package app.glucose.chart;

import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.util.AppLog;

import okhttp3.ResponseBody;

import java.io.IOException;

public class RefreshSubscriber extends ApiObserver<ResponseBody> {

    public final ChartsFragment fragment;
    public final String requestType;
    public final String requestId;

    public RefreshSubscriber(ChartsFragment fragment, String requestType, String requestId) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.requestId = requestId;
    }

    public static void runRefresh(RefreshSubscriber subscriber) {
        subscriber.retry();
    }

    @Override
    public void onRetry() {
        // Sends the request again with the type and id stored at construction.
        ChartsFragment.invokeRequestPdfData(fragment, requestType, requestId);
    }

    @Override
    public void onFailure(ApiException e) {
        fragment.showError(e.getMessage());
    }

    @Override
    public void onTokenInvalid() {
        AppLog.log("token refresh fail");
    }

    @Override
    public void onSuccess(ResponseBody data) {
    }

    @Override
    public void onNext(ResponseBody data) {
        try {
            // Inspect a copy of at most 1 MB so the original body stays readable
            ResponseBody body = fragment.peekBody(data, 1048576L);
            if (ChartsFragment.invokeIsSuccessResponse(fragment, body)) {
                // Starting a new thread keeps the retry off the thread that is delivering onNext.
                new Thread(new RefreshRunner(this)).start();
            } else {
                // Passes the original body, not the peeked copy, so the whole response is written.
                ChartsFragment.invokeSaveResponseToFile(fragment, data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            fragment.showError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        fragment.hideLoading();
    }
}
