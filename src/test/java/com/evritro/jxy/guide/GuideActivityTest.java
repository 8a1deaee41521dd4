package com.evritro.jxy.guide;

import android.content.Context;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.sp.DefaultDataSp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GuideActivityTest extends AppCase {

    @Test
    public void tappingThroughTheGuideOpensTheMainScreen() {
        GuideActivity guide = host.launch(GuideActivity.class);
        assertEquals(2, guide.mViewPager.getAdapter().getCount());
        assertFalse(guide.mivOne.isEnabled());
        guide.mIVGuide[0].performClick();
        assertEquals(1, guide.mViewPager.getCurrentItem());
        assertTrue(guide.mivOne.isEnabled());
        assertFalse(guide.mivTwo.isEnabled());

        guide.mIVGuide[1].performClick();
        host.advance(1000);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(DefaultDataSp.SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(DefaultDataSp.GUIDE, false));
    }
}
