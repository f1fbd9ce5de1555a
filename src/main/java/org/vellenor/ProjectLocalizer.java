/*
 * Returns the Localizer that Localizer.getLocalizer gives for the org.vellenor.resources.strings
 * name.
 */
package org.vellenor;

import org.vellenor.util.Localizer;

public class ProjectLocalizer {

  public static final Localizer getLocalizer() {
    return Localizer.getLocalizer("org.vellenor.resources.strings");
  }
}
