/*
 * Behaves exactly like AppCompatTextView; the single (Context, AttributeSet) constructor lets
 * layout XML name this type and inflate it.
 */
package com.ralvotor.whitelabel.other.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of titles and headings. */
public class TitleTextView extends AppCompatTextView {
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
