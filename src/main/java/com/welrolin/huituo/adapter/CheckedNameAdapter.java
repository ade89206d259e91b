/*
 * Base grid adapter for picking one name among several. Subclasses say how to read an item's label
 * and its check flag. onBindViewHolder uses them to draw each cell and passes taps by position to
 * the listener set through setdeleteClick. The adapter only draws the flag and never changes it,
 * so a tap changes nothing on screen by itself.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Names to pick from in a grid (industries, search keys); the picked one (param_check "1") is
 * highlighted.
 */
public abstract class CheckedNameAdapter<T> extends RecyclerView.Adapter<CheckedNameAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<T> list = new ArrayList<>();
    private OnClick onClick;

    /**
     * Package-private, like the abstract methods, so subclasses live in this package.
     */
    CheckedNameAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so getItemCount returns 0; a non-null list is stored
        // as given, not copied.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_checked_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only the exact string "1" counts as checked; null, "0" or any other value gets the plain
        // colours.
        boolean checked = "1".equals(check(list.get(position)));
        holder.name.setText(name(list.get(position)));
        holder.name.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
        holder.name.setBackgroundColor(checked ? 0xFFFF6A00 : 0xFFF2F2F2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The position is the one captured when this cell was bound; taps with no
                    // listener set are dropped.
                    onClick.item(position);
                }
            }
        });
    }

    abstract String name(T bean);

    abstract String check(T bean);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
