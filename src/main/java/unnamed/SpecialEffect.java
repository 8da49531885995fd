/*
 * A scene object that holds only an integer effect id, read from the next script token or passed
 * in directly. It draws nothing and returns its bounds. play switches the render mode to the id
 * and installs the blend composite on the shared offscreen graphics.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class SpecialEffect extends SceneObject implements Player2 {

    public int effectId;

    public SpecialEffect(String scriptData) {
	super(scriptData);
        // With no further token, or a non-numeric one whose trace is printed, effectId stays 0.
        if (tokenizer.hasMoreTokens()) {
            try {
            	effectId = Integer.parseInt(tokenizer.nextToken());
            } catch (NumberFormatException ex) {
            	ex.printStackTrace();
            }
        }
    }

    public SpecialEffect(int effect){
     this.effectId = effect;
    }

    public int getTypeFlags() {
	return 2048;
    }

    public String getTitle() {
        return String.valueOf(effectId);
    }

    /**
     * Unlike the script constructor, this throws NumberFormatException on a non-numeric title.
     */
    public void setTitle(String newTitle) {
    	effectId = Integer.parseInt(newTitle);
    }

    public String getType() {
    	return "EFFECT";
    }
    
    public Rectangle paint(Graphics2D g) {
    	return bounds;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public void play() {
    	CompositeModes.setRenderMode(effectId);
    	ScreenManager.getInstance().flush();
    	MainXlet.offscreenGraphics.setComposite(CompositeModes.getBlendComposite());
    }

    public String toString() {
    	return super.toString();
    }
    
    public String getTypeName() {
    	return "special effects";
    }
    
    public Rectangle paintIdBadge(Graphics2D g) {
    	return null;
    }
    
}
