/*
 * Centered popup holding a RulerView for choosing a weight. Every scroll and end-of-scroll result
 * from the ruler overwrites weightValue, and confirm dismisses the popup and then passes the last
 * value, as a string, to the ValueChosenListener if one is set.
 */
package com.obbevan.en.ui.profile.diabetes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import lib.client.core.ui.profile.listener.ValueChosenListener;

import com.obbevan.en.R;
import com.lsp.RulerView;
import com.lxj.xpopup.core.CenterPopupView;

public class WeightWindow extends CenterPopupView {
	/**
	 * Stays empty until the ruler reports a result, so confirming before any scroll passes "".
	 */
	public String weightValue = "";
	public RulerView ruler;

	public WeightWindow(Context context) {
		super(context);

	}

	public ValueChosenListener listener;

	@Override
	public int getImplLayoutId() {
		return R.layout.window_weight;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ruler = findViewById(R.id.rulerView);
		ruler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
			@Override
			public void onEndResult(String result) {
				weightValue = result;
			}

			@Override
			public void onScrollResult(String result) {
				weightValue = result;
			}
		});
		TextView confirm = findViewById(R.id.tv_confirm);
		TextView cancel = findViewById(R.id.tv_cancel);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal happens before the listener check, so confirm closes the popup even
				// when no listener is set.
				WeightWindow.this.dismiss();
				if (listener != null) {
					listener.onValueChosen(weightValue);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeightWindow.this.dismiss();
			}
		});
	}
}
