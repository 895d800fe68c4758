/*
 * Checks FontGlyph's toString format: code prints the char's numeric value, 65 for 'A', and each
 * size field prints as a float.
 */
package com.ui.element;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FontGlyphTest {
    @Test
    public void describesTheGlyph() {
        FontGlyph glyph = new FontGlyph('A', null);
        glyph.width = 8;
        glyph.height = 12;
        glyph.offsetX = 1;
        glyph.offsetY = 2;
        glyph.advance = 9;
        glyph.lineHeight = 14;

        assertEquals("GFontGlyph: code=65,width=8.0,height=12.0,offsetX=1.0,offsetY=2.0,advance=9.0,lineHeight=14.0",
                glyph.toString());
    }
}
