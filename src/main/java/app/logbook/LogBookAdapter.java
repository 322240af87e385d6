/*
 * Adapter for a list of log book entries. Each row uses the item_logbook layout and gets a
 * LogBookViewHolder, which reads the fragment stored here to get the context for its nested list.
 */
package app.logbook;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.LogBookEntity;

public class LogBookAdapter extends BaseAdapter<LogBookEntity,BaseViewHolder> {

    final LogBookFragment fragment;

    public LogBookAdapter(LogBookFragment fragment, Context context) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewDataBinding binding) {
        return new LogBookViewHolder(this,binding);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_logbook;
    }
}
