/*
 * Bottom-sheet dialog for typing a chat message, optionally as a reply, with a send button and a
 * sliding emoji panel. showInternal stores the reply target and emoji-button flag before showing;
 * setupDialog then wires listeners and prefills an "@nickname " prefix; sendMessage strips that
 * prefix and passes the text to the ReplyListener. attach must run first, because showing and the
 * keyboard calls use the stored activity.
 */
package com.calteria.app;


import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvalia.common.bindviews.VideoChatDialogViews;
import com.melvalia.common.chat.EditTextPreIme;
import com.melvalia.common.util.SoftInputUtil;

import java.io.Serializable;

public class VideoChatInputDialog extends BaseBottomSheet<VideoChatDialogViews> {

    /**
     * Receives the typed text without the reply prefix, and the reply target, which is null for a
     * plain message.
     */
    public interface ReplyListener {

        void onReply(String message, @Nullable Serializable target);
    }

    /**
     * Supplies the fragment manager in showInternal and is cast to Context for the keyboard and
     * the emoji adapter.
     */
    public FragmentHost activity;

    /**
     * Mirrors the message field's focus; an emoji click opens the panel only when this is true and
     * otherwise closes it.
     */
    public boolean hasFocus;
    public String prefix;
    public Serializable replyTarget;
    public EmojiPagerAdapter emojiAdapter;
    public ReplyListener replyListener;

    /**
     * translationY that moves the emoji panel out of view, from 250 through dpToPx; a translation
     * of 0 shows it.
     */
    public final int emojiHiddenOffset = DensityUtils.dpToPx(AppContext.getContext(), 250f);

    public boolean animating = false;
    public boolean emojiVisible = false;
    public boolean showEmojiButton = false;

