/*
 * Shows a log book list for a date range and a list of types, fetched from the server through
 * LogBookApi. initData sets the range to the last seven days and makes the first request.
 * fetchLogBook sends the range and types, and showEntries expands each returned group into
 * separate food and medicine rows before it hands the list to the adapter. The range, the types
 * and the refreshing flag are fields shared by these paths: EventBus payloads replace them, and
 * later fetches and the filter and chart screens read them.
 */
package app.logbook;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.LogBookApi;
import app.databinding.ListBaseBinding2;
import app.util.TimeFormatUtils;

import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.adapter.BaseAdapter;
import app.base.common.ui.BaseFragment;
import lib.base.core.util.ActivityNavigator;
import base.util.NetworkUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;
import com.obbevan.en.data.entity.LogBookEntity.GroupsBean;
import com.obbevan.en.data.entity.PostLogBookEntity;
import com.obbevan.en.ui.logbook.LogbookCellChartActivity;
import com.obbevan.en.ui.logbook.TransparentLogbookFilterActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the list's loading listener so that onRefresh can reload with the current filter;
 * onLoadMore has no body, and loading more is switched off in initView.
 */
public class LogBookFragment extends BaseFragment<ListBaseBinding2> implements XRecyclerView.LoadingListener {


    public static final String TAG = LogBookFragment.class.getName();
    /**
     * Created in initView; showEntries calls setData on it, so that must run before any result or
     * payload arrives.
     */
    public BaseAdapter adapter;
    /**
     * Sent as-is in every request; it stays an empty list until an EventBus payload replaces it.
     */
    public List<Integer> types = new ArrayList<>();
    /**
     * Set by initData in yyyy/MM/dd form, then replaced by payloads; the filter and chart screens
     * receive these values as their "start" and "end" extras.
     */
    public String startDate = "";
    public String endDate = "";

    /**
     * Set only by onRefresh and cleared by showEntries after refreshComplete, so only a refresh
     * ends the list's refresh state.
     */
    public boolean refreshing = false;

    @Override
    public void onRefresh() {
        refreshing = true;
        binding.noDataLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.GONE);
        // When offline, the no-network layout is shown and no request is made, so refreshing stays
        // true until a later showEntries call.
        if (!NetworkUtils.isNetworkAvailable()) {
            binding.noNetworkLayout.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        fetchLogBook(startDate, endDate, types);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_book;
    }

