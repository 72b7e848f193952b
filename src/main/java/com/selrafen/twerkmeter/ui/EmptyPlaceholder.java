/*
 * Package-private class with no fields or methods.
 */
package com.selrafen.twerkmeter.ui;

class EmptyPlaceholder {
}
