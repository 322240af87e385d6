/*
 * Screen for logging an exercise entry: the user picks a time and one of three strength levels,
 * enters a name, types a duration on an in-layout numeric keyboard, and saves. initView wires the
 * listeners and seeds dateTime with the current time. initData then fetches suggested tags and
 * lays them out in a flowing grid. submit checks the three inputs and posts them through
 * DrugTagApi; on a zero error code it broadcasts refresh events and closes the screen after a
 * pause. The shared fields dateTime, strength and tags carry state between the listeners, the
 * request and the grid.
 */
package com.obbevan.en.ui.add.sport;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseEditDurationBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.api.DrugTagApi;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.data.local.PreferenceStore;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.PostSportsEntity;
import com.obbevan.en.data.entity.SportsTagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.bigkoo.pickerview.TimePickerView;

/**
 * Serves as its own click and focus listener for the duration and name inputs, so the system soft
 * keyboard can be kept away from the duration field.
 */
public class SportsAddActivity extends BaseActivity<BaseEditDurationBinding> implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Selected strength level, bound to the layout through setCount so the labels reflect it. It
     * starts at 3, which submit rejects, so the user must tap one of the three labels before
     * saving.
     */
    public ObservableInt strength = new ObservableInt();

    /**
     * Both static accessors return the same whole binding, not a field-specific one.
     */
    public static ViewDataBinding getBindingForName(SportsAddActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingForDuration(SportsAddActivity activity) {
        return activity.binding;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        strength.set(3);
        binding.setCount(strength);
        is24Hour = ((Integer) ((PreferenceStore) null).get("Time24", 0)) == 0;
        // The timestamp is always kept in this fixed pattern, whatever the display mode, because
        // the picker parses it back and submit sends it as is.
        dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // When is24Hour is false, the same instant is shown as a formatted date and a formatted
        // time joined by a space.
        binding.timeText.setText(is24Hour ? dateTime :
                String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(dateTime)),TimeFormatUtils.formatTime(dateTime)));
        initTitleBar();
        getTitleView().setText(getResString(R.string.add_sports));
        getRightView().setText(getResString(R.string.save));

        // Earliest selectable time is a hundred years back; the latest, set below, is the moment
        // the picker opens, so future times cannot be chosen.
        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -100);
        binding.timeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the in-layout keyboard and the system keyboard are dismissed so neither
                // stays over the picker dialog.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                hideSoftInput();
                final Calendar selectedDate = Calendar.getInstance();
                try {
                    // Preselects the stored time; if parsing fails, the trace is printed and the
                    // picker opens on the current time.
                    if (!dateTime.isEmpty()) {
                        selectedDate.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(dateTime));
                    }
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //choose Time callback
                        dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);

                        // Rendered the same way as in initView, so the label format stays
                        // consistent after each pick.
                        binding.timeText.setText(is24Hour ? dateTime :
                                String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(dateTime)),TimeFormatUtils.formatTime(dateTime)));
                    }
                });
                timePickerBuilder.setRangDate(minDate, Calendar.getInstance());
                // A single-space cancel text leaves the cancel button with no visible label.
                timePickerBuilder.setCancelText(" ");
                timePickerBuilder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
                //confirm button text
                timePickerBuilder.setSubmitText(getResString(R.string.confirm));
                timePickerBuilder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                //unit labels
                timePickerBuilder.setLabel(getResString(R.string.y), getResString(R.string.m), getResString(R.string.d),
                        getResString(R.string.h), getResString(R.string.minutes), getResString(R.string.s));
                TimePickerView timePickerView = timePickerBuilder.build();
                timePickerView.show();
                // Moves the wheels to the stored time instead of the builder's default.
                timePickerView.setDate(selectedDate);
            }
        });

        // The labels map to values out of order: labelOne sets 2, labelTwo sets 0 and labelThree
        // sets 1.
        binding.labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strength.set(2);
            }
        });

        binding.labelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strength.set(0);
            }
        });

        binding.labelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strength.set(1);
            }
        });

        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Clicks and focus on the duration input are routed to this activity, which attaches the
        // in-layout keyboard.
        binding.durationInput.setOnClickListener(this);
        binding.durationInput.setOnFocusChangeListener(this);
        binding.nameInput.setOnFocusChangeListener(this);
        // With the system keyboard disabled, the in-layout keyboard is the only way to type a
        // duration.
        KeyboardUtils.disableSystemKeyboard(binding.durationInput);
        // Input filter constructed with the bounds 0 and 10000.
        InputFilter[] filters = {new DecimalInputFilter(0, 10000)};
        binding.durationInput.setFilters(filters);
        // Hides the point key so only digits can be typed, which submit later parses with
        // Integer.parseInt.
        binding.keyboard.setShowPoint(false);
    }

    public final void submit() {
        String name = binding.nameInput.getText().toString();
        int count = strength.get();
        String time = dateTime;

        // Checks run in the order strength, name, duration; the first failure shows a toast and
        // stops, so only one message appears per tap.
        if (count != 0 && count != 1 && count != 2) {
            showToast(getResString(R.string.choose_strength));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getResString(R.string.please_enter_sport_gram));
            return;
        }
        if(TextUtils.isEmpty(binding.durationInput.getText().toString())){
            showToast(getResString(R.string.please_enter_sport_duration));
            return;
        }
        // The loading indicator shown here is hidden in onComplete, after the delay on success or
        // at once otherwise.
        showLoading("");
        DrugTagApi drugTagApi = ApiClient.create(DrugTagApi.class);
        // bindUntilEvent(DESTROY) stops the callbacks once the activity is destroyed, so no toast
        // or finish runs on a dead screen.
        drugTagApi.addSports(new PostSportsEntity(name, count, Integer.parseInt(binding.durationInput.getText().toString()), time)).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only when the server answers with errcode 0; onComplete reads it to
                    // decide between closing the screen and staying.
                    private boolean saved;

                    @Override
                    public void onRetry() {
                        // The retry rebuilds the request from the current field values, so any
                        // edits made since the first attempt are sent.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submit();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        showToast(apiException.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData loginEntity) {
                        // A response that arrives but carries a non-zero errcode shows the
                        // server's message and keeps the screen open for another try.
                        if (0 == loginEntity.getErrcode()) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(loginEntity.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!saved) {
                            hideLoading();
                            return;
                        }
                        // After a save, the loading indicator stays up for 2000 ms before the
                        // screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                finish();
                            }
                        }, 2000);
                    }
                });
    }

    /**
     * is24Hour only chooses how timeText is shown; dateTime keeps the value that is submitted.
     */
    public boolean is24Hour;
    public String dateTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sports;
    }

    @Override
    public void initData() {
        loadTags();
    }

    /**
     * Fetches the suggested sports tags and, on errcode 0, stores them in tags and builds the
     * grid.
     */
    public final void loadTags() {
        DrugTagApi drugTagApi = ApiClient.create(DrugTagApi.class);
        drugTagApi.getSportsTags(new BaseEntity()).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<SportsTagEntity>>>() {

                    @Override
                    public void onRetry() {
                        // A retry calls loadTags again directly, without posting to the UI thread
                        // as submit's retry does.
                        loadTags();
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        showToast(apiException.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<List<SportsTagEntity>> listBaseData) {
                        // A non-zero errcode leaves the grid empty with no toast.
                        if (0 == listBaseData.getErrcode()) {
                            tags = listBaseData.getData();
                            setupTagGrid();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts three events so that other screens listening on the default EventBus can reload after
     * a save.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    public final void setupTagGrid() {
        recyclerView = binding.list;
        recyclerView.setAdapter(adapter = new TagAdapter(this, getContext()));
        // The grid is 36 columns wide; each tag claims a column count based on its label length,
        // so short tags share a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 36);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads tags by position, so tags must stay the same list passed to the
                // adapter below.
                SportsTagEntity tagEntity = tags.get(position);
                String temp = tagEntity.getDuration() + " " + tagEntity.getDuration() + getResString(R.string.min);
                // Span is the text length plus 7, capped at 36. For example, length 12 gives 19,
                // and two such tags need 38 > 36, so the second wraps. Length 40 gives 36, a full
                // row.
                return temp.length() + 7 <= 36 ? temp.length() + 7 : 36;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setData(tags);
    }

    public RecyclerView recyclerView;
    public BaseAdapter adapter;
    public List<SportsTagEntity> tags;

    @Override
    public void onBackPressed() {
        // The first back press only dismisses the in-layout keyboard; a second press leaves the
        // screen.
        if (binding.keyboard.getKeyboardShow()) {
            binding.keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
        if (v.getId() == R.id.et_duration) {
            hideSoftInput();
            // Binding on every click keeps the in-layout keyboard attached to the duration input.
            KeyboardUtils.bindKeyboard(binding.durationInput, binding.keyboard);
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.nameInput);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        // The cast holds because this listener is registered only on the name and duration inputs.
        EditText editText = (EditText) v;
        if (v.getId() == R.id.et_duration) {
            hideSoftInput();
            // Focus state and keyboard binding are updated even when focus is lost; the early
            // return below then skips showing the keyboard.
            KeyboardUtils.setFocusState(editText, hasFocus);
            KeyboardUtils.bindKeyboard(binding.durationInput, binding.keyboard);

            if (!hasFocus) {
                return;
            }

            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.nameInput);
            }
        } else if (v.getId() == R.id.et_name) {
            // When focus moves to the name input, the in-layout keyboard is hidden so it does not
            // cover the system keyboard.
            if (binding.keyboard.getKeyboardShow()) {
                binding.keyboard.hideKeyboard();
            }
        }
    }
}
