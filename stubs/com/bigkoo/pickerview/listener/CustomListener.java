// Stand-in for Android-PickerView (not on Maven Central): receives the inflated custom layout of a picker (setLayoutRes).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
