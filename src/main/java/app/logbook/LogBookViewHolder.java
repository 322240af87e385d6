/*
 * Binds one log book entry by filling the row's nested RecyclerView with that entry's groups. Each
 * bind sets a new LogBookItemAdapter and a vertical LinearLayoutManager.
 */
package app.logbook;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import app.databinding.LogBookBinding;

import com.obbevan.en.data.entity.LogBookEntity;

import java.util.List;

public class LogBookViewHolder extends BaseViewHolder {

    public final LogBookAdapter adapter;

    public LogBookViewHolder(LogBookAdapter adapter, ViewDataBinding binding) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void bind(Object obj) {
        super.bind(obj);

        LogBookBinding binding = (LogBookBinding) getBinding();

        RecyclerView recyclerView = binding.recyclerView;

        // position is inherited from BaseViewHolder. The cast requires the outer adapter to hold
        // LogBookEntity items.
        LogBookEntity entity = (LogBookEntity) adapter.getItem(position);
        entity.getAdapter();
        List<LogBookEntity.GroupsBean> list = entity.getGroups();

        // A fresh item adapter per bind keeps a recycled row from showing the previous entry's
        // groups. The fragment's context is null once the fragment is detached.
        BaseAdapter logBookItemAdapter = new LogBookItemAdapter(this, adapter.fragment.getContext(), entity);
        recyclerView.setAdapter(logBookItemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.fragment.getContext()));
        logBookItemAdapter.setData(list);

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);

    }
}
