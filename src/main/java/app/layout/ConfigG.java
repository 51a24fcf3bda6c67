/*
 * A ParcelWriter subclass whose constructor ignores all three of its arguments.
 */
package app.layout;

import support.ParcelWriter;

public final class ConfigG extends ParcelWriter
{
  public ConfigG(boolean isGradElementZOrderApiSet, int gradient, int gradientRadius) {
  }
}
