/*
 * Feeds a list of countries into a RecyclerView. Each row shows the code with a leading plus sign
 * and the country name, and a tap on a row goes to an optional listener. The constructor stores
 * the given list itself, so the adapter shows whatever that list holds.
 */
package app.login.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilio.modlogin.R;
import com.galrilio.modlogin.data.entity.CountryEntity;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public final List<CountryEntity> countries;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CountryAdapter.OnItemClickListener listener;

    public CountryAdapter(List<CountryEntity> countries) {
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A code of 86 shows as "+86"; CountryPopup passes in only entries whose code is non-null.
        holder.codeText.setText("+" + countries.get(position).getCode());
        holder.nameText.setText(countries.get(position).getName());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, taps do nothing; otherwise the tap hands back the entity
                // at the bound position along with that position.
                if (listener != null) {
                    listener.onItemClick(countries.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return countries == null ? 0 : countries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat container;
        public AppCompatTextView nameText;
        public AppCompatTextView codeText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once, when the row is inflated, so binding a row only sets its
            // text.
            container = itemView.findViewById(R.id.layout);
            nameText = itemView.findViewById(R.id.textView);
            codeText = itemView.findViewById(R.id.textView_code);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CountryEntity entity, int position);
    }

}
