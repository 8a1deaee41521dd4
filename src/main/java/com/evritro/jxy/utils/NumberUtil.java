package com.evritro.jxy.utils;

import java.util.Locale;

public class NumberUtil {

    /**
     * @param fen an amount in fen (cents)
     * @return the amount in yuan with two decimals, e.g. 1250 gives "12.50"
     */
    public static String getMoneyNumber(int fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }
}
