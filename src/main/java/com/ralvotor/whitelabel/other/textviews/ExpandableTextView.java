package com.ralvotor.whitelabel.other.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A description that shows its start with "... more" when long; a tap shows the whole text.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int COLLAPSED_LENGTH = 150;
    public static final String MORE = "... more";

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Collapses the text now set, when it is longer than COLLAPSED_LENGTH. */
    public void initViews() {
        final CharSequence fullText = getText();
        setOnClickListener(null);
        if (fullText.length() <= COLLAPSED_LENGTH) return;
        setText(fullText.subSequence(0, COLLAPSED_LENGTH) + MORE);
        setOnClickListener(view -> {
            setText(fullText);
            setOnClickListener(null);
        });
    }
}
