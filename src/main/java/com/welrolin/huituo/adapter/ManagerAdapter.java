/*
 * Binds collected customers to rows that show the company, the phone, the joined address and a
 * check box. setList swaps in the data, and setdeleteClick and setaddClick register the two
 * callbacks. Every bind rewires both buttons with the position the row was bound at. The adapter
 * never changes the rows itself.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.GetManagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected customer rows: the check box goes to setdeleteClick's listener with its new state, the
 * delete button to setaddClick's.
 */
public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position, boolean istrue);
    }

    public interface OnIntentClick {
        void item(int position);
    }

    private final Context context;
    private List<GetManagerBean.DataBean.ListDataBean> list = new ArrayList<>();
    private OnClick onClick;
    private OnIntentClick onIntentClick;

    /** userId: the logged-in user, whose customers these are. */
    public ManagerAdapter(Context context, String userId) {
        this.context = context;
    }

    public void setList(List<GetManagerBean.DataBean.ListDataBean> list) {
        // Null becomes an empty list, which is why getItemCount can call size() without a check.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setaddClick(OnIntentClick onIntentClick) {
        this.onIntentClick = onIntentClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GetManagerBean.DataBean.ListDataBean row = list.get(position);
        holder.name.setText(row.getCompany_name());
        holder.phone.setText(row.getTel());
        // The parts are joined with no separator, so "A", "B", "C", "D" shows as "ABCD". A null
        // part shows as the text "null".
        holder.address.setText(row.getProvince() + row.getCity() + row.getArea() + row.getAddress());
        // Only the exact string "1" checks the box; null or any other value leaves it clear.
        // Calling equals on the literal means a null ischeck does not throw.
        holder.check.setChecked("1".equals(row.getIscheck()));
        // This is a click listener, not a change listener, so setChecked during binding fires no
        // callback. By the time onClick runs the box has already toggled. A later rebind resets
        // the box from ischeck, so the new state lasts only if the row is updated.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.item(position, ((CheckBox) v).isChecked());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntentClick != null) {
                    onIntentClick.item(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, phone, address, delete;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
            delete = itemView.findViewById(R.id.delete);
            check = itemView.findViewById(R.id.check);
        }
    }
}
