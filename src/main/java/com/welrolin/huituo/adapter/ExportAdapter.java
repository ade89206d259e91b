/*
 * Lists export records, one row each with the export time and the customer count. setList swaps in
 * the data and redraws every row. Each bound row passes a tap, with its position, to the listener
 * set through setdeleteClick; taps before one is set do nothing.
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
import com.welrolin.huituo.entity.ExportListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Export records; tapping one goes to setdeleteClick's listener.
 */
public class ExportAdapter extends RecyclerView.Adapter<ExportAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<ExportListBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public ExportAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ExportListBean.DataBean> list) {
        // A null list becomes an empty one; a non-null list is stored as given, so the caller's
        // list and the rows stay the same objects.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_export, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ExportListBean.DataBean row = list.get(position);
        holder.time.setText(row.getExport_time());
        // The count is wrapped in fixed text, e.g. a customer count of 12 shows as 共12条.
        holder.count.setText("共" + row.getCustomer_count() + "条");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The position is the one captured when this row was bound, so the listener
                    // can use it as an index into the list passed to setList.
                    onClick.item(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time, count;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            count = itemView.findViewById(R.id.count);
        }
    }
}
