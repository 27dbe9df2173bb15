/*
 * Declares the custom permission string used by the push messaging service.
 */
package com.galberex.center;

public final class Manifest {
   public static final class permission {
     public static final String people="getui.permission.GetuiService.com.linhe.people";
  }
}
