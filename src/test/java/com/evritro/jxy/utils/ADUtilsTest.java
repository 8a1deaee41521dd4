/*
 * Checks two ADUtils lookups against ad data that is held statically: finding an ad from a URL by
 * its title, and passing back a response that is not a JSON object unchanged.
 */
package com.evritro.jxy.utils;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.entity.result.ADResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ADUtilsTest {

    @After
    public void clear() {
        // The ad data is static, so it is cleared after each test to keep one test's ads out of
        // the next.
        ADUtils.setADData(null);
    }

    @Test
    public void anAdWithoutALinkIsFoundByItsTitle() {
        ADUtils.setADData(JSON.parseObject("{'data':{'ads':[{'title':'秋季新品','type':0}]}}", ADResult.class));
        String url = "http://ads.example/?t=" + ADUtils.BIG_IMAGE_SEPARATOR + URLEncoder.encode("秋季新品") + ADUtils.BIG_IMAGE_SEPARATOR;
        assertEquals("秋季新品", ADUtils.isADUrl(url).getTitle());
    }

    @Test
    public void aResponseThatIsNoJsonObjectComesBackAsItIs() {
        assertEquals("", ADUtils.getResponseWithAd("", 0, false));
    }
}
