/*
 * Renders a sports tag as a clickable chip whose text, background and text colour follow the tag's
 * checked state. setSportsTag and setClickListener store their values in inherited fields and set
 * dirty bits 0x1 and 0x2, while invalidateAll sets 0x4. executeBindings clears the flags under the
 * lock and builds the label and style when the tag or full-refresh bit is set. It attaches the
 * listener to both the icon and the label when the listener or full-refresh bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.SportsTagEntity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class SportsTagItemBindingImpl extends SportsTagItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    public final RelativeLayout root;
    public final TextView tagLabel;
    public long dirtyFlags = -1L;

    public SportsTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root, 1 the label and 2 the icon, all found by tag since there is no
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public SportsTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon in slot 2 goes to the superclass, which exposes it as iconView; the root and
        // label are kept as fields here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
        );
        this.iconView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tagLabel = (TextView) bindings[1];
        this.tagLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setSportsTag((SportsTagEntity) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Writes the inherited field that executeBindings reads; bit 0x2 limits the next pass to
        // the listener views unless other bits are pending.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setSportsTag(SportsTagEntity sportsTag) {
        this.sportsTag = sportsTag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SportsTagEntity sportsTag = this.sportsTag;
        int sportsTagDuration = 0;
        String sportsTagDescription = null;
        java.lang.String tagLabelGetResourcesGetStringTagLabelGetResourcesGetStringStringIntegerToStringSportsTagDuration = null;
        java.lang.String sportsTagDescriptionTagLabelGetResourcesGetStringSpace = null;
        boolean sportsTagChecked = false;
        Drawable tagLabelAndroidDrawableBgEtStrokeTagLabelAndroidDrawableBgGreenStrokeRadiusWhiteSolid = null;
        int tagLabelColorThemegreenTagLabelThemeTextGray = 0;
        View.OnClickListener clickListener = this.clickListener;

        // Mask 0x5 is the tag bit or the full-refresh bit. With a null tag, the duration stays 0
        // and checked stays false, so the chip takes the unchecked gray style.
        if ((dirtyFlags & 0x5L) != 0) {



            // Reads the three fields once. The label is built as the description, then the space
            // string, then the duration, then the min string. For example, a description Run with
            // duration 30 gives Run, the space string, 30, and the min string.
            if (sportsTag != null) {
                // read sportsTag.description
                sportsTagDescription = sportsTag.getDescription();
                // read sportsTag.duration
                sportsTagDuration = sportsTag.getDuration();
                // read sportsTag.checked
                sportsTagChecked = sportsTag.isChecked();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(sportsTagChecked) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            // read sportsTag.description + tagLabel.getResources().getString(R.string.space)
            sportsTagDescriptionTagLabelGetResourcesGetStringSpace = (sportsTagDescription) + (tagLabel.getResources().getString(R.string.space));
            // read ... + sportsTag.duration
            sportsTagDescriptionTagLabelGetResourcesGetStringSpace = (sportsTagDescriptionTagLabelGetResourcesGetStringSpace) + (sportsTagDuration);
            // read ... + tagLabel.getResources().getString(R.string.min)
            tagLabelGetResourcesGetStringTagLabelGetResourcesGetStringStringIntegerToStringSportsTagDuration = (sportsTagDescriptionTagLabelGetResourcesGetStringSpace) + (tagLabel.getResources().getString(R.string.min));

            // A checked tag gets the green-stroke white background and theme green text; an
            // unchecked one gets the gray stroke background and gray text.
            if(sportsTagChecked) {
                tagLabelAndroidDrawableBgEtStrokeTagLabelAndroidDrawableBgGreenStrokeRadiusWhiteSolid = AppCompatResources.getDrawable(tagLabel.getContext(), R.drawable.bg_green_stroke_radius_white_solid);
                tagLabelColorThemegreenTagLabelThemeTextGray = ViewDataBinding.getColorFromResource(tagLabel, R.color.color_themegreen);
            } else {
                tagLabelAndroidDrawableBgEtStrokeTagLabelAndroidDrawableBgGreenStrokeRadiusWhiteSolid = AppCompatResources.getDrawable(tagLabel.getContext(), R.drawable.bg_et_stroke_gray);
                tagLabelColorThemegreenTagLabelThemeTextGray = ViewDataBinding.getColorFromResource(tagLabel, R.color.theme_text_gray);
            }

        }
        // Mask 0x6 fires for a new listener or a full refresh. For example, flags 0x1 from
        // setSportsTag alone give 0x1 & 0x6 = 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {



            this.iconView.setOnClickListener(clickListener);
            this.tagLabel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Background, text and colour are written together, so a change in the checked state
            // restyles the chip in one pass.
            ViewBindingAdapter.setBackground(this.tagLabel, tagLabelAndroidDrawableBgEtStrokeTagLabelAndroidDrawableBgGreenStrokeRadiusWhiteSolid);
            TextViewBindingAdapter.setText(this.tagLabel, tagLabelGetResourcesGetStringTagLabelGetResourcesGetStringStringIntegerToStringSportsTagDuration);
            this.tagLabel.setTextColor(tagLabelColorThemegreenTagLabelThemeTextGray);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks, so after construction every view is bound on the first
                // pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
