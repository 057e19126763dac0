package com.norriren.component.universe_design.checkbox;

import android.content.Context;
import android.widget.CheckBox;

/** The design system's check box. */
public class UDCheckBox extends CheckBox {
    public UDCheckBox(Context context) {
        super(context);
    }
}
