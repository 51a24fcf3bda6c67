/*
 * A ParcelWriter subclass whose constructor ignores all three of its arguments.
 */
package app.layout;

import support.ParcelWriter;

public final class ConfigL extends ParcelWriter
{
  public ConfigL(boolean isGradElementZOrderApiSet, int gradient, int gradientRadius) {
  }
}
