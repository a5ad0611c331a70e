package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The release notes of the version screen, one line each; forceUpgrade tells which of the two
 * headers the list is shown under.
 */
public class VersionNoteAdapter extends RecyclerView.Adapter<VersionNoteAdapter.NoteHolder> {

    public final Context context;
    public final List<String> notes;
    public final boolean forceUpgrade;

    public VersionNoteAdapter(Context context, List<String> notes, boolean forceUpgrade) {
        this.context = context;
        // A null list becomes empty, so binding and counting never see null. A given list is kept,
        // not copied, so later changes to it show after a notify.
        this.notes = notes != null ? notes : new ArrayList<>();
        this.forceUpgrade = forceUpgrade;
    }

    @NonNull
    @Override
    public NoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context. The layout must hold a TextView with id
        // version_note.
        return new NoteHolder(LayoutInflater.from(context).inflate(R.layout.item_version_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoteHolder holder, int position) {
        holder.note.setText(notes.get(position));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public static class NoteHolder extends RecyclerView.ViewHolder {
        public final TextView note;

        public NoteHolder(View itemView) {
            super(itemView);
            note = itemView.findViewById(R.id.version_note);
        }
    }
}
