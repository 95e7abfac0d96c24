package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar image; the drawing, and the civ_* border attributes, are the served
 * circleimageview library's.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
