/*
 * Centered popup that lets the user pick one of two units. Callers set unitType, checkedPosition
 * and the listener through the chaining setters before the popup is shown, because onCreate reads
 * them. onCreate fills two entries, pre-checks the preset one and binds a ChooseUnitAdapter, whose
 * check listeners keep only one entry checked and update checkedPosition. Confirm maps the checked
 * entry to 0 or 1 and reports it to the listener; both buttons dismiss the popup.
 */
package com.obbevan.en.ui.profile;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.core.adapter.BaseAdapter;
import lib.base.core.adapter.BaseViewHolder;
import com.obbevan.en.R;
import com.obbevan.en.data.entity.ChooseEntity;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListChooseWindow extends CenterPopupView {
    /**
     * Filled in onCreate; the row listeners uncheck all of these entries and then check one.
     */
    public List<ChooseEntity> entities = new ArrayList<>();
    public BaseAdapter<ChooseEntity, BaseViewHolder> adapter;
    public RecyclerView recyclerView;
    /**
     * Apart from -1, the value is 0 or 1, the index of an entry in the order onCreate adds them.
     */
    public int checkedPosition = -1;//初始未选中
    /**
     * 1 selects the L and dl pair, 2 the metric and US pair, and any other value the μmol_l and dl
     * pair.
     */
    public int unitType = -1;
    public OnUnitSelectedListener unitListener;

    public ListChooseWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_list_choose;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (unitType == 1) {
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.unit_L)));
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.unit_dl)));
        } else if (unitType == 2) {
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.metric)));
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.us)));
        } else {
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.μmol_l)));
            entities.add(new ChooseEntity(getContext().getResources().getString(R.string.unit_dl)));
        }
        // A preset position must be 0 or 1, or get throws; the entry at that position starts
        // checked.
        if (checkedPosition != -1)
            entities.get(checkedPosition).setCheck(true);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new ChooseUnitAdapter(this, getContext()));
        adapter.setData(entities);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认选择的单位
                for (ChooseEntity entity : entities) {
                    if (entity.isCheck()) {
                        // The index comes from the entry text, not its row: unit_L and metric give
                        // 0, while unit_dl and us give 1. The μmol_l entry matches neither, so
                        // checkedPosition stays at the value the check listener set, which is 0
                        // for that row.
                        if (entity.getUnit().equals(getContext().getResources().getString(R.string.unit_L)) ||
                                entity.getUnit().equals(getContext().getResources().getString(R.string.metric)))
                            checkedPosition = 0;
                        if (entity.getUnit().equals(getContext().getResources().getString(R.string.unit_dl)) ||
                                entity.getUnit().equals(getContext().getResources().getString(R.string.us)))
                            checkedPosition = 1;
                    }
                }
                // If nothing was chosen, the popup closes without notifying the listener.
                if (checkedPosition == -1) {
                    dismiss();
                    return;
                }
                if (unitListener != null)
                    unitListener.onUnitSelected(checkedPosition);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not call the listener, and checkedPosition keeps any value the check
                // listener set while the popup was open.
                dismiss();
            }
        });
    }

    public int getPositionC() {
        return checkedPosition;
    }

    /**
     * The setters return this so that calls can be chained before the popup is shown.
     */
    public ListChooseWindow setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public ListChooseWindow setUnitType(int unitType) {
        this.unitType = unitType;
        return this;
    }

    public ListChooseWindow setUnitListener(OnUnitSelectedListener unitListener) {
        this.unitListener = unitListener;
        return this;
    }

    public OnUnitSelectedListener getUnitListener() {
        return unitListener;
    }

    //定义一个接口，用来接受单位
    public interface OnUnitSelectedListener {
        void onUnitSelected(int position);
    }
}
