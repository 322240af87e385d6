package lib.base.core.data.net;

import android.text.TextUtils;

import com.galrilio.baselibrary.data.entity.BaseData;

import app.common.base.data.storage.AppConfig;
import app.login.api.ApiService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. Every answer (also errcode != 0) goes to onSuccess; a failed call (network, HTTP status,
 * unreadable body) goes to onFailure and is followed by onComplete, so onComplete always ends the call.
 * retry() refreshes the token synchronously (call it off the main thread) and then calls onRetry or onTokenInvalid.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiException e);

    public abstract void onRetry();

    public abstract void onTokenInvalid();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ApiException.from(e));
        onComplete();
    }

    public void retry() {
        try {
            BaseData<String> answer = ApiClient.create(ApiService.class).refreshToken(new BaseData<>()).blockingFirst();
            if (answer != null && answer.getErrcode() == 0 && !TextUtils.isEmpty(answer.getData())) {
                AppConfig.setToken(answer.getData());
                onRetry();
                return;
            }
        } catch (RuntimeException ignored) {
        }
        onTokenInvalid();
    }
}
