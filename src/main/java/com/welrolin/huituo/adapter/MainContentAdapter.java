/*
 * Holds the list, the click listener and the binding shared by the article, video and poster
 * adapters. A subclass passes its row layout to the constructor and implements title and cover.
 * onBindViewHolder calls both for each bean and makes the whole row report its position when
 * tapped.
 */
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
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of articles, videos or posters: title and cover; a tap opens the item. The cover address is kept as the cover view's description (covers are not downloaded).
 */
public abstract class MainContentAdapter<T> extends RecyclerView.Adapter<MainContentAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private final int layout;
    private List<T> list = new ArrayList<>();
    private OnClick onClick;

    /**
     * This constructor is package-private, as are title and cover, so only adapters in this
     * package can extend the class.
     */
    MainContentAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        T bean = list.get(position);
        holder.title.setText(title(bean));
        // Only the content description is set here. The ImageView's drawable stays as the layout
        // gives it.
        holder.cover.setContentDescription(cover(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // getAdapterPosition is taken at tap time. It gives the current index after
                    // inserts or moves, or -1 while a removal is pending.
                    onClick.item(holder.getAdapterPosition());
                }
            }
        });
    }

    abstract String title(T bean);

    abstract String cover(T bean);

    @Override
    public int getItemCount() {
        // setList accepts null, and this guard turns it into zero rows.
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
