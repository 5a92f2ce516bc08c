/*
 * Marker interface with no members, used as the type of a bitmap's store.
 */
package bitmaps;

public interface BitmapStore {
}
