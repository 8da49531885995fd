/*
 * Image filter that keeps each pixel's alpha and replaces its colour with a fixed tint. Fully
 * transparent pixels are returned unchanged.
 */
package unnamed;

import java.awt.image.RGBImageFilter;

public class TintFilter extends RGBImageFilter {
  public int tint;
  public TintFilter(int tintColor) {
    super();
    this.canFilterIndexColorModel = true;
    tint = tintColor;
  }

  public int filterRGB(int x, int y, int rgb) {
    int alpha = rgb & 0xff000000;
    return (alpha == 0) ? rgb : (alpha | tint);
  }
}
