package com.brivavan.moegirlcafe.cache.cfg.loader;

/**
 * The table loaders find their def/*.bin resources through this class.
 */
public class Explore_AreaLv {
}
