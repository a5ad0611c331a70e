/*
 * Wraps an inflated layout that holds two text views and exposes setters for their text. The
 * children are found once during construction, so both setters work as soon as the view exists.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;

public class TimeCountTextView extends FrameLayout {

    public TextView contentView;
    public TextView subContentView;

    public TimeCountTextView(@NonNull Context context) {
        this(context, null);
    }

    public TimeCountTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with no parent drops the layout root's own layout attributes; addView then
        // gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.text_view_time_count, null, false);
        contentView = view.findViewById(R.id.content);
        subContentView = view.findViewById((R.id.sub_content));
        addView(view);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSubContent(String content) {
        subContentView.setText(content);
    }

}
