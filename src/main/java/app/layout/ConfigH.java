/*
 * A ParcelWriter subclass whose constructor ignores all three of its arguments.
 */
package app.layout;

import support.ParcelWriter;

public final class ConfigH extends ParcelWriter
{
  public ConfigH(boolean isGradElementZOrderApiSet, int gradient, int gradientRadius) {
  }
}
