/*
 * Shows a country picker as a dropdown PopupWindow under an anchor view. The window is kept in one
 * static field, so a second call closes the picker instead of opening another. Only entries with a
 * non-null code are listed. Tapping a row passes that entity to the caller's CountrySelectListener
 * and then dismisses the popup.
 */
package app.login.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilio.modlogin.R;
import com.galrilio.modlogin.data.entity.CountryEntity;

import java.util.ArrayList;
import java.util.List;

public class CountryPopup {
    public static PopupWindow popupWindow;

    public static void dismissPopup() {
        popupWindow.dismiss();
    }

    public static boolean isPopupShowing() {
        return popupWindow!=null&&popupWindow.isShowing();
    }

    public static void showCountryPopup(List<CountryEntity> list, Context context, View anchor, CountrySelectListener listener) {
        // A call made while the popup is showing only dismisses it and ignores the new list and
        // anchor.
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            List<CountryEntity> list1=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(list.get(i).getCode()!=null){
                    list1.add(list.get(i));
                }
            }
            popupWindow = new PopupWindow(context);
            CountryAdapter adapter=new CountryAdapter(list1);

            // 加载弹出窗口布局
            View popupView = LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
            popupWindow.setContentView(popupView);

            // 初始化RecyclerView及其适配器
            RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            adapter.setListener(new CountryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CountryEntity entity, int position) {
                     // The entity comes from the filtered list, whose indices match the adapter
                     // positions, not from the caller's list.
                     listener.onCountrySelected(list1.get(position));
                     dismissPopup();
                }
            });

            // 设置弹出窗口的宽度为锚视图的三分之二
            popupWindow.setWidth(anchor.getWidth() - (anchor.getWidth()/3));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // Being focusable and outside-touchable lets an outside tap or the back key close the
            // popup.
            popupWindow.setOutsideTouchable(true);

            // 显示弹出窗口，并设置向左偏移50
            popupWindow.showAsDropDown(anchor, -50, 0);
        }
    }
}
