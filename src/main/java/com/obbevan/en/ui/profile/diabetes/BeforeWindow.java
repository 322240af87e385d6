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
	public void n() {
		super.n();

		minText = findViewById(R.id.tv_min);
		maxText = findViewById(R.id.tv_max);
		rangeSeekbar = findViewById(R.id.rsb);
		unitText = findViewById(R.id.tv_unit);

		com.obbevan.en.R(roundToOneDecimal(initialMin));
		com.obbevan.en.R(roundToOneDecimal(initialMax));

		if (unit == 0) {
			rangeSeekbar.T(0);
			rangeSeekbar.Q(15);
			unitText.setText("mmol/L");
		} else if (unit == 1) {
			rangeSeekbar.T(0);
			rangeSeekbar.Q(300);
			unitText.setText("mg/dL");
		} else {
			e();
		}

		// Set the OnRangeSeekbarChangeListener to update the TextViews on change
		rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
			@Override
			public void valueChanged(Number minValue, Number maxValue) {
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
				if (listener != null) {
					listener.onRangeChosen(selectedMin, selectedMax);
					e();
				}
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				e();
			}
		});
	}

	public float roundToOneDecimal(float value) {
		return (float) Math.round(value * 10) / 10;
	}
}
