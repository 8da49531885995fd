/*
 * Draws a horizontal progress bar: a three-piece background, then a three-piece fill cropped to
 * the share of progress over maxValue. Only the no-argument constructor builds the image and bar
 * that paint uses.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ProgressBar extends LinkedWidget {
    
    private Long progress = new Long(0L);
    /**
     * Starts from MoviePlayer.maxMediaTime until setMaxValue replaces it.
     */
    private Long maxValue = MoviePlayer.maxMediaTime;
    private SpriteImage bar;
    public boolean enabled = true;

    public ProgressBar() {
        this(100, 100);
        // Both strips have a 1-pixel cap on each side of a stretched middle piece.
        this.image = new FlowBox(false).add(ImageAssets.sprite214, 1).add(ImageAssets.sprite212, 1238).add(ImageAssets.sprite216, 1);
        this.bar = new FlowBox(false).add(ImageAssets.sprite213, 1).add(ImageAssets.sprite211, 1240).add(ImageAssets.sprite215, 1);
        this.enabled = true;
    }

    public ProgressBar(final int posX, final int posY) {
        this.posX = posX;
        this.posY = posY;
        this.width = 1268;
        this.height = 43;
    }

    public Rectangle paint(final Graphics2D graphics2D) {
        // Filled width is progress / maxValue times the bar width; for example, 30 of 120 with a
        // 1000-pixel bar gives 250. The fill is drawn 11 pixels right of and 16 below the
        // background origin.
        final int n = (int)(this.progress / (double)this.maxValue * this.bar.getWidth());
        this.bounds.setBounds(this.image.drawScaled(graphics2D, this.posX, this.posY, 1.0f));
        this.bar.drawStub(graphics2D, this.posX + 11, this.posY + 16, n);
        if (this.paintBounds == null) {
            this.paintBounds = new Rectangle(this.bounds);
        }
        else {
            this.paintBounds.setBounds(this.bounds);
        }
        this.bar.finishPaint(graphics2D);
        return this.bounds;
    }

    public void setProgress(final Long progress) {
        this.progress = progress;
    }

    public void setMaxValue(final Long maxValue) {
        this.maxValue = maxValue;
    }
}
