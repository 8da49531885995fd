/*
 * Contract for an object that carries an int index and an attached Object value.
 */
package unnamed;

public interface Indexed {
	public int getIndex();
	public void setIndex(int index);
	
	public Object getObject();
	public void setObject(Object object);
}
