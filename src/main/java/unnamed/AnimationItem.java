/*
 * Shows a frame sequence picked by id from GameAssets, drawn scaled into the item's box with its
 * alpha as opacity. Frames step on callbacks: onAdd advances in loop and once modes, onRemove in
 * ping-pong mode, and the position setters call onRemove. During replay paint shows the current
 * frame; otherwise it shows a fixed frame a third of the way into the set.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class AnimationItem  extends SceneObject implements ValueCallback {
	public final static int PLAY_LOOP = 0;
	public final static int PLAY_ONCE = 1;
	public final static int PLAY_PING_PONG = 2;
	public SpriteImage[] frames;
	public int frameIndex;
	public int pingPongFrames;
	public int animationId;
	public boolean running;
	
	public State state;
	
	public ScreenManager screenManager;

	public float opacity;
	
	public AnimationItem(String scriptObject) {
		super(scriptObject);
		frames = null;
		pingPongFrames = 0;
		animationId = -1;
		running = true;
		state = new State();
		screenManager = ScreenManager.getInstance();
		opacity = 1.0f;

		// Reads at most two leftover tokens, the animation id and then the play mode; a
		// non-integer token is printed and leaves that field at its default.
		for (int i = 0; i < 2 && tokenizer.hasMoreTokens(); ++i) {
			switch (i) {
				case 0:
					try {
						setAnimation(Integer.parseInt(tokenizer.nextToken()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					try {
						state.playMode = Integer.parseInt(tokenizer.nextToken());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
			}
		}
		// Uses the alpha parsed by the base constructor, scaled from 0–255 to 0.0–1.0, e.g. 128
		// gives about 0.5.
		opacity = ((float)alpha) / 255;
	}
	
	public AnimationItem(int animationId) {
		frames = null;
		pingPongFrames = 0;
		// Starting at -1 makes setAnimation load frames for any other id.
		this.animationId = -1;
		running = true;
		state = new State();
		screenManager = ScreenManager.getInstance();
		opacity = 1;
		setAnimation(animationId);
	}
	
	public int getTypeFlags() {
		return 17623;
	}
	
	public String getType() {
		return "ANTEMPLATE";
	}	

	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		opacity = ((float)this.alpha) / 255;
	}

	public void addAlpha (int alpha) {
		super.addAlpha(alpha);
		opacity = ((float)this.alpha) / 255;
	}
	
	public Rectangle paint(Graphics2D g) {
		Composite c = g.getComposite();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		
		if (screenManager.replaying) {
			bounds = frames[frameIndex].drawScaledTo(g, posX, posY, width, height);
		} else {
			// With 9 frames this draws frame 3.
			bounds = frames[pingPongFrames].drawScaledTo(g, posX, posY, width, height);
		}
		g.setComposite(c);
		// Damage covers the old and new painted areas, so a moved item leaves nothing behind.
		Rectangle damageRect = bounds.union(getPaintBounds());
		this.paintBounds.setBounds(bounds);

		return damageRect;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(",");
		sb.append(animationId);
		sb.append(",");
		sb.append(state.playMode);
		return sb.toString();
	}
	
	public static AnimationItem create(int animationId) {
		AnimationItem result = new AnimationItem(animationId);
		// Frame 0 must exist for the chosen id.
		result.width = result.frames[0].getWidth();
		result.height = result.frames[0].getHeight();
		return result;
	}
	
	public final void setAnimation(int animationId) {
		// An unchanged id keeps the current frames and frame index.
		if (animationId != this.animationId) {
			this.animationId = animationId;
			frames = GameAssets.getFrameSet(this.animationId);
			pingPongFrames = frames.length / 3;
			frameIndex = 0;
		}
	}
	
	public int getLayer() {
		return animationId;
	}
	
	public void onAdd() {
		if (running && state.playMode != PLAY_PING_PONG) {
			frameIndex = (frameIndex + 1) % frames.length;
			// Once mode stops on reaching the last frame, e.g. with 4 frames on the step from 2 to
			// 3, and dispatches a notification carrying this item.
			if (frameIndex == frames.length - 1 && state.playMode == PLAY_ONCE) {
				running = false;
				NotificationCenter.getInstance().dispatch(9001, this);
			}
		}
	}
	
	public void onRemove() {
		if (state.playMode == PLAY_PING_PONG) {
			frameIndex = (frameIndex + 1) % frames.length;
		}
	}
	
	public boolean isSelectable() {
		return true;
	}
	
	public String getTypeName() {
		return (new StringBuffer("anim")).append(id).toString();
	}
	
	public int getPlayMode() {
		return state.playMode;
	}
	
	public void onValue(int value) {
		state.playMode = value;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	public void translate2(int x, int y) {
		// While replaying, a move also steps a ping-pong animation; setPosX and setPosY step it
		// every time.
		if (screenManager.replaying) {
			onRemove();
		}
		super.translate2(x, y);
	}

	public void setPosX(int posX) {
		super.setPosX(posX);
		onRemove();
	}
	
	public void setPosY(int posY) {
		super.setPosY(posY);
		onRemove();
	}
	
	public class State {
		public int playMode;
		
		public State() {
			playMode = PLAY_LOOP;
		}
	}
}
