package app.glucose.chart;

import app.common.core.net.observer.ApiException;
import app.common.core.net.observer.ApiObserver;
import app.common.core.util.AppLog;

import e.c0;

import java.io.IOException;

public class RefreshSubscriber extends ApiObserver<c0> {

    public final ChartsFragment fragment;
    public final String requestType;
    public final String requestId;

    public RefreshSubscriber(ChartsFragment fragment, String requestType, String requestId) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.requestId = requestId;
    }

    public static void runRefresh(RefreshSubscriber subscriber) {
        subscriber.refreshToken();
    }

    @Override
    public void onStart() {
        ChartsFragment.invokeRequestPdfData(fragment, requestType, requestId);
    }

    @Override
    public void onError(ApiException e) {
        fragment.showError(e.getMessage());
    }

    @Override
    public void onCancel() {
        AppLog.log("token refresh fail");
    }

    @Override
    public void onData(c0 data) {
    }

    @Override
    public void onNext(c0 data) {
        try {
            // Inspect a copy of at most 1 MB so the original body stays readable
            c0 body = fragment.peekBody(data, 1048576L);
            if (ChartsFragment.invokeIsSuccessResponse(fragment, body)) {
                new Thread(new RefreshRunner(this)).start();
            } else {
                ChartsFragment.invokeSaveResponseToFile(fragment, data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            fragment.showError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
    }
}
