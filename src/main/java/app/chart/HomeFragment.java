/*
 * Home dashboard screen that fetches the user's latest health summary from the server, draws the
 * day's glucose readings as a colored line chart over target bands, and fills rows for the latest
 * glucose, ketone, uric acid, medicine, food, sport and weight records. The fetched result is kept
 * in mainData: loadMainData sets it, and drawGlucoseChart, updateRecordViews and onClick all read
 * it, so several click handlers return early before the first successful load. Row taps open an
 * edit screen when a latest record exists and an add screen otherwise. EventBus events for device
 * connection, login and refresh update the UI or trigger reloads, and a user-info fetch prompts
 * for gender when it is unset.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.login.model.LoginSuccessEvent;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.local.UserManager;
import app.dialog.ChooseGenderDialog;
import app.base.common.ui.BaseFragment;
import lib.base.core.util.ActivityNavigator;
import lib.base.core.util.AppLog;
import app.glucose.main.DeviceConnectedEvent;
import app.api.DrugTagApi;
import app.api.ProfileApi;
import app.databinding.GlucoseBaseBinding;
import app.glucose.main.event.DeviceDisconnectedEvent;
import app.profile.RefreshEvent;
import app.util.TimeFormatUtils;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.github.mikephil.charting.data.Entry;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostGenderEntity;
import com.obbevan.en.ui.add.CustomBgChart;
import com.obbevan.en.ui.add.food.FoodAddActivity;
import com.obbevan.en.ui.add.food.FoodEditActivity;
import com.obbevan.en.ui.add.gluco.GlucoAddActivity;
import com.obbevan.en.ui.add.gluco.GlucoEditActivity;
import com.obbevan.en.ui.add.gluco.SyncDeviceDataActivity;
import com.obbevan.en.ui.add.medicine.MedicineAddActivity;
import com.obbevan.en.ui.add.medicine.MedicineEditActivity;
import com.obbevan.en.ui.add.sport.SportsAddActivity;
import com.obbevan.en.ui.add.sport.SportsEditActivity;
import com.obbevan.en.ui.add.weight.WeightAddActivity;
import com.obbevan.en.ui.add.weight.WeightEditActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment<GlucoseBaseBinding> {

    /**
     * Fully qualified class name of this fragment.
     */
    public static final String TAG = HomeFragment.class.getName();

    /**
     * Latest dashboard payload. It is null until loadMainData receives a response with errcode 0,
     * and each later success replaces it as a whole. The click handlers and both render methods
     * read it, so most of them check it for null first.
     */
    public MainDataEntity mainData;
    /**
     * Chart view taken from the binding in initView. drawGlucoseChart draws into it, so it must be
     * assigned before a dashboard response is rendered.
     */
    public CustomBgChart chart;

    /**
     * Sorts the given list in place, oldest measurement first, by parsing each measureTime with
     * the pattern yyyy/MM/dd HH:mm:ss. A null list is left untouched. When either string fails to
     * parse, the stack trace is printed and the pair compares as equal (0).
     */
    public final void sortGlucosesByTime(List<MainDataEntity.GlucosesBean> mainData) {
        if (mainData == null) {
            return;
        }
        Collections.sort(mainData, new Comparator<MainDataEntity.GlucosesBean>() {
            @Override
            public int compare(MainDataEntity.GlucosesBean o1, MainDataEntity.GlucosesBean o2) {
                int flag = 0;
                // A new formatter is built for every comparison. It uses the same pattern that
                // drawGlucoseChart passes to toDayAxisX.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                try {
                    long time1 = sdf.parse(o1.getMeasureTime()).getTime();
                    long time2 = sdf.parse(o2.getMeasureTime()).getTime();
                    // Compares the two timestamps explicitly and returns -1, 0 or 1, so the long
                    // millisecond difference is never narrowed into the int result.
                    if (time1 < time2) {
                        flag = -1;
                    } else if (time1 > time2) {
                        flag = 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return flag;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initData() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        // The swipe spinner cycles through four copies of the same green.
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#73b84b"), Color.parseColor("#73b84b"),
                Color.parseColor("#73b84b"), Color.parseColor("#73b84b"));
        // Pulling down re-runs loadMainData, whose onComplete stops the spinner.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadMainData();

            }
        });
        // First load. The dashboard and the profile are requested independently, so their
        // responses may arrive in either order. fetchUserInfo may open the gender prompt.
        loadMainData();
        fetchUserInfo();

    }

    @Override
    public void initView() {
        // Registers for device-connected, device-disconnected, login and refresh events. onDestroy
        // unregisters, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        chart = binding.chart;
        // The layout's click bindings route to onClick below.
        binding.setClickHandler(this);

    }

    /**
     * Device from the most recent DeviceConnectedEvent, read by the sync button when it is
     * clicked. A disconnect hides the bar but leaves this value in place.
     */
    public UserInfoEntity.DevicesBean device;

    /**
     * Dispatches taps by view id. The groups are separate if statements rather than an else chain,
     * so every check is evaluated, and since resource ids differ at most one matches. A return
     * inside any group ends the whole method. Row taps open an edit screen when the latest record
     * exists, else an add screen. Plus icons always open an add screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.rl_gluco || view.getId() == R.id.rl_ketones || view.getId() == R.id.rl_uric_acid) {
            // With no payload loaded there is no record to edit and no global parameters to pass,
            // so the tap is ignored without a message.
            if (mainData == null) {
                return;
            }

            Bundle bundle = new Bundle();
            if (view.getId() == R.id.rl_gluco) {
                // itemType tells the shared add and edit screens which measurement kind to handle:
                // 1 glucose, 2 ketones, 3 uric acid. "param" carries the global parameter object
                // from the payload.
                bundle.putInt("itemType", 1);
                bundle.putSerializable("param", mainData.getGlobalParamete());
                // A record counts as present only when it has a non-null measure time. A bean
                // whose measureTime is null opens the add screen.
                if (mainData.getGlucose() != null && mainData.getGlucose().getMeasureTime() != null) {

                    bundle.putSerializable("glucose_bean", mainData.getGlucose());

                    ActivityNavigator.start(getContext(),
                            GlucoEditActivity.class, bundle);
                } else {

                    ActivityNavigator.start(getContext(),
                            GlucoAddActivity.class, bundle);
                }
            } else if (view.getId() == R.id.rl_ketones) {
                bundle.putInt("itemType", 2);
                bundle.putSerializable("param", mainData.getGlobalParamete());
                if (mainData.getKet() != null && mainData.getKet().getMeasureTime() != null) {

                    // Each kind passes its record under its own key: glucose_bean,
                    // blood_ketones_bean or uric_acid_bean.
                    bundle.putSerializable("blood_ketones_bean", mainData.getKet());

                    ActivityNavigator.start(getContext(),
                            GlucoEditActivity.class, bundle);
                } else {

                    ActivityNavigator.start(getContext(),
                            GlucoAddActivity.class, bundle);
                }

            } else if (view.getId() == R.id.rl_uric_acid) {
                bundle.putInt("itemType", 3);
                bundle.putSerializable("param", mainData.getGlobalParamete());
                if (mainData.getUa() != null && mainData.getUa().getMeasureTime() != null) {

                    bundle.putSerializable("uric_acid_bean", mainData.getUa());

                    ActivityNavigator.start(getContext(),
                            GlucoEditActivity.class, bundle);
                } else {

                    ActivityNavigator.start(getContext(),
                            GlucoAddActivity.class, bundle);
                }


            }


        } else if (view.getId() == R.id.iv_add_gluco || view.getId() == R.id.iv_add_blood_ketones || view.getId() == R.id.iv_add_uric_acid) {
            // Unlike the row taps, the plus icons show a toast asking the user to try later when
            // nothing has loaded yet.
            if (mainData == null) {
                showToast("Busy,please try it later");
                return;
            }

            Bundle bundle = null;
            // Remains 0 only if none of the three ids matched, which the enclosing condition rules
            // out.
            int itemType = 0;
            if (view.getId() == R.id.iv_add_gluco) {
                itemType = 1;
            } else if (view.getId() == R.id.iv_add_blood_ketones) {
                itemType = 2;
            } else if (view.getId() == R.id.iv_add_uric_acid) {
                itemType = 3;
            }


            bundle = new Bundle();
            bundle.putSerializable("param", mainData.getGlobalParamete());
            bundle.putInt("itemType", itemType);

            ActivityNavigator.start(getContext(), GlucoAddActivity.class,
                    bundle);

        } if (view.getId() == R.id.iv_add_medicine) {

            // Medicine add is opened with no bundle and no mainData check, so it works even before
            // the first load.
            ActivityNavigator.start(getContext(), MedicineAddActivity.class);
        } if (view.getId() == R.id.rl_edit_med) {
        if (mainData == null) {
            return;
        }
        // TextUtils.isEmpty treats both a null and an empty measure time as no record. The
        // glucose, sports and food rows send only a null time to the add screen.
        if (mainData.getMed() == null
                || TextUtils.isEmpty(mainData.getMed().getMeasureTime())) {
            // 添加

            ActivityNavigator.start(getContext(), MedicineAddActivity.class);
        } else {
            //编辑
            Bundle bundle = new Bundle();
            // Edit screens receive their record under a per-type key: MED_BEAN, WEIGHT_BEAN,
            // SPORTS_BEAN or FOOD_BEAN.
            bundle.putSerializable("MED_BEAN", mainData.getMed());

            ActivityNavigator.start(getContext(), MedicineEditActivity.class,
                    bundle);
        }
    } if (view.getId() == R.id.iv_add_food) {
        if (mainData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Food add receives the global parameters. The medicine and sports add screens are started
        // without them.
        bundle.putSerializable("param", mainData.getGlobalParamete());
        ActivityNavigator.start(getContext(), FoodAddActivity.class,
                bundle);
    }
        if (view.getId() == R.id.iv_add_sports) {

            // Like medicine, sports add opens without needing a loaded payload.
            ActivityNavigator.start(getContext(), SportsAddActivity.class);
        }
        if (view.getId() == R.id.iv_add_weight) {
            if (mainData == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", mainData.getGlobalParamete());

            ActivityNavigator.start(getContext(), WeightAddActivity.class, bundle);
        }
        if (view.getId() == R.id.rl_weight) {
            if (mainData == null) {
                return;
            }

            // Both branches pass the global parameters. Only the edit branch also adds the weight
            // record.
            if (mainData.getWeight() == null
                    || TextUtils.isEmpty(mainData.getWeight().getMeasureTime())) {
                //添加
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", mainData.getGlobalParamete());

                ActivityNavigator.start(getContext(), WeightAddActivity.class,
                        bundle);
            } else {
                //编辑
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", mainData.getGlobalParamete());
                bundle.putSerializable("WEIGHT_BEAN", mainData.getWeight());

                ActivityNavigator.start(getContext(), WeightEditActivity.class,
                        bundle);
            }
        }
        if (view.getId() == R.id.rl_sports) {
            if (mainData == null) {
                return;
            }

            // Only a null measure time counts as absent here, so an empty string opens the edit
            // screen.
            if (mainData.getSport() == null || mainData.getSport().getMeasureTime() == null) {
                //添加

                ActivityNavigator.start(getContext(), SportsAddActivity.class);
            } else {
                //编辑
                Bundle bundle = new Bundle();
                bundle.putSerializable("SPORTS_BEAN", mainData.getSport());

                ActivityNavigator.start(getContext(), SportsEditActivity.class,
                        bundle);
            }
        }
        if (view.getId() == R.id.rl_add_food) {
            if (mainData == null) {
                return;
            }

            // Same null-only rule as the sports row. Both the add and the edit screen get "param".
            if (mainData.getFood() == null || mainData.getFood().getMeasureTime() == null) {
                //添加

                Bundle bundle = new Bundle();
                bundle.putSerializable("param", mainData.getGlobalParamete());

                ActivityNavigator.start(getContext(), FoodAddActivity.class,
                        bundle);
            } else {
                //编辑
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", mainData.getGlobalParamete());
                bundle.putSerializable("FOOD_BEAN", mainData.getFood());

                ActivityNavigator.start(getContext(), FoodEditActivity.class,
                        bundle);
            }
        }
        }


        /**
         * Shows the connected-device bar with the device name and sets the sync button's listener,
         * replacing any earlier one. The listener reads the device field when clicked, so it
         * always sends the most recently connected device under the key "bean".
         */
        @Subscribe
    public void onConnected(DeviceConnectedEvent deviceId) {
        binding.llConnected.setVisibility(View.VISIBLE);
        device = deviceId.getDevice();
        binding.tvDeviceId.setText(device.getName());

        binding.tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",device);
                ActivityNavigator.start(getContext(),
                        SyncDeviceDataActivity.class,bundle);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView. Without it the event bus would keep a
        // reference to this fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDisconnect(DeviceDisconnectedEvent event) {
       // Only hides the bar. device keeps its last value.
       binding.llConnected.setVisibility(View.GONE);


    }

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        // After a login only the dashboard is reloaded. The profile is not refetched here.
        loadMainData();
    }

    @Subscribe
    public void onRefresh(RefreshEvent refresh) {
        // A refresh event reloads both the dashboard and the profile, in the same order as
        // initData.
        loadMainData();
        fetchUserInfo();

    }


    /**
     * Shows a loading indicator, then requests the dashboard. On success it stores the result in
     * mainData and renders the chart and then the record rows. bindUntilEvent(DESTROY) ends the
     * subscription once the fragment is destroyed. onComplete hides the indicator and stops the
     * swipe spinner.
     */
    public final void loadMainData() {
        showLoading("");
        ApiClient.create(DrugTagApi.class)
                .getMainData(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<MainDataEntity>>() {

                    @Override
                    public void onRetry() {
                        // The retry is posted to the UI thread so the new call's showLoading and
                        // view work run there. getActivity() must still return an activity when
                        // this fires.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadMainData();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        // A failed request shows the exception message, and mainData keeps its
                        // previous value.
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<MainDataEntity> data) {
                        // errcode 0 marks success. Any other code shows the server message and
                        // leaves mainData unchanged.
                        if (data.getErrcode() == 0) {
                            mainData = data.getData();

                            // A ParseException from chart drawing is only printed, so the record
                            // rows below are still refreshed.
                            try {
                                drawGlucoseChart();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            updateRecordViews();
                        } else {
                            showToast(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        binding.refreshLayout.setRefreshing(false);
                    }

                });
    }

    /**
     * Sends the chosen gender as 1 for true and 0 for false. On errcode 0 it writes the same value
     * into the cached user info, so a later profile check sees it set. A retry re-sends the same
     * flag.
     */
    public final void postGender(final boolean gender) {
        ApiClient.create(ProfileApi.class)
                .updateGender(new PostGenderEntity(!gender ? 0 : 1))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        postGender(gender);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        // An invalid token here is only logged. loadMainData and fetchUserInfo
                        // show a toast instead.
                        AppLog.log("token INVALID");
                    }

                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getErrcode() == 0) {
                            UserManager.getInstance().getUserInfo().setGender(!gender ? 0 : 1);
                        }

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                });
    }


    /**
     * Maps a reading's time-of-day code to a label. 0 is midnight, 1 to 6 are before and after
     * breakfast, lunch and dinner in that order, and 7 is before sleep. For example, 4 gives the
     * after-lunch string. Any other code, negatives included, returns an empty string, which
     * blanks the label.
     */
    public String getTimeTypeLabel(int time) {
        String result = "";
        switch (time) {
            case 0:
                result = getResources().getString(R.string.mid_night);
                break;
            case 1:
                result = getResources().getString(R.string.before_breakfast);
                break;
            case 2:
                result = getResources().getString(R.string.after_breakfast);
                break;
            case 3:
                result = getResources().getString(R.string.before_lunch);
                break;
            case 4:
                result = getResources().getString(R.string.after_lanch);
                break;
            case 5:
                result = getResources().getString(R.string.before_dinner);
                break;
            case 6:
                result = getResources().getString(R.string.after_dinner);
                break;
            case 7:
                result = getResources().getString(R.string.before_sleep);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Fetches the profile and saves it through UserManager. It opens the gender dialog when the
     * saved gender is -1, a value that postGender never sends. Any exception while reading the
     * nested user info is printed, and the dialog is then not shown.
     */
    public final void fetchUserInfo() {
        ApiClient.create(ProfileApi.class).getUserInfo(new BaseEntity()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ApiObserver<BaseData<UserInfoEntity>>() {
            @Override
            public void onRetry() {
                // Posts the retry to the UI thread, the same way as loadMainData's retry.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetchUserInfo();
                    }
                });
            }

            @Override
            public void onFailure(ApiException error) {
                showToast(error.getMessage());
            }

            @Override
            public void onTokenInvalid() {
                showToast("token invalid");
            }

            @Override
            public void onSuccess(BaseData<UserInfoEntity> data) {
                if (data.getErrcode() == 0) {
                    // The profile is saved before the gender check, so the cached copy is current
                    // even if that check throws.
                    UserManager.saveUserInfo(data.getData());
                    try {
                        if (data.getData().getUserInfo().getGender() == -1) {
                            showGenderDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Builds the background bands and the point list for the glucose line and hands both to
     * ChartHelper. Returns without drawing when there is no payload or no global parameters.
     */
    public final void drawGlucoseChart() throws ParseException {
        if (mainData == null) {
            return;
        }
        if (mainData == null) {
            return;
        }
        if (mainData.getGlobalParamete() == null) {
            return;
        }
        //显示颜色块
        ArrayList<ThresholdRange> if_level_region_color = new ArrayList<>();

        //基础血糖总值
        int dd = mainData.getGlobalParamete().getMeasureUnit() == 0 ? 15 : 300;

        // Lower and upper target limits from the global parameters. They mark the band edges and
        // are also set as the chart's two limit values.
        float limitStart = mainData.getGlobalParamete().getTargetMinValue();
        float limitStop = mainData.getGlobalParamete().getTargetMaxValue();
        float max = mainData.getGlobalParamete().getMaxValue();
        // Raising max to at least the upper target keeps the top band's start below the axis
        // maximum.
        max = Math.max(max, limitStop);

        int plus = mainData.getGlobalParamete().getMeasureUnit() == 0 ? 3 : 25;

        // Axis top = max(max, base) + margin. For measureUnit 0 the base is 15 and the margin 3;
        // for any other unit they are 300 and 25. Example: unit 0 with maxValue 10 and target max
        // 7.8 gives max 10 and defaultMax = max(10, 15) + 3 = 18. Unit 1 with maxValue 320 gives
        // 320 + 25 = 345. The result goes into a static field on ChartHelper, so every reader of
        // that field sees it.
        ChartHelper.defaultMax = Math.max(max, dd) + plus;

        // Three bands cover 0 up to the axis top: the in-range band between the targets, the band
        // below the lower target and the band above the upper target.
        if_level_region_color.add(new ThresholdRange(limitStart, limitStop, this.getResources()
                .getColor(R.color.colorChartWhite)));

        if_level_region_color.add(new ThresholdRange(0, limitStart, this.getResources()
                .getColor(R.color.colorChartblue)));

        if_level_region_color.add(new ThresholdRange(limitStop, ChartHelper.defaultMax, this
                .getResources().getColor(R.color.colorChartpink)));

        chart.getDescription().setTextSize(0);
        chart.setBgList(if_level_region_color);

        // 这两个值分别是警戒线的值
        chart.setLimitStart(limitStart);
        chart.setLimitStop(limitStop);

        // This local list shadows the field, which is reached as this.mainData. Sorting in place
        // means the entries below are added in time order.
        List<MainDataEntity.GlucosesBean> mainData = this.mainData.getGlucoses();

        sortGlucosesByTime(mainData);

        ArrayList<Entry> entries = new ArrayList<>();
        if (mainData != null && mainData.size() >= 1) {
            for (MainDataEntity.GlucosesBean gb : mainData) {
                // x is the reading's position on the day axis, computed by TimeFormatUtils from
                // its measure time. y is the reading's value.
                float x = TimeFormatUtils.toDayAxisX(gb.getMeasureTime(), "yyyy/MM/dd HH:mm:ss");

                entries.add(new Entry(x, (float) gb.getValue()));
            }
        } else {

            // With no readings, one entry is placed one unit left of the current time and 3 above
            // defaultMax. For unit 0 with defaultMax 18 that is y = 21.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            float x = TimeFormatUtils.toDayAxisX(simpleDateFormat.format(new Date()),
                    "yyyy/MM/dd HH:mm:ss");
            entries.add(new Entry(x - 1, ChartHelper.defaultMax + 3));
        }

        List<Integer> colorPlist = new ArrayList<>();
        // One color per entry, in entry order: at or below the lower limit is blue, up to and
        // including the upper limit is green, and above it is red. Example with limits 3.9 and
        // 7.8: 3.9 is blue, 7.8 is green and 8.0 is red. The empty-data placeholder always lies
        // above limitStop and is therefore red.
        for (Entry entry : entries) {
            if (entry.getY() <= limitStart) {
                colorPlist.add(getResources().getColor(R.color.color_pie_blue));
            } else if (entry.getY() <= limitStop) {
                colorPlist.add(getResources().getColor(R.color.color_themegreen));
            } else if (entry.getY() > limitStop) {
                colorPlist.add(getResources().getColor(R.color.color_chart_red));
            }
        }


        // The stored 24-hour preference defaults to 0. ChartHelper receives this raw int. isTime24
        // is used only for the log line.
        int time24= (int) PreferenceStore.get("Time24", 0);

        boolean isTime24=time24==0;

        Log.e("测试", "是否是24小时" +isTime24 );


        //表格加载血糖曲线
        ChartHelper.showLineData(getContext(), chart, null, entries, colorPlist, time24, true);


    }

    //本页面通过控件显示数据
    @SuppressLint("SetTextI18n")
    public final void updateRecordViews() {

        //获取本地保存的24小时制设置
        int timeType= (int) PreferenceStore.get("Time24", 0);


        // Fills the seven record rows from mainData. Each section shows the latest record, or an
        // add hint when the record is absent, and nothing changes when mainData is null. If the
        // global parameters are missing, the glucose, uric acid and weight sections show a toast
        // and return, which leaves every later section untouched.
        boolean time=timeType==0;

        // only24 is 1 when the stored Time24 value is 0 (the default) and 0 otherwise. With 1,
        // each row shows the measure-time text cut to 16 characters, which for yyyy/MM/dd HH:mm:ss
        // drops the seconds. With 0, the time is reformatted through TimeFormatUtils as a date and
        // a time.
        int only24=time?1:0;


        // 血糖
        if (mainData != null && mainData.getGlucose() != null) {
            final MainDataEntity.GlucoseBean glucose = mainData.getGlucose();

            String mTime = null;
            if (mainData.getGlobalParamete() == null) {
                showToast("Empty unit type");
                return;
            }
            // For glucose, unit 0 shows the value as is and unit 1 truncates it to an int, so
            // 126.6 becomes 126. Any other unit leaves both the value and the unit text empty.
            int measureUnit = mainData.getGlobalParamete().getMeasureUnit();

            binding.glucoseValue.setText(measureUnit == 0 ? String.valueOf(glucose
                    .getValue()) : measureUnit == 1 ? String.valueOf((int) glucose.getValue())
                    : "");
            binding.tvGlucoseUnit.setText(measureUnit == 0 ? getResString(R.string.unit_L) : measureUnit == 1 ? getResString
                    (R.string.unit_dl) : "");
            // Level colors are 0 blue, 1 black and anything else red. The ketone and uric acid
            // rows use the same mapping.
            binding.glucoseValue.setTextColor(mainData.getGlucose().getLevel() == 0 ? ContextCompat.getColor(getContext(), R
                    .color
                    .color_pie_blue) : mainData.getGlucose().getLevel() == 1 ? ContextCompat.getColor(getContext(), R
                    .color.color_black) : ContextCompat.getColor(getContext(), R.color.color_chart_red));
            binding.glucoseValue.setTextSize(16);
            // Times of 16 or more characters are cut to their first 16. Shorter ones are used
            // whole.
            if (glucose.getMeasureTime().length() >= 16) {
                mTime = glucose.getMeasureTime().substring(0, 16);
            } else {
                mTime = glucose.getMeasureTime();
            }
            binding.tvGlucoTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                            .parseDate(mTime)),
                    TimeFormatUtils.formatTime(mTime)):mTime);
            // The label comes from getTimeTypeLabel, so an unknown code blanks it.
            binding.tvGlucoTimeType.setText(getTimeTypeLabel(glucose.getTimeType()));

        } else if (mainData != null && mainData.getGlucose() == null) {
            // With no glucose record the time fields are cleared and the add hint goes into the
            // value slot.
            binding.tvGlucoTimeType.setText("");
            binding.tvGlucoTime.setText("");
            binding.glucoseValue.setText(getResString(R.string.add_gluco_hint));
        }

        // 血酮
        if (mainData != null && mainData.getKet() != null) {
            String mTime = null;
            final MainDataEntity.BloodKetoneBean ketone = mainData.getKet();
            // Ketones always show the full value with the unit_L string. This section does not
            // read the global parameters, so it has no check for them.
            binding.ketoneValue.setText(String.valueOf(ketone.getValue()));
            binding.tvBloodKetonesUnit.setText(getString(R.string.unit_L));
            binding.ketoneValue.setTextColor(mainData.getKet().getLevel() == 0 ? ContextCompat.getColor(getContext(), R
                    .color
                    .color_pie_blue) : mainData.getKet().getLevel() == 1 ? ContextCompat.getColor(getContext(), R
                    .color.color_black) : ContextCompat.getColor(getContext(), R.color.color_chart_red));
            binding.ketoneValue.setTextSize(16);

            if (ketone.getMeasureTime().length() >= 16) {
                mTime = ketone.getMeasureTime().substring(0, 16);
            } else {
                mTime = ketone.getMeasureTime();
            }
            binding.tvBloodKetonesTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                            .parseDate(mTime)),
                    TimeFormatUtils.formatTime(mTime)):mTime);

        } else if (mainData != null && mainData.getKet() == null) {
            binding.tvBloodKetonesTime.setText("");
            binding.ketoneValue.setText(getResString(R.string.increase_blood_ketones));
        }

        // 尿酸
        if (mainData != null && mainData.getUa() != null) {
            String mTime = null;
            final MainDataEntity.UricAcidBean uricAcid = mainData.getUa();
            if (mainData.getGlobalParamete() == null) {
                showToast("Empty unit type");
                return;
            }
            // Uric acid units run the opposite way to glucose: unit 0 shows an int, unit 1 the
            // full value, and other units show nothing.
            int uaMeasureUnit = mainData.getGlobalParamete().getUaMeasureUnit();

            binding.uricAcidValue.setText(uaMeasureUnit == 0 ? String.valueOf((int) uricAcid.getValue())
                    : uaMeasureUnit == 1 ? String.valueOf(uricAcid.getValue()) : "");
            binding.tvUricAcidUnit.setText(uaMeasureUnit == 0 ? getResString(R.string.μmol_l) : uaMeasureUnit == 1 ?
                    getResString(R.string.unit_dl) : "");
            binding.uricAcidValue.setTextColor(mainData.getUa().getLevel() == 0 ? ContextCompat.getColor(getContext(), R
                    .color
                    .color_pie_blue) : mainData.getUa().getLevel() == 1 ? ContextCompat.getColor(getContext(), R
                    .color.color_black) : ContextCompat.getColor(getContext(), R.color.color_chart_red));
            binding.uricAcidValue.setTextSize(16);
            if (uricAcid.getMeasureTime().length() >= 16) {
                mTime = uricAcid.getMeasureTime().substring(0, 16);
            } else {
                mTime = uricAcid.getMeasureTime();
            }
            binding.tvUricAcidTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                            .parseDate(mTime)),
                    TimeFormatUtils.formatTime(mTime)):mTime);
        } else if (mainData != null && mainData.getUa() == null) {
            binding.uricAcidValue.setText(getResString(R.string.add_uric_acid_value));
            binding.tvUricAcidTime.setText("");
        }

        // 药物
        if (mainData != null && mainData.getMed() != null) {
            String mTime = null;
            MainDataEntity.MedBean medBean = mainData.getMed();
            if (medBean != null) {
                if (medBean.getMeasureTime().length() >= 16) {
                    mTime = medBean.getMeasureTime().substring(0, 16);
                } else {
                    mTime = medBean.getMeasureTime();
                }
                binding.tvMedicineName.setText(medBean.getMedicine());
                binding.tvMedicineTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                                .parseDate(mTime)),
                        TimeFormatUtils.formatTime(mTime)):mTime);
                // Shows the dose number followed by the literal " dose". The food and sport rows
                // do the same with " cal" and " min".
                binding.tvMedicineValue.setText(medBean.getDose() + " dose");
            }
        } else if (mainData != null && mainData.getMed() == null) {
            binding.tvMedicineValue.setText("");
            binding.tvMedicineTime.setText("");
            // With no medicine record the name slot shows the add prompt and the other fields are
            // cleared.
            binding.tvMedicineName.setText(getResString(R.string.add_medicine));
        }

        // 饮食
        if (mainData != null && mainData.getFood() != null) {
            String mTime = null;
            MainDataEntity.FoodBean foodBean = mainData.getFood();
            if (foodBean != null) {
                if (foodBean.getMeasureTime().length() >= 16) {
                    mTime = foodBean.getMeasureTime().substring(0, 16);
                } else {
                    mTime = foodBean.getMeasureTime();
                }
                binding.tvFoodName.setText(foodBean.getDescription());
                binding.tvFoodTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                                .parseDate(mTime)),
                        TimeFormatUtils.formatTime(mTime)):mTime);
                binding.tvFoodValue.setText(foodBean.getCalories() + " cal");
            }
        } else if (mainData != null && mainData.getFood() == null) {
            binding.tvFoodValue.setText("");
            binding.tvFoodTime.setText("");
            binding.tvFoodName.setText(getResString(R.string.add_log_food));
        }

        // 运动
        if (mainData != null && mainData.getSport() != null) {
            String mTime = null;
            MainDataEntity.SportBean sportBean = mainData.getSport();
            if (sportBean != null) {
                if (sportBean.getMeasureTime().length() >= 16) {
                    mTime = sportBean.getMeasureTime().substring(0, 16);
                } else {
                    mTime = sportBean.getMeasureTime();
                }
                binding.tvSportsName.setText(sportBean.getDescription());
                binding.tvSportsTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                                .parseDate(mTime)),
                        TimeFormatUtils.formatTime(mTime)):mTime);
                binding.tvSportsValue.setText(sportBean.getDuration() + " min");
            }
        } else if (mainData != null && mainData.getSport() == null) {
            binding.tvSportsName.setText(getResString(R.string.sports_program));
            binding.tvSportsTime.setText("");
            binding.tvSportsValue.setText("");
        }

        // 体重
        if (mainData != null && mainData.getWeight() != null) {
            String mTime = null;
            MainDataEntity.WeightBean weightBean = mainData.getWeight();
            if (weightBean == null) {
                return;
            }
            if (mainData.getGlobalParamete() == null) {
                showToast("Empty unit type");
                return;
            }
            if (weightBean.getMeasureTime().length() >= 16) {
                mTime = weightBean.getMeasureTime().substring(0, 16);
            } else {
                mTime = weightBean.getMeasureTime();
            }
            // The weight unit comes from getUnitsOfMeasurement as a string that must parse as an
            // int. 0 labels the value kg and any other number lbs. The value itself is shown
            // unconverted.
            binding.tvWeightValue.setText(Integer.parseInt(mainData.getGlobalParamete().getUnitsOfMeasurement()) == 0 ? String
                    .format
                            ("%s %s", weightBean.getValue(), getResString(R.string.kg)) : String.format("%s %s",
                    weightBean.getValue(), getResString(R.string.lbs)));
            binding.tvWeightTime.setText(only24==0?String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils
                            .parseDate(mTime)),
                    TimeFormatUtils.formatTime(mTime)):mTime);
        } else if (mainData != null && mainData.getWeight() == null) {
            binding.tvWeightTime.setText("");
            binding.tvWeightValue.setText(getResString(R.string.enter_current_weight));
        }
    }


    /**
     * Opens a dialog with male and female choices that cannot be dismissed without a choice. On
     * confirm, the listener's second flag, stepReminderOn, is what postGender sends as the gender,
     * true becoming 1 and false 0.
     */
    public final void showGenderDialog() {
        ChooseGenderDialog dialog = new ChooseGenderDialog(getActivity());
        dialog.setMessage(getResString(R.string.select_gender));
        dialog.setRadioLabels(getString(R.string.male), getString(R.string.female));
        dialog.setDismissable(false);
        dialog.setListener(new ChooseGenderDialog.OnGenderConfirmListener() {
            @Override
            public void onConfirm(final boolean male, final boolean stepReminderOn) {
                postGender(stepReminderOn);
            }
        });
        dialog.show();
    }


}
