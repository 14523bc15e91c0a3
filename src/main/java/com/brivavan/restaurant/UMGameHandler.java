package com.brivavan.restaurant;

/**
 * The platform calls of the analytics service the game reports to; MGC2DeviceHandler extends it.
 */
public interface UMGameHandler {
}
