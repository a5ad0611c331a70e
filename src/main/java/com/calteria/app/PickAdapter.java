/*
 * Shows key/value items as tappable text rows in a RecyclerView and tracks which rows are
 * selected, in multi-choice or single-choice mode. The selection lives only in selectedPositions,
 * as indexes into items. Each tap updates it, passes the item's value to the SelectionListener and
 * redraws every row through notifyDataSetChanged, where styleItemView colors each row by whether
 * it is selected. The getters turn the stored positions back into items, keys, values or
 * comma-joined strings. selectByKey and selectByValue preselect rows from outside. Because
 * positions are stored rather than items, replacing or reordering items without clearing the
 * selection leaves it pointing at other rows.
 */
package com.calteria.app;


import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PickAdapter<T extends PickAdapter.PickItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public SelectionListener listener;
  public List<T> items;
  /**
   * Holds list indexes rather than items; the click handler in single-choice mode clears it before
   * adding, so a tap leaves one entry.
   */
  public ArraySet<Integer> selectedPositions;
  public boolean enabled = true;
  public boolean singleChoice = false;
  public boolean accent = false;

  public PickAdapter(Context context, List<T> list) {
    this.context = context;
    this.items = list;
    selectedPositions = new ArraySet<>();
  }

  public void setAccent(boolean accent) {
    this.accent = accent;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setSingleChoice(boolean single) {
    this.singleChoice = single;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_pick_interest, parent, false);
    return new PickViewHolder(view);
  }


  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final PickViewHolder pickViewHolder = (PickViewHolder) holder;
    final PickItem item = this.items.get(position);
    pickViewHolder.textView.setText(item.getValue());
    pickViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!enabled) return;
        // Records the position selected before this tap, in single-choice mode only; -1 means
        // nothing was selected.
        int prepareRemove = -1;

        if (singleChoice) {
          // 获取点击前已选中的位置
          for (Integer removePo : selectedPositions) {
            prepareRemove = removePo;
          }
        }

        // remove returns true only when the tapped position was already selected, so this branch
        // handles a tap on a selected row.
        if (selectedPositions.remove(position)) {
          if (singleChoice && position == prepareRemove) { // 单选时再次点击已选中的项，保持选中
              selectedPositions.add(position);
          } else if (listener != null) {
            listener.onDeselected(item.getValue());
          }

        } else {
          // In single-choice mode a new tap replaces the previous selection; the old item's
          // onDeselected is reported further down, using prepareRemove.
          if (singleChoice && selectedPositions.size() == 1) {
            selectedPositions.clear();
          }
          selectedPositions.add(position);
          if (listener != null) {
            listener.onSelected(item.getValue());
          }
        }

        if (singleChoice) {
          // 之前有选中项时，通知它被取消
          if (prepareRemove != -1 && prepareRemove != position) {
            // ui的
            notifyDataSetChanged();
            //业务的
            if (listener != null) {
              // prepareRemove was read before this tap changed anything, so it still indexes the
              // previously selected item.
              listener.onDeselected(items.get(prepareRemove).getValue());
            }
          }
          // Refreshes every row so styleItemView repaints both the newly selected and the
          // previously selected positions.
          notifyDataSetChanged();
        } else {
          // 多选时直接刷新
          notifyDataSetChanged();
        }
      }
    });

    // Styling is reapplied on every bind because a recycled holder still carries the look of the
    // row it showed before.
    styleItemView(pickViewHolder, position);
    // 1 is ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES, so accessibility services always report the
    // text view.
    ViewCompat.setImportantForAccessibility(pickViewHolder.textView, 1);
  }




  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Walks items in list order, so the result follows display order no matter in which order rows
   * were tapped.
   */
  public List<T> getSelectedItems() {
    List<T> selectedItems = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      if (selectedPositions.contains(i)) {
        selectedItems.add(items.get(i));
      }
    }
    return selectedItems;
  }
  /**
   * The keys come out in whatever order selectedPositions iterates, not necessarily display order.
   */
  public List<String> getSelectedKeys() {
    List<String> selectedKeys = new ArrayList<>();
    Iterator<Integer> iterator = selectedPositions.iterator();
      while (iterator.hasNext()) {
        selectedKeys.add(items.get(iterator.next()).getKey());
    }
    return selectedKeys;
  }

  /**
   * Joins keys with commas and trims the trailing one: keys a and b give "a,b". An empty selection
   * gives an empty string.
   */
  public String getSelectedKeysString() {
    StringBuilder sb = new StringBuilder();
    Iterator<Integer> iterator = selectedPositions.iterator();
    while (iterator.hasNext()) {
      sb.append(items.get(iterator.next()).getKey()).append(",");
    }
    if (TextUtils.isEmpty(sb)) {
      return "";
    } else {
      return sb.substring(0, sb.length() - 1);
    }
  }

  /**
   * Joins the positions themselves, so positions 0 and 2 give "0,2". Unlike getSelectedKeysString,
   * an empty selection returns null, which is also what gets logged.
   */
  public String getSelectedIndexesString() {
    StringBuilder sb = new StringBuilder();
    String s = null;
    if (!selectedPositions.isEmpty()) {
      for (Integer integer : selectedPositions) {
        sb.append(integer).append(",");
      }
      s = sb.substring(0, sb.length() - 1);
    }
    Logger2.log("用, 拼凑的字符串 " + s);
    return s;
  }

  public List<String> getSelectedValues() {
    List<String> selectedValues = new ArrayList<>();
    if (!selectedPositions.isEmpty()) {
      selectedPositions.forEach(position -> {
        selectedValues.add(this.items.get(position).getValue());
      });
    }
    return selectedValues;
  }

  /**
   * 用key的值去反选
   */
  public boolean selectByKey(String key) {
    // The clear runs before searching, so in single-choice mode an unmatched key still empties the
    // selection. In multi-choice mode a match is added to the existing selection.
    if (singleChoice) {
      selectedPositions.clear();
    }
    for (T t : items) {
      if (t.getKey().equals(key)) {
        selectedPositions.add(items.indexOf(t));
        notifyDataSetChanged();
        return true;
      }
    }
    return false;
  }

  /**
   * 用value的值去反选
   */
  public boolean selectByValue(String value) {
    // Never clears the selection first, in either mode; only the first item whose value matches is
    // added.
    for (T t : items) {
      if (t.getValue().equals(value)) {
        selectedPositions.add(items.indexOf(t));
        notifyDataSetChanged();
        return true;
      }
    }
    return false;
  }

  /**
   * Selected rows get accent or white text on a background chosen by the accent flag; unselected
   * rows get color_3_40 text on shape_bg_fa.
   */
  private void styleItemView(PickViewHolder pickViewHolder, int position) {
      pickViewHolder.textView.setTextColor(selectedPositions.contains(position) ?
              context.getResources().getColor(accent? R.color.colorAccent:R.color.white) :
              context.getResources().getColor(R.color.color_3_40));
      pickViewHolder.textView.setBackgroundResource(selectedPositions.contains(position)?
              (accent ? R.drawable.shape_bg_accent_light_inside : R.drawable.shape_bg_accent) :
              R.drawable.shape_bg_fa);
  }

  public class PickViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public PickViewHolder(@NonNull View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.tv_content);
    }
  }

  /**
   * The key is what getSelectedKeys and selectByKey use; the value is the displayed text and what
   * the listener receives.
   */
  public interface PickItem {
    String getKey();
    String getValue();
  }

  /**
   * Both callbacks are passed the item's getValue() result.
   */
  public interface SelectionListener {

    /**
     * 返回选中项的 value
     */
    void onSelected(String key);

    /**
     * 返回取消选中项的 value
     */
    void onDeselected(String key);
  }


}
