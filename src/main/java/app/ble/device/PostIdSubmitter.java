package app.ble.device;

import api.ApiClient;
import api.ApiException;
import api.ApiObserver;
import api.RxSchedulers;
import app.api.ProfileApi;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PostIdSubmitter {
    public static void submitPostId(final int postId, final BaseActivity activity) {
        ApiClient.create(ProfileApi.class)
                .postId(new PostIdEntity(postId))
                .f(RxSchedulers.applySchedulers())
                .f(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .a(new ApiObserver<BaseData>() {
                    @Override
                    public void onFailure(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onRetry() {
                        PostIdSubmitter.submitPostId(postId, activity);
                    }
                });
    }
}
