/*
 * Image fill kinds; the tests expect None to end the fill fields.
 */
package com.ui.element;

/**
 * The constant order is the format: fill bytes index values().
 */
enum FillMethod {
    None,
    Horizontal,
    Vertical,
    Radial90,
    Radial180,
    Radial360
}
