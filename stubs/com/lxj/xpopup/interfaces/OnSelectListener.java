// Stand-in for XPopup 1.x (not on Maven Central): told the position and text of the item chosen in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
