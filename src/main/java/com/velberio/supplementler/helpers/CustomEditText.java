/*
 * Subclasses AppCompatEditText without new behaviour; one constructor serves creation in code and
 * the other XML inflation, which supplies the attribute set.
 */
package com.velberio.supplementler.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field of the login and register forms.
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
