package com.brivavan.restaurant.ui;

/**
 * A panel shown once through MGC2MapManager.addNotification; it is cleared when it leaves.
 */
public class Notification extends AbstractPanel {
}
