/*
 * Exposes a record list screen's item type radio buttons, select-all check box, delete and send
 * icons, select-all and bottom layouts, and RecyclerView as final fields. The fields are set once
 * from the constructor, and the remaining arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordListBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton bloodGlucoseRadio;
    @NonNull
    public final AppCompatRadioButton bloodKetonesRadio;
    @NonNull
    public final CheckBox selectAllCheck;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final LinearLayout allLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RecyclerView recordRecycler;
    @NonNull
    public final AppCompatRadioButton uricAcidRadio;

    /**
     * The subclass casts each slot and passes it by position; several parameters share a type, so
     * a swapped pair would compile and bind the wrong view.
     */
    public RecordListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton bloodGlucoseRadio, AppCompatRadioButton bloodKetonesRadio, CheckBox selectAllCheck, RadioGroup itemTypeGroup, ImageView deleteButton, ImageView liftImage, ImageView rightImage, ImageView sendButton, LinearLayout allLayout, LinearLayout backLayout, RelativeLayout bottomLayout, RelativeLayout titleBarLayout, RecyclerView recordRecycler, AppCompatRadioButton uricAcidRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bloodGlucoseRadio = bloodGlucoseRadio;
        this.bloodKetonesRadio = bloodKetonesRadio;
        this.selectAllCheck = selectAllCheck;
        this.deleteButton = deleteButton;
        this.sendButton = sendButton;
        this.allLayout = allLayout;
        this.bottomLayout = bottomLayout;
        this.recordRecycler = recordRecycler;
        this.uricAcidRadio = uricAcidRadio;
    }

}
