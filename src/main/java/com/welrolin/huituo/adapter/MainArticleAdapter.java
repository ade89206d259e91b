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
import com.welrolin.huituo.entity.MainArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Article rows: title and cover; a tap opens the article. The cover address is kept as the cover view's description (covers are not downloaded).
 */
public class MainArticleAdapter extends RecyclerView.Adapter<MainArticleAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<MainArticleBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public MainArticleAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MainArticleBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MainArticleBean.DataBean bean = list.get(position);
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
