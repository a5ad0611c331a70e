/*
 * Turns a list of option groups into a three-column cascading picker and reports the chosen
 * entries. The constructor flattens each group's children, and each child's items, into parallel
 * nested lists indexed by group, child and item position. show builds the picker once from those
 * lists. Its confirm handler looks up the three picked indices, marks each entry selected and
 * passes the entries to the stored listener. Later calls to show only redisplay the existing
 * picker.
 */
package com.calteria.app;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动选择器
 */
public class CascadePicker {
    public BasePicker picker;
    public SelectListener listener;
    public Context context;
    public List<OptionGroup> groups;
    /**
     * Parallel to groups: entry i holds the children of groups.get(i), and items.get(i).get(j)
     * holds the items of that child, so one index triple addresses all three levels.
     */
    public List<List<OptionChild>> children;
    public List<List<List<OptionItem>>> items;

    public interface SelectListener {
        void onSelected(OptionGroup group, OptionChild child, OptionItem item);

        void onCancel();
    }

    public CascadePicker(Context context, List<OptionGroup> group) {
        this.context = context;
        groups = new ArrayList<>();
        children = new ArrayList<>();
        items = new ArrayList<>();
        buildData(group);
    }

    // Groups or children without sub-entries get a single blank placeholder entry
    private void buildData(List<OptionGroup> groups) {
        // Keeps a reference to the caller's list itself, replacing the empty list made in the
        // constructor.
        this.groups = groups;
        for (OptionGroup group : groups) {
            List<OptionChild> childList = new ArrayList<>();
            List<List<OptionItem>> itemLists = new ArrayList<>();
            // For a group with no children this adds children [""] and items [[""]], so both
            // nested lists still gain exactly one entry per group.
            if (group.getChildren() == null || group.getChildren().isEmpty()) {
                OptionChild children = new OptionChild();
                children.setName("");
                childList.add(children);
                List<OptionItem> optionItems2 = new ArrayList<>();
                OptionItem item = new OptionItem();
                item.setName("");
                optionItems2.add(item);
                itemLists.add(optionItems2);
            } else {
                for (OptionChild child : group.getChildren()) {
                    childList.add(child);
                    List<OptionItem> optionItems = new ArrayList<>();
                    if (child.getItems() == null || child.getItems().isEmpty()) {
                        optionItems = new ArrayList<>();
                        OptionItem item = new OptionItem();
                        item.setName("");
                        optionItems.add(item);
                    } else {
                        optionItems.addAll(child.getItems());
                    }
                    itemLists.add(optionItems);
                }
            }
            children.add(childList);
            items.add(itemLists);
        }
    }

    public void show(SelectListener callback) {
        // Once built, the picker is reused and the new callback is ignored; the listener stays the
        // one passed on the first call.
        if (picker != null) {
            picker.show();
            return;
        }
        this.listener = callback;
        picker = new PickerBuilder(context, new OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int option1, int option2, int option3, View v) {
                // The indices come from the picker; for option1=1, option2=0, option3=2 this marks
                // groups[1], children[1][0] and items[1][0][2] as selected.
                if (groups.size() > 0)
                    groups.get(option1).setSelected();
                if (children.size() > 0 && children.get(option1).size() > 0)
                    children.get(option1).get(option2).setSelected();
                if (children.size() > 0 && items.get(option1).size() > 0 && items.get(option1).get(option2).size() > 0)
                    items.get(option1).get(option2).get(option3).setSelected();
                OptionGroup group = groups.size() > 0 ? groups.get(option1) : null;
                OptionChild child = children.size() > 0 ? children.get(option1).get(option2) : null;
                OptionItem item = items.size() > 0 ? items.get(option1).get(option2).get(option3) : null;
                if (listener != null)
                    listener.onSelected(group, child, item);
            }
        }).setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel();
            }
        }).build();
        // Data is set only after build, so the picker object exists; the nested lists include the
        // placeholders added in buildData.
        picker.setData(groups, children, items);
        picker.show();
    }
}
