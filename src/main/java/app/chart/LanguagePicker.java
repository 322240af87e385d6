/*
 * Shows a single-column picker of five language names and reports the chosen entry through a
 * callback. The constructor fills tags and labels in index order 0 to 4, and each tag carries its
 * index as its id, so the selected position is also the tag id and the numeric code from
 * languageCodeOf. currentLanguageIndex sets the initial selection from a stored code and falls
 * back to the device locale.
 */
package app.chart;

import android.content.Context;
import android.view.View;

import app.profile.LanguageUtil;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.TagEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Wrapper for the language selection picker.
 * Handles mapping between language display names and tag IDs.
 */
public class LanguagePicker {

    /**
     * Parallel lists: tags.get(i) and labels.get(i) describe the same language, and the tag id is
     * i.
     */
    public List<TagEntity> tags = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public Context context;

    public LanguagePicker(Context context) {
        this.context = context;
        initLists();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Converts a language display name to its tag ID, or "-1" if it is unknown.
     * Supported languages: Polish, Spanish, English, Italian, Traditional Chinese
     */
    public String languageCodeOf(String language) {
        // Rebuilt on each call from the current localized strings, so matching uses the display
        // names of the active resources; if two names were equal, the later put would win.
        HashMap<String, String> lang2NumberMap = new HashMap<>();
        String unknownLanguageId = "-1";

        try {
            lang2NumberMap.put(context.getResources().getString(R.string.polish), "0");
            lang2NumberMap.put(context.getResources().getString(R.string.spanish), "1");
            lang2NumberMap.put(context.getResources().getString(R.string.english), "2");
            lang2NumberMap.put(context.getString(R.string.italian), "3");
            lang2NumberMap.put(context.getResources().getString(R.string.traditional_chinese), "4");

            // A null or unknown name returns "-1".
            if (!lang2NumberMap.containsKey(language) || lang2NumberMap.get(language) == null) {
                return unknownLanguageId;
            }
            return lang2NumberMap.get(language);
        } catch (Exception e) {
            e.printStackTrace();
            return unknownLanguageId;
        }
    }

    public final int currentLanguageIndex() {
        int languageIndex = 0;
        try {
            // A non-empty stored code takes priority and must parse as an integer; otherwise the
            // locale language is mapped to a display name and then to its code.
            if (!LanguageUtil.getLanguageCode().isEmpty()) {
                languageIndex = Integer.parseInt(LanguageUtil.getLanguageCode());
            } else {
                String localeLanguage = context.getResources().getConfiguration().locale.getLanguage();
                String languageString = "";

                switch (localeLanguage) {
                    case "pl":
                        languageString = context.getResources().getString(R.string.polish);
                        break;
                    case "es":
                        languageString = context.getResources().getString(R.string.spanish);
                        break;
                    case "en":
                        languageString = context.getResources().getString(R.string.english);
                        break;
                    case "it":
                        languageString = context.getResources().getString(R.string.italian);
                        break;
                    default:
                        // Locales other than pl, es, en and it fall back to traditional Chinese,
                        // code 4.
                        languageString = context.getResources().getString(R.string.traditional_chinese);
                        break;
                }
                languageIndex = Integer.parseInt(languageCodeOf(languageString));
            }
        } catch (Exception e) {
            // A parse or resource failure leaves the index at 0, the Polish entry.
            e.printStackTrace();
        }
        return languageIndex;
    }

    /**
     * Returns "" for any index outside 0 to 4.
     */
    public String labelAt(int index) {
        switch (index) {
            case 0:
                return context.getResources().getString(R.string.polish);
            case 1:
                return context.getResources().getString(R.string.spanish);
            case 2:
                return context.getResources().getString(R.string.english);
            case 3:
                return context.getResources().getString(R.string.italian);
            case 4:
                return context.getResources().getString(R.string.traditional_chinese);
        }
        return "";
    }

    public final void initLists() {
        for (int i = 0; i < 5; i++) {
            tags.add(new TagEntity(i, labelAt(i)));
            labels.add(labelAt(i));
        }
    }

    /** Callback interface for language selection. */
    public interface OnLanguageSelectedListener {
        void onSelected(TagEntity tag);
    }

    /**
     * Shows the language selection picker.
     * On confirm, delivers the selected TagEntity via callback.
     */
    public void showPicker(OnLanguageSelectedListener listener) {
        // Fails fast here, before the builder uses the context.
        Objects.requireNonNull(context, "context can not be null");

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the position in labels, which indexes the matching TagEntity in
                // tags.
                listener.onSelected(tags.get(options1));
            }
        });

        // A single space shows the cancel button with blank text.
        builder.setCancelText(" ");
        builder.setTitleBgColor(ContextCompat.getColor(getContext(), R.color.color_themegreen));
        builder.setSubmitText(context.getString(R.string.confirm));
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.white));
        // The preselected position comes from currentLanguageIndex, which is computed each time
        // the picker opens.
        builder.setSelectOptions(currentLanguageIndex());
        OptionsPickerView picker = builder.build();
        picker.setPicker(labels);
        picker.show();
    }
}
