package com.cylanex.customFonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText that layouts use for this face of the app's font.
 */
public class ETGothamMedium extends EditText {

    public ETGothamMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ETGothamMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
