package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ImageElement extends SceneObject {
    private SpriteImage image = null;
    private int imageId = 0;
    public float opacity = 1.0F;

    public ImageElement() {
    }

    public int getTypeFlags() {
        return '\u04d7';
    }

    public String getType() {
        return "TEMPLATE";
    }

    public ImageElement(String definition) {
        super(definition);
        this.setImageId(Integer.parseInt(this.tokenizer.nextToken()));
        this.opacity = (float)this.alpha / 255.0F;
    }

    public void setAlpha(int value) {
        super.setAlpha(value);
        this.opacity = (float)this.alpha / 255.0F;
    }

    public void addAlpha(int delta) {
        super.addAlpha(delta);
        this.opacity = (float)this.alpha / 255.0F;
    }

    public Rectangle paint(Graphics2D graphics) {
        Composite previous = graphics.getComposite();
        graphics.setComposite(AlphaComposite.getInstance(3, this.opacity));
        this.bounds = this.image.drawScaledTo(graphics, this.posX, this.posY, this.width, this.height);
        graphics.setComposite(previous);
        Rectangle dirty = this.bounds.union(this.getPaintBounds());
        this.paintBounds.setBounds(this.bounds);
        return dirty;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append(",");
        buffer.append(this.imageId);
        return buffer.toString();
    }

    public static ImageElement create(int imageId) {
        ImageElement element = new ImageElement();
        element.setImageId(imageId);
        element.width = element.image.getWidth();
        element.height = element.image.getHeight();
        return element;
    }

    public final void setImageId(int imageId) {
        this.imageId = imageId;
        this.image = GameAssets.getFrame(this.imageId);
    }

    public String getTypeName() {
        return (new StringBuffer("img")).append(this.id).toString();
    }
}
