package com.quarinex.basic.view.empty;

import android.content.Context;
import android.util.AttributeSet;

import app.adapter.constants.StateLayout2;

/**
 * The state layout (loading, empty, error, content) as declared in layouts of the basic layer;
 * every state comes from StateLayout2.
 */
public class StateLayout extends StateLayout2 {

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
