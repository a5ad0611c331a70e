/*
 * Shows a bottom sheet with an optional icon, title and subtitle and a list of report payloads,
 * all set through the nested builder. create() gives the dialog the builder itself, not a copy,
 * and setupDialog later reads it through the builder's static accessors to fill the views,
 * skipping any part left empty. Tapping an item passes its payload to the listener and dismisses
 * the sheet, while onClick dismisses and reports onCancel. clear() drops the listener and the
 * adapter, the builder's context and callback, and the builder.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.MySheetDialogViews;

import java.util.List;

public class ReportSheetDialog extends BaseBottomSheet<MySheetDialogViews> {

    /**
     * Read in setupDialog and set to null by clear(), so clear() belongs after the sheet has been
     * set up.
     */
    public ReportSheetBuilder builder;
    public List<ReportPayload<Integer, String, Integer>> items;
    /**
     * Set only when setupItems gets a non-empty list; otherwise it stays null and onClick reports
     * no cancel.
     */
    public ItemSelectListener callback;
    public ReportItemAdapter adapter;

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the listener hears of the cancel.
        this.dismiss();
        if (callback != null)callback.onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the full-screen style applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialogStyle);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        showIcon(ReportSheetBuilder.getIconRes(builder));
        showTitle(ReportSheetBuilder.getTitle(builder));
        showSubtitle(ReportSheetBuilder.getSubtitle(builder));
        setupItems(ReportSheetBuilder.getContext(builder), ReportSheetBuilder.getItems(builder), ReportSheetBuilder.getCallback(builder));
    }

    @Override
    public MySheetDialogViews createViews(View contentView, View.OnClickListener onClickListener) {
        return new MySheetDialogViews(contentView, onClickListener);
    }

    private void showIcon(int iconRes){
        // Zero means no icon, and the icon keeps the visibility the layout gives it.
        if (iconRes==0)return;
        views.icon.setImageResource(iconRes);
        views.icon.setVisibility(View.VISIBLE);
    }

    private void showTitle(String title){
        // A null or empty title leaves the header and divider as the layout sets them.
        if (TextUtils.isEmpty(title))return;
        views.title.setText(title);
        views.header.setVisibility(View.VISIBLE);
        views.divider.setVisibility(View.VISIBLE);
    }

    private void showSubtitle(String subtitle){
        if (TextUtils.isEmpty(subtitle))return;
        views.subtitle.setText(subtitle);
        views.subtitle.setVisibility(View.VISIBLE);
    }

    private void setupItems(Context context, List<ReportPayload<Integer,String,Integer>> items, ItemSelectListener callback){
        // A null or empty list leaves items, callback and adapter untouched, so the list view gets
        // no adapter.
        if (items==null || items.isEmpty())return;
        this.items = items;
        this.callback = callback;
        adapter = new ReportItemAdapter(context,items);
        adapter.setOnItemClickListener(new ReportItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list the adapter was built from, so a tap on
                // position 2 yields the third payload.
                callback.onItemSelected(ReportSheetDialog.this.items.get(position));
                // The listener runs before dismissal.
                dismiss();
            }
        });
        views.items.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheet_report;
    }

    /**
     * The dialog and builder use this raw, so payload types are not checked at compile time.
     */
    public interface ItemSelectListener<F,S,T>{
        void onItemSelected(ReportPayload<F,S,T> payload);
        void onCancel();
    }

    public static class ReportSheetBuilder {

        public String title;
        public ItemSelectListener callback;
        public String subtitle;
        public List<ReportPayload<Integer,String,Integer>> items;
        public int iconRes = 0;
        public Context context;

        public ReportSheetBuilder(Context context){
            this.context = context;
        }

        public ReportSheetBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public ReportSheetBuilder setSubtitle(String subtitle){
            this.subtitle = subtitle;
            return this;
        }

        public ReportSheetBuilder setIconRes(int iconRes){
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Items and listener are set together, and the dialog keeps the listener only if the list
         * is non-empty.
         */
        public ReportSheetBuilder setItems(List<ReportPayload<Integer,String, Integer>> items, ItemSelectListener callback){
            this.items = items;
            this.callback = callback;
            return this;
        }

        public ReportSheetDialog create(){
            // Later setter calls on this builder still take effect until setupDialog reads it.
            return new ReportSheetDialog(this);
        }

        public static String getTitle(ReportSheetBuilder builder) {
            return builder.title;
        }

        public static String getSubtitle(ReportSheetBuilder builder) {
            return builder.subtitle;
        }

        public static int getIconRes(ReportSheetBuilder builder) {
            return builder.iconRes;
        }

        /**
         * Returns a raw List, which setupItems takes as a list of payloads unchecked.
         */
        public static List getItems(ReportSheetBuilder builder) {
            return builder.items;
        }

        public static ItemSelectListener getCallback(ReportSheetBuilder builder) {
            return builder.callback;
        }

        public static Context getContext(ReportSheetBuilder builder) {
            return builder.context;
        }

        /**
         * Returns the value it stored; clear() uses this setter to null the context.
         */
        public static Context setContext(ReportSheetBuilder builder, Context context) {
            builder.context = context;
            return context;
        }

        public static ItemSelectListener setCallback(ReportSheetBuilder builder, ItemSelectListener callback) {
            builder.callback = callback;
            return callback;
        }
    }

    /**
     * For the framework re-creating a shown sheet, e.g. after rotation. The builder is then empty,
     * so the sheet comes back with no header or items, only Cancel.
     */
    public ReportSheetDialog(){
        this(new ReportSheetBuilder(null));
    }

    public ReportSheetDialog(ReportSheetBuilder builder){
        this.builder = builder;
    }

    /**
     * Each step is guarded by a null check, so calling clear() twice does no harm.
     */
    public void clear() {
        if (callback!=null){
            callback=null;
        }
        if (adapter!=null){
            // The adapter exists only if setupItems received items.
            adapter.release();
        }
        if (builder!=null){
            if (ReportSheetBuilder.getContext(builder)!=null){
                ReportSheetBuilder.setContext(builder,null);
            }
            if (ReportSheetBuilder.getCallback(builder)!=null){
                ReportSheetBuilder.setCallback(builder,null);
            }
            builder=null;
        }
    }

}
