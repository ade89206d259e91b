package com.welrolin.huituo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.GetTradesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Industries of the map screen's industry popup (grid); the picked one (param_check "1") is highlighted.
 */
public class TradesAdapter extends RecyclerView.Adapter<TradesAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<GetTradesBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public TradesAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetTradesBean.DataBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trades, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        boolean checked = "1".equals(list.get(position).getParam_check());
        holder.trade.setText(list.get(position).getTradeName());
        holder.trade.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
        holder.trade.setBackgroundColor(checked ? 0xFFFF6A00 : 0xFFF2F2F2);
        holder.trade.setOnClickListener(new View.OnClickListener() {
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
        final TextView trade;

        ViewHolder(View itemView) {
            super(itemView);
            trade = itemView.findViewById(R.id.trade);
        }
    }
}
