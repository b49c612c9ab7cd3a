/*
 * An immutable value pairing an update type with an asset-pack-deletion flag. Equality goes
 * through the UpdateOptions accessors, so it matches any UpdateOptions carrying the same two
 * values.
 */
package app.util;

public final class AppUpdateOptions extends UpdateOptions {

  public final int appUpdateType;
  public final boolean allowAssetPackDeletion;

  public AppUpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
    this.appUpdateType = appUpdateType;
    this.allowAssetPackDeletion = allowAssetPackDeletion;
  }

  @Override
  public final boolean allowAssetPackDeletion() {
    return this.allowAssetPackDeletion;
  }

  @Override
  public final int appUpdateType() {
    return this.appUpdateType;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof UpdateOptions) {
      UpdateOptions that = (UpdateOptions) obj;
      // Compares through the other object's accessors rather than its fields, so other
      // UpdateOptions implementations compare correctly.
      return this.appUpdateType == that.appUpdateType() && this.allowAssetPackDeletion == that.allowAssetPackDeletion();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.appUpdateType;
    h *= 1000003;
    // true maps to 1231 and false to 1237, the same values Boolean.hashCode uses. The
    // multiplications may overflow int, which is harmless for hashing.
    h ^= true != this.allowAssetPackDeletion ? 1237 : 1231;
    return h;
  }

  @Override
  public final String toString() {
    return new StringBuilder(73).append("AppUpdateOptions{appUpdateType=").append(this.appUpdateType)
      .append(", allowAssetPackDeletion=").append(this.allowAssetPackDeletion).append("}").toString();
  }
}
