/*
 * Title formats read from one byte of a progress bar's block.
 */
package com.ui.element;

/**
 * The constant order is the format: title bytes index values().
 */
enum ProgressTitleType {
    Percent,
    ValueAndMax,
    Value,
    Max
}
