/*
 * Binds a file row on a screen with an included title bar. Whenever a file item is set or the
 * binding is invalidated, the file's name, size description and last-modified text are copied into
 * three text views. The constructor maps twelve slots, sends seven views to the base class, and
 * keeps the root, the include parent, the title bar and two text views. setFile sets bit 0 and
 * requests a rebind. executeBindings snapshots and clears the flags, reads the item once, writes
 * the texts and then forwards to the title bar.
 */
package app.databinding;

import android.view.View;

public class PdfFileItemBinding2 extends PdfFileSelectBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 1 and takes slot 5, so the tag-located text views fill
        // slots 2 to 4 and the six ids take slots 6 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"baselib_include_title_bar"},
            new int[] {5},
            new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.rl, 6);
        sViewsWithIds.put(com.obbevan.en.R.id.rb, 7);
        sViewsWithIds.put(com.obbevan.en.R.id.iv_pdf, 8);
        sViewsWithIds.put(com.obbevan.en.R.id.rl_bottom, 9);
        sViewsWithIds.put(com.obbevan.en.R.id.iv_delete, 10);
        sViewsWithIds.put(com.obbevan.en.R.id.iv_send, 11);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final baselib.databinding.TitleBarBinding titleBar;
    public final android.widget.TextView fileSizeText;
    public final android.widget.TextView lastModifiedText;

    public PdfFileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public PdfFileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleBar = (baselib.databinding.TitleBarBinding) bindings[5];
        setContainedBinding(this.titleBar);
        this.fileSizeText = (android.widget.TextView) bindings[3];
        this.fileSizeText.setTag(null);
        this.lastModifiedText = (android.widget.TextView) bindings[4];
        this.lastModifiedText.setTag(null);
        // nameText comes from slot 2 through the base constructor; its tag is cleared like those
        // of the other tag-located views.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the everything bit. It lies inside the 0x3 mask, so a full invalidation
                // refreshes the three texts even if no file was ever set.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id for the file; any other id returns false so the caller can tell it
        // was not handled.
        if (8 == variableId) {
            setFile((com.obbevan.en.ui.profile.pdf.FileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(com.obbevan.en.ui.profile.pdf.FileItem File) {
        this.file = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered for property 8 are notified with the same id that setVariable
        // accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setFile that races with this pass sets
            // its bit afresh and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile = null;
        java.lang.String fileModelGetSizeDiscritpionJavaLangString = null;
        java.lang.String fileModelGetLastModifiedJavaLangString = null;
        com.obbevan.en.ui.profile.pdf.FileItem fileModel = this.file;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the file is null the three strings stay null and setText empties the views.
                // For example, after setFile(null) the flags are 0x1, 0x1 & 0x3 is nonzero, and
                // all three texts are cleared.
                if (fileModel != null) {
                    // read fileModel.name
                    filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile = fileModel.getName();
                    // read fileModel.sizeDiscritpion
                    fileModelGetSizeDiscritpionJavaLangString = fileModel.getSizeDiscritpion();
                    // read fileModel.lastModified
                    fileModelGetLastModifiedJavaLangString = fileModel.getLastModified();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeText, fileModelGetSizeDiscritpionJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastModifiedText, fileModelGetLastModifiedJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, filePdfFileModelGetNameFileFileNameFileFileNameFileFileNameFileFile);
        }
        // The title bar is bound after this binding's own views on every pass, whichever bits were
        // set.
        executeBindingsOn(titleBar);
    }
    // dirty flag: bit 0 (0x1L) file changed, bit 1 (0x2L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
