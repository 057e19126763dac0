/*
 * An EditText subclass that adds nothing; its constructors pass the context, and any XML
 * attributes, straight through.
 */
package com.suite.lark.emm.design.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The design system's text field. */
public class SCEditText extends EditText {
    public SCEditText(Context context) {
        super(context);
    }

    public SCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
