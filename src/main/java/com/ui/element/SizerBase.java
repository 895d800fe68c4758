/*
 * Abstract sizer: subclasses adjust across four layout nodes, with keepRatio as their flag.
 */
package com.ui.element;

abstract class SizerBase {
    boolean keepRatio;

    public abstract void adjustRelative(LayoutNode target, LayoutNode targetProxy, LayoutNode prevTarget,
                                        LayoutNode prevTargetProxy);
}
