package com.evritro.jxy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * @param time milliseconds since the epoch
     * @return e.g. "2026-12-18 09:30"
     */
    public static String getYMDHMDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
