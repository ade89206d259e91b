/*
 * Supplies the shared row for the liked and favourite lists. A subclass only maps its bean to a
 * title and a cover. This class inflates item_message, binds both, and sends row taps and cancel
 * taps to two separate listeners. Both callbacks get the position the row was bound with.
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
 * Rows of the liked and favourite articles and videos: cover and title; tapping the row opens it
 * (setdeleteClick), the cancel button cancels it (setaddClick).
 */
public abstract class MessageRowAdapter<T> extends RecyclerView.Adapter<MessageRowAdapter.ViewHolder> {

    private final Context context;
    private List<T> list = new ArrayList<>();
    private OnClick onClick;
    private OnIntentClick onIntentClick;

    /**
     * This constructor is package-private, like title and cover, so subclasses must sit in this
     * package.
     */
    MessageRowAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        // Keeps the caller's list itself. Null is allowed and counts as zero rows in getItemCount.
        this.list = list;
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        T bean = list.get(position);
        holder.title.setText(title(bean));
        // no image loader in the app: the cover URL goes to the description, a placeholder is shown
        holder.cover.setContentDescription(cover(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time. It changes only when the row is
                // bound again after a change is notified.
                if (onClick != null) onClick.item(position);
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either listener is unset, its tap does nothing instead of failing.
                if (onIntentClick != null) onIntentClick.item(position);
            }
        });
    }

    abstract String title(T bean);

    abstract String cover(T bean);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnClick {
        void item(int position);
    }

    public interface OnIntentClick {
        void item(int position);
    }

    /**
     * Looks up the three views once per inflated row, so item_message must define cover, title and
     * cancel.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView cancel;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }
}
