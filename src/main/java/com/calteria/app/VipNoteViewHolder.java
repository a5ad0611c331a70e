/*
 * Holds a row's VipNoteView, found once by id in the constructor so that binding code can reuse it
 * without another lookup.
 */
package com.calteria.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.view.vip.VipNoteView;

public class VipNoteViewHolder extends RecyclerView.ViewHolder {
    public VipNoteView noteView;

    public VipNoteViewHolder(final View view) {
        super(view);
        noteView = (VipNoteView) view.findViewById(R.id.vip_note_view);
    }


}
