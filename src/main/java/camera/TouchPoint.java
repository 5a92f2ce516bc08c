/*
 * Mutable holder for a point's x, y and size as floats.
 */
package camera;

public class TouchPoint {
   public float x;
   public float y;
   public float size;
}
