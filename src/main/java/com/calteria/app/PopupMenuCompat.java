package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

public final class PopupMenuCompat {
    /** Returns a drag-to-open listener, or null if not supported on this Android version. */
    @Nullable
    public static View.OnTouchListener getDragToOpenListener2(@NonNull Object popupMenu) {
        // getDragToOpenListener is available only from KitKat on. The argument must be a
        // PopupMenu, or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ((PopupMenu) popupMenu).getDragToOpenListener();
        }
        return null;
    }
}
