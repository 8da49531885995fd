/*
 * Interface for expression items that have a name, a caption that can be changed, an enabled state
 * and a palette.
 */
package unnamed;

public interface NameableItem extends Expression {
	public String getName();
	
    public boolean isEnabled();
    
    public String getCaption();
    
    public void setCaption(String newCaption) throws CodedException;
    
    /**
     * @return The palette of the item.
     */
    public ResourceStore getPalette();

}
