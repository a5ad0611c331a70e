/*
 * Resolves the four background insets of an alert dialog from theme attributes, falling back to
 * default dimension resources, and turns them into an absolute left/top/right/bottom Rect that
 * follows the layout direction. createInsetDrawable then wraps a background drawable with such a
 * Rect, so a caller typically gets the Rect from getBackgroundInsets and passes it on.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;
import androidx.annotation.AttrRes;
import androidx.annotation.RestrictTo;
import com.google.android.material.internal.ThemeEnforcement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogInsetUtils {

  /**
   * Maps each side of backgroundInsets directly onto the InsetDrawable's left, top, right and
   * bottom insets, so the Rect must already be in absolute terms rather than start/end, as
   * getBackgroundInsets returns it.
   */
  @NonNull
  public static InsetDrawable createInsetDrawable(
      @Nullable  Drawable originalBackground, @NonNull Rect backgroundInsets) {
    return new InsetDrawable(
        originalBackground,
        backgroundInsets.left,
        backgroundInsets.top,
        backgroundInsets.right,
        backgroundInsets.bottom);
  }

  /**
   * Returns the dialog background insets read from the MaterialAlertDialog attributes of the given
   * {@code context}, with start and end swapped for right-to-left layouts.
   *
   * @param context The context to use to resolve styling and layout info.
   * @param defStyleAttr The default style attribute.
   * @param defStyleRes The default style resource.
   * @return The Rect containing the alert dialog background insets
   */
  @NonNull
  public static Rect getBackgroundInsets(
      @NonNull Context context, @AttrRes int defStyleAttr, int defStyleRes) {
    // The attribute set is null, so values come only from defStyleAttr, defStyleRes and the
    // context's theme.
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);

    // Each side uses its theme attribute when set and otherwise the matching default dimension
    // resource; top, end and bottom repeat this pattern.
    int backgroundInsetStart =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetStart,
            context
                .getResources()
                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));

    int backgroundInsetTop =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetTop,
            context
                .getResources()
                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));

    int backgroundInsetEnd =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetEnd,
            context
                .getResources()
                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));

    int backgroundInsetBottom =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetBottom,
            context
                .getResources()
                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));

    // Recycled only after all four reads; the TypedArray must not be read after this point.
    attributes.recycle();

    // Layout direction is only queried on API 17 and above, so older devices take the
    // left-to-right branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        && context.getResources().getConfiguration().getLayoutDirection()
            == View.LAYOUT_DIRECTION_RTL) {
      // Start and end trade places: with start 24px and end 16px, RTL gives left 16 and right 24,
      // while LTR gives left 24 and right 16.
      return new Rect(backgroundInsetEnd, backgroundInsetTop, backgroundInsetStart, backgroundInsetBottom);
    } else {
      return new Rect(backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd, backgroundInsetBottom);
    }
  }
}
