package unnamed;

/**
 * Items that expose a label and a hint text.
 */
public interface LabeledItem extends Expression {
	/**
	 * @return the label of the item.
	 */
	public String getLabel();
	
	/**
	 * @return the hint of the item.
	 */
	public String getHint();
}
