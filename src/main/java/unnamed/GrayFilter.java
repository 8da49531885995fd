/*
 * Image filter that replaces every pixel's colour with one gray while keeping its alpha.
 */
package unnamed;

import java.awt.image.RGBImageFilter;

public class GrayFilter extends RGBImageFilter {
	
	public GrayFilter() {
		canFilterIndexColorModel = true;
	}
		
	public int filterRGB(int x, int y, int rgb) {
		int gray = 0x8D8D8D;
		// For example, 0x80FF0000 becomes 0x808D8D8D.
		return (rgb & 0xFF000000) | gray;
	}
		
}
