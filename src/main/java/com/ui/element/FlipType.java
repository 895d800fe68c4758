/*
 * The flip setting an image record carries in a single byte.
 */
package com.ui.element;

/**
 * The constant order is the format: flip bytes index values().
 */
enum FlipType {
    None,
    Horizontal,
    Vertical,
    Both
}
