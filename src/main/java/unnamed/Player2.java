/*
 * Something playable with a title that can be read and set.
 */
package unnamed;

public interface Player2 {

  public void play();

  public String getTitle();

  public void setTitle(String title);
}
