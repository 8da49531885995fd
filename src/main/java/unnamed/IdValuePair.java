/*
 * Holds a mutable integer id and an arbitrary data object, exposing the id as the index and the
 * data as the object.
 */
package unnamed;

public class IdValuePair implements Indexed
{
	public int id;
	public Object data;
	
	public IdValuePair(final int id, final Object data)
	{
		this.id = id;
		this.data = data;
	}

	public int getIndex() {
		return id;
	}

	public void setIndex(int index) {
		this.id = index;
	}

	public Object getObject() {
		return data;
	}

	public void setObject(Object object) {
		this.data = object;
	}

}
