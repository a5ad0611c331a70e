package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melvalia.common.bindviews.fragmentviews.CommentDialogViews;

/**
 * The input bar for commenting on a profile's photo or voice. init builds it once; each show
 * opens it for one comment, and send hands the typed text to the listener and closes it.
 */
public class PictureCommentDialog implements View.OnClickListener {

    public interface PictureCommentListener {
        void onComment(CommentEvent event);
    }

    public Dialog dialog;
    public CommentDialogViews views;
    public PictureCommentListener listener;
    public CommentEvent event;

    /**
     * Must run before show, which uses the dialog and views built here.
     */
    public void init(Activity activity, PictureCommentListener listener) {
        this.listener = listener;
        dialog = new Dialog(activity);
        // Inflated without a parent, so the root's layout params are ignored and the window sets
        // the size instead.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_picture_comment, null, false);
        dialog.setContentView(root);
        views = new CommentDialogViews(root, this);
        Window window = dialog.getWindow();
        if (window != null) {
            // A full-width bar at the bottom, with the soft keyboard opening together with the
            // dialog.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void show(CommentEvent event) {
        // Each show replaces the event to fill and clears the previous text.
        this.event = event;
        views.commentEditText.setText("");
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_send) {
            // Trimmed, so text made only of whitespace counts as empty.
            String content = views.commentEditText.getText() == null ? "" : views.commentEditText.getText().toString().trim();
            // Nothing is sent for an empty comment.
            if (TextUtils.isEmpty(content) || event == null) {
                return;
            }
            event.setContent(content);
            if (listener != null) {
                listener.onComment(event);
            }
            // Only a sent comment closes the dialog; empty text leaves it open.
            dialog.dismiss();
        } else if (v.getId() == R.id.comment_emoji) {
            // The emoji button toggles the emoji panel open and shut.
            views.emojiLayout.setVisibility(views.emojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
