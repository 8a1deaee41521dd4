/*
 * Adds nothing of its own: it reuses the title, time and int money of ShareIncomeItemBeen.
 */
package com.evritro.jxy.entity.been;

public class OtherIncomeItemBeen extends ShareIncomeItemBeen {
}
