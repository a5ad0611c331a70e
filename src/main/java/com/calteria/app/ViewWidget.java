/*
 * A RecyclerView view holder that wraps the given item view and also declares RtcAudioTrack.
 */
package com.calteria.app;

import androidx.recyclerview.widget.RecyclerView;
import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class ViewWidget extends RecyclerView.ViewHolder implements RtcAudioTrack {

    public ViewWidget(View view) {
        super(view);
    }
}
