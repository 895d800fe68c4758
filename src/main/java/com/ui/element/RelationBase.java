/*
 * Keeps a dependent node's offset to a target through a size change. distance measures the Y gap
 * by default, and adjustRelative shifts the proxy by the change in that gap.
 */
package com.ui.element;

class RelationBase extends SizerBase {

    public float distance(LayoutNode main, LayoutNode ext) {
        return main.getY() - ext.getY();
    }

    @Override
    public void adjustRelative(LayoutNode target, LayoutNode targetProxy, LayoutNode prevTarget,
                               LayoutNode prevTargetProxy) {
        float prevDis = distance(prevTarget, target);
        float dis = distance(prevTargetProxy, targetProxy);
        if (this.keepRatio) {
            // With keepRatio, the old gap is scaled by the proxy-to-target size ratio. For
            // example, prevDis 10, dis 30 and sizes 200 and 100 give 30 - 10 * 200 / 100 = 10.
            targetProxy.position += dis - prevDis * prevTargetProxy.size / prevTarget.size;
        } else {
            targetProxy.position += dis - prevDis;
        }
    }
}
