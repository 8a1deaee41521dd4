/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.evritro.jxy.entity.event;

public class SetWithdrawEvent {
}
