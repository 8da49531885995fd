/*
 * Filters images by giving every pixel the fixed hue 0.3, while keeping its saturation, brightness
 * and alpha.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class TintFilter2 extends RGBImageFilter
{
	/**
	 * Reused on every call, and each filterRGB call overwrites it.
	 */
	private float[] hsbValues;

	public TintFilter2()
	{
		this.hsbValues = new float[3];

		// The result depends only on the pixel's colour, so a colour table can be filtered instead
		// of each pixel.
		this.canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		int alpha = rgb & 0xFF000000;

		int red = rgb >> 16 & 0xFF;
		int green = rgb >> 8 & 0xFF;
		int blue = rgb & 0xFF;

		Color.RGBtoHSB(red, green, blue, this.hsbValues);
		this.hsbValues[0] = 0.3F;

		// HSBtoRGB returns an opaque alpha, so it is masked off and the original alpha is put
		// back.
		return alpha | Color.HSBtoRGB(this.hsbValues[0], this.hsbValues[1], this.hsbValues[2]) & 0xFFFFFF;
	}
}
