/*
 * Binds a selectable file row. The item's name, size description and last-modified text fill three
 * text views, its checked state drives a check box, and its showRadioButton flag shows or hides
 * that box. Clicks are handled by a listener set directly on the root, outside the dirty-flag
 * pass. setItem sets bit 0 and requests a rebind, invalidateAll sets bit 2, and executeBindings
 * reacts to either through the 0x5 mask.
 */
package app.databinding;

import android.view.View;

public class PdfFileSelectItemBinding extends PdfFileItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the icon has an id entry (slot 5); the check box and the three texts occupy slots 1
        // to 4 and are found through their binding tags, which gives six slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.iv_pdf, 5);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView sizeText;
    public final android.widget.TextView lastModifiedText;

    public PdfFileSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PdfFileSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[3];
        this.sizeText.setTag(null);
        this.lastModifiedText = (android.widget.TextView) bindings[4];
        this.lastModifiedText.setTag(null);
        // selectBox and nameText are inherited fields; their tags are cleared just as those of the
        // views kept here are.
        this.selectBox.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 sets the file item and id 5 sets the click listener; any other id returns false.
        if (8 == variableId) {
            setItem((com.obbevan.en.ui.profile.pdf.FileItem) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.obbevan.en.ui.profile.pdf.FileItem Item) {
        this.file = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * The listener is neither stored nor tracked by dirty flags. It takes effect on the root
     * immediately, and invalidateAll does not reapply it.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        rootLayout.setOnClickListener(ClickListener); // the row opens its file (PdfFileHolder.doClick)
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fileShowRadioButtonAndroid_visibility_int = 0;
        java.lang.String filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile = null;
        boolean fileChecked = false;
        java.lang.String fileSizeDiscritpion = null;
        java.lang.String fileModelGetLastModifiedJavaLangString = null;
        com.obbevan.en.ui.profile.pdf.FileItem file = this.file;
        boolean fileShowRadioButton = false;

        // Setting an item (0x1) and invalidating (0x4) both pass the 0x5 mask, so either one
        // refreshes every view in the row.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the defaults: null texts, an unchecked box and
                // showRadioButton false.
                if (file != null) {
                    // read item.sizeDiscritpion
                    fileSizeDiscritpion = file.getSizeDiscritpion();
                    // read item.name
                    filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile = file.getName();
                    // read item.lastModified
                    fileModelGetLastModifiedJavaLangString = file.getLastModified();
                    // read item.checked
                    fileChecked = file.isChecked();
                    // read item.showRadioButton
                    fileShowRadioButton = file.isShowRadioButton();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(fileShowRadioButton) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.showRadioButton ? View.VISIBLE : View.GONE
                fileShowRadioButtonAndroid_visibility_int = ((fileShowRadioButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, fileSizeDiscritpion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastModifiedText, fileModelGetLastModifiedJavaLangString);
            // The checked state is written whatever the visibility, so a hidden box still matches
            // the item's value when it is shown again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectBox, fileChecked);
            this.selectBox.setVisibility(fileShowRadioButtonAndroid_visibility_int);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile);
        }
    }
    // dirty flag: bit 0 (0x1L) item changed, bit 2 (0x4L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
