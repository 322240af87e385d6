/*
 * Collects one food entry (a description plus calories, carbs, fats and proteins) and hands it
 * back to the calling screen as a FoodBean under the result extra "food". initView sets up the
 * title bar, a hidden date row, the listeners and the input filters, and initData wires the save
 * button that checks the fields and finishes. The four numeric fields keep the system keyboard off
 * and share the one in-layout binding.keyboard. The click and focus callbacks move that keyboard
 * to whichever numeric field is active, and back closes it before it leaves the screen.
 */
package com.obbevan.en.ui.add.gluco;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.databinding.TitleBarBaseBinding;
import app.util.DecimalInputFilter;
import app.util.KeyboardUtils;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.galrilio.baselibrary.ui.BaseActivity;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.MainDataEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GlucoMedFoodActivity extends BaseActivity<TitleBarBaseBinding> implements View.OnClickListener,View.OnFocusChangeListener{

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food1;
    }

    @Override
    public void initData() {
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存编辑
                String food = binding.maxInput.getText().toString();
                String cal = binding.valueInput.getText().toString();
                String carb = binding.unitInput.getText().toString();
                String fats = binding.minInput.getText().toString();
                String proteins = binding.noteInput.getText().toString();
                // The checks run in order and stop at the first blank field, so only one toast
                // shows per tap. Every numeric field's toast is just that field's label text.
                if (isEmpty(food)){
                    showToast(getResString(R.string.please_enter_description));
                    return;
                }
                if (isEmpty(cal)){
                    showToast(getResString(R.string.calories));
                    return;
                }
                if (isEmpty(carb)){
                    showToast(getResString(R.string.carbs));
                    return;
                }
                if (isEmpty(fats)){
                    showToast(getResString(R.string.fats));
                    return;
                }
                if (isEmpty(proteins)){
                    showToast(getResString(R.string.proteins));
                    return;
                }
                Intent intent = new Intent();
                // Calories are cut to an int rather than rounded, so "12.75" is sent as 12, while
                // carbs, fats and proteins keep their fractions.
                intent.putExtra("food",new MainDataEntity.FoodBean((int) Float.parseFloat(cal),
                        Float.parseFloat(carb),
                        food,
                        Float.parseFloat(fats),
                        Float.parseFloat(proteins)));
                // Nothing is returned unless all five fields are filled, and setResult must come
                // before finish for the caller to receive it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar();
        getTitleView().setText(getResString(R.string.food));
        getRightView().setText(getResString(R.string.save));


        // The date picker's lower bound, set to 100 years before the time initView runs. It is
        // captured once, while the upper bound is read fresh on each open.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -100);

        // Shows the current time, formatted as in the picker callback, before any date is picked.
        binding.titleText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date,View v) {
                        binding.titleText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date));
                    }
                });
                pickerBuilder.setBgColor(ContextCompat.getColor(getContext(), R.color.white));
                pickerBuilder.setSubmitText(getResString(R.string.confirm));
                pickerBuilder.setRangDate(calendar, Calendar.getInstance());
                pickerBuilder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
                pickerBuilder.setLabel(getResString(R.string.y),
                        getResString(R.string.m),
                        getResString(R.string.d),
                        getResString(R.string.h),
                        getResString(R.string.minutes),
                        getResString(R.string.s));
                TimePickerView pvCustomTimes = pickerBuilder.build();
                pvCustomTimes.show();
                // Each opening of the picker starts at the present moment, not at the time already
                // shown in titleText.
                pvCustomTimes.setDate(Calendar.getInstance());
            }
        });

        MainDataEntity.GlobalParameteBean globalParameteBean
                = (MainDataEntity.GlobalParameteBean)getIntent().getSerializableExtra("param");

        // The date row is hidden, so its click listener above can't be reached from the screen as
        // laid out.
        binding.contentLayout.setVisibility(View.GONE);
        // Only the four numeric fields get click handling, and the description field (maxInput)
        // gets focus handling alone.
        binding.valueInput.setOnClickListener(this);
        binding.unitInput.setOnClickListener(this);
        binding.noteInput.setOnClickListener(this);
        binding.minInput.setOnClickListener(this);

        binding.valueInput.setOnFocusChangeListener(this);
        binding.unitInput.setOnFocusChangeListener(this);
        binding.noteInput.setOnFocusChangeListener(this);
        binding.minInput.setOnFocusChangeListener(this);
        binding.maxInput.setOnFocusChangeListener(this);

        // The numeric fields take input only through the custom keyboard, which the click and
        // focus handlers bind to them.
        KeyboardUtils.disableSystemKeyboard(binding.valueInput);
        KeyboardUtils.disableSystemKeyboard(binding.unitInput);
        KeyboardUtils.disableSystemKeyboard(binding.noteInput);
        KeyboardUtils.disableSystemKeyboard(binding.minInput);

        // All four numeric fields share this one filter array.
        InputFilter[] filters = {new DecimalInputFilter(2, 10000)};
        binding.valueInput.setFilters(filters);
        binding.unitInput.setFilters(filters);
        binding.noteInput.setFilters(filters);
        binding.minInput.setFilters(filters);

    }

    @Override
    public void onBackPressed() {
        // The first back press with the custom keyboard open only hides it, and a second press
        // leaves the screen.
        if (binding.keyboard.getKeyboardShow()){
            binding.keyboard.hideKeyboard();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the system keyboard first, so it and the custom one are never open at once.
        hideSoftInput();
        switch (v.getId()){
            // Each numeric case binds the custom keyboard to its own field before the check. If
            // the keyboard is already showing it just moves to the new field, and otherwise the
            // call at the end opens it.
            case R.id.et_cal:
                KeyboardUtils.bindKeyboard(binding.valueInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_carb:
                KeyboardUtils.bindKeyboard(binding.unitInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_fats:
                KeyboardUtils.bindKeyboard(binding.minInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_proteins:
                KeyboardUtils.bindKeyboard(binding.noteInput, binding.keyboard);
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            default:
                // Any other id leaves the keyboard unchanged.
                return;
        }
        KeyboardUtils.showKeyboard(this, binding.keyboard, binding.maxInput);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideSoftInput();
        EditText find = (EditText) v;
        switch (v.getId()){
            case R.id.et_cal:
                // The focus state is updated and the keyboard rebound on focus loss as well as on
                // gain. Only gaining focus while the keyboard is hidden gets through to
                // showKeyboard.
                KeyboardUtils.setFocusState(find,hasFocus);
                KeyboardUtils.bindKeyboard(binding.valueInput, binding.keyboard);
                if (!hasFocus){
                    return;
                }
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_carb:
                KeyboardUtils.setFocusState(find,hasFocus);
                KeyboardUtils.bindKeyboard(binding.unitInput, binding.keyboard);
                if (!hasFocus){
                    return;
                }
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_fats:
                KeyboardUtils.setFocusState(find,hasFocus);
                KeyboardUtils.bindKeyboard(binding.minInput, binding.keyboard);
                if (!hasFocus){
                    return;
                }
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            case R.id.et_proteins:
                KeyboardUtils.setFocusState(find,hasFocus);
                KeyboardUtils.bindKeyboard(binding.noteInput, binding.keyboard);
                if (!hasFocus){
                    return;
                }
                if (binding.keyboard.getKeyboardShow()){
                    return;
                }
                break;
            // Moving to the text field closes the custom keyboard, since that field uses the
            // system keyboard.
            case R.id.et_food:
                if (binding.keyboard.getKeyboardShow()){
                    binding.keyboard.hideKeyboard();
                }
                return;
            default:
                return;
        }
        // Runs only when a numeric field has just gained focus and the custom keyboard was hidden.
        KeyboardUtils.showKeyboard(this, binding.keyboard, binding.maxInput);
    }
}
