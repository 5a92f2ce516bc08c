// Stand-in for the transport library's CCT backend factory: only the class that the manifest names.
package com.google.android.datatransport.cct;

/**
 * Creates no backend, unlike the library's factory, which builds the CCT backend.
 */
public class CctBackendFactory {
   public CctBackendFactory() {
   }
}
