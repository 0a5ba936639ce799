/*
 * Adds no behaviour to AppCompatTextView; its only constructor takes a context and attributes,
 * which is the form layout inflation calls.
 */
package com.ralvotor.whitelabel.other.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of dates. */
public class DateTextView extends AppCompatTextView {
    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