    @Override
    public void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        endDate = sdf.format(new Date());
        Calendar cal = Calendar.getInstance();
        // The range covers seven calendar days including today: if today is day 10, the start is
        // day 4.
        cal.add(Calendar.DAY_OF_MONTH, -6);
        Date date = cal.getTime();
        startDate = sdf.format(date);
        showLoading("");
        binding.noDataLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable()) {
            binding.noNetworkLayout.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        fetchLogBook(startDate, endDate, types);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the two Subscribe methods receive events only
        // while registered.
        EventBus.getDefault().register(this);
        recyclerView = binding.listRecycler;
        binding.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(false);
        // Both list gestures are off, so reloads come from initData, EventBus events and retries
        // rather than from the list itself.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        adapter = new LogBookAdapter(this, getContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * The parameters shadow the fields of the same names, so onRetry repeats the request with the
     * values captured at call time, even if a payload has since changed the fields.
     */
    public final void fetchLogBook(String startDate, String endDate, List<Integer> types) {
        ApiClient.create(LogBookApi.class).getLogBook(new PostLogBookEntity(startDate, endDate, types))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<LogBookEntity>>>() {
                    @Override
                    public void onRetry() {
                        fetchLogBook(startDate, endDate, types);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showError("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<List<LogBookEntity>> data) {
                        // An errcode of 0 marks success; any other code shows the server's errmsg
                        // instead of the list.
                        if (data.getErrcode() == 0) {
                            showEntries(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Takes a new range, types and entry list from an event; storing them first makes later
     * fetches, retries through onModified and the filter screen use the new filter.
     */
    @Subscribe
    public void onAdapterDataChange(LogBookPayload payload) {
        startDate = payload.getStartDate();
        endDate = payload.getEndDate();
        types = payload.getTypes();
        showEntries(payload.getEntries());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Both screens get the current range in a Bundle; the types are not passed to them.
        if (v.getId() == R.id.iv_filter) {
            Bundle bundle = new Bundle();

            bundle.putString("start", startDate);
            bundle.putString("end", endDate);
            ActivityNavigator.start(getContext(), TransparentLogbookFilterActivity.class, bundle);
        }

        if (v.getId() == R.id.iv_change) {
            Bundle bundle = new Bundle();
            bundle.putString("start", startDate);
            bundle.putString("end", endDate);
            ActivityNavigator.start(getContext(), LogbookCellChartActivity.class, bundle);

        }
        switch (v.getId()) {


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads with the stored filter, showing the loading indicator first and hiding it again if
     * there is no network.
     */
    @Subscribe
    public void onModified(LogBookEvent event) {
        showLoading("");
        binding.noDataLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable()) {
            binding.noNetworkLayout.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        fetchLogBook(startDate, endDate, types);
    }

    /**
     * Maps the codes 0 to 7 to meal-time strings; any other code returns an empty string.
     */
    public String getMealTimeName(int timeType) {
        String type = "";
        switch (timeType) {
            case 0:
                type = getContext().getResources().getString(R.string.mid_night);
                break;
            case 1:
                type = getContext().getResources().getString(R.string.before_breakfast);
                break;
            case 2:
                type = getContext().getResources().getString(R.string.after_breakfast);
                break;
            case 3:
                type = getContext().getResources().getString(R.string.before_lunch);
                break;
            case 4:
                type = getContext().getResources().getString(R.string.after_lanch);
                break;
            case 5:
                type = getContext().getResources().getString(R.string.before_dinner);
                break;
            case 6:
                type = getContext().getResources().getString(R.string.after_dinner);
                break;
            case 7:
                type = getContext().getResources().getString(R.string.before_sleep);
                break;
        }
        return type;
    }

    /**
     * Changes the entries in place, then passes the same list to the adapter; a null list leaves
     * the adapter and the empty view unchanged.
     */
    public final void showEntries(List<LogBookEntity> entries) {
        // The formatted branch is taken when the stored "Time24" value is nonzero; the default of
        // 0 keeps the raw time text.
        boolean time12Open = ((int) PreferenceStore.get("Time24", 0)) != 0;
        if (entries != null && entries.size() > 0) {
            for (LogBookEntity entry : entries) {
                List<GroupsBean> groupsBeans = entry.getGroups();
                // Each food and medicine of a group becomes a row of its own, inserted before the group
                for (int i = 0; i < groupsBeans.size(); i++) {
                    GroupsBean groupsBean = groupsBeans.get(i);
                    List<GroupsBean> foodList = new ArrayList<>();
                    List<GroupsBean> medList = new ArrayList<>();


                    // Joins date and time so substring(11) can drop a ten-character date and its
                    // space, leaving only the time text.
                    String oldTime = entry.getDate() + " " + groupsBean.getTime();
                    if (!time12Open) {
                        groupsBean.setTime(oldTime.substring(11));
                    }else{
                        // The date and time are parsed and reformatted, the part after the first
                        // eleven characters is kept, and formatTime's result is appended after a
                        // space.
                        String newTime = TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(oldTime));
                        groupsBean.setTime(String.format("%s %s", newTime.substring(11), TimeFormatUtils.formatTime(oldTime)));

                    }
                    Log.e("测试", groupsBean.getTime()+"数据");
                    Log.e("测试", oldTime+"数据");
                    if (groupsBean.getFoods() != null && groupsBean.getFoods().size() > 0) {
                        for (GroupsBean.FoodsBean item : groupsBean.getFoods()) {
                            GroupsBean group = new GroupsBean();
                            group.setFood(item);
                            group.setCombination(false);
                            if (!time12Open) {
                                group.setTime(oldTime.substring(11));
                            }else{
                                group.setTime(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(oldTime)).substring(11), TimeFormatUtils.formatTime(oldTime)));

                            }

                            foodList.add(group);
                        }
                    }
                    // Inserting at i puts the food rows before the group and shifts the group
                    // right; for example, with two foods at i = 0 the list becomes F1, F2, G and i
                    // moves to 2, pointing at G again.
                    groupsBeans.addAll(i, foodList);
                    i = i +foodList.size();

                    if (groupsBean.getMeds() != null && groupsBean.getMeds().size() > 0) {
                        for (GroupsBean.MedsBean item : groupsBean.getMeds()) {
                            GroupsBean group = new GroupsBean();
                            group.setMed(item);
                            group.setCombination(false);
                            if (!time12Open) {
                                group.setTime(oldTime.substring(11));
                            }else{
                                group.setTime(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(oldTime)).substring(11), TimeFormatUtils.formatTime(oldTime)));
                            }

                            medList.add(group);
                        }
                    }
                    // Medicine rows go after the food rows and before the group; with one medicine
                    // the list becomes F1, F2, M1, G, i becomes 3, and the loop's i++ moves to the
                    // next original group, so the inserted rows are never expanded again.
                    groupsBeans.addAll(i, medList);
                    i = i + medList.size();
                }
            }
        }
        if (entries != null) {
            adapter.setData(entries);
            // An empty result shows the no-data layout; the list is still set, which clears rows
            // from an earlier result.
            binding.noDataLayout.setVisibility(entries.size() == 0 ? View.VISIBLE : View.GONE);

        }
        if (refreshing) {
            recyclerView.refreshComplete();
            refreshing = false;
        }
    }
}
