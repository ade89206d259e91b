package com.welrolin.huituo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.SearchKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keys of the keyword popup; the picked one (param_check "1") is highlighted.
 */
public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<SearchKeyBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public SearchKeyAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SearchKeyBean.DataBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_key, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        boolean checked = "1".equals(list.get(position).getParam_check());
        holder.key.setText(list.get(position).getSearch_key());
        holder.key.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
        holder.key.setBackgroundColor(checked ? 0xFFFF6A00 : 0xFFF2F2F2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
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
        final TextView key;

        ViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.key);
        }
    }
}
