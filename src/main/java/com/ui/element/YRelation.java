/*
 * Measures the Y gap, the same as RelationBase's own default.
 */
package com.ui.element;

class YRelation extends RelationBase {
    @Override
    public float distance(LayoutNode main, LayoutNode ext) {
        return main.getY() - ext.getY();
    }
}
