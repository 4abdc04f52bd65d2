package com.mitano.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip under the status bar at the top of activity_main2's game bar.
 */
public class StatusLayout extends LinearLayout {
    /**
     * The layout inflater calls this two-argument constructor for the tag in XML; without it,
     * inflating the layout fails.
     */
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
