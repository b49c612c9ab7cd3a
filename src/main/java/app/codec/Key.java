package app.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Identifies an object by the data it adds to a digest.
 */

public interface Key {
  /**
   * Charset used to turn string keys into digest bytes.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Adds all uniquely identifying information to the given digest.
   *
   * @param messageDigest The {@link MessageDigest} to update.
   */
  void updateDigest(MessageDigest messageDigest);

  /**
   * Redeclared so implementations keep equals and hashCode consistent with their digest data.
   */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
