package com.welrolin.huituo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.MainPosterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster cells: cover and title; a tap opens the poster. The cover address is kept as the cover view's description (covers are not downloaded).
 */
public class MainPosterAdapter extends RecyclerView.Adapter<MainPosterAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<MainPosterBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public MainPosterAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MainPosterBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MainPosterBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.cover.setContentDescription(bean.getCoverImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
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
        final TextView title;
        final ImageView cover;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            cover = view.findViewById(R.id.cover);
        }
    }
}
