/*
 * One package entry: its id, type, raw bytes, and its component once parsed.
 */
package com.ui.element;

class PackageItem {
    String id;
    ObjectType type;
    byte[] data;
    ComponentData component;
}
