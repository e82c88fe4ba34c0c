/*
 * Stand-in for konfetti-xml's ImageUtil, which the only konfetti version served here (2.0.2)
 * lacks: wraps a drawable in konfetti-core 2.0.2's real Shape.DrawableShape. That version's
 * shape has no alpha option, so applyAlpha is not used.
 */
package nl.dionsegijn.konfetti.xml.image;

import android.graphics.drawable.Drawable;

import nl.dionsegijn.konfetti.core.models.Shape;

public final class ImageUtil {
    private ImageUtil() {}

    public static Shape.DrawableShape loadDrawable(Drawable drawable, boolean tint, boolean applyAlpha) {
        return new Shape.DrawableShape(drawable, tint);
    }
}
