/*
 * Keeps each pixel's alpha and sets its red, green and blue to full white.
 */
package unnamed;

import java.awt.image.RGBImageFilter;

public class WhiteImageFilter extends RGBImageFilter {

  public WhiteImageFilter(){
    canFilterIndexColorModel=true;
  }

  public int filterRGB(int x,int y,int rgb) {
    return (rgb & 0xff000000)|0x00ffffff;
  }
}
