/*
 * Lists saved scripts, each row showing its content with a copy button and a delete button.
 * setList swaps the data and the two setters register separate callbacks. Each bind wires both
 * buttons to that row's position. Copying and deleting happen in the callbacks, not in this
 * adapter.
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
import com.welrolin.huituo.entity.SpeechcraftListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Script rows: the copy button goes to setdeleteClick's listener, the delete button to
 * setaddClick's.
 */
public class SpeechcraftAdapter extends RecyclerView.Adapter<SpeechcraftAdapter.ViewHolder> {

    public interface OnClick {
        void item(int position);
    }

    public interface OnIntentClick {
        void item(int position);
    }

    private final Context context;
    private List<SpeechcraftListBean.DataBean> list = new ArrayList<>();
    private OnClick onClick;
    private OnIntentClick onIntentClick;

    public SpeechcraftAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SpeechcraftListBean.DataBean> list) {
        // A null list is replaced by an empty one, so the plain size() call in getItemCount cannot
        // throw.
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_speechcraft, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only getContent is read. A null content leaves the text view empty.
        holder.content.setText(list.get(position).getContent());
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // position is fixed when the row binds. setList calls notifyDataSetChanged,
                    // which rebinds the visible rows, so the captured indexes then match the new
                    // list.
                    onClick.item(position);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntentClick != null) {
                    // Delete only reports the index. The list shrinks only when the listener's
                    // owner changes the data and calls setList or a notify method.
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
        final TextView content, copy, delete;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            copy = itemView.findViewById(R.id.copy);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
