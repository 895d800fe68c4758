/*
 * Measures the X gap instead, so RelationBase adjusts horizontal position.
 */
package com.ui.element;

class XRelation extends RelationBase {
    @Override
    public float distance(LayoutNode main, LayoutNode ext) {
        return main.getX() - ext.getX();
    }
}
