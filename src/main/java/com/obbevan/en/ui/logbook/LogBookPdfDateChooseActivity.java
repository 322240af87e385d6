/*
 * Lets the user pick a start day, an end day and an export choice, then returns them to the
 * calling screen as an activity result. initView wires two reset icons and builds both date wheels
 * through setupDatePickers. initData reads the intent, fills the year, month and day fields for
 * each end of the range, and attaches the remaining listeners. The pieces share state through
 * fields: startText and endText hold the chosen days as yyyy/MM/dd text, startDate and endDate
 * hold the matching Date values, and testType and pdfType hold the checked boxes. The save button
 * validates these fields and returns them in an intent.
 */
package com.obbevan.en.ui.logbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.databinding.ReminderSettingsBinding;

import lib.base.core.data.local.UserManager;

import com.galrilio.baselibrary.ui.BaseTransparentActivity;
import com.obbevan.en.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

public class LogBookPdfDateChooseActivity extends BaseTransparentActivity<ReminderSettingsBinding> {

    /**
     * Day text in yyyy/MM/dd form. An empty string means the user cleared that end of the range,
     * and the save button then asks for a date.
     */
    public String startText = "";
    public String endText = "";
    /**
     * Built in setupDatePickers; the click handlers that show them check for null first.
     */
    public TimePickerView startPicker;
    public TimePickerView endPicker;

    /**
     * Date form of each end of the range. Save zeroes their seconds and milliseconds before
     * comparing them.
     */
    public Date startDate;

    public Date endDate;

    /**
     * -1 means no data set is chosen. The checkAll, checkNotify and checkRepeat listeners set it
     * to 0, 5 and 6.
     */
    public int testType = -1;
    /**
     * When it is "1", initData hides four rows. When it is non-empty, save skips the testType and
     * pdfType checks.
     */
    public String status="";

