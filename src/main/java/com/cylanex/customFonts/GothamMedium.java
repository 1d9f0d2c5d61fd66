package com.cylanex.customFonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that layouts use for this face of the app's font.
 */
public class GothamMedium extends TextView {

    public GothamMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GothamMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
