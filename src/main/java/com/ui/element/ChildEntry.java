/*
 * A child reference: read takes just its name, and link later sets its owning component.
 */
package com.ui.element;

class ChildEntry {
    String name;
    ComponentData owner;

    void read(BinaryReader buff) {
        name = buff.readString();
    }

    void link(ComponentData owner) {
        this.owner = owner;
    }
}
