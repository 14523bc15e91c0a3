/*
 * Stand-in for the maker's engine (not served anywhere): a call back that callers override for
 * the kind of answer they expect.
 */
package com.brivavan.engine.util;

public class Callback {
	public void callback(int result) {
	}

	public void callback(Object result) {
	}
}
