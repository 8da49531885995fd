package unnamed;

public class IdValuePair
{
	public int id;
	public Object data;
	
	public IdValuePair(final int id, final Object data)
	{
		this.id = id;
		this.data = data;
	}

}
