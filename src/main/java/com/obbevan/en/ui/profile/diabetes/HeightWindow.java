/*
 * Centered popup holding a RulerView for choosing a height. Every scroll and end-of-scroll result
 * from the ruler overwrites heightValue, and confirm dismisses the popup and then passes the last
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

public class HeightWindow extends CenterPopupView {
	/**
	 * Stays empty until the ruler reports a result, so confirming before any scroll passes "".
	 */
	public String heightValue = "";
	public RulerView ruler;

	public HeightWindow(Context context) {
		super(context);
	}

	public ValueChosenListener listener;

	@Override
	public int getImplLayoutId() {
		return R.layout.window_height;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ruler = findViewById(R.id.ruler);
		ruler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
			@Override
			public void onEndResult(String result) {
				heightValue = result;
			}

			@Override
			public void onScrollResult(String result) {
				heightValue = result;
			}
		});
		TextView confirm = findViewById(R.id.tv_confirm);
		TextView cancel = findViewById(R.id.tv_cancel);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal happens before the listener check, so confirm closes the popup even
				// when no listener is set.
				HeightWindow.this.dismiss();
				if (listener != null) {
					listener.onValueChosen(heightValue);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HeightWindow.this.dismiss();
			}
		});
	}
}
