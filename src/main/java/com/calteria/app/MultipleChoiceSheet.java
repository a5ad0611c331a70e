/*
 * Bottom-sheet dialog fragment that lists choices in a RecyclerView, in single or multiple
 * selection mode. Its confirm button reports the adapter's selected value to a listener and then
 * dismisses the sheet. A Builder gathers the context, choices, mode, preselected values and
 * listener, and build hands the builder to the sheet, which reads it through Builder's static
 * getters. onCreate sets the full-screen style. setupDialog must find the list and the button in
 * contentView before setupList binds the layout manager and adapter to that list.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class MultipleChoiceSheet extends BaseBottomSheet  {
    public interface SelectionListener {
        void onSelected(String selection);
    }

    public LinearLayoutManager layoutManager;
    public ChoiceAdapter adapter;
    public RecyclerView recyclerView;
    public Builder builder;
    public SelectionListener selectionListener;
    public TextView confirmButton;

    public MultipleChoiceSheet(Builder builder) {
        this.builder = builder;
    }

    private void setupList() {
        // Builds a fresh adapter from the builder each time it runs and copies the mode and
        // preselection. A null selection or listener leaves the adapter's default selection and
        // the current listener as they are.
        this.layoutManager = new LinearLayoutManager(Builder.getContext(builder));
        this.adapter = new ChoiceAdapter(Builder.getContext(this.builder), Builder.getChoices(this.builder));
        this.adapter.setMultiple(Builder.isMultiple(this.builder));
        if (Builder.getSelected(this.builder) != null) {
            this.adapter.setSelected(Builder.getSelected(this.builder));
        }

        if (Builder.getListener(this.builder) != null) {
            this.selectionListener = Builder.getListener(this.builder);
        }

        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Adds the spacing decoration only when the list has none, so setting up the same list
        // again does not stack extra spacing; the map passes an offset of 36 under the
        // bottom_decoration key.
        if (this.recyclerView.getItemDecorationCount() == 0) {
            Map<String, Integer> offsetMap = new HashMap<>();
            offsetMap.put("bottom_decoration", 36);
            this.recyclerView.addItemDecoration(new SpacingDecoration(offsetMap));
        }
    }

    public static class Builder {
        public List<ReportPayload<Integer, String, String>> choices;
        public boolean multiple;
        public Context context;
        public SelectionListener listener;
        public Set<String> selected;

        /**
         * Multiple selection stays off unless setMultiple is called, and choices, selection and
         * listener start as null.
         */
        public Builder(Context context) {
            this.multiple = false;
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static List getChoices(Builder builder) {
            return builder.choices;
        }

        public static boolean isMultiple(Builder builder) {
            return builder.multiple;
        }

        public static Set getSelected(Builder builder) {
            return builder.selected;
        }

        public static SelectionListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setChoices(List<ReportPayload<Integer, String, String>> choices) {
            this.choices = choices;
            return this;
        }

        public Builder setMultiple(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        public Builder setSelected(Set<String> selected) {
            this.selected = selected;
            return this;
        }

        public Builder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public MultipleChoiceSheet build() {
            return new MultipleChoiceSheet(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.FullScreenBottomSheetDialogStyle);
    }

    @Override
    public BaseViews createViews(View rootView, View.OnClickListener clickListener) {
        // Returns no view holder, because setupDialog looks up the list and the button directly.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // After this, a confirm tap reports nothing but still dismisses the sheet.
    public void clearListener() {
        if (this.selectionListener != null) {
            this.selectionListener = null;
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Makes the sheet's container transparent so only the layout's own background shows.
        View parent = (View) contentView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_choose);
        this.confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        // The listener is read at tap time, so clearing or replacing it after setup takes effect.
        // The sheet is dismissed whether or not a listener is set.
        this.confirmButton.setOnClickListener(view -> {
            SelectionListener listener = this.selectionListener;
            if (listener != null) {
                listener.onSelected(this.adapter.getSelectedValue());
            }
            dismiss();
        });
        // Must come after the lookups above, because setupList binds to recyclerView.
        this.setupList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheet_multiple;
    }
}
