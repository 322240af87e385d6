/*
 * Offers a two-option wheel picker, male and female, with names read from string resources at
 * construction. The tags and tagNames lists are filled in parallel, so an index picked in the
 * wheel maps to the TagEntity at the same index. showPicker opens the dialog preselected at
 * selectedIndex and reports the chosen TagEntity to the listener.
 */
package app.login.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrilio.modlogin.R;
import com.galrilio.modlogin.data.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * 标签选择器
 */

public class TagPicker {

    public Context context;
    public List<TagEntity> tags = new ArrayList<>();
    public List<String> tagNames = new ArrayList<>();
    public int selectedIndex;

    public TagPicker(Context context) {
        this.context = context;
        initTags();
    }

    public Context getContext() {
        return context;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedType(int index) {
        this.selectedIndex = index;
    }

    public String getTagName(int tagId) {
        // Ids other than 0 and 1 return an empty string.
        String name = "";
        switch (tagId) {
            case 0:
                name = context.getResources().getString(R.string.male);
                break;
            case 1:
                name = context.getResources().getString(R.string.female);
                break;
        }
        return name;
    }


    public final void initTags() {
        // The constructor runs this, so the context must already be set; another call would append
        // a second copy of both tags.
        for (int i = 0; i < 2; i++) {
            tags.add(new TagEntity(i, getTagName(i)));
            tagNames.add(getTagName(i));
        }
    }

    public void showPicker(final OnTagSelectedListener listener) {
        if (context == null) {
            throw new NullPointerException("context can not be null");
        }

        final OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row in the single wheel column, e.g. 1 picks the female tag; the
                // other two indices go unused because only one list is set.
                listener.onTagSelected(tags.get(options1));
            }
        });
        builder.setCancelText(" ");
        builder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
        builder.setSubmitText(context.getString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
        // Preselection uses selectedIndex, which stays 0 until setSelectedType changes it.
        builder.setSelectOptions(getSelectedIndex());
        final OptionsPickerView pvCustomOptions = builder.build();

        pvCustomOptions.setPicker(tagNames);
        pvCustomOptions.show();
    }

    public interface OnTagSelectedListener {
        void onTagSelected(TagEntity tag);
    }

}
