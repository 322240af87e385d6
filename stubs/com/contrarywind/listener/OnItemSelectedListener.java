// Stand-in for Android-PickerView (not on Maven Central): told when a WheelView settles on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
