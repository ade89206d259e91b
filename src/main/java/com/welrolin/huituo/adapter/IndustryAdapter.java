/*
 * Shows followed industries as rows that hold a name and a delete mark. The owner passes the data
 * to setList and a listener to setdeleteClick. Each bind writes the industry name and makes the
 * delete mark report the row's current position. The removal itself is left to the listener.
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
import com.welrolin.huituo.entity.GetIndustryFollowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed industries (the tabs) with a delete mark; EditNewNewActivity reorders them by dragging.
 */
public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount works before setList runs. setList may still replace it with
     * null, which counts as zero rows.
     */
    private List<GetIndustryFollowBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public IndustryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetIndustryFollowBean.DataBean> list) {
        // Keeps the caller's list object, not a copy, so later edits to that list show only after
        // another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GetIndustryFollowBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getIndustry_name());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // getAdapterPosition is read when the tap happens. After rows move or are
                    // removed, the listener gets the row's present index, or -1 (NO_POSITION)
                    // while a removal is still pending.
                    onClick.item(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            delete = view.findViewById(R.id.delete);
        }
    }
}
