// Stand-in for PickerView's OptionsPickerView: a dialog with one to three linked lists side by side
// (picking in a list refreshes the lists to its right) and 取消/确定 buttons; 确定 calls the listener
// with the picked indices. Views are tagged "options1".."options3", "cancel" and "submit".
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private final int[] picked = new int[3];
    private final ListView[] lists = new ListView[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void show() {
        // A plain Dialog of ListViews takes the place of the library's wheel views.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        Button cancel = button("取消", "cancel");
        Button submit = button("确定", "submit");
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        int levels = items3 != null ? 3 : items2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setTag("options" + (i + 1));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(level, position);
                }
            });
            lists[i] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, 600, 1));
        }
        root.addView(row);
        // Each show starts on every list's first entry; the library's setSelectOptions has no
        // counterpart here.
        pick(0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private Button button(String text, String tag) {
        Button b = new Button(context);
        b.setText(text);
        b.setTag(tag);
        return b;
    }

    /** Picks position in list level and resets the lists to its right to their first entry. */
    private void pick(int level, int position) {
        picked[level] = position;
        for (int i = level + 1; i < 3; i++) {
            picked[i] = 0;
        }
        for (int i = level; i < 3 && lists[i] != null; i++) {
            if (i > level || lists[i].getAdapter() == null) {
                lists[i].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                        new ArrayList<Object>(entries(i))));
            }
            lists[i].setItemChecked(picked[i], true);
        }
    }

    private List<?> entries(int level) {
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return items2.size() > picked[0] ? items2.get(picked[0]) : Collections.emptyList();
        }
        List<List<T>> cities = items3.size() > picked[0] ? items3.get(picked[0]) : null;
        return cities != null && cities.size() > picked[1] ? cities.get(picked[1]) : Collections.emptyList();
    }
}
