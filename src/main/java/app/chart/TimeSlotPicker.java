/*
 * Shows a single-column picker of eight meal and sleep time slots and returns the chosen TagEntity
 * through a callback. As in the language picker, tags and labels are filled in index order 0 to 7
 * with each tag id equal to its position. The initial selection comes from selectedIndex, which
 * the caller sets before calling showPicker.
 */
package app.chart;

import android.content.Context;
import android.view.View;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Picker for a time slot label (midnight, before/after meals, before sleep).
 */
public class TimeSlotPicker {

    public List<TagEntity> tags = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public Context context;
    /**
     * Defaults to 0, the midnight slot, until setSelectedIndex is called; it is read only when
     * showPicker builds the picker.
     */
    public int selectedIndex;

    public TimeSlotPicker(Context context) {
        this.context = context;
        initLists();
    }

    public Context getContext() {
        return context;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Ids 0 to 7 run in daily order from midnight to before sleep; any other id returns "".
     */
    public String labelAt(int id) {
        switch (id) {
            case 0:
                return context.getResources().getString(R.string.mid_night);
            case 1:
                return context.getResources().getString(R.string.before_breakfast);
            case 2:
                return context.getResources().getString(R.string.after_breakfast);
            case 3:
                return context.getResources().getString(R.string.before_lunch);
            case 4:
                return context.getResources().getString(R.string.after_lanch);
            case 5:
                return context.getResources().getString(R.string.before_dinner);
            case 6:
                return context.getResources().getString(R.string.after_dinner);
            case 7:
                return context.getResources().getString(R.string.before_sleep);
        }
        return "";
    }

    public final void initLists() {
        // Fixed at 8 so that positions line up with the labelAt cases.
        for (int i = 0; i < 8; i++) {
            tags.add(new TagEntity(i, labelAt(i)));
            labels.add(labelAt(i));
        }
    }

    /**
     * Does not change a picker that is already open; the value applies on the next showPicker
     * call.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** Callback interface for time slot selection. */
    public interface OnTimeSlotSelectedListener {
        void onSelected(TagEntity tag);
    }

    /**
     * Shows the time slot selection picker.
     * On confirm, delivers the selected TagEntity via callback.
     */
    public void showPicker(OnTimeSlotSelectedListener listener) {
        Objects.requireNonNull(context, "context can not be null");

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected position, which is also the TagEntity id.
                listener.onSelected(tags.get(options1));
            }
        });

        builder.setCancelText(" ");
        builder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
        builder.setSubmitText(context.getString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
        // Preselects whatever index the caller last stored, or 0 if none was set.
        builder.setSelectOptions(getSelectedIndex());
        OptionsPickerView picker = builder.build();
        picker.setPicker(labels);
        picker.show();
    }
}
