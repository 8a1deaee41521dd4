/*
 * A TextView that always reports itself focused, so a marquee ellipsis keeps scrolling even while
 * another view holds focus.
 */
package com.evritro.jxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

    /**
     * All three constructors forward to TextView, so the view works whether created in code or
     * inflated from XML, with or without a default style.
     */
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#isFocused()
     * 始终视为已获得焦点，使跑马灯持续滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }


}
