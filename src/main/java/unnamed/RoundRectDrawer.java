/*
 * Draws the given rectangle with rounded corners, using the same radius on both axes and the given
 * paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class RoundRectDrawer implements ShapeDrawer {
    final Shape shape;

    RoundRectDrawer(Shape shape) {
        this.shape = shape;
    }

    @Override
    public void draw(Canvas canvas, RectF rect, float radius, Paint paint) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
