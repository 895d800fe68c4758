/*
 * A TextureRegion subtype that adds no state or behaviour.
 */
package com.ui.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class ImageRegion extends TextureRegion {
}
