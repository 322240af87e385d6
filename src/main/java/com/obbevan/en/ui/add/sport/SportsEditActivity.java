/*
 * Lets the user edit or delete one existing sport record that arrives through the intent. initData
 * fills the form from the record, and the user can change its name, duration, strength and time.
 * The time picker writes measureTime, the three strength labels write strength, and a custom
 * on-screen keyboard replaces the system one for the duration field. saveRecord and deleteRecord
 * both show a loading state, post refresh events when errcode is 0, and close the screen two
 * seconds after completing. Sport tags are fetched separately and laid out in a 36-span grid whose
 * item widths follow their text length.
 */
package com.obbevan.en.ui.add.sport;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.api.DrugTagApi;
import app.databinding.BaseEditDurationBinding;
import app.profile.RefreshEvent;
import app.glucose.chart.RefreshToken;
import app.logbook.LogBookEvent;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import app.util.TimeFormatUtils;
import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import lib.base.core.data.local.PreferenceStore;
import app.dialog.ConfirmDialog;
import com.bigkoo.pickerview.TimePickerView;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.PostEditSportsBean;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.data.entity.SportsTagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportsEditActivity extends BaseActivity<BaseEditDurationBinding> implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Selected intensity, bound to the layout through setCount. labelTwo sets 0, labelThree sets 1
     * and labelOne sets 2, and saveRecord accepts only these three values.
     */
    public ObservableInt strength = new ObservableInt();

    /**
     * Record being edited, read from the "SPORTS_BEAN" intent extra. Its id keys both the edit and
     * the delete request.
     */
    public MainDataEntity.SportBean sportBean;

    public BaseAdapter<SportsTagEntity, BaseViewHolder> tagAdapter;

    public RecyclerView tagList;

    /**
     * Tags from the last accepted loadSportTags response. It stays null until then, and both the
     * span lookup and the adapter read it.
     */
    public List<SportsTagEntity> sportTags;
    /**
     * Record time as text in yyyy/MM/dd HH:mm:ss form, the pattern the picker parses and formats.
     * It is sent unchanged as the date of an edit.
     */
    public String measureTime;
    /**
     * When true, timeText shows measureTime as it is. When false, the text is split into a
     * formatted date and time through TimeFormatUtils.
     */
    public boolean is12Hour;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sports;
    }

    @Override
    public void initData() {
        // Tag loading starts before the record is read. Its result arrives asynchronously and only
        // builds the tag grid, so it does not depend on the form fields.
        loadSportTags();
        sportBean = (MainDataEntity.SportBean) getIntent().getSerializableExtra("SPORTS_BEAN");



        // Duration is shown as its decimal string, and setting strength updates the bound labels.
        binding.nameInput.setText(sportBean.getDescription());
        measureTime=sportBean.getMeasureTime();
        if (is12Hour) {
            binding.timeText.setText(measureTime);
        } else {
            // measureTime is parsed to a date and reformatted, the time part is formatted
            // separately, and the two are joined by one space.
            binding.timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(measureTime)), TimeFormatUtils.formatTime(measureTime)));
        }
        binding.durationInput.setText(String.valueOf(sportBean.getDuration()));


        strength.set(sportBean.getStrength());

    }

    // Gives the tag view holder access to the inherited binding
    BaseEditDurationBinding getEditBinding() {
        return binding;
    }

    @Override
    public void initView() {
        binding.setCount(strength);
        initTitleBar();
        getTitleView().setText(getResString(R.string.edit_sports));
        getRightImage().setImageResource(R.mipmap.ic_add_delete);
        getRightView().setText(getResString(R.string.save));

        // is12Hour is true only when the value read under the "Time24" key, with a default of 0,
        // equals 0.
        is12Hour = ((Integer) ((PreferenceStore) null).get("Time24", 0)).intValue() == 0;
        // Lower bound of the picker range is this moment one hundred years back. The upper bound
        // is taken fresh each time the picker opens.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);
        binding.timeRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both the custom keyboard and the system keyboard are closed before the picker
                // appears.
                if (binding.keyboard.getKeyboardShow()) {
                    binding.keyboard.hideKeyboard();
                }
                hideSoftInput();
                Calendar calendar = Calendar.getInstance();
                // Picker opens on the stored time when it parses. An empty value leaves it on the
                // current time, and so does an unparsable one, whose ParseException is only
                // printed.
                try {
                    if (!measureTime.isEmpty())
                        calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(measureTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimePickerView.Builder pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    public void onTimeSelect(Date date, View view) {
                        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                        measureTime=time;
                        if (is12Hour) {
                            binding.timeText.setText(time);
                        } else {
                            binding.timeText.setText(String.format("%s %s", TimeFormatUtils.formatDate(TimeFormatUtils.parseDate(time)), TimeFormatUtils.formatTime(time)));
                        }

                    }
                });
                // A single space as cancel text leaves the cancel button label blank.
                pvTime.setCancelText(" ");
                pvTime.setRangDate(startDate, Calendar.getInstance());
                pvTime.setBgColor(ContextCompat.getColor(getContext(), R.color.white));
                pvTime.setSubmitText(getResString(R.string.confirm));
                pvTime.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                pvTime.setLabel(getResString(R.string.y), getResString(R.string.m),
                        getResString(R.string.d), getResString(R.string.h),
                        getResString(R.string.minutes), getResString(R.string.s));
                TimePickerView timePickerView = pvTime.build();
                timePickerView.show();
                // Initial selection is applied to the built picker after show.
                timePickerView.setDate(calendar);
            }
        });
        // Mapping does not follow the label names: labelTwo gives 0, labelThree gives 1, labelOne
        // gives 2.
        binding.labelTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                strength.set(0);
            }
        });
        binding.labelThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                strength.set(1);
            }
        });
        binding.labelOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                strength.set(2);
            }
        });
        getRightView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveRecord();
            }
        });
        // Delete asks for confirmation first. Only the dialog's confirm button calls deleteRecord.
        getRightImage().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setContentText(getResString(R.string.sure_to_delete_record));
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        deleteRecord();
                    }
                });
                confirmDialog.show();
            }
        });
        binding.durationInput.setOnClickListener(this);
        binding.durationInput.setOnFocusChangeListener(this);
        binding. nameInput.setOnFocusChangeListener(this);
        // Duration is entered only through the custom keyboard, and the filter is built with
        // bounds 0 and 10000.
        KeyboardUtils.disableSystemKeyboard(binding.durationInput);
        InputFilter[] filters = {new DecimalInputFilter(0, 10000)};
        binding.durationInput.setFilters(filters);
        // Hiding the point key keeps the custom keyboard from typing a decimal point. saveRecord
        // reads this text with Integer.parseInt, which rejects one.
        binding.keyboard.setShowPoint(false);
    }


    /**
     * Sends a delete request for sportBean's id, and on success notifies listeners through
     * postRefreshEvents.
     */
    public final void deleteRecord() {
        showLoading("");
        // Request runs on the schedulers from RxSchedulers, and the subscription is dropped when
        // the activity reaches DESTROY, so no callback touches a destroyed screen.
        ApiClient.create(DrugTagApi.class)
                .deleteSports(new PostIdEntity(sportBean.getId()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    @Override
                    public void onRetry() {
                        // Retry re-runs the whole delete on the UI thread, which shows loading
                        // again and sends a new request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteRecord();

                            }
                        });
                    }

                    @Override
                    public void onFailure(final ApiException exception) {
                        showToast(exception.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getResString(R.string.token_invalid));
                    }

                    @Override
                    public void onSuccess(BaseData bean) {
                        // errcode 0 means the server accepted the delete. Any other code only
                        // shows errmsg.
                        if (bean.getErrcode() == 0) {
                            postRefreshEvents();
                        } else {
                            showToast(bean.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On completion, whatever the errcode, the screen waits 2000 ms, then
                        // hides loading and finishes.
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
     * Validates strength, then name, then duration, stopping at the first failure with a toast. If
     * all pass, it posts the edit with the record's id.
     */
    public final void saveRecord() {
        final String sportsName = binding.nameInput.getText().toString();
        final int strengthValue = strength.get();
        // Captured before validation and sent as the date. Strength, by contrast, is read again
        // from the observable when the request body is built.
        final String date = measureTime;


        // Strength is a valid 0, 1 or 2 unless the record loaded from the intent held another
        // value.
        if (strengthValue != 0 && strengthValue != 1 && strengthValue != 2) {
            showToast(getResString(R.string.choose_strength));
            return;
        }

        if (TextUtils.isEmpty(sportsName)) {
            showToast(getResString(R.string.please_enter_sport_gram));
            return;
        }

        if (TextUtils.isEmpty(binding.durationInput.getText().toString())) {
            showToast(getResString(R.string.please_enter_sport_duration));
            return;
        }



        showLoading("");

        ApiClient.create(DrugTagApi.class)
                .editSports(new PostEditSportsBean(sportsName, Integer.parseInt(binding.durationInput.getText().toString()), sportBean.getId(), date, strength.get()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData>() {
                    // Set only by an accepted response. onComplete closes the screen only after a
                    // real save, and otherwise just hides loading so the user can correct and
                    // resend.
                    private boolean saved;

                    @Override
                    public void onRetry() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Retry repeats validation as well as the request, using the
                                // form's current contents.
                                saveRecord();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final ApiException exception) {
                        showToast(exception.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast(getResString(R.string.token_invalid));
                    }

                    @Override
                    public void onSuccess(BaseData bean) {
                        if (bean.getErrcode() == 0) {
                            saved = true;
                            postRefreshEvents();
                        } else {
                            showToast(bean.getErrmsg());
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (!saved) {
                            hideLoading();
                            return;
                        }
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
     * Fetches the tag list. An accepted response stores it and builds the grid, while a non-zero
     * errcode leaves the grid unbuilt and shows no message.
     */
    public final void loadSportTags() {
        ApiClient.create(DrugTagApi.class)
                .getSportsTags(new BaseEntity())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<BaseData<List<SportsTagEntity>>>() {
                    @Override
                    public void onRetry() {
                        // Retry calls loadSportTags again directly, which starts a new request.
                        loadSportTags();

                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        showToast(exception.getMessage());
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<List<SportsTagEntity>> bean) {
                        if (bean.getErrcode() == 0) {
                            sportTags = bean.getData();
                            setupTagGrid();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called after an accepted save or delete. Subscribers on the default EventBus receive a
     * RefreshEvent, a LogBookEvent and a RefreshToken, in that order.
     */
    public final void postRefreshEvents() {
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new LogBookEvent());
        EventBus.getDefault().post(new RefreshToken());
    }

    /**
     * Must run only after sportTags is set, because the span lookup and the adapter both read it.
     */
    public final void setupTagGrid() {
        tagList = binding.list;

        tagAdapter = new SportsTagAdapter(this, getContext());
        tagList.setAdapter(tagAdapter);
        // Each row has 36 spans, and each tag takes a span count derived from its text length.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 36);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Span width follows the tag text length, capped at the full row
            @Override
            public int getSpanSize(int position) {
                SportsTagEntity entity = sportTags.get(position);
                String drugTag = entity.getDuration() + " " + entity.getDuration() + getResString(R.string.min);
                // Example: a 10-character text gets 17 spans, so two such tags share a row. Any
                // text of 29 characters or more takes all 36.
                return drugTag.length()+7 <= 36 ? drugTag.length()+7 : 36;
            }
        });
        tagList.setLayoutManager(gridLayoutManager);

        tagAdapter.setData(sportTags);

    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is open. Only a later back press leaves the
        // screen.
        if(binding.keyboard.getKeyboardShow()){
            binding.keyboard.hideKeyboard();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
        // Tapping duration binds the custom keyboard to the field and shows it if hidden. The
        // system keyboard has already been hidden.
        if(v.getId() ==  R.id.et_duration) {
            hideSoftInput();
            KeyboardUtils.bindKeyboard(binding.durationInput, binding.keyboard);
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.nameInput);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        // Cast holds because only the two EditText fields register this listener.
        EditText et = (EditText) v;
        if(v.getId() ==  R.id.et_duration){
            hideSoftInput();
            // Focus state and keyboard binding are updated on both gain and loss of focus. The
            // keyboard is shown only when focus is gained.
            KeyboardUtils.setFocusState(et,hasFocus);
            KeyboardUtils.bindKeyboard(binding.durationInput, binding.keyboard);
            if(!hasFocus){
                return;
            }
            if (!binding.keyboard.getKeyboardShow()) {
                KeyboardUtils.showKeyboard(this, binding.keyboard, binding.nameInput);
            }
        } else if(v.getId() == R.id.et_name){
            // Focus moving to the name field closes the custom keyboard.
            if(binding.keyboard.getKeyboardShow()){
                binding.keyboard.hideKeyboard();
            }
        }
    }
}
