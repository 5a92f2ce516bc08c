/*
 * Extends the platform Geocoder.GeocodeListener without adding members.
 */
package geocoding;

import android.location.Geocoder;

public interface GeocodeListener extends Geocoder.GeocodeListener {
}
