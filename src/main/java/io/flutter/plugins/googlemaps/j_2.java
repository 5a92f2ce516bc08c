package io.flutter.plugins.googlemaps;

import maps.MapMarker;

public interface j_2 {
   void n(MapMarker marker);

   void o(MapMarker marker);

   void v(MapMarker marker);
}
