/*
 * Holds one glyph's metrics and texture region. All metrics start at zero unless assigned.
 */
package com.ui.element;

class FontGlyph {
    public float width = 0;
    public float height = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public float advance = 0;
    public float lineHeight = 0;
    public char character;
    public int code = 0;
    public ImageRegion texture = null;

    FontGlyph() {
    }

    FontGlyph(char ch, ImageRegion texture) {
        this.character = ch;
        this.texture = texture;
    }

    @Override
    public String toString() {
        // The printed code comes from character cast to int, not from the code field.
        return "GFontGlyph: code=" + (int) this.character + ",width=" + width + ",height=" + height + ",offsetX=" + offsetX + ",offsetY=" + offsetY + ",advance=" + advance + ",lineHeight=" + lineHeight;
    }
}
