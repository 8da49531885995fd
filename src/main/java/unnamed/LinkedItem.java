/*
 * Property holder that can attach another property holder and return a child.
 */
package unnamed;

public interface LinkedItem extends PropertyHolder {
  public void attach(PropertyHolder property);

  public PropertyHolder getChild();
}
