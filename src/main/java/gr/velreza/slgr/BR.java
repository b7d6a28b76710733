/*
 * Holds binding field id constants; only the catch-all id 0 exists.
 */
package gr.velreza.slgr;

public class BR {
  public static final int _all = 0;
}
