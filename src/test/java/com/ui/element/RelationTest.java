/*
 * Tests the relation classes' adjustRelative against four fixed nodes, reading the result from
 * targetProxy.position.
 */
package com.ui.element;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RelationTest {
    private final LayoutNode target = node(0, 20, 100);
    private final LayoutNode targetProxy = node(0, 10, 0);
    private final LayoutNode prevTarget = node(50, 40, 100);
    private final LayoutNode prevTargetProxy = node(30, 60, 200);

    private static LayoutNode node(float x, float y, float size) {
        LayoutNode node = new LayoutNode();
        node.x = x;
        node.y = y;
        node.size = size;
        return node;
    }

    private void adjust(RelationBase relation) {
        relation.adjustRelative(target, targetProxy, prevTarget, prevTargetProxy);
    }

    @Test
    public void yRelationMovesByTheChangeOfTheYDistances() {
        adjust(new YRelation());
        // The Y distances were 20 and are 50.
        assertEquals(30f, targetProxy.position, 0f);
    }

    @Test
    public void keepRatioScalesTheOldDistanceBySize() {
        YRelation relation = new YRelation();
        relation.keepRatio = true;
        adjust(relation);
        // 20 scaled by 200 / 100 is 40.
        assertEquals(10f, targetProxy.position, 0f);
    }

    @Test
    public void xRelationMeasuresX() {
        adjust(new XRelation());
        // The X distances were 50 and are 30.
        assertEquals(-20f, targetProxy.position, 0f);
    }
}
