/*
 * Autocomplete text field that passes its adapter to a modal list popup it owns. Inside a
 * TextInputLayout it also takes that layout's hint and widens itself to fit its items. The
 * constructor builds the popup and its click handler, setAdapter keeps the popup's adapter equal
 * to the field's, and onMeasure calls measureContentWidth, which renders a window of adapter items
 * against the enclosing layout. A picked item is written through replaceText, then the caller's
 * own item listener is told, then the popup closes. With no key input and touch exploration on,
 * showDropDown opens this popup directly instead of the inherited dropdown.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownAutoComplete extends DropdownTextView {

  @Nullable public final AccessibilityManager accessibilityManager;
  @NonNull public final ListPopup popup;
  /**
   * Reused by every measureContentWidth call to receive the popup background's padding, so
   * measuring allocates no new Rect.
   */
  @NonNull public final Rect paddingRect = new Rect();

  /**
   * Most items measured per pass; measureContentWidth places this window around the selection.
   */
  public static final int VISIBLE_WINDOW_SIZE = 15;

  public DropdownAutoComplete(@NonNull Context context) {
    this(context, null);
  }

  public DropdownAutoComplete(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.autoCompleteTextViewStyle);
  }

  public DropdownAutoComplete(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The theme overlay is applied to the context before the superclass sees it; the next line
    // reads it back so the attributes and system services below come from the wrapped context.
    super(
        ThemeOverlayUtils.wrapWithThemeOverlay(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);

    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialAutoCompleteTextView,
            defStyleAttr,
            R.style.Widget_AppCompat_AutoCompleteTextView);

    // An inputType of TYPE_NULL in XML removes the key listener, so the field cannot be typed into
    // and acts as a pick-only dropdown; showDropDown checks the same input type.
    if (a.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType)) {
      int inputType = a.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, 0);
      if (inputType == EditorInfo.TYPE_NULL) {
        setKeyListener(null);
      }
    }
    accessibilityManager =
        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

    popup = new ListPopup(context);
    popup.setModal(true);
    popup.setAnchorView(DropdownAutoComplete.this);
    popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    // getAdapter() may still be null here; setAdapter sends the adapter again whenever it changes.
    popup.setAdapter(getAdapter());
    popup.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A negative position means no row index was given, so the popup's current selection
            // is used instead of an adapter item.
            Object selectedItem =
                position < 0 ? getPopup(DropdownAutoComplete.this).getSelectedItem() : getAdapter().getItem(position);
            setTextFromItem(DropdownAutoComplete.this, selectedItem);

            AdapterView.OnItemClickListener userOnItemClickListener = getOnItemClickListener();
            if (userOnItemClickListener != null) {
              // When the click came without a view or a valid position, the popup's selected view,
              // position and id are passed on instead, and the caller's listener receives the
              // popup's list view as the parent.
              if (view == null || position < 0) {
                view = getPopup(DropdownAutoComplete.this).getSelectedView();
                position = getPopup(DropdownAutoComplete.this).getSelectedPosition();
                id = getPopup(DropdownAutoComplete.this).getSelectedItemId();
              }
              userOnItemClickListener.onItemClick(
                  getPopup(DropdownAutoComplete.this).getListView(), view, position, id);
            }
            // Dismissal comes after the getters above have read the popup's selection.
            getPopup(DropdownAutoComplete.this).dismiss();
          }
        });
    a.recycle();
  }

  public static void setTextFromItem(DropdownAutoComplete dropdownAutoComplete, Object selectedItem) {
    dropdownAutoComplete.replaceText(selectedItem);
  }

  @NonNull
  public static ListPopup getPopup(DropdownAutoComplete dropdownAutoComplete) {
    return dropdownAutoComplete.popup;
  }

  @Nullable
  private TextInputLayout getTextInputLayout() {
    ViewParent parent = getParent();
    while (parent != null) {
      if (parent instanceof TextInputLayout) {
        return (TextInputLayout) parent;
      }
      parent = parent.getParent();
    }
    return null;
  }

  @Nullable
  @Override
  public CharSequence getHint() {
    TextInputLayout textInputLayout = getTextInputLayout();
    // When the enclosing layout draws the hint, the layout's hint is reported instead of the
    // field's own.
    if (textInputLayout != null && textInputLayout.isProvidingHint()) {
      return textInputLayout.getHint();
    }
    return super.getHint();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    TextInputLayout textInputLayout = getTextInputLayout();
    // Sets an empty hint only on Meizu devices, and only when the layout provides the hint and the
    // field has none of its own.
    if (textInputLayout != null
        && textInputLayout.isProvidingHint()
        && super.getHint() == null
        && ManufacturerUtils.isMeizuDevice()) {
      setHint("");
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Only an AT_MOST width is widened: the result is the larger of the measured and content
    // widths, capped at the spec size. Example: measured 200, content 260 and limit 300 give 260;
    // content 400 gives 300.
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
      int contentWidth = measureContentWidth();
      setMeasuredDimension(
          Math.min(Math.max(getMeasuredWidth(), contentWidth), MeasureSpec.getSize(widthMeasureSpec)),
          getMeasuredHeight());
    }
  }

  /**
   * Sets the adapter and passes it on to the popup list.
   */
  @Override
  public <T extends ListAdapter & Filterable> void setAdapter(@Nullable T adapter) {
    super.setAdapter(adapter);
    // Sends the adapter read back from the superclass, so the popup and the field show the same
    // data.
    getPopup(DropdownAutoComplete.this).setAdapter(getAdapter());
  }

  /**
   * Calculates the width the underlying list items, limited to a subset of visible items.
   */
  private int measureContentWidth() {
    @Nullable final ListAdapter adapter = getAdapter();
    TextInputLayout textInputLayout = getTextInputLayout();
    int width = 0;
    if (adapter != null && textInputLayout != null) {
      // UNSPECIFIED lets each item report its natural width; the sizes given are not a limit in
      // that mode.
      final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
      final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
      // The window starts at the selected position, or 0 when there is none, and slides back so it
      // still holds up to 15 items near the end. Example: 20 items with selection 10 give start
      // 10, end 20 and startWindow 5, so items 5 to 19 are measured.
      final int start = Math.max(0, getPopup(DropdownAutoComplete.this).getSelectedPosition());
      final int end = Math.min(adapter.getCount(), start + VISIBLE_WINDOW_SIZE);
      final int startWindow = Math.max(0, end - VISIBLE_WINDOW_SIZE);

      View itemView = null;
      int itemType = 0;
      // Only render a window of items around the selection, not the whole list.
      for (int i = startWindow; i < end; i++) {
        int positionType = adapter.getItemViewType(i);
        // The previous view is passed back as the convert view only while the view type stays the
        // same; a type change starts again from null.
        if (positionType != itemType) {
          itemType = positionType;
          itemView = null;
        }
        itemView = adapter.getView(i, itemView, textInputLayout);

        // Views without layout params get WRAP_CONTENT ones before they are measured.
        if (itemView.getLayoutParams() == null) {
          itemView.setLayoutParams(
              new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        width = Math.max(width, itemView.getMeasuredWidth());
      }

      // Add background padding to measured width
      Drawable popupBackground = getPopup(DropdownAutoComplete.this).getBackground();
      if (popupBackground != null) {
        popupBackground.getPadding(paddingRect);
        width += paddingRect.left + paddingRect.right;
      }
      // Add dropdown menu end icon (i.e. dropdown caret) width.
      width += textInputLayout.getEndIconView().getMeasuredWidth();
    }
    // Returns 0 when there is no adapter or no enclosing TextInputLayout, which leaves onMeasure's
    // measured width unchanged.
    return width;
  }

  private <T extends ListAdapter & Filterable> void replaceText(Object selectedItem) {
    // From API 17, setText with filter set to false replaces the text without a filter pass. Older
    // versions detach the adapter for the duration of setText and reattach it afterwards, and each
    // setAdapter call here also updates the popup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      setText(convertSelectionToString(selectedItem), false);
      return;
    }

    // On older versions the adapter is removed while the text is set.
    @SuppressWarnings("unchecked")
    T previousAdapter = (T) getAdapter();
    setAdapter(null);
    setText(convertSelectionToString(selectedItem));
    setAdapter(previousAdapter);
  }

  @Override
  public void showDropDown() {
    // With no key input and touch exploration on, this class's popup is shown directly; every
    // other case uses the inherited dropdown.
    if (getInputType() == InputType.TYPE_NULL
        && accessibilityManager != null
        && accessibilityManager.isTouchExplorationEnabled()) {
      getPopup(DropdownAutoComplete.this).show();
    } else {
      super.showDropDown();
    }
  }
}
