/*
 * Blend modes for drawing; Normal is the only constant defined.
 */
package com.ui.element;

public enum BlendMode {
    Normal
}
