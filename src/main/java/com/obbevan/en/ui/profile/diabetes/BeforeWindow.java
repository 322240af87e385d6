/*
 * Centered popup that lets the user pick a min–max range on a CrystalRangeSeekbar and passes the
 * rounded pair to an OnRangeChosenListener. Callers set unit, initialMin, initialMax and listener
 * before the popup is created, because onCreate reads them once. Each drag stores the new thumb
 * values in selectedMin and selectedMax and shows them in the two labels, and confirm forwards
 * those stored values.
 */
package com.obbevan.en.ui.profile.diabetes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.obbevan.en.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BeforeWindow extends CenterPopupView {
	public OnRangeChosenListener listener;
	public float initialMin, initialMax;

	/**
	 * -1 is the unset default; onCreate accepts only 0 or 1 and dismisses the popup for any other
	 * value.
	 */
	public int unit = -1;

	@Override
	public int getImplLayoutId() {
		return R.layout.window_before;
	}

	public interface OnRangeChosenListener {
		void onRangeChosen(float min, float max);
	}

	// Getter method for 'listener'
	public OnRangeChosenListener getListener() {
		return listener;
	}

	public int getUnit() {
		return unit;
	}

	public Float selectedMin;
	public TextView maxText;
	public TextView minText;
	public Float selectedMax;
	public CrystalRangeSeekbar rangeSeekbar;
	public TextView unitText;

	public BeforeWindow(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		minText = findViewById(R.id.tv_min);
		maxText = findViewById(R.id.tv_max);
		rangeSeekbar = findViewById(R.id.rsb);
		unitText = findViewById(R.id.tv_unit);

		// The start thumbs take the caller's initial values rounded to one decimal, so they match
		// the precision of the labels.
		rangeSeekbar.setMinStartValue(roundToOneDecimal(initialMin));
		rangeSeekbar.setMaxStartValue(roundToOneDecimal(initialMax));

		// Unit 0 bounds the bar to 0–15 and labels it mmol/L, unit 1 to 0–300 with mg/dL;
		// otherwise the popup is dismissed, but the listeners below are still attached.
		if (unit == 0) {
			rangeSeekbar.setMinValue(0);
			rangeSeekbar.setMaxValue(15);
			unitText.setText("mmol/L");
		} else if (unit == 1) {
			rangeSeekbar.setMinValue(0);
			rangeSeekbar.setMaxValue(300);
			unitText.setText("mg/dL");
		} else {
			dismiss();
		}

		// Set the OnRangeSeekbarChangeListener to update the TextViews on change
		rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
			@Override
			public void valueChanged(Number minValue, Number maxValue) {
				// Rounding before storing means the labels and the value sent on confirm are the
				// same one-decimal number.
				selectedMin = roundToOneDecimal(minValue.floatValue());
				selectedMax = roundToOneDecimal(maxValue.floatValue());
				minText.setText(String.valueOf(selectedMin));
				maxText.setText(String.valueOf(selectedMax));
			}
		});

		// You can listen for when the user stops dragging the seek bar(s) and then get their final values
		rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
			@Override
			public void finalValue(Number minValue, Number maxValue) {

			}
		});

		findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, confirm neither reports nor dismisses; only cancel closes
				// the popup then.
				if (listener != null) {
					listener.onRangeChosen(selectedMin, selectedMax);
					dismiss();
				}
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Scales by 10, rounds to the nearest integer with Math.round and scales back: 5.46 becomes
	 * 54.6, then 55, then 5.5.
	 */
	public float roundToOneDecimal(float value) {
		return (float) Math.round(value * 10) / 10;
	}
}
