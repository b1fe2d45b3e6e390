// Stand-in for Material's FloatingActionButton (its AAR can't go on Maven's class path): a plain
// Button, so that its placeholder shows a word where the missing icon would be.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
