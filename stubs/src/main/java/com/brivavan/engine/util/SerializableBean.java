/*
 * Stand-in for the maker's engine (not served anywhere): the base of the beans that travel between
 * the game and its server.
 */
package com.brivavan.engine.util;

import java.io.Serializable;

public class SerializableBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
