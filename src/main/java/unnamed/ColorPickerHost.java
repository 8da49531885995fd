package unnamed;

public interface ColorPickerHost {

	/**
	 * 
	 * @param target2
	 */
	public void setTarget(SceneObject target2);
	
	/**
	 * ColorPicker reads the target here, so setTarget must be called first.
	 */
	public void onActivate(int posX, int posY);

	/**
	 * confirm new color choice.
	 */
	public void confirmColor();

	/**
	 * grab a title for status panel, depending on class for this <code>ColorPickerHost</code>.
	 */
	public String getTitle();

	/**
	 * hint for the status panel while this <code>ColorPickerHost</code> is in use.
	 */
	public String getDescription();

	public int getLayer(); 

	public void setListener(ItemCarousel menu2);
}
