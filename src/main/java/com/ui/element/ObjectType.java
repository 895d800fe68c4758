/*
 * Item and child kinds; UiPackage keeps Image items raw and parses the rest.
 */
package com.ui.element;

/**
 * The constant order is the format: type bytes index values(), and index 0 is a plain component.
 */
enum ObjectType {
    Component,
    Image,
    Label,
    Button,
    ProgressBar
}
