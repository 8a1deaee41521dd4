/*
 * Checks the guide screen's two-page pager and its page dots. The current page's dot is disabled
 * and drawn in the marked colour, while the other dot is enabled and plain. Tapping the first
 * page's image moves the pager to page 1 and swaps the two dots' states.
 */
package com.evritro.jxy.guide;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.evritro.jxy.AppCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GuideActivityTest extends AppCase {

    @Test
    public void theCurrentPagesDotIsMarked() {
        GuideActivity guide = host.launch(GuideActivity.class);
        assertEquals(2, guide.mViewPager.getAdapter().getCount());
        assertFalse(guide.mivOne.isEnabled());
        // The current page's dot is the marked one, the other plain.
        assertEquals(0xffe64340, dotColor(guide.mivOne));
        assertEquals(0xffcccccc, dotColor(guide.mivTwo));
        guide.mIVGuide[0].performClick();
        assertEquals(1, guide.mViewPager.getCurrentItem());
        assertTrue(guide.mivOne.isEnabled());
        assertFalse(guide.mivTwo.isEnabled());
        assertEquals(0xffe64340, dotColor(guide.mivTwo));
    }

    /**
     * getCurrent() returns the drawable now in use, so a state-dependent dot drawable yields the
     * colour for the dot's present enabled state.
     */
    private static int dotColor(ImageView dot) {
        return ((GradientDrawable) dot.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
