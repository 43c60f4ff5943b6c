/*
 * Ids for the binding variables, numbered 0 to 6; the mapper turns each back into its name.
 */
package zalmedor.vtuber;

public class BR {
  public static final int _all = 0;

  public static final int iconClickListener = 1;

  public static final int imobile = 2;

  public static final int itemClickListener = 3;

  public static final int twitterClickListener = 4;

  public static final int video = 5;

  public static final int vtuber = 6;
}
