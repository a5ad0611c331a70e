/*
 * Clears a TextInputLayout's end icon on setup by removing its click listener, drawable and
 * content description, so no end-icon action or image remains.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputLayout;

public class EndIconResetDelegate extends BaseEndIconDelegate {

  public EndIconResetDelegate(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void setUp() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconDrawable(null);
    textInputLayout.setEndIconContentDescription(null);
  }
}