    @Override
    public VideoChatDialogViews createViews(View mRoot, View.OnClickListener listener) {
        return new VideoChatDialogViews(mRoot, listener);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onClick(View v) {
        int resID = v.getId();
        if (resID == R.id.message_send) {
            sendMessage();
        } else if (resID == R.id.emoji) {
            if (hasFocus) {
                emojiVisible = true;
                animateEmojiPanel(true);
            } else {
                animateEmojiPanel(false);
            }
            // Runs after either branch; it builds the adapter unless both it and the pager's
            // adapter already exist.
            setupEmojiPanel();
        }
    }

    public void attach(FragmentHost activity, ReplyListener replyListener) {
        this.activity = activity;
        this.replyListener = replyListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialogStyle);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        views.emojiLayout.animate().setDuration(0).translationY(emojiHiddenOffset);
        views.messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                VideoChatInputDialog.this.hasFocus = hasFocus;
                Logger2.log("SoftKeyBoardListener", "hasFocus = " + hasFocus);
            }
        });
        SoftInputUtil.showKeyboard((Context) activity, views.messageEdit);
        views.messageEdit.setOnKeyListener((v, keyCode, event) -> {
            // Runs on key down, before the field deletes. With prefix "@abc " (5 chars) and only
            // the prefix typed, the trimmed text "@abc" has 4 chars, so one delete drops the reply
            // and empties the field; returning false still lets the field handle the key.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                String message = views.messageEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(prefix) && message.length() < prefix.length()) {
                    prefix = null;
                    replyTarget = null;
                    views.messageEdit.setText("");
                    views.messageEdit.setPrefix("");
                }
            }
            return false;
        });
        views.mEmoji.setVisibility(showEmojiButton ? View.VISIBLE : View.GONE);
        setupEmojiPanel();
        views.messageEdit.addTextChangedListener(sendButtonWatcher);
        views.messageEdit.setOnStateListener(new EditTextPreIme.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                VideoChatInputDialog.this.dismiss();
            }
        });

        // 回复消息
        if (replyTarget != null && replyTarget instanceof AudienceUser) {
            // Runs after the watcher is attached, so the send button starts disabled for a bare
            // prefix; the cursor moves to the end.
            prefix = "@" + ((AudienceUser) replyTarget).getNickname() + " ";
            views.messageEdit.setText(prefix);
            views.messageEdit.setPrefix(prefix);
            views.messageEdit.setSelection(views.messageEdit.getText().length());
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, getTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheet_video_chat_dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A later show starts with no prefix unless setupDialog sets it again; the watcher is
        // removed only when views exist.
        prefix = null;

        // 移除监听
        if (views != null) {
            views.messageEdit.removeTextChangedListener(sendButtonWatcher);
        }
    }

    public final TextWatcher sendButtonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Send is enabled only when the trimmed text is longer than the prefix: with "@abc "
            // (5), "@abc hi" (7) enables it, while "@abc " trims to 4 and does not.
            String messageStr = views.messageEdit.getText() == null
                    ? ""
                    : views.messageEdit.getText().toString().trim();

            int prefixLength = TextUtils.isEmpty(prefix) ? 0 : prefix.length();
            views.messageSend.setImageResource(messageStr.length() > prefixLength
                    ? R.drawable.party_chat_ic_send
                    : R.drawable.party_chat_ic_send_dis);
            views.messageSend.setEnabled(messageStr.length() > prefixLength);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void sendMessage() {
        if (views.messageEdit.getText() == null) {
            return;
        }

        String message = views.messageEdit.getText().toString().trim();
        // The prefix is cut off by length, so "@abc hi" becomes "hi"; if the trimmed text is
        // shorter than the prefix, the untrimmed text is cut instead.
        if (!TextUtils.isEmpty(prefix)) {
            Logger2.log("PartyUtils", "mPrefix 不为空，提取前：" + message);
            if (message.length() >= prefix.length()) {
                Logger2.log("PartyUtils", "提取");
                message = message.substring(prefix.length());
            } else {
                message = views.messageEdit.getText().toString().substring(prefix.length());
            }
            Logger2.log("PartyUtils", "mPrefix 不为空，提取后：" + message);
        }


        // Empty text sends nothing and leaves the dialog open; otherwise the listener, if set, is
        // called before dismissing.
        if (!TextUtils.isEmpty(message)) {
            if (replyListener != null) {
                replyListener.onReply(message, replyTarget);
            }
            dismiss();
        }
    }

    private void setupEmojiPanel() {
        if (emojiAdapter != null && views.emojiVp.getAdapter() != null) {
            return;
        }

        emojiAdapter = new EmojiPagerAdapter((Context) activity);
        views.emojiVp.setAdapter(emojiAdapter);
        emojiAdapter.setListener(new EmojiPagerAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                // "del" becomes a KEYCODE_DEL key-down sent to the field, the string matching
                // R.string.send is ignored, and any other emoji is appended to the end of the
                // text.
                if ("del".equals(emoji)) {
                    KeyEvent keyEvent = new KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                    );
                    views.messageEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else if (!getString(R.string.send).equals(emoji)) {
                    views.messageEdit.append(emoji);
                }
            }
        });

        views.emojiVp.setCurrentItem(0);
        emojiAdapter.setupIndicator(views.emojiVp, views.circleIndexLl);
    }

    public void animateEmojiPanel(boolean showEmoji) {
        // A click while an animation runs is dropped.
        if (animating) {
            return;
        }

        animating = true;
        views.emojiLayout.animate()
                .setDuration(200)
                .translationY(showEmoji ? 0 : (float) emojiHiddenOffset)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (views.emojiLayout == null) {
                            return;
                        }
                        // When the animation finishes the guard is cleared; hiding the panel
                        // refocuses the field and shows the keyboard, while showing it hides the
                        // keyboard and clears focus.
                        if (animation.getAnimatedFraction() == 1) {
                            animating = false;
                            emojiVisible = false;
                            if (!showEmoji) {
                                views.messageEdit.requestFocus();
                                SoftInputUtil.showKeyboard((Context) activity, views.messageEdit);
                            } else {
                                SoftInputUtil.hideKeyboardInDialog(getDialog());
                                views.messageEdit.clearFocus();
                            }
                        }
                    }
                })
                .start();
    }

    public void showFor(@Nullable Serializable replyTarget) {
        this.showInternal(replyTarget, false);
    }

    public void showInternal(@Nullable Serializable replyTarget, boolean showEmoji) {
        this.showEmojiButton = showEmoji;
        this.replyTarget = replyTarget;
        // Pending fragment transactions are run first so isAdded reflects an earlier show that was
        // not yet committed, which avoids adding the dialog twice.
        activity.getSupportFragmentManager().executePendingTransactions();
        if (!isAdded()) {
            super.show(activity.getSupportFragmentManager(), getTag());
        }
    }

    @Override
    public void dismiss() {
        // Clears the field's prefix and hides the keyboard before the dialog goes; views must
        // already exist.
        views.messageEdit.setPrefix("");
        SoftInputUtil.hideKeyboardInDialog(getDialog());
        super.dismiss();
    }

    public void showDefault() {
        // Shows with no reply target and the emoji button hidden.
        showFor(null);
    }
}
