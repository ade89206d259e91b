/*
 * Shows users found by a search, with a follow button on each row. Each bind reads is_follow and
 * styles the button in one of two ways. A tap reports the row's current position to the listener
 * from setdeleteClick, and the button changes only when updated rows are supplied.
 */
package com.welrolin.huituo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolin.huituo.R;
import com.welrolin.huituo.entity.GetMyUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by the search, each with a follow button showing is_follow (1 = already followed).
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    private final Context context;
    private List<GetMyUserBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetMyUserBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setdeleteClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GetMyUserBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getNickname());
        // Only 1 counts as followed. 0 or any other value shows the not-followed style.
        boolean followed = bean.getIs_follow() == 1;
        // Text, text colour and background are set in both branches because holders are recycled.
        // Skipping one would leave the previous user's styling on the reused button.
        holder.follow.setText(followed ? "已关注" : "关注");
        holder.follow.setTextColor(followed ? Color.parseColor("#999999") : Color.WHITE);
        // Unfollowed buttons take the app's main colour through ContextCompat, and followed ones
        // use a fixed light grey.
        holder.follow.setBackgroundColor(followed ? Color.parseColor("#EEEEEE") : ContextCompat.getColor(context, R.color.main));
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The position is read at tap time, so the listener gets the current index, or
                    // -1 if the row is being removed.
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
        final TextView follow;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            follow = view.findViewById(R.id.follow);
        }
    }
}
