/*
 * Keeps a RecyclerView row's chat time-note view, found once by id at construction so binding code
 * can reach it without searching again.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.view.vip.ChatTimeNoteView;

public class TimeNoteViewHolder extends RecyclerView.ViewHolder {
    public ChatTimeNoteView timeNoteView;
    public TimeNoteViewHolder(@NonNull View itemView) {
        super(itemView);

        timeNoteView = itemView.findViewById(R.id.chat_time_note_view);
    }
}
