package com.cylanex.customFonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that layouts use for this face of the app's font.
 */
public class GothamBook extends TextView {

    public GothamBook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GothamBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
