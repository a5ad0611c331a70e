package com.calteria.app;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text: SpanFormatter.from(text) starts a Builder whose style calls cover the text
 * given to from, and append adds more text after it unchanged.
 */
public class SpanFormatter {

    public static Builder from(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        public final SpannableStringBuilder text;
        public final int length;

        public Builder(CharSequence text) {
            this.text = new SpannableStringBuilder(text == null ? "" : text);
            this.length = this.text.length();
        }

        public Builder span(Object span) {
            text.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder foregroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder strikethrough() {
            return span(new StrikethroughSpan());
        }

        public Builder bold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        /** Shows the bitmap in place of the text. */
        public Builder image(Bitmap bitmap) {
            return span(new ImageSpan(AppContext.getContext(), bitmap));
        }

        public Builder clickable(ClickableSpan clickableSpan) {
            return span(clickableSpan);
        }

        public Builder append(CharSequence more) {
            text.append(more);
            return this;
        }

        public SpannableStringBuilder build() {
            return text;
        }
    }
}
