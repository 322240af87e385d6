/*
 * Binds one chart cell: the bean's level chooses the value text colour, the position chooses the
 * text background, and the listener is attached to the root. Each setter stores its value, sets
 * its own dirty bit (0x1 bean, 0x2 position, 0x4 listener), notifies that property id and requests
 * a rebind. executeBindings then takes and clears the flags under the lock. It recomputes only the
 * outputs whose masks match, and 0x8, the invalidate-everything bit, is part of every mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.CellChartEntity;
import com.obbevan.en.ui.logbook.CellMarkView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class CellMarkBindingImpl extends CellMarkBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the mark view is mapped by id, in slot 2. Slot 1 is the value text, whose tag the
        // constructor clears.
        sViewsWithIds.put(R.id.mv, 2);
    }
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    
    public CellMarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CellMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] ctx) {
        super(bindingComponent, root, 0
            , (CellMarkView) ctx[2]
            , (TextView) ctx[1]
            );
        // Every bit is set until invalidateAll narrows the flags to 0x8.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) ctx[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each mask in executeBindings (0x9, 0xa and 0xc), so the next
                // pass recomputes every output.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 8, 9 and 5 go to the bean, position and listener setters; any other id returns
        // false.
        if (8 == variableId) {
            setAfterBreakfast((CellChartEntity.AfterBreakfastBean) variable);
        }
        else if (9 == variableId) {
            setPosition((Integer) variable);
        }
        else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAfterBreakfast(CellChartEntity.AfterBreakfastBean AfterBreakfast) {
        this.afterBreakfast = AfterBreakfast;
        synchronized(this) {
            // Bit 0x1 falls in the 0x9 mask, which recomputes the text colour.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x2 falls in the 0xa mask, which recomputes the background.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 falls in the 0xc mask, which attaches the listener again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets a fresh bit for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads each field into a local once, so the whole pass works from one set of values.
        CellChartEntity.AfterBreakfastBean afterBreakfast = this.afterBreakfast;
        Integer position = this.position;
        android.view.View.OnClickListener clickListener = this.clickListener;

        int positionValue = 0;
        int backgroundColor = 0;
        boolean levelIsZero = false;
        boolean positionIsZero = false;
        int level = 0;
        int textColor = 0;

        // Text colour by level: level 0 gives gluco_blue, level 1 gives theme_text_black, and any
        // other level, for example 2 or -1, gives color_chart_red.
        if ((dirtyFlags & 0x9L) != 0) {



                    // A null bean leaves level at 0, so the text is coloured as for level 0.
                    if (afterBreakfast != null) {
                        // read afterBreakfast.level
                        level = afterBreakfast.getLevel();
                    }


                    // read afterBreakfast.level == 0
                    levelIsZero = (level) == (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(levelIsZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read afterBreakfast.level == 0 ? @color/gluco_blue : afterBreakfast.level == 1 ? @color/theme_text_black : @color/color_chart_red
                textColor = ((levelIsZero) ? (androidx.databinding.ViewDataBinding.getColorFromResource(valueText, R.color.gluco_blue)) : ((level) == (1) ? androidx.databinding.ViewDataBinding.getColorFromResource(valueText, R.color.theme_text_black)  :  androidx.databinding.ViewDataBinding.getColorFromResource(valueText, R.color.color_chart_red) ));
        }
        // safeUnbox turns a null position into 0. For example, position 0 or null gets
        // color_themegreen_light_light, while position 3 gets white.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read ViewDataBinding.safeUnbox(position)
                    positionValue = androidx.databinding.ViewDataBinding.safeUnbox(position);


                    // read ViewDataBinding.safeUnbox(position) == 0
                    positionIsZero = (positionValue) == (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(positionIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewDataBinding.safeUnbox(position) == 0 ? @color/color_themegreen_light_light : @color/white
                backgroundColor = ((positionIsZero) ? (androidx.databinding.ViewDataBinding.getColorFromResource(valueText, R.color.color_themegreen_light_light)) : (androidx.databinding.ViewDataBinding.getColorFromResource(valueText, R.color.white)));
        }

        // textColor was computed above in this same pass under the same mask.
        if ((dirtyFlags & 0x9L) != 0) {

            this.valueText.setTextColor(textColor);
        }
        // Runs when the listener changes or on full invalidation. A null listener removes the
        // root's click listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Wraps the colour int in a drawable before setting it as the text view's background.
            ViewBindingAdapter.setBackground(this.valueText, Converters.convertColorToDrawable(backgroundColor));
        }
    }
}
