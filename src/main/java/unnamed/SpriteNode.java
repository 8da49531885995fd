package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * This class represents a sprite which has some functionality associated to it
 * 
 */
public class SpriteNode extends Widget2
{
	public SpriteNode next, prev;

	public SpriteImage altImage, image;

	public int type;
	public Object userData  = null;

	public SpriteNode(int x, int y, int type )
	{
		this(x, y, MenuItemFactory.buildStandardItem(type), MenuItemFactory.buildAlternateItem(type));
	}

	/**
	 * Creates a sprite at the given position with its normal and selected images.
	 */
	public SpriteNode(int x, int y, SpriteImage image, SpriteImage altImage)
	{
		this.posX = x;
		this.posY = y;
		this.altImage = altImage;
		this.image = image;
		this.width = this.image.getWidth();
		this.height = this.image.getHeight();
	}

	@Override
	public Rectangle paint(Graphics2D g)
	{
		if (selected)
		{
			this.bounds = altImage.drawScaled(g, posX, posY, 1.0f);
		}
		else
		{
			this.bounds = image.drawScaled(g, posX, posY, 1.0f);
		}

		Rectangle ret = bounds.union(getPaintBounds());

		paintBounds.setBounds(bounds);

		return ret;
	}

	/**
	 * Paints the sprite at the given position instead of its own.
	 */
	public Rectangle drawAt(Graphics2D g, int x, int y)
	{
		if (selected)
		{
			this.bounds = altImage.drawScaled(g, x, y, 1.0f);
		}
		else
		{
			this.bounds = image.drawScaled(g, x, y, 1.0f);
		}

		Rectangle ret = bounds.union(getPaintBounds());

		paintBounds.setBounds(bounds);

		return ret;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(SpriteImage image)
	{
		this.image = image;
	}

	/**
	 * @return the image
	 */
	public SpriteImage getImage()
	{
		return image;
	}

	// linked list inspired stuff ///////////////////////////

	public SpriteNode getNext()
	{
		return next;
	}

	public void setNext(SpriteNode sn)
	{
		this.next = sn;
	}

	public SpriteNode getPrev()
	{
		return prev;
	}

	public void setPrev(SpriteNode sn)
	{
		this.prev = sn;
	}

	// Type related method //////////////////////////////////

	public int getType()
	{
		return this.type;
	}

	public void setType(int type)
	{
		this.type = type;

		this.userData = null;
	}

	public void setTypeAndData(int type, Object userData )
	{
		this.type = type;

		this.userData = userData;
	}

	public Object getUserData()
	{
		return this.userData;
	}

	public void setUserData(Object userData )
	{
		this.userData = userData;
	}
}
