/*
 * Declares how a key feeds its identifying bytes into a MessageDigest.
 */
package encoding;

import java.security.MessageDigest;

public interface CacheKey {
   void updateDigest(MessageDigest digest);
}
