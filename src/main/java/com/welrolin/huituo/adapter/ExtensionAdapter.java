/*
 * Lists promotion items, each row showing a title and one line of detail. setList replaces the
 * data and redraws. onBindViewHolder fills each row and gives it two listeners, both reporting the
 * position captured when the row was bound. The two listener interfaces have the same shape but
 * are stored apart, so either can be left unset and its taps are then dropped.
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
import com.welrolin.huituo.entity.GetExtensionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotion rows: a tap on the row goes to setdeleteClick's listener (open), the delete button to
 * setaddClick's (delete).
 */
public class ExtensionAdapter extends RecyclerView.Adapter<ExtensionAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    public interface OnIntentClick {
        void item(int position);
    }

    private final Context context;
    private List<GetExtensionListBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;
    private OnIntentClick onIntentClick;

    public ExtensionAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetExtensionListBean.DataBean> list) {
        // A null list becomes an empty one, so getItemCount returns 0; a non-null list is stored
        // as given.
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_extension, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GetExtensionListBean.DataBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        String video = bean.getVideo_url();
        // The video URL wins when it is non-empty; a null or "" URL falls back to the text
        // content, e.g. an item with video_url "" and content "Spring sale" shows "Spring sale".
        holder.content.setText(video != null && !video.isEmpty() ? video : bean.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.item(position);
                }
            }
        });
        // The delete button has its own click listener, so a tap on it reaches onIntentClick
        // rather than the row's listener.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropped while no delete listener is set.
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
        final TextView title, content, delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ext_title);
            content = itemView.findViewById(R.id.ext_content);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
