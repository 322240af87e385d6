/*
 * Shows a transparent filter window where the user picks a from/to date range and a set of
 * reading-type check boxes, then fetches the matching log book entries from the server. initData
 * seeds both dates from the launching intent's "start" and "end" extras, or, when there is no
 * intent, from a seven-day window ending today. It splits each date across separate year, month
 * and day views and wires the pickers and buttons. Confirm checks the range, shows loading and
 * calls submitLogBookQuery; a successful reply posts a LogBookPayload on the default EventBus and
 * closes the window. The Date fields and their "yyyy/MM/dd" text fields are shared state that the
 * pickers keep in step.
 */
package com.obbevan.en.ui.logbook;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.base.core.data.net.ApiClient;
import lib.base.core.data.net.ApiException;
import lib.base.core.data.net.ApiObserver;
import lib.base.core.data.net.RxSchedulers;
import app.api.LogBookApi;
import app.databinding.FilterSettingsBinding;
import app.logbook.LogBookPayload;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import org.greenrobot.eventbus.EventBus;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.ui.BaseTransparentActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;
import com.obbevan.en.data.entity.PostLogBookEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransparentLogbookFilterActivity extends BaseTransparentActivity<FilterSettingsBinding> {

    /**
     * The order in which initData adds the boxes fixes the index numbers sent to the server, so
     * reordering those adds changes what each index means.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();
    public TextView startYearView;
    public TextView startMonthView;
    public TextView startDayView;
    public TextView endYearView;
    public TextView endMonthView;
    public TextView endDayView;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * The Date pair is what confirm compares; the text pair is what gets sent. The clear icons
     * empty only the text, leaving the Date values as they were.
     */
    public Date startDate;
    public Date endDate;
    public String startDateText = "";
    public String endDateText = "";
    /**
     * Each picker is built on its first tap and reused for every tap after that.
     */
    public TimePickerView startPicker;
    public TimePickerView endPicker;

    @Override
    public int getLayoutId() {
        return R.layout.window_log_filter;
    }

    @Override
    public void initView() {

        /*周期from清除为样例数据*/
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the placeholder labels back on the start day, month and year views.
                // Emptying startDateText makes confirm refuse with the choose_date toast until a
                // new start date is picked.
                binding.titleText.setText(getResString(R.string.DD));
                binding.valueText.setText(getResString(R.string.MM));
                binding.hintText.setText(getResString(R.string.YYYY));
                startDateText = "";
            }
        });

        /*周期to清除为样例数据*/
        binding.ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset for the end day, month and year views; the emptied endDateText blocks
                // confirm the same way.
                binding.summaryText.setText(getResString(R.string.DD));
                binding.timeText.setText(getResString(R.string.MM));
                binding.labelText.setText(getResString(R.string.YYYY));
                endDateText = "";
            }
        });
    }

    /**
     * Returns list positions, not ids. For example, if only the first and fourth boxes are checked
     * the result is [0, 3]; with none checked it is an empty list.
     */
    public List<Integer> getCheckedIndexes() {
        List<Integer> checkedIndexes = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) checkedIndexes.add(i);
        }
        return checkedIndexes;
    }

    public final void submitLogBookQuery(final String start, final String end, final List<Integer> indexes) {
        // Posts the range and indexes as a PostLogBookEntity. The request is bound until DESTROY,
        // so the subscription ends when the activity is destroyed.
        ApiClient.create(LogBookApi.class)
                .getLogBook(new PostLogBookEntity(start, end, indexes))
                .compose(RxSchedulers.applySchedulers())/*线程调度器*/
                .compose(bindUntilEvent(ActivityEvent.DESTROY))/*绑定activity生命周期*/
                .subscribe(new ApiObserver<BaseData<List<LogBookEntity>>>() {
                    @Override
                    public void onRetry() {
                        // Retries with the same captured arguments, not the current screen state.
                        submitLogBookQuery(start, end, indexes);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());/*网络请求错误提示*/
                    }

                    @Override
                    public void onTokenInvalid() {
                        showToast("token invalid");
                    }

                    @Override
                    public void onSuccess(BaseData<List<LogBookEntity>> baseData) {
                        // An errcode of 0 counts as success; any other code shows errmsg and
                        // leaves the window open so the user can adjust the filter.
                        if (baseData.getErrcode() == 0) {
                            // The payload's indexes are read again from the boxes at this moment
                            // instead of reusing the indexes argument.
                            EventBus.getDefault().post(new LogBookPayload(start, end, baseData.getData(), getCheckedIndexes()));
                            finish();
                        } else {
                            showToast(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator that the confirm handler showed before
                        // submitting.
                        hideLoading();
                    }
                });
    }

    @Override
    public void initData() {

        if (getIntent() != null) {
            startDateText = getIntent().getStringExtra("start");
            endDateText = getIntent().getStringExtra("end");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // The extras are expected as "yyyy/MM/dd"; a parse failure is only printed,
                // leaving that Date unchanged.
                startDate = sdf.parse(startDateText);
                endDate = sdf.parse(endDateText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // The range runs from six days before today through today, seven days inclusive; for
            // example, if today is the 10th, the start is the 4th.
            endDate = new Date();//当前日期
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            startDate = new Date(calendar.getTimeInMillis());
        }

        // Reformatting yields a zero-padded "yyyy/MM/dd" string, so fixed offsets work: 0–3 is the
        // year, 5–6 the month and 8–9 the day, skipping the slashes at 4 and 7.
        startDateText = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
        binding.hintText.setText(startDateText.substring(0, 4));
        binding.valueText.setText(startDateText.substring(5, 7));
        binding.titleText.setText(startDateText.substring(8, 10));

        endDateText = new SimpleDateFormat("yyyy/MM/dd").format(endDate);
        binding.labelText.setText(endDateText.substring(0, 4));
        binding.timeText.setText(endDateText.substring(5, 7));
        binding.summaryText.setText(endDateText.substring(8, 10));

        // The confirm and cancel roles come from the binding views tvTitle and tvTip.
        confirmButton = binding.tvTitle;/*确认过滤*/
        cancelButton = binding.tvTip;/*取消*/

        checkBoxes.add(binding.checkFasting);
        checkBoxes.add(binding.checkMealAfter);
        checkBoxes.add(binding.checkMealBefore);
        checkBoxes.add(binding.checkOtherReading);
        checkBoxes.add(binding.checkSleepingOver);
        checkBoxes.add(binding.checkYellow);
        checkBoxes.add(binding.checkYellowLast);

        // Each box gets its own drawable instance from the selector. setCompoundDrawables uses the
        // bounds as given, so the 40×40 bounds must be set first or the icon would have no size.
        for (CheckBox checkBox : checkBoxes) {
            //数据类型复选框图标
            Drawable drawable_humen = ContextCompat.getDrawable(getContext(), R.drawable.selector_data_type_filter);
            drawable_humen.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
            checkBox.setCompoundDrawables(drawable_humen, null, null, null);//只放左边
        }

        // These aliases are what the picker callbacks write to; they are the same views initView
        // resets.
        startYearView = binding.hintText;
        startMonthView = binding.valueText;
        startDayView = binding.titleText;
        endYearView = binding.labelText;
        endMonthView = binding.timeText;
        endDayView = binding.summaryText;

        // Both pickers' lower limit is 100 years back. The upper limit is the time each picker is
        // built, so dates after that moment cannot be selected.
        Calendar startDate1 = Calendar.getInstance();
        startDate1.add(Calendar.YEAR, -100); //100年前的日子
        Calendar endDate1 = Calendar.getInstance();
        endDate1.add(Calendar.YEAR, -100); //100年前的日子

        binding.rlEarliest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                 时间选择器*/
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    // Opens on the current start text; if it was cleared to "" the parse fails and
                    // the wheels start at now.
                    calendar.setTime(format.parse(startDateText));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (startPicker == null) {
                    TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Updates the Date, its text and the three views together so confirm
                            // compares and sends the same value that is shown.
                            startDate = date;
                            startDateText = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
                            startYearView.setText(startDateText.substring(0, 4));
                            startMonthView.setText(startDateText.substring(5, 7));
                            startDayView.setText(startDateText.substring(8, 10));
                        }
                    });
                    builder.setRangDate(startDate1, Calendar.getInstance());
                    builder.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView ivCancel = v.findViewById(R.id.tv_finish);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires onTimeSelect with the wheel value and
                                    // dismiss closes the picker; cancel only dismisses, so the
                                    // stored start is unchanged.
                                    startPicker.returnData();
                                    startPicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startPicker.dismiss();
                                }
                            });
                        }
                    });
                    // Shows only the year, month and day wheels; the empty labels hide the unit
                    // suffixes.
                    builder.setType(new boolean[]{true, true, true, false, false, false});
                    builder.setLabel("", "", "", "", "", "");
                    startPicker = builder.build();
                }
                startPicker.show();
                // setDate after show puts the wheels on the parsed start, including on reuse when
                // the picker already exists.
                startPicker.setDate(calendar);

            }
        });

        binding.rlLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 时间选择器*/
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    // Same as the start picker: the wheels open on the end text, or on now if it
                    // was cleared.
                    calendar.setTime(format.parse(endDateText));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (endPicker == null) {
                    TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Keeps endDate, endDateText and the three end views in step after a
                            // pick.
                            endDate = date;
                            endDateText = new SimpleDateFormat("yyyy/MM/dd").format(endDate);
                            endYearView.setText(endDateText.substring(0, 4));
                            endMonthView.setText(endDateText.substring(5, 7));
                            endDayView.setText(endDateText.substring(8, 10));
                        }
                    });
                    builder.setRangDate(endDate1, Calendar.getInstance());
                    builder.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView ivCancel = v.findViewById(R.id.tv_finish);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm pushes the wheel value through onTimeSelect; cancel
                                    // closes without changing the end date.
                                    endPicker.returnData();
                                    endPicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    endPicker.dismiss();
                                }
                            });
                        }
                    });
                    builder.setType(new boolean[]{true, true, true, false, false, false});
                    builder.setLabel("", "", "", "", "", "");
                    endPicker = builder.build();
                }
                endPicker.show();
                // Positions the reused or new end picker on the parsed end date.
                endPicker.setDate(calendar);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting anything, so the caller's filter stays as it was.
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts must be non-empty. A start equal to the end passes the after check,
                // so a single-day range is allowed.
                if (!TextUtils.isEmpty(startDateText) && !TextUtils.isEmpty(endDateText)) {
                    if (!startDate.after(endDate)) {
                        showLoading("");
                        // Sends the text forms, which match the "yyyy/MM/dd" format used
                        // throughout.
                        submitLogBookQuery(startDateText, endDateText, getCheckedIndexes());
                    } else {
                        showToast(getResString(R.string.from_must_earlier));
                    }
                } else {
                    showToast(getResString(R.string.choose_date));
                }
            }
        });
    }


}