    /**
     * Holds "1" to "4" from checkSound, checkMorning, checkNight and checkVibrate, or empty once a
     * box is unchecked. It starts as null.
     */
    public String pdfType;
    /**
     * Read once when the activity object is created. It is compared with "Guatemala" to decide
     * whether checkVibrate is shown.
     */
    public String country =  UserManager.getInstance().getUserInfo().getCountry();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_logbook_pdf_date;
    }

    @Override
    public void initView() {
        // Resets the start fields to placeholders. Clearing startText makes save ask for a date
        // until the start picker sets one again.
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.labelText.setText(getResString(R.string.DD));
                binding.summaryText.setText(getResString(R.string.MM));
                binding.timeText.setText(getResString(R.string.YYYY));
                startText = "";
            }
        });
        // Same reset for the end fields, clearing endText.
        binding.ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.titleText.setText(getResString(R.string.DD));
                binding.valueText.setText(getResString(R.string.MM));
                binding.hintText.setText(getResString(R.string.YYYY));
                endText = "";
            }
        });
        // Positions the wheels from startText and endText as they stand at this moment. Text that
        // fails to parse leaves a wheel on the current day.
        setupDatePickers();
    }

    @Override
    public void initData() {
        Bundle bundle  = getIntent().getExtras();
        if (bundle!=null){
            // getString yields null when the key is absent. The later checks ("1".equals and
            // TextUtils.isEmpty) accept null.
            status = bundle.getString("status");
        }
        if("1".equals(status)){
            binding.llDay.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.GONE);
            binding.llNight.setVisibility(View.GONE);
            binding.llRepeat.setVisibility(View.GONE);
        }
        if(getIntent()!=null) {
            // Chart callers get the last seven days: today back to six days earlier, both at the
            // current time of day. For example, if today is day 10, the start is day 4.
            if("chart".equals(getIntent().getStringExtra("source"))){
                endDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                startDate = new Date(calendar.getTimeInMillis());
            }else {
                startText = getIntent().getStringExtra("start");
                endText = getIntent().getStringExtra("end");
                // Parses the passed range only if both extras exist and at least one is non-empty;
                // otherwise it falls back to the seven-day default. A ParseException is only
                // printed.
                if(startText != null && endText!= null && !(startText.isEmpty() && endText.isEmpty())){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    try {
                        startDate = sdf.parse(startText);
                        endDate = sdf.parse(endText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    endDate = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, -6);
                    startDate = new Date(calendar.getTimeInMillis());
                }
            }
        }else {
            endDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            startDate = new Date(calendar.getTimeInMillis());
        }
        // yyyy/MM/dd always yields ten characters. So substring(0,4) is the year, (5,7) the month
        // and (8,10) the day, skipping the slashes at indexes 4 and 7.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd");
        String startDate  = outputFormat.format(this.startDate);
        binding.timeText.setText(startDate.substring(0,4));
        binding.summaryText.setText(startDate.substring(5,7));
        binding.labelText.setText(startDate.substring(8,10));

        SimpleDateFormat outputFormat2 = new SimpleDateFormat("yyyy/MM/dd");
        String endDate = outputFormat2.format(this.endDate);
        // Stores the reformatted text, so both texts now follow the layout that the pickers and
        // save use.
        this.startText = startDate;
        this.endText = endDate;
        binding.hintText.setText(endDate.substring(0,4));
        binding.valueText.setText(endDate.substring(5,7));
        binding.titleText.setText(endDate.substring(8,10));
        // Uses testType as it is at this point. The checkAll listener shows checkVibrate again
        // later for the same country.
        if(Objects.equals(country, "Guatemala") && testType==0){
            binding.checkVibrate.setVisibility(View.VISIBLE);
        }else {
            binding.checkVibrate.setVisibility(View.INVISIBLE);
        }

        binding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives the default cancelled result.
                finish();
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmpty(startText) || isEmpty(endText)) {
                    showToast(getResString(R.string.choose_date));
                    return;
                }
                // Zeroes seconds and milliseconds before comparing. Hours and minutes remain, so
                // two values on the same day are still ordered by time of day.
                LogBookPdfDateChooseActivity.this.startDate = normalizeDate(LogBookPdfDateChooseActivity.this.startDate);
                LogBookPdfDateChooseActivity.this.endDate = normalizeDate(LogBookPdfDateChooseActivity.this.endDate);
                if (LogBookPdfDateChooseActivity.this.startDate.getTime()>LogBookPdfDateChooseActivity.this.endDate.getTime()) {
                    showToast(getResString(R.string.from_must_earlier));
                    return;
                }
                // A non-empty status skips both selection checks. Such callers may therefore
                // receive testType -1 and an empty or null pdfType.
                if(!TextUtils.isEmpty(status)){

                } else if (testType == -1) {
                    showToast(getString(R.string.please_select_items_to_export));
                    return;
                }else if (isEmpty(pdfType)) {
                    showToast("Please select the type of report you want to export.");
                    return;
                }
                // The Date extras travel as Serializable values. The text extras carry the same
                // days as yyyy/MM/dd.
                Intent intent = new Intent();
                intent.putExtra("start",startText);
                intent.putExtra("end",endText);
                intent.putExtra("startDate",LogBookPdfDateChooseActivity.this.startDate);
                intent.putExtra("endDate",LogBookPdfDateChooseActivity.this.endDate);
                intent.putExtra("typePdf",pdfType);
                intent.putExtra("testType",testType);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.rlEarliest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the picker not having been built yet.
                if(startPicker != null){
                    startPicker.show();
                }

            }
        });
        binding.rlLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endPicker != null) {
                    endPicker.show();
                }
            }
        });

        binding.checkSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one report type unchecks the other three first. Each of those that was
                // checked fires its own listener and writes an empty pdfType. The assignment below
                // must therefore come last, so that it leaves "1".
                if (isChecked) {
                    binding.checkMorning.setChecked(false);
                    binding.checkNight.setChecked(false);
                    binding.checkVibrate.setChecked(false);

                }
                pdfType = isChecked ? "1" : "";
            }
        });

        // Same exclusive pattern as checkSound, with code "2".
        binding.checkMorning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.checkSound.setChecked(false);
                    binding.checkNight.setChecked(false);
                    binding.checkVibrate.setChecked(false);

                }
                pdfType = isChecked ? "2" : "";
            }
        });


        // Same exclusive pattern, with code "3".
        binding.checkNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.checkSound.setChecked(false);
                    binding.checkMorning.setChecked(false);
                    binding.checkVibrate.setChecked(false);

                }
                pdfType = isChecked ? "3" : "";
            }
        });

        // Same exclusive pattern, with code "4".
        binding.checkVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.checkSound.setChecked(false);
                    binding.checkMorning.setChecked(false);
                    binding.checkNight.setChecked(false);
                }
                pdfType = isChecked ? "4" : "";
            }
        });

        binding.checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the four report types also empties pdfType, so changing the data set
                // requires a new report choice.
                resetCheckBoxes();
                if (isChecked) {
                    binding.checkMorning.setVisibility(View.VISIBLE);
                    binding.checkNight.setVisibility(View.VISIBLE);
                    // checkVibrate returns only for this country; elsewhere it keeps whatever
                    // visibility it had.
                    if (Objects.equals(country, "Guatemala")) {
                        binding.checkVibrate.setVisibility(View.VISIBLE);
                    }
                    // Unchecking the other two data sets fires their listeners, which set testType
                    // to -1. The assignment below then restores 0.
                    binding.checkNotify.setChecked(false);
                    binding.checkRepeat.setChecked(false);
                }
                testType = isChecked ? 0 : -1;
            }
        });

        binding.checkNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resetCheckBoxes();
                if (isChecked) {
                    // Hides every report type except checkSound. resetCheckBoxes has already
                    // unchecked them, so pdfType can only become "1" or stay empty.
                    binding.checkMorning.setVisibility(View.INVISIBLE);
                    binding.checkNight.setVisibility(View.INVISIBLE);
                    binding.checkVibrate.setVisibility(View.INVISIBLE);
                    binding.checkAll.setChecked(false);
                    binding.checkRepeat.setChecked(false);
                }
                // Code 5 for this data set. The other two boxes were unchecked first, so their -1
                // writes come before this one.
                testType = isChecked ? 5 : -1;
            }
        });

        binding.checkRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resetCheckBoxes();
                if (isChecked) {
                    // Same hiding as checkNotify, so only checkSound remains selectable.
                    binding.checkMorning.setVisibility(View.INVISIBLE);
                    binding.checkNight.setVisibility(View.INVISIBLE);
                    binding.checkVibrate.setVisibility(View.INVISIBLE);
                    binding.checkAll.setChecked(false);
                    binding.checkNotify.setChecked(false);
                }
                // Code 6 for this data set, assigned after the other two boxes have reset
                // testType.
                testType = isChecked ? 6 : -1;
            }
        });
    }

    /**
     * Each box that was checked fires its listener, which empties pdfType. Boxes that are already
     * unchecked fire nothing.
     */
    public final void resetCheckBoxes() {
        binding.checkSound.setChecked(false);
        binding.checkMorning.setChecked(false);
        binding.checkNight.setChecked(false);
        binding.checkVibrate.setChecked(false);
    }

    // Drops seconds and milliseconds, using a GMT+8 calendar
    public final Date normalizeDate(Date date) {
        // Only seconds and milliseconds are cleared. For example, 09:15:42.500 becomes
        // 09:15:00.000, while the hour and minute stay as they were.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
    public final void setupDatePickers() {
        // Both wheels accept days from 100 years ago up to today. Neither wheel limits start
        // against end; save checks that instead.
        Calendar startFrom = Calendar.getInstance();
        startFrom.add(Calendar.YEAR, -100);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.YEAR, -100);
        Calendar selectedStartDate = Calendar.getInstance();
        // Parses the current startText. If it fails, the exception is printed and the calendar
        // keeps the current day.
        try {
            selectedStartDate.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(startText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar selectedEndDate = Calendar.getInstance();
        // Same for endText.
        try {
            selectedEndDate.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(endText));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A confirmed start pick rewrites startText and startDate and refreshes the year, month
        // and day fields through the same substring layout.
        TimePickerView.Builder startPickerBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startText = new SimpleDateFormat("yyyy/MM/dd").format(date);
                startDate = date;
                binding.timeText.setText(startText.substring(0, 4));
                binding.summaryText.setText(startText.substring(5, 7));
                binding.labelText.setText(startText.substring(8, 10));

            }
        });
        startPickerBuilder.setRangDate(startFrom, Calendar.getInstance());
        // Uses a custom dialog layout whose finish and cancel labels close the picker. The
        // handlers read the startPicker field, which is assigned before any click can happen.
        startPickerBuilder.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData() passes the wheel position to the select listener above, and
                        // only then does the dialog close.
                        startPicker.returnData();
                        startPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPicker.dismiss();
                    }
                });
            }
        });
        // Shows only the year, month and day wheels. Empty labels mean no unit text follows them.
        startPickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        startPickerBuilder.setLabel("", "", "", "", "", "");
        startPicker = startPickerBuilder.build();
        // Opens the wheel on the parsed start day.
        startPicker.setDate(selectedStartDate);

        // End DatePicker
        TimePickerView.Builder endPickerBuilder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A confirmed end pick rewrites endText and endDate and refreshes the end fields.
                endText = new SimpleDateFormat("yyyy/MM/dd").format(date);
                endDate = date;
                binding.hintText.setText(endText.substring(0, 4));
                binding.valueText.setText(endText.substring(5, 7));
                binding.titleText.setText(endText.substring(8, 10));
            }
        });
        // Same 100-year window as the start wheel.
        endPickerBuilder.setRangDate(selectedDate, Calendar.getInstance());
        endPickerBuilder.setLayoutRes(R.layout.pickerview_time1, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delivers the selection before closing, as the start picker does.
                        endPicker.returnData();
                        endPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        endPicker.dismiss();
                    }
                });
            }
        });
        endPickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        endPickerBuilder.setLabel("", "", "", "", "", "");
        endPicker = endPickerBuilder.build();
        // Opens the wheel on the parsed end day.
        endPicker.setDate(selectedEndDate);
    }
}
