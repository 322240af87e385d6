package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBindingImpl extends FrameBinding  {

    public static final f_2 includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    public final FrameLayout root;
    public long dirtyFlags = -1L;

    public FrameBindingImpl(a.m.e_2 bindingComponent, View root) {
        this(bindingComponent, root, w(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    public FrameBindingImpl(a.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        F(root);
        t();
    }

    @Override
    public boolean G(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void i() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void t() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        B();
    }

    @Override
    public boolean s() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
