/*
 * Supplies a new DigestHolder around a fresh SHA-256 MessageDigest on every call, so no digest is
 * shared between callers.
 */
package digests;

import hashing.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.Supplier;

public class DigestHolderFactory implements Supplier<DigestHolder> {
   @Override
   public DigestHolder get() {
      try {
         return new DigestHolder(MessageDigest.getInstance("SHA-256"));
      } catch (NoSuchAlgorithmException e) {
         // A missing algorithm turns from a checked exception into an IllegalStateException.
         throw new IllegalStateException(e);
      }
   }
}
