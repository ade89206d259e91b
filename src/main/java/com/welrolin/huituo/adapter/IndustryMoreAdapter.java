/*
 * Lists industries that can still be added, each shown as its category name after a full-width
 * plus sign. setList supplies the rows and setdeleteClick the listener. A tap on the name reports
 * the row's position, and the listener decides what adding means.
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
import com.welrolin.huituo.entity.GetIndustryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Industries not followed yet; a tap adds one.
 */
public class IndustryMoreAdapter extends RecyclerView.Adapter<IndustryMoreAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<GetIndustryBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public IndustryMoreAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetIndustryBean.DataBean> list) {
        // Stores the reference as it is. Null is accepted because getItemCount maps it to zero
        // rows.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_industry_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GetIndustryBean.DataBean bean = list.get(position);
        // The prefix is joined on every bind: catName "Food" shows as "＋Food", and a null name
        // shows as "＋null".
        holder.name.setText("＋" + bean.getCatName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The position is read at tap time, not at bind time, so it stays correct
                    // after the list shifts. It is -1 while the row is being removed.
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

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
