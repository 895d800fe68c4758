/*
 * A mutable float box that value tweens take as their Object values.
 */
package com.ui.element;

class FloatValue {
    float value;
}
