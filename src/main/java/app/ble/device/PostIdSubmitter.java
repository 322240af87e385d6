/*
 * Sends a post id to the profile API as a PostIdEntity. The request runs on the schedulers that
 * RxSchedulers supplies and is bound to the given activity's lifecycle. Only the retry callback
 * acts, by starting the same request again. Failure, token, success and completion results are all
 * ignored.
 */
package app.ble.device;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.api.ProfileApi;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PostIdSubmitter {
    public static void submitPostId(final int postId, final BaseActivity activity) {
        ApiClient.create(ProfileApi.class)
                .postId(new PostIdEntity(postId))
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onFailure(ApiException e) {
                    }

                    @Override
                    public void onTokenInvalid() {
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onRetry() {
                        // Each retry builds a new request with the same id and activity, so
                        // retries stop once that activity is destroyed.
                        PostIdSubmitter.submitPostId(postId, activity);
                    }
                });
    }
}
