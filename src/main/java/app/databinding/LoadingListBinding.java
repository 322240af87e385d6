package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import a.m.e_2;
import baselib.databinding.TitleBarBinding;
import com.obbevan.en.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingListBinding extends BaseLoadingListBinding {

    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.f_2(5);
        sIncludes.a(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }

    public long mDirtyFlags = -1L;
    public final TitleBarBinding titleBar;
    public final LinearLayout rootLayout;

    public LoadingListBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LoadingListBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AVLoadingIndicatorView) bindings[2], (RecyclerView) bindings[4],
                (TextView) bindings[3]);
        this.titleBar = (TitleBarBinding) bindings[1];
        E(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        F(root);
        t();
    }

    @Override
    public boolean G(int variableId, Object variable) {
        return true;
    }

    @Override
    public void i() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.k(this.titleBar);
    }

    @Override
    public boolean s() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return titleBar.s();
    }

    @Override
    public void t() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        titleBar.t();
        B();
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
