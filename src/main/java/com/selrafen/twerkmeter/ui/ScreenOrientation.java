/*
 * Portrait or upside-down portrait; detectMove swaps left and right between them.
 */
package com.selrafen.twerkmeter.ui;

public enum ScreenOrientation {
	ORIENTATION_PORTRAIT,
	ORIENTATION_REVERSE_PORTRAIT;

}
