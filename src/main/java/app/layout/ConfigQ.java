/*
 * A ParcelWriter subclass whose constructor ignores all three of its arguments.
 */
package app.layout;

import support.ParcelWriter;

public final class ConfigQ extends ParcelWriter
{
  public ConfigQ(boolean isGradElementZOrderApiSet, int gradient, int gradientRadius) {
  }
}
