/*
 * A ParcelWriter subclass whose constructor ignores all three of its arguments.
 */
package app.layout;

import support.ParcelWriter;

public final class ConfigN extends ParcelWriter
{
  public ConfigN(boolean isGradElementZOrderApiSet, int gradient, int gradientRadius) {
  }
}
