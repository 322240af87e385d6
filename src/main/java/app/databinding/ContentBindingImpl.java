package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import baselib.databinding.TitleBarBinding;

import com.obbevan.en.R;

public class ContentBindingImpl extends ContentBinding  {

    public static final f_2 includedLayouts;
    static {
        includedLayouts = new f_2(4);
        includedLayouts.a(0, new String[]{"baselib_include_title_bar"}
            , new int[]{1}
            , new int[]{R.layout.baselib_include_title_bar});
    }
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.et, 2);
        viewIdMap.put(R.id.rv, 3);
    }
    public final TitleBarBinding titleBar;
    public final LinearLayout root;
    public long dirtyFlags = -1L;

    public ContentBindingImpl(a.m.e_2 bindingComponent, View root) {
        this(bindingComponent, root, w(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ContentBindingImpl(a.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        this.titleBar = (TitleBarBinding) bindings[1];
        E(this.titleBar);
        this.root = (LinearLayout) bindings[0];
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
            this.dirtyFlags = 0;
        }
        ViewDataBinding.k(titleBar);
    }
    @Override
    public void t() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        titleBar.t();
        B();
    }

    @Override
    public boolean s() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.s()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
