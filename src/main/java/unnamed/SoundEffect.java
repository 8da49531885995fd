/*
 * Represents a sound item in a scene. It is built from an id or from a token string whose first
 * token is the id. setSoundId fetches an HSound from GameAssets, and play plays it when one was
 * loaded. It draws nothing and uses the id as its title.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.havi.ui.HSound;

public class SoundEffect extends SceneObject implements Player2 {
	public int soundId = 0;
	private HSound clip = null;
	
	public SoundEffect(int soundId) {
		this.setSoundId(soundId);
	}
	
	/**
	 * A non-numeric first token is printed, and the object keeps id 0 and no clip.
	 */
	public SoundEffect(String tokenizer) {
		super(tokenizer);
		
		if(this.tokenizer.hasMoreTokens()) {
			try {
				// 1- sound id
				this.setSoundId(Integer.parseInt(this.tokenizer.nextToken()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public int getTypeFlags() {
		return 0;
	}

	public String getTitle() {
		return String.valueOf(this.soundId);
	}

	/**
	 * Unlike the tokenizer constructor, this lets a NumberFormatException escape.
	 */
	public void setTitle(String title) {
		this.soundId = Integer.parseInt(title);

		this.setSoundId(this.soundId);
	}

	public ColorPickerHost[] getTools() {
		// sound effect has no tools
		return new ColorPickerHost[0];
	}

	public String getType() {
		return "SOUND";
	}

	public Rectangle paint(Graphics2D g) {
		// show nothing
		return bounds;
	}

	public void play() {
		if (clip != null) {
			this.clip.play();
		}
	}

	public String toString() {
		return super.toString();
	}

	// local methods
	public void setSoundId(int soundId) {
		// 1- sound id
		this.soundId = soundId;

		// On a SecurityException, soundId already holds the new id but clip keeps its earlier
		// value.
		try {
			// load clip
			this.clip = GameAssets.getSound(this.soundId);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public String getTypeName() {
		return new StringBuffer("snd").append(this.id).toString();
	}
	
	public Rectangle paintIdBadge(Graphics2D g) {
		return null;
	}
}
