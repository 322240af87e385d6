/*
 * Shows the user's doctors in a recycler view, loaded from the profile API, and puts an add button
 * in the title bar that opens the add-doctor screen. initView registers the activity with
 * EventBus, and initData shows a loading indicator, starts the request and attaches the adapter. A
 * successful response fills the adapter or, when the list is empty, shows the empty layout. A
 * RefreshEvent hides that layout and requests the list again.
 */
package com.obbevan.en.ui.profile.doctor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.util.ActivityNavigator;
import app.databinding.XRecyclerBinding;
import app.api.ProfileApi;
import app.profile.RefreshEvent;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.DoctorEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MyDoctorActivity extends BaseActivity<XRecyclerBinding> {

    public BaseAdapter<DoctorEntity, BaseViewHolder> doctorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_doctor;
    }

    @Override
    public void initData() {
        showLoading("");
        // Starts hidden so the empty layout appears only after a response with no doctors.
        binding.emptyLayout.setVisibility(View.GONE);
        loadDoctors();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(doctorAdapter = new DoctorAdapter(this, getContext()));
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTitleBar();
        getTitleView().setText(getResString(R.string.my_doctor));

        getRightImage().setVisibility(View.VISIBLE);
        getRightImage().setImageResource(R.mipmap.ic_add_doctor);
        getRightImage().setContentDescription(getResString(R.string.add));
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.start(getContext(), AddDoctorActivity.class);
            }
        });
    }

    public final void loadDoctors() {

        // Sends a blank BaseEntity as the request body. bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so no callback touches the binding
        // afterwards.
        ApiClient.create(ProfileApi.class).getDoctors(new BaseEntity())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiObserver<BaseData<List<DoctorEntity>>>() {
                    @Override
                    public void onRetry() {
                        // A retry just issues the same request again through this method.
                        loadDoctors();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {

                    }

                    @Override
                    public void onSuccess(BaseData<List<DoctorEntity>> data) {
                        // An errcode of 0 marks success. Any other code shows errmsg as a toast
                        // and leaves the adapter's current rows in place.
                        if (data.getErrcode() == 0) {
                            doctorAdapter.setData(data.getData());
                            // Only ever makes the empty layout visible; callers hide it before
                            // reloading, so a non-empty result leaves it hidden.
                            if (data.getData().size() == 0) {
                                binding.emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Reset first, since loadDoctors never hides the layout itself and a previous empty result
        // would otherwise stay visible.
        binding.emptyLayout.setVisibility(View.GONE);
        loadDoctors();
    }
}
