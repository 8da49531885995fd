/*
 * Builds the program's table of sprite regions in two steps that share state only through static
 * fields of ImageAssets. allocateFrameArrays creates fixed-length arrays of SpriteImage, and
 * defineFrameRects then fills every slot of them and sets the single fields sprite1 to sprite216.
 * Each SpriteImage pairs one of three atlas images (overlayImage, iconImage or compositeImage)
 * with a rectangle in that image. The arrays must exist before defineFrameRects runs. Each
 * constructor receives whatever the atlas fields hold at that moment, so those fields are set
 * first if the sprites are to refer to the intended images.
 */
package unnamed;

/**
 * Sprite rectangle definitions cut from the shared texture atlases.
 */
public class SpriteAtlas {

/**
 * Allocates the sprite arrays that {@link #defineFrameRects()} fills.
 */
public static void allocateFrameArrays()
  {
    // Must run before defineFrameRects: storing into an array field that is still null throws
    // NullPointerException. A second call replaces each field with a fresh array of nulls, so the
    // sprites stay unset until defineFrameRects runs again, while code that kept a reference to an
    // old array keeps seeing the old contents.
    ImageAssets.spriteArray217 = new SpriteImage[93];
    // Arrays 217 to 227 all get 93 slots, and defineFrameRects writes indices 0 through 92 of
    // each, so no slot is left null. Adding an entry at index 93 would need a larger size here, or
    // the store throws ArrayIndexOutOfBoundsException.
    ImageAssets.spriteArray218 = new SpriteImage[93];
    ImageAssets.spriteArray219 = new SpriteImage[93];
    ImageAssets.spriteArray220 = new SpriteImage[93];
    ImageAssets.spriteArray221 = new SpriteImage[93];
    ImageAssets.spriteArray222 = new SpriteImage[93];
    ImageAssets.spriteArray223 = new SpriteImage[93];
    ImageAssets.spriteArray224 = new SpriteImage[93];
    // Arrays 222, 223 and 224 are filled with the same width at every index, so these three
    // lengths have to stay equal if that index-for-index match is relied on.
    ImageAssets.spriteArray225 = new SpriteImage[93];
    ImageAssets.spriteArray226 = new SpriteImage[93];
    ImageAssets.spriteArray227 = new SpriteImage[93];
    // Each length from here on equals the count of indices defineFrameRects writes: 6 for 228 (0
    // to 5), 10 for 229, 4 for 230, 16 for 231, 4 for 232 and 233, and 11 for 234.
    ImageAssets.spriteArray228 = new SpriteImage[6];
    // Ten slots for the 220 by 220 cells cut from overlayImage, seven on the first row and three
    // on the second.
    ImageAssets.spriteArray229 = new SpriteImage[10];
    ImageAssets.spriteArray230 = new SpriteImage[4];
    // Sixteen slots: eight 200 by 150 cells on one row of overlayImage, three more on a lower row
    // and five on the row under that.
    ImageAssets.spriteArray231 = new SpriteImage[16];
    ImageAssets.spriteArray232 = new SpriteImage[4];
    ImageAssets.spriteArray233 = new SpriteImage[4];
    // Eleven slots, the only array filled from iconImage; its 200 by 200 cells run across three
    // rows of that atlas.
    ImageAssets.spriteArray234 = new SpriteImage[11];
  }

  /**
   * Creates every sprite as a region (x, y, width, height) of its atlas image.
   */
  public static void defineFrameRects()
  {
    // Index 0 starts at x 1723 because 231[10] begins at 1523 and is 200 wide, and it is 100 high,
    // so the row beneath it at y 798 (698 plus 100) is where 227[53] onward are placed.
    ImageAssets.spriteArray228[0] = new SpriteImage(ImageAssets.overlayImage,      1723, 698, 100, 100);
    // Indices 1 to 5 step by their width of 100 along y 891, starting at 1000 where 231[15] (800
    // plus 200) ends; the last one ends at 1500, where sprite123 begins.
    ImageAssets.spriteArray228[1] = new SpriteImage(ImageAssets.overlayImage,      1000, 891, 100, 100);
    ImageAssets.spriteArray228[2] = new SpriteImage(ImageAssets.overlayImage,      1100, 891, 100, 100);
    ImageAssets.spriteArray228[3] = new SpriteImage(ImageAssets.overlayImage,      1200, 891, 100, 100);
    ImageAssets.spriteArray228[4] = new SpriteImage(ImageAssets.overlayImage,      1300, 891, 100, 100);
    ImageAssets.spriteArray228[5] = new SpriteImage(ImageAssets.overlayImage,      1400, 891, 100, 100);

    // Cells start at x 246 because sprite124 occupies x 166 to 245 (166 plus 80); each following
    // cell adds the width 220, so index 1 is at 466 and index 6 at 1566.
    ImageAssets.spriteArray229[0] = new SpriteImage(ImageAssets.overlayImage,        246, 0,  220, 220);
    ImageAssets.spriteArray229[1] = new SpriteImage(ImageAssets.overlayImage,        466, 0,  220, 220);
    ImageAssets.spriteArray229[2] = new SpriteImage(ImageAssets.overlayImage,        686, 0,  220, 220);
    ImageAssets.spriteArray229[3] = new SpriteImage(ImageAssets.overlayImage,        906, 0,  220, 220);
    ImageAssets.spriteArray229[4] = new SpriteImage(ImageAssets.overlayImage,       1126, 0,  220, 220);
    ImageAssets.spriteArray229[5] = new SpriteImage(ImageAssets.overlayImage,       1346, 0,  220, 220);
    // Index 6 ends at 1786 (1566 plus 220), which is exactly where 232[0] begins, so widening
    // these cells would overlap it.
    ImageAssets.spriteArray229[6] = new SpriteImage(ImageAssets.overlayImage,       1566, 0,  220, 220);
    // The run wraps to y 220, one cell height below the first row; index 7 goes back to x 246 to
    // sit under index 0.
    ImageAssets.spriteArray229[7] = new SpriteImage(ImageAssets.overlayImage,        246, 220, 220, 220);
    ImageAssets.spriteArray229[8] = new SpriteImage(ImageAssets.overlayImage,        466, 220, 220, 220);
    // Index 9 ends at 906 (686 plus 220); sprite156 then takes 906 to 1105 on the same row, and
    // 230 starts at 1106.
    ImageAssets.spriteArray229[9] = new SpriteImage(ImageAssets.overlayImage,        686, 220, 220, 220);

    // These four 158 by 193 regions step by their width: 1106, 1264, 1422, 1580. The height 193 is
    // shorter than the 220 of the cells beside them, so their bottom edge is at 413 rather than
    // 440.
    ImageAssets.spriteArray230[0] = new SpriteImage(ImageAssets.overlayImage,       1106, 220, 158, 193);
    ImageAssets.spriteArray230[1] = new SpriteImage(ImageAssets.overlayImage,       1264, 220, 158, 193);
    ImageAssets.spriteArray230[2] = new SpriteImage(ImageAssets.overlayImage,       1422, 220, 158, 193);
    // Index 3 ends at 1738 (1580 plus 158), where 233[0] continues the same 158-wide step on this
    // row.
    ImageAssets.spriteArray230[3] = new SpriteImage(ImageAssets.overlayImage,       1580, 220, 158, 193);

    // Row y 440 is two 220-high rows of 229 below the top (220 plus 220); cells begin at 246 like
    // 229 and step by the width 200.
    ImageAssets.spriteArray231[0]  = new SpriteImage(ImageAssets.overlayImage,        246, 440, 200, 150);
    ImageAssets.spriteArray231[1]  = new SpriteImage(ImageAssets.overlayImage,        446, 440, 200, 150);
    ImageAssets.spriteArray231[2]  = new SpriteImage(ImageAssets.overlayImage,        646, 440, 200, 150);
    ImageAssets.spriteArray231[3]  = new SpriteImage(ImageAssets.overlayImage,        846, 440, 200, 150);
    ImageAssets.spriteArray231[4]  = new SpriteImage(ImageAssets.overlayImage,       1046, 440, 200, 150);
    ImageAssets.spriteArray231[5]  = new SpriteImage(ImageAssets.overlayImage,       1246, 440, 200, 150);
    ImageAssets.spriteArray231[6]  = new SpriteImage(ImageAssets.overlayImage,       1446, 440, 200, 150);
    // Index 7 ends at 1846 (1646 plus 200), where sprite125 to sprite127 take the rest of the row
    // up to 1916.
    ImageAssets.spriteArray231[7]  = new SpriteImage(ImageAssets.overlayImage,       1646, 440, 200, 150);
    // Indices 8 to 10 sit at y 698 and start at 1123, the end of sprite154 (1091 plus 32),
    // continuing in steps of 200 to 1723, where 228[0] begins.
    ImageAssets.spriteArray231[8]  = new SpriteImage(ImageAssets.overlayImage,       1123, 698, 200, 150);
    ImageAssets.spriteArray231[9]  = new SpriteImage(ImageAssets.overlayImage,       1323, 698, 200, 150);
    ImageAssets.spriteArray231[10] = new SpriteImage(ImageAssets.overlayImage,       1523, 698, 200, 150);
    // Index 11 starts row y 891, which is 698 plus 193, the bottom of 233[1] to 233[3] on the row
    // above; the run continues in steps of 200 from x 0.
    ImageAssets.spriteArray231[11] = new SpriteImage(ImageAssets.overlayImage,          0, 891, 200, 150);
    ImageAssets.spriteArray231[12] = new SpriteImage(ImageAssets.overlayImage,        200, 891, 200, 150);
    ImageAssets.spriteArray231[13] = new SpriteImage(ImageAssets.overlayImage,        400, 891, 200, 150);
    ImageAssets.spriteArray231[14] = new SpriteImage(ImageAssets.overlayImage,        600, 891, 200, 150);
    // Index 15 ends at 1000 (800 plus 200), where 228[1] continues the same row.
    ImageAssets.spriteArray231[15] = new SpriteImage(ImageAssets.overlayImage,        800, 891, 200, 150);

    // Index 0 sits at the top right, after the last 229 cell (1566 plus 220 is 1786); it is 191
    // high, so sprite140, sprite149, sprite135, sprite147 and sprite131 sit beneath it at y 191.
    ImageAssets.spriteArray232[0] = new SpriteImage(ImageAssets.overlayImage,        1786, 0,   133, 191);
    // Indices 1 to 3 step by the width 133 from 474, where 233[3] ends (316 plus 158); the last
    // one ends at 873, where sprite144 starts.
    ImageAssets.spriteArray232[1] = new SpriteImage(ImageAssets.overlayImage,         474, 698, 133, 191);
    ImageAssets.spriteArray232[2] = new SpriteImage(ImageAssets.overlayImage,         607, 698, 133, 191);
    ImageAssets.spriteArray232[3] = new SpriteImage(ImageAssets.overlayImage,         740, 698, 133, 191);

    // Index 0 follows 230[3] on row 220 and ends at 1896 (1738 plus 158), where sprite143 begins.
    ImageAssets.spriteArray233[0] = new SpriteImage(ImageAssets.overlayImage,       1738, 220, 158, 193);
    // Indices 1 to 3 start at x 0 on y 698, directly below sprite152, which is 698 high; they step
    // by 158 and end at 474, where 232[1] begins.
    ImageAssets.spriteArray233[1] = new SpriteImage(ImageAssets.overlayImage,          0, 698, 158, 193);
    ImageAssets.spriteArray233[2] = new SpriteImage(ImageAssets.overlayImage,        158, 698, 158, 193);
    ImageAssets.spriteArray233[3] = new SpriteImage(ImageAssets.overlayImage,        316, 698, 158, 193);

    // The first cell starts at 1648 in iconImage because sprite157 spans 1306 to 1647 (1306 plus
    // 342); it ends at 1848, where sprite170, sprite186 and sprite164 stack down that column.
    ImageAssets.spriteArray234[0]  = new SpriteImage(ImageAssets.iconImage,         1648, 318, 200, 200);
    // Indices 1 to 9 sit on y 597, which is 318 plus 279, the bottom of sprite198 from the row
    // above; they step by the width 200 from x 0.
    ImageAssets.spriteArray234[1]  = new SpriteImage(ImageAssets.iconImage,            0, 597, 200, 200);
    ImageAssets.spriteArray234[2]  = new SpriteImage(ImageAssets.iconImage,          200, 597, 200, 200);
    ImageAssets.spriteArray234[3]  = new SpriteImage(ImageAssets.iconImage,          400, 597, 200, 200);
    ImageAssets.spriteArray234[4]  = new SpriteImage(ImageAssets.iconImage,          600, 597, 200, 200);
    ImageAssets.spriteArray234[5]  = new SpriteImage(ImageAssets.iconImage,          800, 597, 200, 200);
    ImageAssets.spriteArray234[6]  = new SpriteImage(ImageAssets.iconImage,         1000, 597, 200, 200);
    ImageAssets.spriteArray234[7]  = new SpriteImage(ImageAssets.iconImage,         1200, 597, 200, 200);
    ImageAssets.spriteArray234[8]  = new SpriteImage(ImageAssets.iconImage,         1400, 597, 200, 200);
    // Index 9 ends at 1800 (1600 plus 200), where sprite203 begins on the same row.
    ImageAssets.spriteArray234[9]  = new SpriteImage(ImageAssets.iconImage,         1600, 597, 200, 200);
    // Index 10 opens row y 797 (597 plus 200); sprite200 follows it at x 200, and the row below it
    // at y 997 (797 plus 200) holds sprite194 onward.
    ImageAssets.spriteArray234[10] = new SpriteImage(ImageAssets.iconImage,            0, 797, 200, 200);

    // Array 217 is cut from compositeImage with a fixed height of 48 and widths that vary per
    // index. Within a run each x is the previous x plus the previous width, for example 1832 plus
    // 24 gives 1856, and 1856 plus 29 gives 1885. Index 0 starts at 1832, the end of sprite78
    // (1673 plus 159). Changing one width means moving every later x in the same run.
    ImageAssets.spriteArray217[0]  = new SpriteImage(ImageAssets.compositeImage,   1832, 660, 24, 48);
    ImageAssets.spriteArray217[1]  = new SpriteImage(ImageAssets.compositeImage,   1856, 660, 29, 48);
    // Index 2 ends at 1904 (1885 plus 19). Index 14 takes the next 15 pixels of this row, up to
    // 1919, while index 3 wraps to the next row.
    ImageAssets.spriteArray217[2]  = new SpriteImage(ImageAssets.compositeImage,   1885, 660, 19, 48);
    // Row y 732 begins at x 0 because sprite57 to sprite59, which stand at x 0, 34 and 68, are 732
    // high; the run continues 33, 50, 79 and so on.
    ImageAssets.spriteArray217[3]  = new SpriteImage(ImageAssets.compositeImage,      0, 732, 33, 48);
    ImageAssets.spriteArray217[4]  = new SpriteImage(ImageAssets.compositeImage,     33, 732, 17, 48);
    ImageAssets.spriteArray217[5]  = new SpriteImage(ImageAssets.compositeImage,     50, 732, 29, 48);
    ImageAssets.spriteArray217[6]  = new SpriteImage(ImageAssets.compositeImage,     79, 732, 22, 48);
    ImageAssets.spriteArray217[7]  = new SpriteImage(ImageAssets.compositeImage,    101, 732, 27, 48);
    ImageAssets.spriteArray217[8]  = new SpriteImage(ImageAssets.compositeImage,    128, 732, 29, 48);
    ImageAssets.spriteArray217[9]  = new SpriteImage(ImageAssets.compositeImage,    157, 732, 20, 48);
    ImageAssets.spriteArray217[10] = new SpriteImage(ImageAssets.compositeImage,    177, 732, 19, 48);
    ImageAssets.spriteArray217[11] = new SpriteImage(ImageAssets.compositeImage,    196, 732, 29, 48);
    ImageAssets.spriteArray217[12] = new SpriteImage(ImageAssets.compositeImage,    225, 732, 26, 48);

    // Index 13 is placed outside the run, at the top right corner (1913, 0), after 221[13] (1903
    // plus 10); sprite91 then takes the last column at 1919.
    ImageAssets.spriteArray217[13] = new SpriteImage(ImageAssets.compositeImage,   1913, 0,    6, 48);
    // Index 14 sits at the end of row 660 after index 2; the main run then carries on from index
    // 12.
    ImageAssets.spriteArray217[14] = new SpriteImage(ImageAssets.compositeImage,   1904, 660, 15, 48);
    // Index 15 resumes the run at 251, where index 12 ends (225 plus 26), so indices 13 and 14
    // leave no gap in it.
    ImageAssets.spriteArray217[15] = new SpriteImage(ImageAssets.compositeImage,    251, 732, 25, 48);
    ImageAssets.spriteArray217[16] = new SpriteImage(ImageAssets.compositeImage,    276, 732, 20, 48);

    // From here to index 42 every entry follows the previous one directly on row 732, for example
    // 296 plus 36 gives 332 for index 18.
    ImageAssets.spriteArray217[17] = new SpriteImage(ImageAssets.compositeImage,    296, 732, 36, 48);
    ImageAssets.spriteArray217[18] = new SpriteImage(ImageAssets.compositeImage,    332, 732, 26, 48);
    ImageAssets.spriteArray217[19] = new SpriteImage(ImageAssets.compositeImage,    358, 732, 32, 48);
    ImageAssets.spriteArray217[20] = new SpriteImage(ImageAssets.compositeImage,    390, 732, 22, 48);
    ImageAssets.spriteArray217[21] = new SpriteImage(ImageAssets.compositeImage,    412, 732, 32, 48);
    ImageAssets.spriteArray217[22] = new SpriteImage(ImageAssets.compositeImage,    444, 732, 23, 48);
    ImageAssets.spriteArray217[23] = new SpriteImage(ImageAssets.compositeImage,    467, 732, 21, 48);
    ImageAssets.spriteArray217[24] = new SpriteImage(ImageAssets.compositeImage,    488, 732, 25, 48);
    ImageAssets.spriteArray217[25] = new SpriteImage(ImageAssets.compositeImage,    513, 732, 26, 48);
    ImageAssets.spriteArray217[26] = new SpriteImage(ImageAssets.compositeImage,    539, 732, 28, 48);
    // Index 27 is the widest in this array at 42; matching entries in 218, 219 and 227 are also 42
    // wide and 220[27] is 43.
    ImageAssets.spriteArray217[27] = new SpriteImage(ImageAssets.compositeImage,    567, 732, 42, 48);
    ImageAssets.spriteArray217[28] = new SpriteImage(ImageAssets.compositeImage,    609, 732, 27, 48);
    ImageAssets.spriteArray217[29] = new SpriteImage(ImageAssets.compositeImage,    636, 732, 27, 48);
    ImageAssets.spriteArray217[30] = new SpriteImage(ImageAssets.compositeImage,    663, 732, 25, 48);
    // Indices 31 to 35 have widths of only 7 to 12, so their x values advance by those small
    // steps: 688, 698, 710, 720, 727.
    ImageAssets.spriteArray217[31] = new SpriteImage(ImageAssets.compositeImage,    688, 732, 10, 48);
    ImageAssets.spriteArray217[32] = new SpriteImage(ImageAssets.compositeImage,    698, 732, 12, 48);
    ImageAssets.spriteArray217[33] = new SpriteImage(ImageAssets.compositeImage,    710, 732, 10, 48);
    ImageAssets.spriteArray217[34] = new SpriteImage(ImageAssets.compositeImage,    720, 732,  7, 48);
    ImageAssets.spriteArray217[35] = new SpriteImage(ImageAssets.compositeImage,    727, 732,  8, 48);
    ImageAssets.spriteArray217[36] = new SpriteImage(ImageAssets.compositeImage,    735, 732, 19, 48);
    ImageAssets.spriteArray217[37] = new SpriteImage(ImageAssets.compositeImage,    754, 732, 13, 48);
    ImageAssets.spriteArray217[38] = new SpriteImage(ImageAssets.compositeImage,    767, 732, 26, 48);
    ImageAssets.spriteArray217[39] = new SpriteImage(ImageAssets.compositeImage,    793, 732,  7, 48);
    ImageAssets.spriteArray217[40] = new SpriteImage(ImageAssets.compositeImage,    800, 732, 24, 48);
    ImageAssets.spriteArray217[41] = new SpriteImage(ImageAssets.compositeImage,    824, 732, 22, 48);
    // Index 42 ends at 870 (846 plus 24), which is where index 44, not 43, continues the run.
    ImageAssets.spriteArray217[42] = new SpriteImage(ImageAssets.compositeImage,    846, 732, 24, 48);

    // Index 43, only 4 wide, is placed at 1915 on row 372, after 221[51] (1889 plus 26), and the
    // run picks up again at 870 with index 44.
    ImageAssets.spriteArray217[43] = new SpriteImage(ImageAssets.compositeImage,   1915, 372,   4, 48);
    ImageAssets.spriteArray217[44] = new SpriteImage(ImageAssets.compositeImage,    870, 732, 21, 48);
    ImageAssets.spriteArray217[45] = new SpriteImage(ImageAssets.compositeImage,    891, 732, 24, 48);
    ImageAssets.spriteArray217[46] = new SpriteImage(ImageAssets.compositeImage,    915, 732, 20, 48);
    ImageAssets.spriteArray217[47] = new SpriteImage(ImageAssets.compositeImage,    935, 732, 24, 48);
    ImageAssets.spriteArray217[48] = new SpriteImage(ImageAssets.compositeImage,    959, 732, 23, 48);
    ImageAssets.spriteArray217[49] = new SpriteImage(ImageAssets.compositeImage,    982, 732, 17, 48);
    ImageAssets.spriteArray217[50] = new SpriteImage(ImageAssets.compositeImage,    999, 732, 24, 48);
    ImageAssets.spriteArray217[51] = new SpriteImage(ImageAssets.compositeImage,   1023, 732, 22, 48);

    // Index 52 sits at 1914 on row 536, after 221[54] (1889 plus 25), and index 53 resumes the run
    // at 1045, where index 51 ends (1023 plus 22).
    ImageAssets.spriteArray217[52] = new SpriteImage(ImageAssets.compositeImage,   1914, 536,  6, 48);
    ImageAssets.spriteArray217[53] = new SpriteImage(ImageAssets.compositeImage,   1045, 732, 12, 48);
    ImageAssets.spriteArray217[54] = new SpriteImage(ImageAssets.compositeImage,   1057, 732, 21, 48);
    // Index 55 has the smallest width in this array, 5; the same index is 5 wide in 218, 219 and
    // 227, and 6 in 220.
    ImageAssets.spriteArray217[55] = new SpriteImage(ImageAssets.compositeImage,   1078, 732,  5, 48);
    ImageAssets.spriteArray217[56] = new SpriteImage(ImageAssets.compositeImage,   1083, 732, 36, 48);
    ImageAssets.spriteArray217[57] = new SpriteImage(ImageAssets.compositeImage,   1119, 732, 22, 48);
    ImageAssets.spriteArray217[58] = new SpriteImage(ImageAssets.compositeImage,   1141, 732, 25, 48);
    ImageAssets.spriteArray217[59] = new SpriteImage(ImageAssets.compositeImage,   1166, 732, 24, 48);
    ImageAssets.spriteArray217[60] = new SpriteImage(ImageAssets.compositeImage,   1190, 732, 24, 48);
    ImageAssets.spriteArray217[61] = new SpriteImage(ImageAssets.compositeImage,   1214, 732, 13, 48);
    ImageAssets.spriteArray217[62] = new SpriteImage(ImageAssets.compositeImage,   1227, 732, 17, 48);
    ImageAssets.spriteArray217[63] = new SpriteImage(ImageAssets.compositeImage,   1244, 732, 15, 48);
    ImageAssets.spriteArray217[64] = new SpriteImage(ImageAssets.compositeImage,   1259, 732, 22, 48);
    ImageAssets.spriteArray217[65] = new SpriteImage(ImageAssets.compositeImage,   1281, 732, 24, 48);
    // Indices 56 and 66 are both 36 wide, and the same pairing holds in every array whose widths
    // match this one.
    ImageAssets.spriteArray217[66] = new SpriteImage(ImageAssets.compositeImage,   1305, 732, 36, 48);
    ImageAssets.spriteArray217[67] = new SpriteImage(ImageAssets.compositeImage,   1341, 732, 23, 48);
    ImageAssets.spriteArray217[68] = new SpriteImage(ImageAssets.compositeImage,   1364, 732, 24, 48);
    ImageAssets.spriteArray217[69] = new SpriteImage(ImageAssets.compositeImage,   1388, 732, 21, 48);
    ImageAssets.spriteArray217[70] = new SpriteImage(ImageAssets.compositeImage,   1409, 732, 13, 48);
    ImageAssets.spriteArray217[71] = new SpriteImage(ImageAssets.compositeImage,   1422, 732, 23, 48);
    ImageAssets.spriteArray217[72] = new SpriteImage(ImageAssets.compositeImage,   1445, 732, 11, 48);
    ImageAssets.spriteArray217[73] = new SpriteImage(ImageAssets.compositeImage,   1456, 732, 21, 48);
    ImageAssets.spriteArray217[74] = new SpriteImage(ImageAssets.compositeImage,   1477, 732, 21, 48);
    ImageAssets.spriteArray217[75] = new SpriteImage(ImageAssets.compositeImage,   1498, 732, 25, 48);
    ImageAssets.spriteArray217[76] = new SpriteImage(ImageAssets.compositeImage,   1523, 732, 21, 48);
    ImageAssets.spriteArray217[77] = new SpriteImage(ImageAssets.compositeImage,   1544, 732, 23, 48);
    ImageAssets.spriteArray217[78] = new SpriteImage(ImageAssets.compositeImage,   1567, 732, 22, 48);
    ImageAssets.spriteArray217[79] = new SpriteImage(ImageAssets.compositeImage,   1589, 732, 23, 48);
    ImageAssets.spriteArray217[80] = new SpriteImage(ImageAssets.compositeImage,   1612, 732, 22, 48);
    ImageAssets.spriteArray217[81] = new SpriteImage(ImageAssets.compositeImage,   1634, 732, 10, 48);
    ImageAssets.spriteArray217[82] = new SpriteImage(ImageAssets.compositeImage,   1644, 732, 12, 48);
    ImageAssets.spriteArray217[83] = new SpriteImage(ImageAssets.compositeImage,   1656, 732, 11, 48);
    // Index 84 is 37 wide, the second widest here after index 27; x moves from 1667 to 1704 for
    // index 85.
    ImageAssets.spriteArray217[84] = new SpriteImage(ImageAssets.compositeImage,   1667, 732, 37, 48);
    ImageAssets.spriteArray217[85] = new SpriteImage(ImageAssets.compositeImage,   1704, 732,  7, 48);
    ImageAssets.spriteArray217[86] = new SpriteImage(ImageAssets.compositeImage,   1711, 732, 26, 48);
    ImageAssets.spriteArray217[87] = new SpriteImage(ImageAssets.compositeImage,   1737, 732, 16, 48);
    ImageAssets.spriteArray217[88] = new SpriteImage(ImageAssets.compositeImage,   1753, 732,  5, 48);
    ImageAssets.spriteArray217[89] = new SpriteImage(ImageAssets.compositeImage,   1758, 732,  8, 48);
    ImageAssets.spriteArray217[90] = new SpriteImage(ImageAssets.compositeImage,   1766, 732, 18, 48);
    ImageAssets.spriteArray217[91] = new SpriteImage(ImageAssets.compositeImage,   1784, 732, 26, 48);
    // The last index ends at 1835 (1810 plus 25), which is exactly where 218[0] starts on the same
    // row.
    ImageAssets.spriteArray217[92] = new SpriteImage(ImageAssets.compositeImage,   1810, 732, 25, 48);

    // Array 218 has the same width as 217 at every index and the same height of 48, so an index
    // selects the same-sized region in both. It continues row 732 from 1835.
    ImageAssets.spriteArray218[0]  = new SpriteImage(ImageAssets.compositeImage,   1835, 732, 24, 48);
    ImageAssets.spriteArray218[1]  = new SpriteImage(ImageAssets.compositeImage,   1859, 732, 29, 48);
    ImageAssets.spriteArray218[2]  = new SpriteImage(ImageAssets.compositeImage,   1888, 732, 19, 48);
    // Index 3 wraps to row 780 (732 plus 48) at x 0, while indices 13 and 34 use the space left at
    // the end of row 732.
    ImageAssets.spriteArray218[3]  = new SpriteImage(ImageAssets.compositeImage,      0, 780, 33, 48);
    ImageAssets.spriteArray218[4]  = new SpriteImage(ImageAssets.compositeImage,     33, 780, 17, 48);
    ImageAssets.spriteArray218[5]  = new SpriteImage(ImageAssets.compositeImage,     50, 780, 29, 48);
    ImageAssets.spriteArray218[6]  = new SpriteImage(ImageAssets.compositeImage,     79, 780, 22, 48);
    ImageAssets.spriteArray218[7]  = new SpriteImage(ImageAssets.compositeImage,    101, 780, 27, 48);
    ImageAssets.spriteArray218[8]  = new SpriteImage(ImageAssets.compositeImage,    128, 780, 29, 48);
    ImageAssets.spriteArray218[9]  = new SpriteImage(ImageAssets.compositeImage,    157, 780, 20, 48);
    ImageAssets.spriteArray218[10] = new SpriteImage(ImageAssets.compositeImage,    177, 780, 19, 48);
    ImageAssets.spriteArray218[11] = new SpriteImage(ImageAssets.compositeImage,    196, 780, 29, 48);
    ImageAssets.spriteArray218[12] = new SpriteImage(ImageAssets.compositeImage,    225, 780, 26, 48);
    // Index 13 is at 1907 on row 732, where index 2 ends (1888 plus 19); index 14 continues row
    // 780 at 251, where index 12 ends (225 plus 26).
    ImageAssets.spriteArray218[13] = new SpriteImage(ImageAssets.compositeImage,   1907, 732,  6, 48);
    ImageAssets.spriteArray218[14] = new SpriteImage(ImageAssets.compositeImage,    251, 780, 15, 48);
    ImageAssets.spriteArray218[15] = new SpriteImage(ImageAssets.compositeImage,    266, 780, 25, 48);
    ImageAssets.spriteArray218[16] = new SpriteImage(ImageAssets.compositeImage,    291, 780, 20, 48);
    ImageAssets.spriteArray218[17] = new SpriteImage(ImageAssets.compositeImage,    311, 780, 36, 48);
    ImageAssets.spriteArray218[18] = new SpriteImage(ImageAssets.compositeImage,    347, 780, 26, 48);
    ImageAssets.spriteArray218[19] = new SpriteImage(ImageAssets.compositeImage,    373, 780, 32, 48);
    ImageAssets.spriteArray218[20] = new SpriteImage(ImageAssets.compositeImage,    405, 780, 22, 48);
    ImageAssets.spriteArray218[21] = new SpriteImage(ImageAssets.compositeImage,    427, 780, 32, 48);
    ImageAssets.spriteArray218[22] = new SpriteImage(ImageAssets.compositeImage,    459, 780, 23, 48);
    ImageAssets.spriteArray218[23] = new SpriteImage(ImageAssets.compositeImage,    482, 780, 21, 48);
    ImageAssets.spriteArray218[24] = new SpriteImage(ImageAssets.compositeImage,    503, 780, 25, 48);
    ImageAssets.spriteArray218[25] = new SpriteImage(ImageAssets.compositeImage,    528, 780, 26, 48);
    ImageAssets.spriteArray218[26] = new SpriteImage(ImageAssets.compositeImage,    554, 780, 28, 48);
    ImageAssets.spriteArray218[27] = new SpriteImage(ImageAssets.compositeImage,    582, 780, 42, 48);
    ImageAssets.spriteArray218[28] = new SpriteImage(ImageAssets.compositeImage,    624, 780, 27, 48);
    ImageAssets.spriteArray218[29] = new SpriteImage(ImageAssets.compositeImage,    651, 780, 27, 48);
    ImageAssets.spriteArray218[30] = new SpriteImage(ImageAssets.compositeImage,    678, 780, 25, 48);
    ImageAssets.spriteArray218[31] = new SpriteImage(ImageAssets.compositeImage,    703, 780, 10, 48);
    ImageAssets.spriteArray218[32] = new SpriteImage(ImageAssets.compositeImage,    713, 780, 12, 48);
    ImageAssets.spriteArray218[33] = new SpriteImage(ImageAssets.compositeImage,    725, 780, 10, 48);
    // Index 34 takes 1913 to 1919 (1907 plus 6 gives its start), closing row 732; index 35 resumes
    // row 780 at 735, the end of index 33 (725 plus 10).
    ImageAssets.spriteArray218[34] = new SpriteImage(ImageAssets.compositeImage,   1913, 732,  7, 48);
    ImageAssets.spriteArray218[35] = new SpriteImage(ImageAssets.compositeImage,    735, 780,  8, 48);
    ImageAssets.spriteArray218[36] = new SpriteImage(ImageAssets.compositeImage,    743, 780, 19, 48);
    ImageAssets.spriteArray218[37] = new SpriteImage(ImageAssets.compositeImage,    762, 780, 13, 48);
    ImageAssets.spriteArray218[38] = new SpriteImage(ImageAssets.compositeImage,    775, 780, 26, 48);
    ImageAssets.spriteArray218[39] = new SpriteImage(ImageAssets.compositeImage,    801, 780,  7, 48);
    ImageAssets.spriteArray218[40] = new SpriteImage(ImageAssets.compositeImage,    808, 780, 24, 48);
    ImageAssets.spriteArray218[41] = new SpriteImage(ImageAssets.compositeImage,    832, 780, 22, 48);
    ImageAssets.spriteArray218[42] = new SpriteImage(ImageAssets.compositeImage,    854, 780, 24, 48);

    // Index 43 is placed at 1916 on row 603, after 221[88] (1907 plus 9), and is 4 wide, so it
    // ends at 1920.
    ImageAssets.spriteArray218[43] = new SpriteImage(ImageAssets.compositeImage,   1916, 603,  4, 48);
    ImageAssets.spriteArray218[44] = new SpriteImage(ImageAssets.compositeImage,    878, 780, 21, 48);
    ImageAssets.spriteArray218[45] = new SpriteImage(ImageAssets.compositeImage,    899, 780, 24, 48);
    ImageAssets.spriteArray218[46] = new SpriteImage(ImageAssets.compositeImage,    923, 780, 20, 48);
    ImageAssets.spriteArray218[47] = new SpriteImage(ImageAssets.compositeImage,    943, 780, 24, 48);
    ImageAssets.spriteArray218[48] = new SpriteImage(ImageAssets.compositeImage,    967, 780, 23, 48);
    ImageAssets.spriteArray218[49] = new SpriteImage(ImageAssets.compositeImage,    990, 780, 17, 48);
    ImageAssets.spriteArray218[50] = new SpriteImage(ImageAssets.compositeImage,   1007, 780, 24, 48);
    ImageAssets.spriteArray218[51] = new SpriteImage(ImageAssets.compositeImage,   1031, 780, 22, 48);
    // Unlike 217, index 52 stays in the main run here (1053, the end of index 51 at 1031 plus 22).
    ImageAssets.spriteArray218[52] = new SpriteImage(ImageAssets.compositeImage,   1053, 780,  6, 48);
    ImageAssets.spriteArray218[53] = new SpriteImage(ImageAssets.compositeImage,   1059, 780, 12, 48);
    ImageAssets.spriteArray218[54] = new SpriteImage(ImageAssets.compositeImage,   1071, 780, 21, 48);
    ImageAssets.spriteArray218[55] = new SpriteImage(ImageAssets.compositeImage,   1092, 780,  5, 48);
    // Index 56 (36 wide) runs from 1097 to 1133, where index 57 begins; each later x keeps adding
    // the previous width.
    ImageAssets.spriteArray218[56] = new SpriteImage(ImageAssets.compositeImage,   1097, 780, 36, 48);
    ImageAssets.spriteArray218[57] = new SpriteImage(ImageAssets.compositeImage,   1133, 780, 22, 48);
    ImageAssets.spriteArray218[58] = new SpriteImage(ImageAssets.compositeImage,   1155, 780, 25, 48);
    ImageAssets.spriteArray218[59] = new SpriteImage(ImageAssets.compositeImage,   1180, 780, 24, 48);
    ImageAssets.spriteArray218[60] = new SpriteImage(ImageAssets.compositeImage,   1204, 780, 24, 48);
    ImageAssets.spriteArray218[61] = new SpriteImage(ImageAssets.compositeImage,   1228, 780, 13, 48);
    ImageAssets.spriteArray218[62] = new SpriteImage(ImageAssets.compositeImage,   1241, 780, 17, 48);
    ImageAssets.spriteArray218[63] = new SpriteImage(ImageAssets.compositeImage,   1258, 780, 15, 48);
    ImageAssets.spriteArray218[64] = new SpriteImage(ImageAssets.compositeImage,   1273, 780, 22, 48);
    ImageAssets.spriteArray218[65] = new SpriteImage(ImageAssets.compositeImage,   1295, 780, 24, 48);
    ImageAssets.spriteArray218[66] = new SpriteImage(ImageAssets.compositeImage,   1319, 780, 36, 48);
    ImageAssets.spriteArray218[67] = new SpriteImage(ImageAssets.compositeImage,   1355, 780, 23, 48);
    ImageAssets.spriteArray218[68] = new SpriteImage(ImageAssets.compositeImage,   1378, 780, 24, 48);
    ImageAssets.spriteArray218[69] = new SpriteImage(ImageAssets.compositeImage,   1402, 780, 21, 48);
    ImageAssets.spriteArray218[70] = new SpriteImage(ImageAssets.compositeImage,   1423, 780, 13, 48);
    ImageAssets.spriteArray218[71] = new SpriteImage(ImageAssets.compositeImage,   1436, 780, 23, 48);
    ImageAssets.spriteArray218[72] = new SpriteImage(ImageAssets.compositeImage,   1459, 780, 11, 48);
    ImageAssets.spriteArray218[73] = new SpriteImage(ImageAssets.compositeImage,   1470, 780, 21, 48);
    ImageAssets.spriteArray218[74] = new SpriteImage(ImageAssets.compositeImage,   1491, 780, 21, 48);
    ImageAssets.spriteArray218[75] = new SpriteImage(ImageAssets.compositeImage,   1512, 780, 25, 48);
    ImageAssets.spriteArray218[76] = new SpriteImage(ImageAssets.compositeImage,   1537, 780, 21, 48);
    ImageAssets.spriteArray218[77] = new SpriteImage(ImageAssets.compositeImage,   1558, 780, 23, 48);
    ImageAssets.spriteArray218[78] = new SpriteImage(ImageAssets.compositeImage,   1581, 780, 22, 48);
    ImageAssets.spriteArray218[79] = new SpriteImage(ImageAssets.compositeImage,   1603, 780, 23, 48);
    ImageAssets.spriteArray218[80] = new SpriteImage(ImageAssets.compositeImage,   1626, 780, 22, 48);
    ImageAssets.spriteArray218[81] = new SpriteImage(ImageAssets.compositeImage,   1648, 780, 10, 48);
    ImageAssets.spriteArray218[82] = new SpriteImage(ImageAssets.compositeImage,   1658, 780, 12, 48);
    ImageAssets.spriteArray218[83] = new SpriteImage(ImageAssets.compositeImage,   1670, 780, 11, 48);
    // Index 84 is 37 wide, moving x from 1681 to 1718 for index 85, as in the matching index of
    // 217.
    ImageAssets.spriteArray218[84] = new SpriteImage(ImageAssets.compositeImage,   1681, 780, 37, 48);
    ImageAssets.spriteArray218[85] = new SpriteImage(ImageAssets.compositeImage,   1718, 780,  7, 48);
    ImageAssets.spriteArray218[86] = new SpriteImage(ImageAssets.compositeImage,   1725, 780, 26, 48);
    ImageAssets.spriteArray218[87] = new SpriteImage(ImageAssets.compositeImage,   1751, 780, 16, 48);
    ImageAssets.spriteArray218[88] = new SpriteImage(ImageAssets.compositeImage,   1767, 780,  5, 48);
    ImageAssets.spriteArray218[89] = new SpriteImage(ImageAssets.compositeImage,   1772, 780,  8, 48);
    ImageAssets.spriteArray218[90] = new SpriteImage(ImageAssets.compositeImage,   1780, 780, 18, 48);
    ImageAssets.spriteArray218[91] = new SpriteImage(ImageAssets.compositeImage,   1798, 780, 26, 48);
    // The last index ends at 1849 (1824 plus 25), where 219[0] starts on the same row.
    ImageAssets.spriteArray218[92] = new SpriteImage(ImageAssets.compositeImage,   1824, 780, 25, 48);

    // Array 219 repeats the widths of 217 and 218 index for index at height 48, continuing row 780
    // from 1849.
    ImageAssets.spriteArray219[0]  = new SpriteImage(ImageAssets.compositeImage,   1849, 780, 24, 48);
    ImageAssets.spriteArray219[1]  = new SpriteImage(ImageAssets.compositeImage,   1873, 780, 29, 48);
    // Index 2 (19 wide) begins row 828 (780 plus 48) at x 0, and index 3 follows at 19; index 4
    // (17 wide) instead takes 1902 to 1918 at the end of row 780.
    ImageAssets.spriteArray219[2]  = new SpriteImage(ImageAssets.compositeImage,      0, 828, 19, 48);
    ImageAssets.spriteArray219[3]  = new SpriteImage(ImageAssets.compositeImage,     19, 828, 33, 48);
    // Index 4 starts at 1902, which is index 1's start 1873 plus its width 29.
    ImageAssets.spriteArray219[4]  = new SpriteImage(ImageAssets.compositeImage,   1902, 780, 17, 48);
    // Index 5 continues row 828 at 52, where index 3 ends (19 plus 33).
    ImageAssets.spriteArray219[5]  = new SpriteImage(ImageAssets.compositeImage,     52, 828, 29, 48);
    ImageAssets.spriteArray219[6]  = new SpriteImage(ImageAssets.compositeImage,     81, 828, 22, 48);
    ImageAssets.spriteArray219[7]  = new SpriteImage(ImageAssets.compositeImage,    103, 828, 27, 48);
    ImageAssets.spriteArray219[8]  = new SpriteImage(ImageAssets.compositeImage,    130, 828, 29, 48);
    ImageAssets.spriteArray219[9]  = new SpriteImage(ImageAssets.compositeImage,    159, 828, 20, 48);
    ImageAssets.spriteArray219[10] = new SpriteImage(ImageAssets.compositeImage,    179, 828, 19, 48);
    ImageAssets.spriteArray219[11] = new SpriteImage(ImageAssets.compositeImage,    198, 828, 29, 48);
    ImageAssets.spriteArray219[12] = new SpriteImage(ImageAssets.compositeImage,    227, 828, 26, 48);
    // In this array indices 13 and 43 stay inside the run: 253 plus 6 gives 259 for index 14, and
    // 893 plus 4 gives 897 for index 44.
    ImageAssets.spriteArray219[13] = new SpriteImage(ImageAssets.compositeImage,    253, 828,  6, 48);
    ImageAssets.spriteArray219[14] = new SpriteImage(ImageAssets.compositeImage,    259, 828, 15, 48);
    ImageAssets.spriteArray219[15] = new SpriteImage(ImageAssets.compositeImage,    274, 828, 25, 48);
    ImageAssets.spriteArray219[16] = new SpriteImage(ImageAssets.compositeImage,    299, 828, 20, 48);
    ImageAssets.spriteArray219[17] = new SpriteImage(ImageAssets.compositeImage,    319, 828, 36, 48);
    ImageAssets.spriteArray219[18] = new SpriteImage(ImageAssets.compositeImage,    355, 828, 26, 48);
    ImageAssets.spriteArray219[19] = new SpriteImage(ImageAssets.compositeImage,    381, 828, 32, 48);
    ImageAssets.spriteArray219[20] = new SpriteImage(ImageAssets.compositeImage,    413, 828, 22, 48);
    ImageAssets.spriteArray219[21] = new SpriteImage(ImageAssets.compositeImage,    435, 828, 32, 48);
    ImageAssets.spriteArray219[22] = new SpriteImage(ImageAssets.compositeImage,    467, 828, 23, 48);
    ImageAssets.spriteArray219[23] = new SpriteImage(ImageAssets.compositeImage,    490, 828, 21, 48);
    ImageAssets.spriteArray219[24] = new SpriteImage(ImageAssets.compositeImage,    511, 828, 25, 48);
    ImageAssets.spriteArray219[25] = new SpriteImage(ImageAssets.compositeImage,    536, 828, 26, 48);
    ImageAssets.spriteArray219[26] = new SpriteImage(ImageAssets.compositeImage,    562, 828, 28, 48);
    ImageAssets.spriteArray219[27] = new SpriteImage(ImageAssets.compositeImage,    590, 828, 42, 48);
    ImageAssets.spriteArray219[28] = new SpriteImage(ImageAssets.compositeImage,    632, 828, 27, 48);
    ImageAssets.spriteArray219[29] = new SpriteImage(ImageAssets.compositeImage,    659, 828, 27, 48);
    ImageAssets.spriteArray219[30] = new SpriteImage(ImageAssets.compositeImage,    686, 828, 25, 48);
    ImageAssets.spriteArray219[31] = new SpriteImage(ImageAssets.compositeImage,    711, 828, 10, 48);
    ImageAssets.spriteArray219[32] = new SpriteImage(ImageAssets.compositeImage,    721, 828, 12, 48);
    ImageAssets.spriteArray219[33] = new SpriteImage(ImageAssets.compositeImage,    733, 828, 10, 48);
    ImageAssets.spriteArray219[34] = new SpriteImage(ImageAssets.compositeImage,    743, 828,  7, 48);
    ImageAssets.spriteArray219[35] = new SpriteImage(ImageAssets.compositeImage,    750, 828,  8, 48);
    ImageAssets.spriteArray219[36] = new SpriteImage(ImageAssets.compositeImage,    758, 828, 19, 48);
    ImageAssets.spriteArray219[37] = new SpriteImage(ImageAssets.compositeImage,    777, 828, 13, 48);
    ImageAssets.spriteArray219[38] = new SpriteImage(ImageAssets.compositeImage,    790, 828, 26, 48);
    ImageAssets.spriteArray219[39] = new SpriteImage(ImageAssets.compositeImage,    816, 828,  7, 48);
    ImageAssets.spriteArray219[40] = new SpriteImage(ImageAssets.compositeImage,    823, 828, 24, 48);
    ImageAssets.spriteArray219[41] = new SpriteImage(ImageAssets.compositeImage,    847, 828, 22, 48);
    ImageAssets.spriteArray219[42] = new SpriteImage(ImageAssets.compositeImage,    869, 828, 24, 48);
    ImageAssets.spriteArray219[43] = new SpriteImage(ImageAssets.compositeImage,    893, 828,  4, 48);
    ImageAssets.spriteArray219[44] = new SpriteImage(ImageAssets.compositeImage,    897, 828, 21, 48);
    ImageAssets.spriteArray219[45] = new SpriteImage(ImageAssets.compositeImage,    918, 828, 24, 48);
    ImageAssets.spriteArray219[46] = new SpriteImage(ImageAssets.compositeImage,    942, 828, 20, 48);
    ImageAssets.spriteArray219[47] = new SpriteImage(ImageAssets.compositeImage,    962, 828, 24, 48);
    ImageAssets.spriteArray219[48] = new SpriteImage(ImageAssets.compositeImage,    986, 828, 23, 48);
    ImageAssets.spriteArray219[49] = new SpriteImage(ImageAssets.compositeImage,   1009, 828, 17, 48);
    ImageAssets.spriteArray219[50] = new SpriteImage(ImageAssets.compositeImage,   1026, 828, 24, 48);
    ImageAssets.spriteArray219[51] = new SpriteImage(ImageAssets.compositeImage,   1050, 828, 22, 48);
    // Index 52 is also in the run; it starts at 1072, where index 51 ends (1050 plus 22).
    ImageAssets.spriteArray219[52] = new SpriteImage(ImageAssets.compositeImage,   1072, 828,  6, 48);
    ImageAssets.spriteArray219[53] = new SpriteImage(ImageAssets.compositeImage,   1078, 828, 12, 48);
    ImageAssets.spriteArray219[54] = new SpriteImage(ImageAssets.compositeImage,   1090, 828, 21, 48);
    ImageAssets.spriteArray219[55] = new SpriteImage(ImageAssets.compositeImage,   1111, 828,  5, 48);
    ImageAssets.spriteArray219[56] = new SpriteImage(ImageAssets.compositeImage,   1116, 828, 36, 48);
    ImageAssets.spriteArray219[57] = new SpriteImage(ImageAssets.compositeImage,   1152, 828, 22, 48);
    ImageAssets.spriteArray219[58] = new SpriteImage(ImageAssets.compositeImage,   1174, 828, 25, 48);
    ImageAssets.spriteArray219[59] = new SpriteImage(ImageAssets.compositeImage,   1199, 828, 24, 48);
    ImageAssets.spriteArray219[60] = new SpriteImage(ImageAssets.compositeImage,   1223, 828, 24, 48);
    ImageAssets.spriteArray219[61] = new SpriteImage(ImageAssets.compositeImage,   1247, 828, 13, 48);
    ImageAssets.spriteArray219[62] = new SpriteImage(ImageAssets.compositeImage,   1260, 828, 17, 48);
    ImageAssets.spriteArray219[63] = new SpriteImage(ImageAssets.compositeImage,   1277, 828, 15, 48);
    ImageAssets.spriteArray219[64] = new SpriteImage(ImageAssets.compositeImage,   1292, 828, 22, 48);
    ImageAssets.spriteArray219[65] = new SpriteImage(ImageAssets.compositeImage,   1314, 828, 24, 48);
    ImageAssets.spriteArray219[66] = new SpriteImage(ImageAssets.compositeImage,   1338, 828, 36, 48);
    ImageAssets.spriteArray219[67] = new SpriteImage(ImageAssets.compositeImage,   1374, 828, 23, 48);
    ImageAssets.spriteArray219[68] = new SpriteImage(ImageAssets.compositeImage,   1397, 828, 24, 48);
    ImageAssets.spriteArray219[69] = new SpriteImage(ImageAssets.compositeImage,   1421, 828, 21, 48);
    ImageAssets.spriteArray219[70] = new SpriteImage(ImageAssets.compositeImage,   1442, 828, 13, 48);
    ImageAssets.spriteArray219[71] = new SpriteImage(ImageAssets.compositeImage,   1455, 828, 23, 48);
    ImageAssets.spriteArray219[72] = new SpriteImage(ImageAssets.compositeImage,   1478, 828, 11, 48);
    ImageAssets.spriteArray219[73] = new SpriteImage(ImageAssets.compositeImage,   1489, 828, 21, 48);
    ImageAssets.spriteArray219[74] = new SpriteImage(ImageAssets.compositeImage,   1510, 828, 21, 48);
    ImageAssets.spriteArray219[75] = new SpriteImage(ImageAssets.compositeImage,   1531, 828, 25, 48);
    ImageAssets.spriteArray219[76] = new SpriteImage(ImageAssets.compositeImage,   1556, 828, 21, 48);
    ImageAssets.spriteArray219[77] = new SpriteImage(ImageAssets.compositeImage,   1577, 828, 23, 48);
    ImageAssets.spriteArray219[78] = new SpriteImage(ImageAssets.compositeImage,   1600, 828, 22, 48);
    ImageAssets.spriteArray219[79] = new SpriteImage(ImageAssets.compositeImage,   1622, 828, 23, 48);
    ImageAssets.spriteArray219[80] = new SpriteImage(ImageAssets.compositeImage,   1645, 828, 22, 48);
    ImageAssets.spriteArray219[81] = new SpriteImage(ImageAssets.compositeImage,   1667, 828, 10, 48);
    ImageAssets.spriteArray219[82] = new SpriteImage(ImageAssets.compositeImage,   1677, 828, 12, 48);
    ImageAssets.spriteArray219[83] = new SpriteImage(ImageAssets.compositeImage,   1689, 828, 11, 48);
    ImageAssets.spriteArray219[84] = new SpriteImage(ImageAssets.compositeImage,   1700, 828, 37, 48);
    ImageAssets.spriteArray219[85] = new SpriteImage(ImageAssets.compositeImage,   1737, 828,  7, 48);
    ImageAssets.spriteArray219[86] = new SpriteImage(ImageAssets.compositeImage,   1744, 828, 26, 48);
    ImageAssets.spriteArray219[87] = new SpriteImage(ImageAssets.compositeImage,   1770, 828, 16, 48);
    ImageAssets.spriteArray219[88] = new SpriteImage(ImageAssets.compositeImage,   1786, 828,  5, 48);
    ImageAssets.spriteArray219[89] = new SpriteImage(ImageAssets.compositeImage,   1791, 828,  8, 48);
    ImageAssets.spriteArray219[90] = new SpriteImage(ImageAssets.compositeImage,   1799, 828, 18, 48);
    ImageAssets.spriteArray219[91] = new SpriteImage(ImageAssets.compositeImage,   1817, 828, 26, 48);
    // The last index ends at 1868 (1843 plus 25), where 220[0] begins on row 828.
    ImageAssets.spriteArray219[92] = new SpriteImage(ImageAssets.compositeImage,   1843, 828, 25, 48);

    // Every width in 220 is one more than at the same index of 217, for example 25 against 24 here
    // and 43 against 42 at index 27; the height is still 48.
    ImageAssets.spriteArray220[0]  = new SpriteImage(ImageAssets.compositeImage,   1868, 828, 25, 48);
    // Index 1 (30 wide) opens row 876 (828 plus 48), while index 2 takes 1893 to 1912 on row 828,
    // the end of index 0 (1868 plus 25).
    ImageAssets.spriteArray220[1]  = new SpriteImage(ImageAssets.compositeImage,      0, 876, 30, 48);
    ImageAssets.spriteArray220[2]  = new SpriteImage(ImageAssets.compositeImage,   1893, 828, 20, 48);
    // Index 3 follows index 1 at 30 on row 876 (0 plus 30); the run continues with index 4 at 64.
    ImageAssets.spriteArray220[3]  = new SpriteImage(ImageAssets.compositeImage,     30, 876, 34, 48);
    ImageAssets.spriteArray220[4]  = new SpriteImage(ImageAssets.compositeImage,     64, 876, 18, 48);
    ImageAssets.spriteArray220[5]  = new SpriteImage(ImageAssets.compositeImage,     82, 876, 30, 48);
    ImageAssets.spriteArray220[6]  = new SpriteImage(ImageAssets.compositeImage,    112, 876, 23, 48);
    ImageAssets.spriteArray220[7]  = new SpriteImage(ImageAssets.compositeImage,    135, 876, 28, 48);
    ImageAssets.spriteArray220[8]  = new SpriteImage(ImageAssets.compositeImage,    163, 876, 30, 48);
    ImageAssets.spriteArray220[9]  = new SpriteImage(ImageAssets.compositeImage,    193, 876, 21, 48);
    ImageAssets.spriteArray220[10] = new SpriteImage(ImageAssets.compositeImage,    214, 876, 20, 48);
    ImageAssets.spriteArray220[11] = new SpriteImage(ImageAssets.compositeImage,    234, 876, 30, 48);
    ImageAssets.spriteArray220[12] = new SpriteImage(ImageAssets.compositeImage,    264, 876, 27, 48);
    // Index 13 is at 1913 on row 828 (1893 plus 20) and is 7 wide, so it ends at 1920; index 14
    // resumes row 876 at 291, the end of index 12 (264 plus 27).
    ImageAssets.spriteArray220[13] = new SpriteImage(ImageAssets.compositeImage,   1913, 828,  7, 48);
    ImageAssets.spriteArray220[14] = new SpriteImage(ImageAssets.compositeImage,    291, 876, 16, 48);
    ImageAssets.spriteArray220[15] = new SpriteImage(ImageAssets.compositeImage,    307, 876, 26, 48);
    ImageAssets.spriteArray220[16] = new SpriteImage(ImageAssets.compositeImage,    333, 876, 21, 48);
    ImageAssets.spriteArray220[17] = new SpriteImage(ImageAssets.compositeImage,    354, 876, 37, 48);
    ImageAssets.spriteArray220[18] = new SpriteImage(ImageAssets.compositeImage,    391, 876, 27, 48);
    ImageAssets.spriteArray220[19] = new SpriteImage(ImageAssets.compositeImage,    418, 876, 33, 48);
    ImageAssets.spriteArray220[20] = new SpriteImage(ImageAssets.compositeImage,    451, 876, 23, 48);
    ImageAssets.spriteArray220[21] = new SpriteImage(ImageAssets.compositeImage,    474, 876, 33, 48);
    ImageAssets.spriteArray220[22] = new SpriteImage(ImageAssets.compositeImage,    507, 876, 24, 48);
    ImageAssets.spriteArray220[23] = new SpriteImage(ImageAssets.compositeImage,    531, 876, 22, 48);
    ImageAssets.spriteArray220[24] = new SpriteImage(ImageAssets.compositeImage,    553, 876, 26, 48);
    ImageAssets.spriteArray220[25] = new SpriteImage(ImageAssets.compositeImage,    579, 876, 27, 48);
    ImageAssets.spriteArray220[26] = new SpriteImage(ImageAssets.compositeImage,    606, 876, 29, 48);
    ImageAssets.spriteArray220[27] = new SpriteImage(ImageAssets.compositeImage,    635, 876, 43, 48);
    ImageAssets.spriteArray220[28] = new SpriteImage(ImageAssets.compositeImage,    678, 876, 28, 48);
    ImageAssets.spriteArray220[29] = new SpriteImage(ImageAssets.compositeImage,    706, 876, 28, 48);
    ImageAssets.spriteArray220[30] = new SpriteImage(ImageAssets.compositeImage,    734, 876, 26, 48);
    ImageAssets.spriteArray220[31] = new SpriteImage(ImageAssets.compositeImage,    760, 876, 11, 48);
    ImageAssets.spriteArray220[32] = new SpriteImage(ImageAssets.compositeImage,    771, 876, 13, 48);
    ImageAssets.spriteArray220[33] = new SpriteImage(ImageAssets.compositeImage,    784, 876, 11, 48);
    ImageAssets.spriteArray220[34] = new SpriteImage(ImageAssets.compositeImage,    795, 876,  8, 48);
    ImageAssets.spriteArray220[35] = new SpriteImage(ImageAssets.compositeImage,    803, 876,  9, 48);
    ImageAssets.spriteArray220[36] = new SpriteImage(ImageAssets.compositeImage,    812, 876, 20, 48);
    ImageAssets.spriteArray220[37] = new SpriteImage(ImageAssets.compositeImage,    832, 876, 14, 48);
    ImageAssets.spriteArray220[38] = new SpriteImage(ImageAssets.compositeImage,    846, 876, 27, 48);
    ImageAssets.spriteArray220[39] = new SpriteImage(ImageAssets.compositeImage,    873, 876,  8, 48);
    ImageAssets.spriteArray220[40] = new SpriteImage(ImageAssets.compositeImage,    881, 876, 25, 48);
    ImageAssets.spriteArray220[41] = new SpriteImage(ImageAssets.compositeImage,    906, 876, 23, 48);
    ImageAssets.spriteArray220[42] = new SpriteImage(ImageAssets.compositeImage,    929, 876, 25, 48);
    // Index 43 is 5 wide here, one more than the 4 of 217, and stays in the run at 954, the end of
    // index 42 (929 plus 25).
    ImageAssets.spriteArray220[43] = new SpriteImage(ImageAssets.compositeImage,    954, 876,  5, 48);
    ImageAssets.spriteArray220[44] = new SpriteImage(ImageAssets.compositeImage,    959, 876, 22, 48);
    ImageAssets.spriteArray220[45] = new SpriteImage(ImageAssets.compositeImage,    981, 876, 25, 48);
    ImageAssets.spriteArray220[46] = new SpriteImage(ImageAssets.compositeImage,   1006, 876, 21, 48);
    ImageAssets.spriteArray220[47] = new SpriteImage(ImageAssets.compositeImage,   1027, 876, 25, 48);
    ImageAssets.spriteArray220[48] = new SpriteImage(ImageAssets.compositeImage,   1052, 876, 24, 48);
    ImageAssets.spriteArray220[49] = new SpriteImage(ImageAssets.compositeImage,   1076, 876, 18, 48);
    ImageAssets.spriteArray220[50] = new SpriteImage(ImageAssets.compositeImage,   1094, 876, 25, 48);
    ImageAssets.spriteArray220[51] = new SpriteImage(ImageAssets.compositeImage,   1119, 876, 23, 48);
    ImageAssets.spriteArray220[52] = new SpriteImage(ImageAssets.compositeImage,   1142, 876,  7, 48);
    ImageAssets.spriteArray220[53] = new SpriteImage(ImageAssets.compositeImage,   1149, 876, 13, 48);
    ImageAssets.spriteArray220[54] = new SpriteImage(ImageAssets.compositeImage,   1162, 876, 22, 48);
    ImageAssets.spriteArray220[55] = new SpriteImage(ImageAssets.compositeImage,   1184, 876,  6, 48);
    ImageAssets.spriteArray220[56] = new SpriteImage(ImageAssets.compositeImage,   1190, 876, 37, 48);
    ImageAssets.spriteArray220[57] = new SpriteImage(ImageAssets.compositeImage,   1227, 876, 23, 48);
    ImageAssets.spriteArray220[58] = new SpriteImage(ImageAssets.compositeImage,   1250, 876, 26, 48);
    ImageAssets.spriteArray220[59] = new SpriteImage(ImageAssets.compositeImage,   1276, 876, 25, 48);
    ImageAssets.spriteArray220[60] = new SpriteImage(ImageAssets.compositeImage,   1301, 876, 25, 48);
    ImageAssets.spriteArray220[61] = new SpriteImage(ImageAssets.compositeImage,   1326, 876, 14, 48);
    ImageAssets.spriteArray220[62] = new SpriteImage(ImageAssets.compositeImage,   1340, 876, 18, 48);
    ImageAssets.spriteArray220[63] = new SpriteImage(ImageAssets.compositeImage,   1358, 876, 16, 48);
    ImageAssets.spriteArray220[64] = new SpriteImage(ImageAssets.compositeImage,   1374, 876, 23, 48);
    ImageAssets.spriteArray220[65] = new SpriteImage(ImageAssets.compositeImage,   1397, 876, 25, 48);
    ImageAssets.spriteArray220[66] = new SpriteImage(ImageAssets.compositeImage,   1422, 876, 37, 48);
    ImageAssets.spriteArray220[67] = new SpriteImage(ImageAssets.compositeImage,   1459, 876, 24, 48);
    ImageAssets.spriteArray220[68] = new SpriteImage(ImageAssets.compositeImage,   1483, 876, 25, 48);
    ImageAssets.spriteArray220[69] = new SpriteImage(ImageAssets.compositeImage,   1508, 876, 22, 48);
    ImageAssets.spriteArray220[70] = new SpriteImage(ImageAssets.compositeImage,   1530, 876, 14, 48);
    ImageAssets.spriteArray220[71] = new SpriteImage(ImageAssets.compositeImage,   1544, 876, 24, 48);
    ImageAssets.spriteArray220[72] = new SpriteImage(ImageAssets.compositeImage,   1568, 876, 12, 48);
    ImageAssets.spriteArray220[73] = new SpriteImage(ImageAssets.compositeImage,   1580, 876, 22, 48);
    ImageAssets.spriteArray220[74] = new SpriteImage(ImageAssets.compositeImage,   1602, 876, 22, 48);
    ImageAssets.spriteArray220[75] = new SpriteImage(ImageAssets.compositeImage,   1624, 876, 26, 48);
    ImageAssets.spriteArray220[76] = new SpriteImage(ImageAssets.compositeImage,   1650, 876, 22, 48);
    ImageAssets.spriteArray220[77] = new SpriteImage(ImageAssets.compositeImage,   1672, 876, 24, 48);
    ImageAssets.spriteArray220[78] = new SpriteImage(ImageAssets.compositeImage,   1696, 876, 23, 48);
    ImageAssets.spriteArray220[79] = new SpriteImage(ImageAssets.compositeImage,   1719, 876, 24, 48);
    ImageAssets.spriteArray220[80] = new SpriteImage(ImageAssets.compositeImage,   1743, 876, 23, 48);
    ImageAssets.spriteArray220[81] = new SpriteImage(ImageAssets.compositeImage,   1766, 876, 11, 48);
    ImageAssets.spriteArray220[82] = new SpriteImage(ImageAssets.compositeImage,   1777, 876, 13, 48);
    ImageAssets.spriteArray220[83] = new SpriteImage(ImageAssets.compositeImage,   1790, 876, 12, 48);
    ImageAssets.spriteArray220[84] = new SpriteImage(ImageAssets.compositeImage,   1802, 876, 38, 48);
    ImageAssets.spriteArray220[85] = new SpriteImage(ImageAssets.compositeImage,   1840, 876,  8, 48);
    ImageAssets.spriteArray220[86] = new SpriteImage(ImageAssets.compositeImage,   1848, 876, 27, 48);
    ImageAssets.spriteArray220[87] = new SpriteImage(ImageAssets.compositeImage,   1875, 876, 17, 48);
    ImageAssets.spriteArray220[88] = new SpriteImage(ImageAssets.compositeImage,   1892, 876,  6, 48);
    // Index 89 ends at 1907 (1898 plus 9), where sprite90 begins on the same row.
    ImageAssets.spriteArray220[89] = new SpriteImage(ImageAssets.compositeImage,   1898, 876,  9, 48);
    // Indices 90 to 92 open row 924 (876 plus 48) at x 0; index 92 ends at 72 (46 plus 26), where
    // sprite92 follows.
    ImageAssets.spriteArray220[90] = new SpriteImage(ImageAssets.compositeImage,      0, 924, 19, 48);
    ImageAssets.spriteArray220[91] = new SpriteImage(ImageAssets.compositeImage,     19, 924, 27, 48);
    ImageAssets.spriteArray220[92] = new SpriteImage(ImageAssets.compositeImage,     46, 924, 26, 48);

    // Array 221 has height 51, and its main run begins at x 609 on row 187, the end of sprite109
    // (514 plus 95). Its widths are not the same as those of 217, so no index-for-index size match
    // with that group is shown by the code.
    ImageAssets.spriteArray221[0]  = new SpriteImage(ImageAssets.compositeImage,    609, 187, 28, 51);
    ImageAssets.spriteArray221[1]  = new SpriteImage(ImageAssets.compositeImage,    637, 187, 33, 51);

    // Index 2 sits at 1896 on y 60, directly beneath sprite114, which is at 1896 on y 0 and is 60
    // high.
    ImageAssets.spriteArray221[2]  = new SpriteImage(ImageAssets.compositeImage,   1896,  60, 23, 51);
    // Index 3 continues the run at 670, where index 1 ends (637 plus 33).
    ImageAssets.spriteArray221[3]  = new SpriteImage(ImageAssets.compositeImage,    670, 187, 37, 51);
    ImageAssets.spriteArray221[4]  = new SpriteImage(ImageAssets.compositeImage,    707, 187, 21, 51);
    ImageAssets.spriteArray221[5]  = new SpriteImage(ImageAssets.compositeImage,    728, 187, 32, 51);
    ImageAssets.spriteArray221[6]  = new SpriteImage(ImageAssets.compositeImage,    760, 187, 26, 51);
    ImageAssets.spriteArray221[7]  = new SpriteImage(ImageAssets.compositeImage,    786, 187, 31, 51);
    ImageAssets.spriteArray221[8]  = new SpriteImage(ImageAssets.compositeImage,    817, 187, 33, 51);
    ImageAssets.spriteArray221[9]  = new SpriteImage(ImageAssets.compositeImage,    850, 187, 24, 51);
    ImageAssets.spriteArray221[10] = new SpriteImage(ImageAssets.compositeImage,    874, 187, 23, 51);
    ImageAssets.spriteArray221[11] = new SpriteImage(ImageAssets.compositeImage,    897, 187, 33, 51);
    ImageAssets.spriteArray221[12] = new SpriteImage(ImageAssets.compositeImage,    930, 187, 30, 51);
    // Index 13 is at the top edge at 1903, the end of sprite114 (1896 plus 7); 217[13] then
    // follows at 1913.
    ImageAssets.spriteArray221[13] = new SpriteImage(ImageAssets.compositeImage,   1903,   0, 10, 51);
    ImageAssets.spriteArray221[14] = new SpriteImage(ImageAssets.compositeImage,    960, 187, 19, 51);
    ImageAssets.spriteArray221[15] = new SpriteImage(ImageAssets.compositeImage,    979, 187, 29, 51);
    ImageAssets.spriteArray221[16] = new SpriteImage(ImageAssets.compositeImage,   1008, 187, 24, 51);
    ImageAssets.spriteArray221[17] = new SpriteImage(ImageAssets.compositeImage,   1032, 187, 40, 51);
    ImageAssets.spriteArray221[18] = new SpriteImage(ImageAssets.compositeImage,   1072, 187, 30, 51);
    ImageAssets.spriteArray221[19] = new SpriteImage(ImageAssets.compositeImage,   1102, 187, 36, 51);
    ImageAssets.spriteArray221[20] = new SpriteImage(ImageAssets.compositeImage,   1138, 187, 26, 51);
    ImageAssets.spriteArray221[21] = new SpriteImage(ImageAssets.compositeImage,   1164, 187, 36, 51);
    ImageAssets.spriteArray221[22] = new SpriteImage(ImageAssets.compositeImage,   1200, 187, 27, 51);
    ImageAssets.spriteArray221[23] = new SpriteImage(ImageAssets.compositeImage,   1227, 187, 25, 51);
    ImageAssets.spriteArray221[24] = new SpriteImage(ImageAssets.compositeImage,   1252, 187, 29, 51);
    ImageAssets.spriteArray221[25] = new SpriteImage(ImageAssets.compositeImage,   1281, 187, 30, 51);
    ImageAssets.spriteArray221[26] = new SpriteImage(ImageAssets.compositeImage,   1311, 187, 32, 51);
    // Index 27 is the widest here at 46; like the other entries on row 187 its x is the previous x
    // plus the previous width (1311 plus 32 gives 1343).
    ImageAssets.spriteArray221[27] = new SpriteImage(ImageAssets.compositeImage,   1343, 187, 46, 51);
    ImageAssets.spriteArray221[28] = new SpriteImage(ImageAssets.compositeImage,   1389, 187, 31, 51);
    ImageAssets.spriteArray221[29] = new SpriteImage(ImageAssets.compositeImage,   1420, 187, 31, 51);
    ImageAssets.spriteArray221[30] = new SpriteImage(ImageAssets.compositeImage,   1451, 187, 29, 51);
    ImageAssets.spriteArray221[31] = new SpriteImage(ImageAssets.compositeImage,   1480, 187, 14, 51);
    ImageAssets.spriteArray221[32] = new SpriteImage(ImageAssets.compositeImage,   1494, 187, 16, 51);
    ImageAssets.spriteArray221[33] = new SpriteImage(ImageAssets.compositeImage,   1510, 187, 14, 51);
    ImageAssets.spriteArray221[34] = new SpriteImage(ImageAssets.compositeImage,   1524, 187, 11, 51);
    ImageAssets.spriteArray221[35] = new SpriteImage(ImageAssets.compositeImage,   1535, 187, 12, 51);
    ImageAssets.spriteArray221[36] = new SpriteImage(ImageAssets.compositeImage,   1547, 187, 23, 51);
    ImageAssets.spriteArray221[37] = new SpriteImage(ImageAssets.compositeImage,   1570, 187, 17, 51);
    ImageAssets.spriteArray221[38] = new SpriteImage(ImageAssets.compositeImage,   1587, 187, 30, 51);
    ImageAssets.spriteArray221[39] = new SpriteImage(ImageAssets.compositeImage,   1617, 187, 11, 51);
    ImageAssets.spriteArray221[40] = new SpriteImage(ImageAssets.compositeImage,   1628, 187, 28, 51);
    ImageAssets.spriteArray221[41] = new SpriteImage(ImageAssets.compositeImage,   1656, 187, 26, 51);
    ImageAssets.spriteArray221[42] = new SpriteImage(ImageAssets.compositeImage,   1682, 187, 28, 51);
    ImageAssets.spriteArray221[43] = new SpriteImage(ImageAssets.compositeImage,   1710, 187,  8, 51);
    ImageAssets.spriteArray221[44] = new SpriteImage(ImageAssets.compositeImage,   1718, 187, 25, 51);
    ImageAssets.spriteArray221[45] = new SpriteImage(ImageAssets.compositeImage,   1743, 187, 28, 51);
    ImageAssets.spriteArray221[46] = new SpriteImage(ImageAssets.compositeImage,   1771, 187, 24, 51);
    ImageAssets.spriteArray221[47] = new SpriteImage(ImageAssets.compositeImage,   1795, 187, 28, 51);
    ImageAssets.spriteArray221[48] = new SpriteImage(ImageAssets.compositeImage,   1823, 187, 27, 51);
    ImageAssets.spriteArray221[49] = new SpriteImage(ImageAssets.compositeImage,   1850, 187, 21, 51);
    // Index 50 ends at 1899 (1871 plus 28); index 52 (10 wide) fills 1899 to 1908 and index 55 (9
    // wide) 1909 to 1917, so index 51 is placed on another row.
    ImageAssets.spriteArray221[50] = new SpriteImage(ImageAssets.compositeImage,   1871, 187, 28, 51);
    // Index 51 sits at 1889 on row 372, after sprite48 (1725 plus 164); 217[43] then takes 1915.
    ImageAssets.spriteArray221[51] = new SpriteImage(ImageAssets.compositeImage,   1889, 372, 26, 51);
    // Index 52 starts at 1899, directly after index 50 on row 187.
    ImageAssets.spriteArray221[52] = new SpriteImage(ImageAssets.compositeImage,   1899, 187, 10, 51);
    // Indices 53 and 54 sit at 1873 and 1889 on row 536, after sprite75 (1697 plus 176); 217[52]
    // then fills 1914 to 1919.
    ImageAssets.spriteArray221[53] = new SpriteImage(ImageAssets.compositeImage,   1873, 536, 16, 51);
    ImageAssets.spriteArray221[54] = new SpriteImage(ImageAssets.compositeImage,   1889, 536, 25, 51);
    // Index 55 starts at 1909 (1899 plus 10) and, being 9 wide, ends at 1918.
    ImageAssets.spriteArray221[55] = new SpriteImage(ImageAssets.compositeImage,   1909, 187,  9, 51);
    // Indices 56 to 58 start at 1812 on row 603, the end of sprite111 (466 plus 1346), and step
    // 1852, 1878, ending at 1907.
    ImageAssets.spriteArray221[56] = new SpriteImage(ImageAssets.compositeImage,   1812, 603, 40, 51);
    ImageAssets.spriteArray221[57] = new SpriteImage(ImageAssets.compositeImage,   1852, 603, 26, 51);
    ImageAssets.spriteArray221[58] = new SpriteImage(ImageAssets.compositeImage,   1878, 603, 29, 51);
    // Index 59 begins a new run at 513 on row 660, which is where sprite84 ends (102 plus 411);
    // the run continues to index 92.
    ImageAssets.spriteArray221[59] = new SpriteImage(ImageAssets.compositeImage,    513, 660, 28, 51);
    ImageAssets.spriteArray221[60] = new SpriteImage(ImageAssets.compositeImage,    541, 660, 28, 51);
    ImageAssets.spriteArray221[61] = new SpriteImage(ImageAssets.compositeImage,    569, 660, 17, 51);
    ImageAssets.spriteArray221[62] = new SpriteImage(ImageAssets.compositeImage,    586, 660, 21, 51);
    ImageAssets.spriteArray221[63] = new SpriteImage(ImageAssets.compositeImage,    607, 660, 19, 51);
    ImageAssets.spriteArray221[64] = new SpriteImage(ImageAssets.compositeImage,    626, 660, 26, 51);
    ImageAssets.spriteArray221[65] = new SpriteImage(ImageAssets.compositeImage,    652, 660, 28, 51);
    ImageAssets.spriteArray221[66] = new SpriteImage(ImageAssets.compositeImage,    680, 660, 40, 51);
    ImageAssets.spriteArray221[67] = new SpriteImage(ImageAssets.compositeImage,    720, 660, 27, 51);
    ImageAssets.spriteArray221[68] = new SpriteImage(ImageAssets.compositeImage,    747, 660, 28, 51);
    ImageAssets.spriteArray221[69] = new SpriteImage(ImageAssets.compositeImage,    775, 660, 25, 51);
    ImageAssets.spriteArray221[70] = new SpriteImage(ImageAssets.compositeImage,    800, 660, 17, 51);
    ImageAssets.spriteArray221[71] = new SpriteImage(ImageAssets.compositeImage,    817, 660, 27, 51);
    ImageAssets.spriteArray221[72] = new SpriteImage(ImageAssets.compositeImage,    844, 660, 15, 51);
    ImageAssets.spriteArray221[73] = new SpriteImage(ImageAssets.compositeImage,    859, 660, 25, 51);
    ImageAssets.spriteArray221[74] = new SpriteImage(ImageAssets.compositeImage,    884, 660, 25, 51);
    ImageAssets.spriteArray221[75] = new SpriteImage(ImageAssets.compositeImage,    909, 660, 29, 51);
    ImageAssets.spriteArray221[76] = new SpriteImage(ImageAssets.compositeImage,    938, 660, 25, 51);
    ImageAssets.spriteArray221[77] = new SpriteImage(ImageAssets.compositeImage,    963, 660, 27, 51);
    ImageAssets.spriteArray221[78] = new SpriteImage(ImageAssets.compositeImage,    990, 660, 26, 51);
    ImageAssets.spriteArray221[79] = new SpriteImage(ImageAssets.compositeImage,   1016, 660, 27, 51);
    ImageAssets.spriteArray221[80] = new SpriteImage(ImageAssets.compositeImage,   1043, 660, 26, 51);
    ImageAssets.spriteArray221[81] = new SpriteImage(ImageAssets.compositeImage,   1069, 660, 14, 51);
    ImageAssets.spriteArray221[82] = new SpriteImage(ImageAssets.compositeImage,   1083, 660, 16, 51);
    ImageAssets.spriteArray221[83] = new SpriteImage(ImageAssets.compositeImage,   1099, 660, 15, 51);
    ImageAssets.spriteArray221[84] = new SpriteImage(ImageAssets.compositeImage,   1114, 660, 41, 51);
    // Index 85 is placed at 1908 on row 460, after sprite53 (1559 plus 349); index 86 resumes row
    // 660 at 1155, the end of index 84 (1114 plus 41).
    ImageAssets.spriteArray221[85] = new SpriteImage(ImageAssets.compositeImage,   1908, 460, 11, 51);
    ImageAssets.spriteArray221[86] = new SpriteImage(ImageAssets.compositeImage,   1155, 660, 30, 51);
    ImageAssets.spriteArray221[87] = new SpriteImage(ImageAssets.compositeImage,   1185, 660, 20, 51);
    // Index 88 sits at 1907 on row 603, where index 58 ends (1878 plus 29); index 89 resumes row
    // 660 at 1205, the end of index 87 (1185 plus 20).
    ImageAssets.spriteArray221[88] = new SpriteImage(ImageAssets.compositeImage,   1907, 603, 9, 51);
    ImageAssets.spriteArray221[89] = new SpriteImage(ImageAssets.compositeImage,   1205, 660, 12, 51);
    ImageAssets.spriteArray221[90] = new SpriteImage(ImageAssets.compositeImage,   1217, 660, 22, 51);
    ImageAssets.spriteArray221[91] = new SpriteImage(ImageAssets.compositeImage,   1239, 660, 30, 51);
    // Index 92 ends at 1298 (1269 plus 29), where sprite23 starts on the same row.
    ImageAssets.spriteArray221[92] = new SpriteImage(ImageAssets.compositeImage,   1269, 660, 29, 51);

    // Arrays 222 to 224 share a height of 34 and the same width at every index. This run starts at
    // 683 on row 924, the end of sprite36 (653 plus 30).
    ImageAssets.spriteArray222[0]  = new SpriteImage(ImageAssets.compositeImage,    683, 924, 18, 34);
    ImageAssets.spriteArray222[1]  = new SpriteImage(ImageAssets.compositeImage,    701, 924, 22, 34);
    ImageAssets.spriteArray222[2]  = new SpriteImage(ImageAssets.compositeImage,    723, 924, 14, 34);
    ImageAssets.spriteArray222[3]  = new SpriteImage(ImageAssets.compositeImage,    737, 924, 26, 34);
    ImageAssets.spriteArray222[4]  = new SpriteImage(ImageAssets.compositeImage,    763, 924, 13, 34);
    ImageAssets.spriteArray222[5]  = new SpriteImage(ImageAssets.compositeImage,    776, 924, 22, 34);
    ImageAssets.spriteArray222[6]  = new SpriteImage(ImageAssets.compositeImage,    798, 924, 17, 34);
    ImageAssets.spriteArray222[7]  = new SpriteImage(ImageAssets.compositeImage,    815, 924, 20, 34);
    ImageAssets.spriteArray222[8]  = new SpriteImage(ImageAssets.compositeImage,    835, 924, 22, 34);
    ImageAssets.spriteArray222[9]  = new SpriteImage(ImageAssets.compositeImage,    857, 924, 15, 34);
    ImageAssets.spriteArray222[10] = new SpriteImage(ImageAssets.compositeImage,    872, 924, 15, 34);
    ImageAssets.spriteArray222[11] = new SpriteImage(ImageAssets.compositeImage,    887, 924, 21, 34);
    ImageAssets.spriteArray222[12] = new SpriteImage(ImageAssets.compositeImage,    908, 924, 20, 34);
    // Index 13 (4 wide) is at 1916 on row 876, after sprite90 (1907 plus 9); index 14 resumes row
    // 924 at 928, the end of index 12 (908 plus 20).
    ImageAssets.spriteArray222[13] = new SpriteImage(ImageAssets.compositeImage,   1916, 876,  4, 34);
    ImageAssets.spriteArray222[14] = new SpriteImage(ImageAssets.compositeImage,    928, 924, 12, 34);
    ImageAssets.spriteArray222[15] = new SpriteImage(ImageAssets.compositeImage,    940, 924, 19, 34);
    ImageAssets.spriteArray222[16] = new SpriteImage(ImageAssets.compositeImage,    959, 924, 15, 34);
    ImageAssets.spriteArray222[17] = new SpriteImage(ImageAssets.compositeImage,    974, 924, 26, 34);
    ImageAssets.spriteArray222[18] = new SpriteImage(ImageAssets.compositeImage,   1000, 924, 19, 34);
    ImageAssets.spriteArray222[19] = new SpriteImage(ImageAssets.compositeImage,   1019, 924, 24, 34);
    ImageAssets.spriteArray222[20] = new SpriteImage(ImageAssets.compositeImage,   1043, 924, 17, 34);
    ImageAssets.spriteArray222[21] = new SpriteImage(ImageAssets.compositeImage,   1060, 924, 24, 34);
    ImageAssets.spriteArray222[22] = new SpriteImage(ImageAssets.compositeImage,   1084, 924, 18, 34);
    ImageAssets.spriteArray222[23] = new SpriteImage(ImageAssets.compositeImage,   1102, 924, 16, 34);
    ImageAssets.spriteArray222[24] = new SpriteImage(ImageAssets.compositeImage,   1118, 924, 19, 34);
    ImageAssets.spriteArray222[25] = new SpriteImage(ImageAssets.compositeImage,   1137, 924, 20, 34);
    ImageAssets.spriteArray222[26] = new SpriteImage(ImageAssets.compositeImage,   1157, 924, 21, 34);
    // Index 27 is 32 wide, the widest in arrays 222 to 224; the next x is 1178 plus 32, which
    // gives 1210.
    ImageAssets.spriteArray222[27] = new SpriteImage(ImageAssets.compositeImage,   1178, 924, 32, 34);
    ImageAssets.spriteArray222[28] = new SpriteImage(ImageAssets.compositeImage,   1210, 924, 20, 34);
    ImageAssets.spriteArray222[29] = new SpriteImage(ImageAssets.compositeImage,   1230, 924, 21, 34);
    ImageAssets.spriteArray222[30] = new SpriteImage(ImageAssets.compositeImage,   1251, 924, 19, 34);
    ImageAssets.spriteArray222[31] = new SpriteImage(ImageAssets.compositeImage,   1270, 924,  8, 34);
    ImageAssets.spriteArray222[32] = new SpriteImage(ImageAssets.compositeImage,   1278, 924,  9, 34);
    ImageAssets.spriteArray222[33] = new SpriteImage(ImageAssets.compositeImage,   1287, 924,  9, 34);
    ImageAssets.spriteArray222[34] = new SpriteImage(ImageAssets.compositeImage,   1296, 924,  5, 34);
    ImageAssets.spriteArray222[35] = new SpriteImage(ImageAssets.compositeImage,   1301, 924,  7, 34);
    ImageAssets.spriteArray222[36] = new SpriteImage(ImageAssets.compositeImage,   1308, 924, 15, 34);
    ImageAssets.spriteArray222[37] = new SpriteImage(ImageAssets.compositeImage,   1323, 924,  9, 34);
    ImageAssets.spriteArray222[38] = new SpriteImage(ImageAssets.compositeImage,   1332, 924, 20, 34);
    ImageAssets.spriteArray222[39] = new SpriteImage(ImageAssets.compositeImage,   1352, 924,  5, 34);
    ImageAssets.spriteArray222[40] = new SpriteImage(ImageAssets.compositeImage,   1357, 924, 18, 34);
    ImageAssets.spriteArray222[41] = new SpriteImage(ImageAssets.compositeImage,   1375, 924, 17, 34);
    ImageAssets.spriteArray222[42] = new SpriteImage(ImageAssets.compositeImage,   1392, 924, 18, 34);
    // Index 43 (3 wide) is placed at 1917 on row 248, after sprite11 (1855 plus 62), so it ends at
    // 1920; index 44 resumes at 1410, the end of index 42 (1392 plus 18).
    ImageAssets.spriteArray222[43] = new SpriteImage(ImageAssets.compositeImage,   1917, 248,  3, 34);
    ImageAssets.spriteArray222[44] = new SpriteImage(ImageAssets.compositeImage,   1410, 924, 15, 34);
    ImageAssets.spriteArray222[45] = new SpriteImage(ImageAssets.compositeImage,   1425, 924, 18, 34);
    ImageAssets.spriteArray222[46] = new SpriteImage(ImageAssets.compositeImage,   1443, 924, 15, 34);
    ImageAssets.spriteArray222[47] = new SpriteImage(ImageAssets.compositeImage,   1458, 924, 18, 34);
    ImageAssets.spriteArray222[48] = new SpriteImage(ImageAssets.compositeImage,   1476, 924, 17, 34);
    ImageAssets.spriteArray222[49] = new SpriteImage(ImageAssets.compositeImage,   1493, 924, 13, 34);
    ImageAssets.spriteArray222[50] = new SpriteImage(ImageAssets.compositeImage,   1506, 924, 18, 34);
    ImageAssets.spriteArray222[51] = new SpriteImage(ImageAssets.compositeImage,   1524, 924, 17, 34);
    ImageAssets.spriteArray222[52] = new SpriteImage(ImageAssets.compositeImage,   1541, 924,  5, 34);
    ImageAssets.spriteArray222[53] = new SpriteImage(ImageAssets.compositeImage,   1546, 924,  9, 34);
    ImageAssets.spriteArray222[54] = new SpriteImage(ImageAssets.compositeImage,   1555, 924, 16, 34);
    ImageAssets.spriteArray222[55] = new SpriteImage(ImageAssets.compositeImage,   1571, 924,  4, 34);
    ImageAssets.spriteArray222[56] = new SpriteImage(ImageAssets.compositeImage,   1575, 924, 27, 34);
    ImageAssets.spriteArray222[57] = new SpriteImage(ImageAssets.compositeImage,   1602, 924, 17, 34);
    ImageAssets.spriteArray222[58] = new SpriteImage(ImageAssets.compositeImage,   1619, 924, 18, 34);
    ImageAssets.spriteArray222[59] = new SpriteImage(ImageAssets.compositeImage,   1637, 924, 18, 34);
    ImageAssets.spriteArray222[60] = new SpriteImage(ImageAssets.compositeImage,   1655, 924, 18, 34);
    ImageAssets.spriteArray222[61] = new SpriteImage(ImageAssets.compositeImage,   1673, 924, 10, 34);
    ImageAssets.spriteArray222[62] = new SpriteImage(ImageAssets.compositeImage,   1683, 924, 13, 34);
    ImageAssets.spriteArray222[63] = new SpriteImage(ImageAssets.compositeImage,   1696, 924, 12, 34);
    ImageAssets.spriteArray222[64] = new SpriteImage(ImageAssets.compositeImage,   1708, 924, 17, 34);
    ImageAssets.spriteArray222[65] = new SpriteImage(ImageAssets.compositeImage,   1725, 924, 18, 34);
    ImageAssets.spriteArray222[66] = new SpriteImage(ImageAssets.compositeImage,   1743, 924, 27, 34);
    ImageAssets.spriteArray222[67] = new SpriteImage(ImageAssets.compositeImage,   1770, 924, 17, 34);
    ImageAssets.spriteArray222[68] = new SpriteImage(ImageAssets.compositeImage,   1787, 924, 18, 34);
    ImageAssets.spriteArray222[69] = new SpriteImage(ImageAssets.compositeImage,   1805, 924, 16, 34);
    ImageAssets.spriteArray222[70] = new SpriteImage(ImageAssets.compositeImage,   1821, 924, 10, 34);
    ImageAssets.spriteArray222[71] = new SpriteImage(ImageAssets.compositeImage,   1831, 924, 17, 34);
    ImageAssets.spriteArray222[72] = new SpriteImage(ImageAssets.compositeImage,   1848, 924,  9, 34);
    ImageAssets.spriteArray222[73] = new SpriteImage(ImageAssets.compositeImage,   1857, 924, 17, 34);
    ImageAssets.spriteArray222[74] = new SpriteImage(ImageAssets.compositeImage,   1874, 924, 16, 34);
    ImageAssets.spriteArray222[75] = new SpriteImage(ImageAssets.compositeImage,   1890, 924, 19, 34);
    // Index 76 opens row 972 at x 0. That is 924 plus 48 rather than plus 34, because row 924 also
    // holds the 48-high entries 220[90] to 220[92] and sprite92.
    ImageAssets.spriteArray222[76] = new SpriteImage(ImageAssets.compositeImage,      0, 972, 16, 34);
    ImageAssets.spriteArray222[77] = new SpriteImage(ImageAssets.compositeImage,     16, 972, 17, 34);
    ImageAssets.spriteArray222[78] = new SpriteImage(ImageAssets.compositeImage,     33, 972, 16, 34);
    ImageAssets.spriteArray222[79] = new SpriteImage(ImageAssets.compositeImage,     49, 972, 17, 34);
    ImageAssets.spriteArray222[80] = new SpriteImage(ImageAssets.compositeImage,     66, 972, 17, 34);
    // Index 81 (7 wide) is at 1909 on row 924, the end of index 75 (1890 plus 19); index 82
    // resumes row 972 at 83, the end of index 80 (66 plus 17).
    ImageAssets.spriteArray222[81] = new SpriteImage(ImageAssets.compositeImage,   1909, 924,  7, 34);
    ImageAssets.spriteArray222[82] = new SpriteImage(ImageAssets.compositeImage,     83, 972,  9, 34);
    ImageAssets.spriteArray222[83] = new SpriteImage(ImageAssets.compositeImage,     92, 972,  8, 34);
    ImageAssets.spriteArray222[84] = new SpriteImage(ImageAssets.compositeImage,    100, 972, 28, 34);
    ImageAssets.spriteArray222[85] = new SpriteImage(ImageAssets.compositeImage,    128, 972,  5, 34);
    ImageAssets.spriteArray222[86] = new SpriteImage(ImageAssets.compositeImage,    133, 972, 20, 34);
    ImageAssets.spriteArray222[87] = new SpriteImage(ImageAssets.compositeImage,    153, 972, 12, 34);
    // Index 88 (4 wide) follows index 81 at 1916 (1909 plus 7), ending row 924 at 1920; index 89
    // resumes row 972 at 165 (153 plus 12).
    ImageAssets.spriteArray222[88] = new SpriteImage(ImageAssets.compositeImage,   1916, 924,  4, 34);
    ImageAssets.spriteArray222[89] = new SpriteImage(ImageAssets.compositeImage,    165, 972,  7, 34);
    ImageAssets.spriteArray222[90] = new SpriteImage(ImageAssets.compositeImage,    172, 972, 13, 34);
    ImageAssets.spriteArray222[91] = new SpriteImage(ImageAssets.compositeImage,    185, 972, 20, 34);
    // Index 92 ends at 224 (205 plus 19), where 223[0] begins.
    ImageAssets.spriteArray222[92] = new SpriteImage(ImageAssets.compositeImage,    205, 972, 19, 34);

    // Array 223 repeats 222's widths and height on the same row, starting at 224, where 222 ends.
    ImageAssets.spriteArray223[0]  = new SpriteImage(ImageAssets.compositeImage,    224, 972, 18, 34);
    ImageAssets.spriteArray223[1]  = new SpriteImage(ImageAssets.compositeImage,    242, 972, 22, 34);
    ImageAssets.spriteArray223[2]  = new SpriteImage(ImageAssets.compositeImage,    264, 972, 14, 34);
    ImageAssets.spriteArray223[3]  = new SpriteImage(ImageAssets.compositeImage,    278, 972, 26, 34);
    ImageAssets.spriteArray223[4]  = new SpriteImage(ImageAssets.compositeImage,    304, 972, 13, 34);
    ImageAssets.spriteArray223[5]  = new SpriteImage(ImageAssets.compositeImage,    317, 972, 22, 34);
    ImageAssets.spriteArray223[6]  = new SpriteImage(ImageAssets.compositeImage,    339, 972, 17, 34);
    ImageAssets.spriteArray223[7]  = new SpriteImage(ImageAssets.compositeImage,    356, 972, 20, 34);
    ImageAssets.spriteArray223[8]  = new SpriteImage(ImageAssets.compositeImage,    376, 972, 22, 34);
    ImageAssets.spriteArray223[9]  = new SpriteImage(ImageAssets.compositeImage,    398, 972, 15, 34);
    ImageAssets.spriteArray223[10] = new SpriteImage(ImageAssets.compositeImage,    413, 972, 15, 34);
    ImageAssets.spriteArray223[11] = new SpriteImage(ImageAssets.compositeImage,    428, 972, 21, 34);
    ImageAssets.spriteArray223[12] = new SpriteImage(ImageAssets.compositeImage,    449, 972, 20, 34);
    // Every index of 223, including 13 and 43, stays in one unbroken run along row 972, for
    // example 469 plus 4 gives 473 for index 14.
    ImageAssets.spriteArray223[13] = new SpriteImage(ImageAssets.compositeImage,    469, 972,  4, 34);
    ImageAssets.spriteArray223[14] = new SpriteImage(ImageAssets.compositeImage,    473, 972, 12, 34);
    ImageAssets.spriteArray223[15] = new SpriteImage(ImageAssets.compositeImage,    485, 972, 19, 34);
    ImageAssets.spriteArray223[16] = new SpriteImage(ImageAssets.compositeImage,    504, 972, 15, 34);
    ImageAssets.spriteArray223[17] = new SpriteImage(ImageAssets.compositeImage,    519, 972, 26, 34);
    ImageAssets.spriteArray223[18] = new SpriteImage(ImageAssets.compositeImage,    545, 972, 19, 34);
    ImageAssets.spriteArray223[19] = new SpriteImage(ImageAssets.compositeImage,    564, 972, 24, 34);
    ImageAssets.spriteArray223[20] = new SpriteImage(ImageAssets.compositeImage,    588, 972, 17, 34);
    ImageAssets.spriteArray223[21] = new SpriteImage(ImageAssets.compositeImage,    605, 972, 24, 34);
    ImageAssets.spriteArray223[22] = new SpriteImage(ImageAssets.compositeImage,    629, 972, 18, 34);
    ImageAssets.spriteArray223[23] = new SpriteImage(ImageAssets.compositeImage,    647, 972, 16, 34);
    ImageAssets.spriteArray223[24] = new SpriteImage(ImageAssets.compositeImage,    663, 972, 19, 34);
    ImageAssets.spriteArray223[25] = new SpriteImage(ImageAssets.compositeImage,    682, 972, 20, 34);
    ImageAssets.spriteArray223[26] = new SpriteImage(ImageAssets.compositeImage,    702, 972, 21, 34);
    ImageAssets.spriteArray223[27] = new SpriteImage(ImageAssets.compositeImage,    723, 972, 32, 34);
    ImageAssets.spriteArray223[28] = new SpriteImage(ImageAssets.compositeImage,    755, 972, 20, 34);
    ImageAssets.spriteArray223[29] = new SpriteImage(ImageAssets.compositeImage,    775, 972, 21, 34);
    ImageAssets.spriteArray223[30] = new SpriteImage(ImageAssets.compositeImage,    796, 972, 19, 34);
    ImageAssets.spriteArray223[31] = new SpriteImage(ImageAssets.compositeImage,    815, 972,  8, 34);
    ImageAssets.spriteArray223[32] = new SpriteImage(ImageAssets.compositeImage,    823, 972,  9, 34);
    ImageAssets.spriteArray223[33] = new SpriteImage(ImageAssets.compositeImage,    832, 972,  9, 34);
    ImageAssets.spriteArray223[34] = new SpriteImage(ImageAssets.compositeImage,    841, 972,  5, 34);
    ImageAssets.spriteArray223[35] = new SpriteImage(ImageAssets.compositeImage,    846, 972,  7, 34);
    ImageAssets.spriteArray223[36] = new SpriteImage(ImageAssets.compositeImage,    853, 972, 15, 34);
    ImageAssets.spriteArray223[37] = new SpriteImage(ImageAssets.compositeImage,    868, 972,  9, 34);
    ImageAssets.spriteArray223[38] = new SpriteImage(ImageAssets.compositeImage,    877, 972, 20, 34);
    ImageAssets.spriteArray223[39] = new SpriteImage(ImageAssets.compositeImage,    897, 972,  5, 34);
    ImageAssets.spriteArray223[40] = new SpriteImage(ImageAssets.compositeImage,    902, 972, 18, 34);
    ImageAssets.spriteArray223[41] = new SpriteImage(ImageAssets.compositeImage,    920, 972, 17, 34);
    ImageAssets.spriteArray223[42] = new SpriteImage(ImageAssets.compositeImage,    937, 972, 18, 34);
    // Index 43 is only 3 wide, so index 44 starts at 958 (955 plus 3).
    ImageAssets.spriteArray223[43] = new SpriteImage(ImageAssets.compositeImage,    955, 972,  3, 34);
    ImageAssets.spriteArray223[44] = new SpriteImage(ImageAssets.compositeImage,    958, 972, 15, 34);
    ImageAssets.spriteArray223[45] = new SpriteImage(ImageAssets.compositeImage,    973, 972, 18, 34);
    ImageAssets.spriteArray223[46] = new SpriteImage(ImageAssets.compositeImage,    991, 972, 15, 34);
    ImageAssets.spriteArray223[47] = new SpriteImage(ImageAssets.compositeImage,   1006, 972, 18, 34);
    ImageAssets.spriteArray223[48] = new SpriteImage(ImageAssets.compositeImage,   1024, 972, 17, 34);
    ImageAssets.spriteArray223[49] = new SpriteImage(ImageAssets.compositeImage,   1041, 972, 13, 34);
    ImageAssets.spriteArray223[50] = new SpriteImage(ImageAssets.compositeImage,   1054, 972, 18, 34);
    ImageAssets.spriteArray223[51] = new SpriteImage(ImageAssets.compositeImage,   1072, 972, 17, 34);
    ImageAssets.spriteArray223[52] = new SpriteImage(ImageAssets.compositeImage,   1089, 972,  5, 34);
    ImageAssets.spriteArray223[53] = new SpriteImage(ImageAssets.compositeImage,   1094, 972,  9, 34);
    ImageAssets.spriteArray223[54] = new SpriteImage(ImageAssets.compositeImage,   1103, 972, 16, 34);
    ImageAssets.spriteArray223[55] = new SpriteImage(ImageAssets.compositeImage,   1119, 972,  4, 34);
    ImageAssets.spriteArray223[56] = new SpriteImage(ImageAssets.compositeImage,   1123, 972, 27, 34);
    ImageAssets.spriteArray223[57] = new SpriteImage(ImageAssets.compositeImage,   1150, 972, 17, 34);
    ImageAssets.spriteArray223[58] = new SpriteImage(ImageAssets.compositeImage,   1167, 972, 18, 34);
    ImageAssets.spriteArray223[59] = new SpriteImage(ImageAssets.compositeImage,   1185, 972, 18, 34);
    ImageAssets.spriteArray223[60] = new SpriteImage(ImageAssets.compositeImage,   1203, 972, 18, 34);
    ImageAssets.spriteArray223[61] = new SpriteImage(ImageAssets.compositeImage,   1221, 972, 10, 34);
    ImageAssets.spriteArray223[62] = new SpriteImage(ImageAssets.compositeImage,   1231, 972, 13, 34);
    ImageAssets.spriteArray223[63] = new SpriteImage(ImageAssets.compositeImage,   1244, 972, 12, 34);
    ImageAssets.spriteArray223[64] = new SpriteImage(ImageAssets.compositeImage,   1256, 972, 17, 34);
    ImageAssets.spriteArray223[65] = new SpriteImage(ImageAssets.compositeImage,   1273, 972, 18, 34);
    ImageAssets.spriteArray223[66] = new SpriteImage(ImageAssets.compositeImage,   1291, 972, 27, 34);
    ImageAssets.spriteArray223[67] = new SpriteImage(ImageAssets.compositeImage,   1318, 972, 17, 34);
    ImageAssets.spriteArray223[68] = new SpriteImage(ImageAssets.compositeImage,   1335, 972, 18, 34);
    ImageAssets.spriteArray223[69] = new SpriteImage(ImageAssets.compositeImage,   1353, 972, 16, 34);
    ImageAssets.spriteArray223[70] = new SpriteImage(ImageAssets.compositeImage,   1369, 972, 10, 34);
    ImageAssets.spriteArray223[71] = new SpriteImage(ImageAssets.compositeImage,   1379, 972, 17, 34);
    ImageAssets.spriteArray223[72] = new SpriteImage(ImageAssets.compositeImage,   1396, 972,  9, 34);
    ImageAssets.spriteArray223[73] = new SpriteImage(ImageAssets.compositeImage,   1405, 972, 17, 34);
    ImageAssets.spriteArray223[74] = new SpriteImage(ImageAssets.compositeImage,   1422, 972, 16, 34);
    ImageAssets.spriteArray223[75] = new SpriteImage(ImageAssets.compositeImage,   1438, 972, 19, 34);
    ImageAssets.spriteArray223[76] = new SpriteImage(ImageAssets.compositeImage,   1457, 972, 16, 34);
    ImageAssets.spriteArray223[77] = new SpriteImage(ImageAssets.compositeImage,   1473, 972, 17, 34);
    ImageAssets.spriteArray223[78] = new SpriteImage(ImageAssets.compositeImage,   1490, 972, 16, 34);
    ImageAssets.spriteArray223[79] = new SpriteImage(ImageAssets.compositeImage,   1506, 972, 17, 34);
    ImageAssets.spriteArray223[80] = new SpriteImage(ImageAssets.compositeImage,   1523, 972, 17, 34);
    ImageAssets.spriteArray223[81] = new SpriteImage(ImageAssets.compositeImage,   1540, 972,  7, 34);
    ImageAssets.spriteArray223[82] = new SpriteImage(ImageAssets.compositeImage,   1547, 972,  9, 34);
    ImageAssets.spriteArray223[83] = new SpriteImage(ImageAssets.compositeImage,   1556, 972,  8, 34);
    ImageAssets.spriteArray223[84] = new SpriteImage(ImageAssets.compositeImage,   1564, 972, 28, 34);
    ImageAssets.spriteArray223[85] = new SpriteImage(ImageAssets.compositeImage,   1592, 972,  5, 34);
    ImageAssets.spriteArray223[86] = new SpriteImage(ImageAssets.compositeImage,   1597, 972, 20, 34);
    ImageAssets.spriteArray223[87] = new SpriteImage(ImageAssets.compositeImage,   1617, 972, 12, 34);
    ImageAssets.spriteArray223[88] = new SpriteImage(ImageAssets.compositeImage,   1629, 972,  4, 34);
    ImageAssets.spriteArray223[89] = new SpriteImage(ImageAssets.compositeImage,   1633, 972,  7, 34);
    ImageAssets.spriteArray223[90] = new SpriteImage(ImageAssets.compositeImage,   1640, 972, 13, 34);
    ImageAssets.spriteArray223[91] = new SpriteImage(ImageAssets.compositeImage,   1653, 972, 20, 34);
    // The last index ends at 1692 (1673 plus 19), where 224[0] starts.
    ImageAssets.spriteArray223[92] = new SpriteImage(ImageAssets.compositeImage,   1673, 972, 19, 34);

    // Array 224 again repeats 222's widths; indices 0 to 11 finish row 972 and end at 1917 (1896
    // plus 21).
    ImageAssets.spriteArray224[0]  = new SpriteImage(ImageAssets.compositeImage,   1692, 972, 18, 34);
    ImageAssets.spriteArray224[1]  = new SpriteImage(ImageAssets.compositeImage,   1710, 972, 22, 34);
    ImageAssets.spriteArray224[2]  = new SpriteImage(ImageAssets.compositeImage,   1732, 972, 14, 34);
    ImageAssets.spriteArray224[3]  = new SpriteImage(ImageAssets.compositeImage,   1746, 972, 26, 34);
    ImageAssets.spriteArray224[4]  = new SpriteImage(ImageAssets.compositeImage,   1772, 972, 13, 34);
    ImageAssets.spriteArray224[5]  = new SpriteImage(ImageAssets.compositeImage,   1785, 972, 22, 34);
    ImageAssets.spriteArray224[6]  = new SpriteImage(ImageAssets.compositeImage,   1807, 972, 17, 34);
    ImageAssets.spriteArray224[7]  = new SpriteImage(ImageAssets.compositeImage,   1824, 972, 20, 34);
    ImageAssets.spriteArray224[8]  = new SpriteImage(ImageAssets.compositeImage,   1844, 972, 22, 34);
    ImageAssets.spriteArray224[9]  = new SpriteImage(ImageAssets.compositeImage,   1866, 972, 15, 34);
    ImageAssets.spriteArray224[10] = new SpriteImage(ImageAssets.compositeImage,   1881, 972, 15, 34);
    ImageAssets.spriteArray224[11] = new SpriteImage(ImageAssets.compositeImage,   1896, 972, 21, 34);
    // Index 12 opens row 1006 at x 0, which is 972 plus the height 34; the run continues from
    // here.
    ImageAssets.spriteArray224[12] = new SpriteImage(ImageAssets.compositeImage,      0,1006, 20, 34);
    ImageAssets.spriteArray224[13] = new SpriteImage(ImageAssets.compositeImage,     20,1006,  4, 34);
    ImageAssets.spriteArray224[14] = new SpriteImage(ImageAssets.compositeImage,     24,1006, 12, 34);
    ImageAssets.spriteArray224[15] = new SpriteImage(ImageAssets.compositeImage,     36,1006, 19, 34);
    ImageAssets.spriteArray224[16] = new SpriteImage(ImageAssets.compositeImage,     55,1006, 15, 34);
    ImageAssets.spriteArray224[17] = new SpriteImage(ImageAssets.compositeImage,     70,1006, 26, 34);
    ImageAssets.spriteArray224[18] = new SpriteImage(ImageAssets.compositeImage,     96,1006, 19, 34);
    ImageAssets.spriteArray224[19] = new SpriteImage(ImageAssets.compositeImage,    115,1006, 24, 34);
    ImageAssets.spriteArray224[20] = new SpriteImage(ImageAssets.compositeImage,    139,1006, 17, 34);
    ImageAssets.spriteArray224[21] = new SpriteImage(ImageAssets.compositeImage,    156,1006, 24, 34);
    ImageAssets.spriteArray224[22] = new SpriteImage(ImageAssets.compositeImage,    180,1006, 18, 34);
    ImageAssets.spriteArray224[23] = new SpriteImage(ImageAssets.compositeImage,    198,1006, 16, 34);
    ImageAssets.spriteArray224[24] = new SpriteImage(ImageAssets.compositeImage,    214,1006, 19, 34);
    ImageAssets.spriteArray224[25] = new SpriteImage(ImageAssets.compositeImage,    233,1006, 20, 34);
    ImageAssets.spriteArray224[26] = new SpriteImage(ImageAssets.compositeImage,    253,1006, 21, 34);
    ImageAssets.spriteArray224[27] = new SpriteImage(ImageAssets.compositeImage,    274,1006, 32, 34);
    ImageAssets.spriteArray224[28] = new SpriteImage(ImageAssets.compositeImage,    306,1006, 20, 34);
    ImageAssets.spriteArray224[29] = new SpriteImage(ImageAssets.compositeImage,    326,1006, 21, 34);
    ImageAssets.spriteArray224[30] = new SpriteImage(ImageAssets.compositeImage,    347,1006, 19, 34);
    ImageAssets.spriteArray224[31] = new SpriteImage(ImageAssets.compositeImage,    366,1006,  8, 34);
    ImageAssets.spriteArray224[32] = new SpriteImage(ImageAssets.compositeImage,    374,1006,  9, 34);
    ImageAssets.spriteArray224[33] = new SpriteImage(ImageAssets.compositeImage,    383,1006,  9, 34);
    ImageAssets.spriteArray224[34] = new SpriteImage(ImageAssets.compositeImage,    392,1006,  5, 34);
    ImageAssets.spriteArray224[35] = new SpriteImage(ImageAssets.compositeImage,    397,1006,  7, 34);
    ImageAssets.spriteArray224[36] = new SpriteImage(ImageAssets.compositeImage,    404,1006, 15, 34);
    ImageAssets.spriteArray224[37] = new SpriteImage(ImageAssets.compositeImage,    419,1006,  9, 34);
    ImageAssets.spriteArray224[38] = new SpriteImage(ImageAssets.compositeImage,    428,1006, 20, 34);
    ImageAssets.spriteArray224[39] = new SpriteImage(ImageAssets.compositeImage,    448,1006,  5, 34);
    ImageAssets.spriteArray224[40] = new SpriteImage(ImageAssets.compositeImage,    453,1006, 18, 34);
    ImageAssets.spriteArray224[41] = new SpriteImage(ImageAssets.compositeImage,    471,1006, 17, 34);
    ImageAssets.spriteArray224[42] = new SpriteImage(ImageAssets.compositeImage,    488,1006, 18, 34);
    // Index 43 (3 wide) is placed at 1917 on row 972, closing that row at 1920, and index 44
    // resumes row 1006 at 506 (488 plus 18).
    ImageAssets.spriteArray224[43] = new SpriteImage(ImageAssets.compositeImage,   1917, 972,  3, 34);
    ImageAssets.spriteArray224[44] = new SpriteImage(ImageAssets.compositeImage,    506,1006, 15, 34);
    ImageAssets.spriteArray224[45] = new SpriteImage(ImageAssets.compositeImage,    521,1006, 18, 34);
    ImageAssets.spriteArray224[46] = new SpriteImage(ImageAssets.compositeImage,    539,1006, 15, 34);
    ImageAssets.spriteArray224[47] = new SpriteImage(ImageAssets.compositeImage,    554,1006, 18, 34);
    ImageAssets.spriteArray224[48] = new SpriteImage(ImageAssets.compositeImage,    572,1006, 17, 34);
    ImageAssets.spriteArray224[49] = new SpriteImage(ImageAssets.compositeImage,    589,1006, 13, 34);
    ImageAssets.spriteArray224[50] = new SpriteImage(ImageAssets.compositeImage,    602,1006, 18, 34);
    ImageAssets.spriteArray224[51] = new SpriteImage(ImageAssets.compositeImage,    620,1006, 17, 34);
    ImageAssets.spriteArray224[52] = new SpriteImage(ImageAssets.compositeImage,    637,1006,  5, 34);
    ImageAssets.spriteArray224[53] = new SpriteImage(ImageAssets.compositeImage,    642,1006,  9, 34);
    ImageAssets.spriteArray224[54] = new SpriteImage(ImageAssets.compositeImage,    651,1006, 16, 34);
    ImageAssets.spriteArray224[55] = new SpriteImage(ImageAssets.compositeImage,    667,1006,  4, 34);
    ImageAssets.spriteArray224[56] = new SpriteImage(ImageAssets.compositeImage,    671,1006, 27, 34);
    ImageAssets.spriteArray224[57] = new SpriteImage(ImageAssets.compositeImage,    698,1006, 17, 34);
    ImageAssets.spriteArray224[58] = new SpriteImage(ImageAssets.compositeImage,    715,1006, 18, 34);
    ImageAssets.spriteArray224[59] = new SpriteImage(ImageAssets.compositeImage,    733,1006, 18, 34);
    ImageAssets.spriteArray224[60] = new SpriteImage(ImageAssets.compositeImage,    751,1006, 18, 34);
    ImageAssets.spriteArray224[61] = new SpriteImage(ImageAssets.compositeImage,    769,1006, 10, 34);
    ImageAssets.spriteArray224[62] = new SpriteImage(ImageAssets.compositeImage,    779,1006, 13, 34);
    ImageAssets.spriteArray224[63] = new SpriteImage(ImageAssets.compositeImage,    792,1006, 12, 34);
    ImageAssets.spriteArray224[64] = new SpriteImage(ImageAssets.compositeImage,    804,1006, 17, 34);
    ImageAssets.spriteArray224[65] = new SpriteImage(ImageAssets.compositeImage,    821,1006, 18, 34);
    ImageAssets.spriteArray224[66] = new SpriteImage(ImageAssets.compositeImage,    839,1006, 27, 34);
    ImageAssets.spriteArray224[67] = new SpriteImage(ImageAssets.compositeImage,    866,1006, 17, 34);
    ImageAssets.spriteArray224[68] = new SpriteImage(ImageAssets.compositeImage,    883,1006, 18, 34);
    ImageAssets.spriteArray224[69] = new SpriteImage(ImageAssets.compositeImage,    901,1006, 16, 34);
    ImageAssets.spriteArray224[70] = new SpriteImage(ImageAssets.compositeImage,    917,1006, 10, 34);
    ImageAssets.spriteArray224[71] = new SpriteImage(ImageAssets.compositeImage,    927,1006, 17, 34);
    ImageAssets.spriteArray224[72] = new SpriteImage(ImageAssets.compositeImage,    944,1006,  9, 34);
    ImageAssets.spriteArray224[73] = new SpriteImage(ImageAssets.compositeImage,    953,1006, 17, 34);
    ImageAssets.spriteArray224[74] = new SpriteImage(ImageAssets.compositeImage,    970,1006, 16, 34);
    ImageAssets.spriteArray224[75] = new SpriteImage(ImageAssets.compositeImage,    986,1006, 19, 34);
    ImageAssets.spriteArray224[76] = new SpriteImage(ImageAssets.compositeImage,   1005,1006, 16, 34);
    ImageAssets.spriteArray224[77] = new SpriteImage(ImageAssets.compositeImage,   1021,1006, 17, 34);
    ImageAssets.spriteArray224[78] = new SpriteImage(ImageAssets.compositeImage,   1038,1006, 16, 34);
    ImageAssets.spriteArray224[79] = new SpriteImage(ImageAssets.compositeImage,   1054,1006, 17, 34);
    ImageAssets.spriteArray224[80] = new SpriteImage(ImageAssets.compositeImage,   1071,1006, 17, 34);
    ImageAssets.spriteArray224[81] = new SpriteImage(ImageAssets.compositeImage,   1088,1006,  7, 34);
    ImageAssets.spriteArray224[82] = new SpriteImage(ImageAssets.compositeImage,   1095,1006,  9, 34);
    ImageAssets.spriteArray224[83] = new SpriteImage(ImageAssets.compositeImage,   1104,1006,  8, 34);
    ImageAssets.spriteArray224[84] = new SpriteImage(ImageAssets.compositeImage,   1112,1006, 28, 34);
    ImageAssets.spriteArray224[85] = new SpriteImage(ImageAssets.compositeImage,   1140,1006,  5, 34);
    ImageAssets.spriteArray224[86] = new SpriteImage(ImageAssets.compositeImage,   1145,1006, 20, 34);
    ImageAssets.spriteArray224[87] = new SpriteImage(ImageAssets.compositeImage,   1165,1006, 12, 34);
    ImageAssets.spriteArray224[88] = new SpriteImage(ImageAssets.compositeImage,   1177,1006,  4, 34);
    ImageAssets.spriteArray224[89] = new SpriteImage(ImageAssets.compositeImage,   1181,1006,  7, 34);
    ImageAssets.spriteArray224[90] = new SpriteImage(ImageAssets.compositeImage,   1188,1006, 13, 34);
    ImageAssets.spriteArray224[91] = new SpriteImage(ImageAssets.compositeImage,   1201,1006, 20, 34);
    // Index 92 ends at 1240 (1221 plus 19); sprite106, 3 wide, takes 1240 to 1242 before 225
    // begins at 1243.
    ImageAssets.spriteArray224[92] = new SpriteImage(ImageAssets.compositeImage,   1221,1006, 19, 34);
    // Arrays 225 and 226 have height 30 and identical widths index for index; 225 continues row
    // 1006 from 1243.
    ImageAssets.spriteArray225[0]  = new SpriteImage(ImageAssets.compositeImage,   1243,1006, 15, 30);
    ImageAssets.spriteArray225[1]  = new SpriteImage(ImageAssets.compositeImage,   1258,1006, 17, 30);
    ImageAssets.spriteArray225[2]  = new SpriteImage(ImageAssets.compositeImage,   1275,1006, 11, 30);
    ImageAssets.spriteArray225[3]  = new SpriteImage(ImageAssets.compositeImage,   1286,1006, 21, 30);
    ImageAssets.spriteArray225[4]  = new SpriteImage(ImageAssets.compositeImage,   1307,1006, 11, 30);
    ImageAssets.spriteArray225[5]  = new SpriteImage(ImageAssets.compositeImage,   1318,1006, 17, 30);
    ImageAssets.spriteArray225[6]  = new SpriteImage(ImageAssets.compositeImage,   1335,1006, 14, 30);
    ImageAssets.spriteArray225[7]  = new SpriteImage(ImageAssets.compositeImage,   1349,1006, 16, 30);
    ImageAssets.spriteArray225[8]  = new SpriteImage(ImageAssets.compositeImage,   1365,1006, 17, 30);
    ImageAssets.spriteArray225[9]  = new SpriteImage(ImageAssets.compositeImage,   1382,1006, 12, 30);
    ImageAssets.spriteArray225[10] = new SpriteImage(ImageAssets.compositeImage,   1394,1006, 12, 30);
    ImageAssets.spriteArray225[11] = new SpriteImage(ImageAssets.compositeImage,   1406,1006, 17, 30);
    ImageAssets.spriteArray225[12] = new SpriteImage(ImageAssets.compositeImage,   1423,1006, 16, 30);
    ImageAssets.spriteArray225[13] = new SpriteImage(ImageAssets.compositeImage,   1439,1006,  4, 30);
    ImageAssets.spriteArray225[14] = new SpriteImage(ImageAssets.compositeImage,   1443,1006, 10, 30);
    ImageAssets.spriteArray225[15] = new SpriteImage(ImageAssets.compositeImage,   1453,1006, 15, 30);
    ImageAssets.spriteArray225[16] = new SpriteImage(ImageAssets.compositeImage,   1468,1006, 12, 30);
    ImageAssets.spriteArray225[17] = new SpriteImage(ImageAssets.compositeImage,   1480,1006, 21, 30);
    ImageAssets.spriteArray225[18] = new SpriteImage(ImageAssets.compositeImage,   1501,1006, 15, 30);
    ImageAssets.spriteArray225[19] = new SpriteImage(ImageAssets.compositeImage,   1516,1006, 19, 30);
    ImageAssets.spriteArray225[20] = new SpriteImage(ImageAssets.compositeImage,   1535,1006, 14, 30);
    ImageAssets.spriteArray225[21] = new SpriteImage(ImageAssets.compositeImage,   1549,1006, 19, 30);
    ImageAssets.spriteArray225[22] = new SpriteImage(ImageAssets.compositeImage,   1568,1006, 14, 30);
    ImageAssets.spriteArray225[23] = new SpriteImage(ImageAssets.compositeImage,   1582,1006, 12, 30);
    ImageAssets.spriteArray225[24] = new SpriteImage(ImageAssets.compositeImage,   1594,1006, 15, 30);
    ImageAssets.spriteArray225[25] = new SpriteImage(ImageAssets.compositeImage,   1609,1006, 16, 30);
    ImageAssets.spriteArray225[26] = new SpriteImage(ImageAssets.compositeImage,   1625,1006, 17, 30);
    // Index 27 is 24 wide, the widest in 225 and 226; x moves from 1642 to 1666.
    ImageAssets.spriteArray225[27] = new SpriteImage(ImageAssets.compositeImage,   1642,1006, 24, 30);
    ImageAssets.spriteArray225[28] = new SpriteImage(ImageAssets.compositeImage,   1666,1006, 16, 30);
    ImageAssets.spriteArray225[29] = new SpriteImage(ImageAssets.compositeImage,   1682,1006, 17, 30);
    ImageAssets.spriteArray225[30] = new SpriteImage(ImageAssets.compositeImage,   1699,1006, 15, 30);
    ImageAssets.spriteArray225[31] = new SpriteImage(ImageAssets.compositeImage,   1714,1006,  7, 30);
    ImageAssets.spriteArray225[32] = new SpriteImage(ImageAssets.compositeImage,   1721,1006,  7, 30);
    ImageAssets.spriteArray225[33] = new SpriteImage(ImageAssets.compositeImage,   1728,1006,  8, 30);
    ImageAssets.spriteArray225[34] = new SpriteImage(ImageAssets.compositeImage,   1736,1006,  5, 30);
    ImageAssets.spriteArray225[35] = new SpriteImage(ImageAssets.compositeImage,   1741,1006,  6, 30);
    ImageAssets.spriteArray225[36] = new SpriteImage(ImageAssets.compositeImage,   1747,1006, 12, 30);
    ImageAssets.spriteArray225[37] = new SpriteImage(ImageAssets.compositeImage,   1759,1006,  8, 30);
    ImageAssets.spriteArray225[38] = new SpriteImage(ImageAssets.compositeImage,   1767,1006, 16, 30);
    ImageAssets.spriteArray225[39] = new SpriteImage(ImageAssets.compositeImage,   1783,1006,  5, 30);
    ImageAssets.spriteArray225[40] = new SpriteImage(ImageAssets.compositeImage,   1788,1006, 14, 30);
    ImageAssets.spriteArray225[41] = new SpriteImage(ImageAssets.compositeImage,   1802,1006, 13, 30);
    ImageAssets.spriteArray225[42] = new SpriteImage(ImageAssets.compositeImage,   1815,1006, 15, 30);
    // Index 43 (3 wide) sits at 1917 on y 282, directly under 222[43], which is at 1917 on y 248
    // and is 34 high (248 plus 34 gives 282).
    ImageAssets.spriteArray225[43] = new SpriteImage(ImageAssets.compositeImage,   1917, 282,  3, 30);
    ImageAssets.spriteArray225[44] = new SpriteImage(ImageAssets.compositeImage,   1830,1006, 12, 30);
    ImageAssets.spriteArray225[45] = new SpriteImage(ImageAssets.compositeImage,   1842,1006, 15, 30);
    ImageAssets.spriteArray225[46] = new SpriteImage(ImageAssets.compositeImage,   1857,1006, 12, 30);
    ImageAssets.spriteArray225[47] = new SpriteImage(ImageAssets.compositeImage,   1869,1006, 14, 30);
    ImageAssets.spriteArray225[48] = new SpriteImage(ImageAssets.compositeImage,   1883,1006, 14, 30);
    ImageAssets.spriteArray225[49] = new SpriteImage(ImageAssets.compositeImage,   1897,1006, 11, 30);
    // Indices 50 and 51 open row 1040 (1006 plus 34) at x 0 and 14, while indices 52 and 53 fill
    // the end of row 1006.
    ImageAssets.spriteArray225[50] = new SpriteImage(ImageAssets.compositeImage,      0,1040, 14, 30);
    ImageAssets.spriteArray225[51] = new SpriteImage(ImageAssets.compositeImage,     14,1040, 14, 30);
    // Index 52 starts at 1908, the end of index 49 (1897 plus 11), and index 53 at 1912, so their
    // widths 4 and 8 reach 1920.
    ImageAssets.spriteArray225[52] = new SpriteImage(ImageAssets.compositeImage,   1908,1006,  4, 30);
    ImageAssets.spriteArray225[53] = new SpriteImage(ImageAssets.compositeImage,   1912,1006,  8, 30);
    // Index 54 resumes row 1040 at 28, the end of index 51 (14 plus 14).
    ImageAssets.spriteArray225[54] = new SpriteImage(ImageAssets.compositeImage,     28,1040, 13, 30);
    ImageAssets.spriteArray225[55] = new SpriteImage(ImageAssets.compositeImage,     41,1040,  4, 30);
    ImageAssets.spriteArray225[56] = new SpriteImage(ImageAssets.compositeImage,     45,1040, 21, 30);
    ImageAssets.spriteArray225[57] = new SpriteImage(ImageAssets.compositeImage,     66,1040, 13, 30);
    ImageAssets.spriteArray225[58] = new SpriteImage(ImageAssets.compositeImage,     79,1040, 15, 30);
    ImageAssets.spriteArray225[59] = new SpriteImage(ImageAssets.compositeImage,     94,1040, 14, 30);
    ImageAssets.spriteArray225[60] = new SpriteImage(ImageAssets.compositeImage,    108,1040, 14, 30);
    ImageAssets.spriteArray225[61] = new SpriteImage(ImageAssets.compositeImage,    122,1040,  8, 30);
    ImageAssets.spriteArray225[62] = new SpriteImage(ImageAssets.compositeImage,    130,1040, 10, 30);
    ImageAssets.spriteArray225[63] = new SpriteImage(ImageAssets.compositeImage,    140,1040, 10, 30);
    ImageAssets.spriteArray225[64] = new SpriteImage(ImageAssets.compositeImage,    150,1040, 14, 30);
    ImageAssets.spriteArray225[65] = new SpriteImage(ImageAssets.compositeImage,    164,1040, 14, 30);
    ImageAssets.spriteArray225[66] = new SpriteImage(ImageAssets.compositeImage,    178,1040, 21, 30);
    ImageAssets.spriteArray225[67] = new SpriteImage(ImageAssets.compositeImage,    199,1040, 13, 30);
    ImageAssets.spriteArray225[68] = new SpriteImage(ImageAssets.compositeImage,    212,1040, 14, 30);
    ImageAssets.spriteArray225[69] = new SpriteImage(ImageAssets.compositeImage,    226,1040, 13, 30);
    ImageAssets.spriteArray225[70] = new SpriteImage(ImageAssets.compositeImage,    239,1040,  8, 30);
    ImageAssets.spriteArray225[71] = new SpriteImage(ImageAssets.compositeImage,    247,1040, 14, 30);
    ImageAssets.spriteArray225[72] = new SpriteImage(ImageAssets.compositeImage,    261,1040,  8, 30);
    ImageAssets.spriteArray225[73] = new SpriteImage(ImageAssets.compositeImage,    269,1040, 14, 30);
    ImageAssets.spriteArray225[74] = new SpriteImage(ImageAssets.compositeImage,    283,1040, 13, 30);
    ImageAssets.spriteArray225[75] = new SpriteImage(ImageAssets.compositeImage,    296,1040, 15, 30);
    ImageAssets.spriteArray225[76] = new SpriteImage(ImageAssets.compositeImage,    311,1040, 13, 30);
    ImageAssets.spriteArray225[77] = new SpriteImage(ImageAssets.compositeImage,    324,1040, 14, 30);
    ImageAssets.spriteArray225[78] = new SpriteImage(ImageAssets.compositeImage,    338,1040, 12, 30);
    ImageAssets.spriteArray225[79] = new SpriteImage(ImageAssets.compositeImage,    350,1040, 13, 30);
    ImageAssets.spriteArray225[80] = new SpriteImage(ImageAssets.compositeImage,    363,1040, 14, 30);
    ImageAssets.spriteArray225[81] = new SpriteImage(ImageAssets.compositeImage,    377,1040,  6, 30);
    ImageAssets.spriteArray225[82] = new SpriteImage(ImageAssets.compositeImage,    383,1040,  7, 30);
    ImageAssets.spriteArray225[83] = new SpriteImage(ImageAssets.compositeImage,    390,1040,  7, 30);
    ImageAssets.spriteArray225[84] = new SpriteImage(ImageAssets.compositeImage,    397,1040, 21, 30);
    ImageAssets.spriteArray225[85] = new SpriteImage(ImageAssets.compositeImage,    418,1040,  4, 30);
    ImageAssets.spriteArray225[86] = new SpriteImage(ImageAssets.compositeImage,    422,1040, 16, 30);
    ImageAssets.spriteArray225[87] = new SpriteImage(ImageAssets.compositeImage,    438,1040,  9, 30);
    ImageAssets.spriteArray225[88] = new SpriteImage(ImageAssets.compositeImage,    447,1040,  3, 30);
    ImageAssets.spriteArray225[89] = new SpriteImage(ImageAssets.compositeImage,    450,1040,  6, 30);
    ImageAssets.spriteArray225[90] = new SpriteImage(ImageAssets.compositeImage,    456,1040, 11, 30);
    ImageAssets.spriteArray225[91] = new SpriteImage(ImageAssets.compositeImage,    467,1040, 16, 30);
    // The last index ends at 498 (483 plus 15), where 226[0] starts.
    ImageAssets.spriteArray225[92] = new SpriteImage(ImageAssets.compositeImage,    483,1040, 15, 30);
    // Array 226 has 225's widths and height and continues row 1040 from 498 in one unbroken run.
    ImageAssets.spriteArray226[0]  = new SpriteImage(ImageAssets.compositeImage,    498,1040, 15, 30);
    ImageAssets.spriteArray226[1]  = new SpriteImage(ImageAssets.compositeImage,    513,1040, 17, 30);
    ImageAssets.spriteArray226[2]  = new SpriteImage(ImageAssets.compositeImage,    530,1040, 11, 30);
    ImageAssets.spriteArray226[3]  = new SpriteImage(ImageAssets.compositeImage,    541,1040, 21, 30);
    ImageAssets.spriteArray226[4]  = new SpriteImage(ImageAssets.compositeImage,    562,1040, 11, 30);
    ImageAssets.spriteArray226[5]  = new SpriteImage(ImageAssets.compositeImage,    573,1040, 17, 30);
    ImageAssets.spriteArray226[6]  = new SpriteImage(ImageAssets.compositeImage,    590,1040, 14, 30);
    ImageAssets.spriteArray226[7]  = new SpriteImage(ImageAssets.compositeImage,    604,1040, 16, 30);
    ImageAssets.spriteArray226[8]  = new SpriteImage(ImageAssets.compositeImage,    620,1040, 17, 30);
    ImageAssets.spriteArray226[9]  = new SpriteImage(ImageAssets.compositeImage,    637,1040, 12, 30);
    ImageAssets.spriteArray226[10] = new SpriteImage(ImageAssets.compositeImage,    649,1040, 12, 30);
    ImageAssets.spriteArray226[11] = new SpriteImage(ImageAssets.compositeImage,    661,1040, 17, 30);
    ImageAssets.spriteArray226[12] = new SpriteImage(ImageAssets.compositeImage,    678,1040, 16, 30);
    ImageAssets.spriteArray226[13] = new SpriteImage(ImageAssets.compositeImage,    694,1040,  4, 30);
    ImageAssets.spriteArray226[14] = new SpriteImage(ImageAssets.compositeImage,    698,1040, 10, 30);
    ImageAssets.spriteArray226[15] = new SpriteImage(ImageAssets.compositeImage,    708,1040, 15, 30);
    ImageAssets.spriteArray226[16] = new SpriteImage(ImageAssets.compositeImage,    723,1040, 12, 30);
    ImageAssets.spriteArray226[17] = new SpriteImage(ImageAssets.compositeImage,    735,1040, 21, 30);
    ImageAssets.spriteArray226[18] = new SpriteImage(ImageAssets.compositeImage,    756,1040, 15, 30);
    ImageAssets.spriteArray226[19] = new SpriteImage(ImageAssets.compositeImage,    771,1040, 19, 30);
    ImageAssets.spriteArray226[20] = new SpriteImage(ImageAssets.compositeImage,    790,1040, 14, 30);
    ImageAssets.spriteArray226[21] = new SpriteImage(ImageAssets.compositeImage,    804,1040, 19, 30);
    ImageAssets.spriteArray226[22] = new SpriteImage(ImageAssets.compositeImage,    823,1040, 14, 30);
    ImageAssets.spriteArray226[23] = new SpriteImage(ImageAssets.compositeImage,    837,1040, 12, 30);
    ImageAssets.spriteArray226[24] = new SpriteImage(ImageAssets.compositeImage,    849,1040, 15, 30);
    ImageAssets.spriteArray226[25] = new SpriteImage(ImageAssets.compositeImage,    864,1040, 16, 30);
    ImageAssets.spriteArray226[26] = new SpriteImage(ImageAssets.compositeImage,    880,1040, 17, 30);
    ImageAssets.spriteArray226[27] = new SpriteImage(ImageAssets.compositeImage,    897,1040, 24, 30);
    ImageAssets.spriteArray226[28] = new SpriteImage(ImageAssets.compositeImage,    921,1040, 16, 30);
    ImageAssets.spriteArray226[29] = new SpriteImage(ImageAssets.compositeImage,    937,1040, 17, 30);
    ImageAssets.spriteArray226[30] = new SpriteImage(ImageAssets.compositeImage,    954,1040, 15, 30);
    ImageAssets.spriteArray226[31] = new SpriteImage(ImageAssets.compositeImage,    969,1040,  7, 30);
    ImageAssets.spriteArray226[32] = new SpriteImage(ImageAssets.compositeImage,    976,1040,  7, 30);
    ImageAssets.spriteArray226[33] = new SpriteImage(ImageAssets.compositeImage,    983,1040,  8, 30);
    ImageAssets.spriteArray226[34] = new SpriteImage(ImageAssets.compositeImage,    991,1040,  5, 30);
    ImageAssets.spriteArray226[35] = new SpriteImage(ImageAssets.compositeImage,    996,1040,  6, 30);
    ImageAssets.spriteArray226[36] = new SpriteImage(ImageAssets.compositeImage,   1002,1040, 12, 30);
    ImageAssets.spriteArray226[37] = new SpriteImage(ImageAssets.compositeImage,   1014,1040,  8, 30);
    ImageAssets.spriteArray226[38] = new SpriteImage(ImageAssets.compositeImage,   1022,1040, 16, 30);
    ImageAssets.spriteArray226[39] = new SpriteImage(ImageAssets.compositeImage,   1038,1040,  5, 30);
    ImageAssets.spriteArray226[40] = new SpriteImage(ImageAssets.compositeImage,   1043,1040, 14, 30);
    ImageAssets.spriteArray226[41] = new SpriteImage(ImageAssets.compositeImage,   1057,1040, 13, 30);
    ImageAssets.spriteArray226[42] = new SpriteImage(ImageAssets.compositeImage,   1070,1040, 15, 30);
    // Index 43 stays in the run here at 1085, the end of index 42 (1070 plus 15).
    ImageAssets.spriteArray226[43] = new SpriteImage(ImageAssets.compositeImage,   1085,1040,  3, 30);
    ImageAssets.spriteArray226[44] = new SpriteImage(ImageAssets.compositeImage,   1088,1040, 12, 30);
    ImageAssets.spriteArray226[45] = new SpriteImage(ImageAssets.compositeImage,   1100,1040, 15, 30);
    ImageAssets.spriteArray226[46] = new SpriteImage(ImageAssets.compositeImage,   1115,1040, 12, 30);
    ImageAssets.spriteArray226[47] = new SpriteImage(ImageAssets.compositeImage,   1127,1040, 14, 30);
    ImageAssets.spriteArray226[48] = new SpriteImage(ImageAssets.compositeImage,   1141,1040, 14, 30);
    ImageAssets.spriteArray226[49] = new SpriteImage(ImageAssets.compositeImage,   1155,1040, 11, 30);
    ImageAssets.spriteArray226[50] = new SpriteImage(ImageAssets.compositeImage,   1166,1040, 14, 30);
    ImageAssets.spriteArray226[51] = new SpriteImage(ImageAssets.compositeImage,   1180,1040, 14, 30);
    ImageAssets.spriteArray226[52] = new SpriteImage(ImageAssets.compositeImage,   1194,1040,  4, 30);
    ImageAssets.spriteArray226[53] = new SpriteImage(ImageAssets.compositeImage,   1198,1040,  8, 30);
    ImageAssets.spriteArray226[54] = new SpriteImage(ImageAssets.compositeImage,   1206,1040, 13, 30);
    ImageAssets.spriteArray226[55] = new SpriteImage(ImageAssets.compositeImage,   1219,1040,  4, 30);
    ImageAssets.spriteArray226[56] = new SpriteImage(ImageAssets.compositeImage,   1223,1040, 21, 30);
    ImageAssets.spriteArray226[57] = new SpriteImage(ImageAssets.compositeImage,   1244,1040, 13, 30);
    ImageAssets.spriteArray226[58] = new SpriteImage(ImageAssets.compositeImage,   1257,1040, 15, 30);
    ImageAssets.spriteArray226[59] = new SpriteImage(ImageAssets.compositeImage,   1272,1040, 14, 30);
    ImageAssets.spriteArray226[60] = new SpriteImage(ImageAssets.compositeImage,   1286,1040, 14, 30);
    ImageAssets.spriteArray226[61] = new SpriteImage(ImageAssets.compositeImage,   1300,1040,  8, 30);
    ImageAssets.spriteArray226[62] = new SpriteImage(ImageAssets.compositeImage,   1308,1040, 10, 30);
    ImageAssets.spriteArray226[63] = new SpriteImage(ImageAssets.compositeImage,   1318,1040, 10, 30);
    ImageAssets.spriteArray226[64] = new SpriteImage(ImageAssets.compositeImage,   1328,1040, 14, 30);
    ImageAssets.spriteArray226[65] = new SpriteImage(ImageAssets.compositeImage,   1342,1040, 14, 30);
    ImageAssets.spriteArray226[66] = new SpriteImage(ImageAssets.compositeImage,   1356,1040, 21, 30);
    ImageAssets.spriteArray226[67] = new SpriteImage(ImageAssets.compositeImage,   1377,1040, 13, 30);
    ImageAssets.spriteArray226[68] = new SpriteImage(ImageAssets.compositeImage,   1390,1040, 14, 30);
    ImageAssets.spriteArray226[69] = new SpriteImage(ImageAssets.compositeImage,   1404,1040, 13, 30);
    ImageAssets.spriteArray226[70] = new SpriteImage(ImageAssets.compositeImage,   1417,1040,  8, 30);
    ImageAssets.spriteArray226[71] = new SpriteImage(ImageAssets.compositeImage,   1425,1040, 14, 30);
    ImageAssets.spriteArray226[72] = new SpriteImage(ImageAssets.compositeImage,   1439,1040,  8, 30);
    ImageAssets.spriteArray226[73] = new SpriteImage(ImageAssets.compositeImage,   1447,1040, 14, 30);
    ImageAssets.spriteArray226[74] = new SpriteImage(ImageAssets.compositeImage,   1461,1040, 13, 30);
    ImageAssets.spriteArray226[75] = new SpriteImage(ImageAssets.compositeImage,   1474,1040, 15, 30);
    ImageAssets.spriteArray226[76] = new SpriteImage(ImageAssets.compositeImage,   1489,1040, 13, 30);
    ImageAssets.spriteArray226[77] = new SpriteImage(ImageAssets.compositeImage,   1502,1040, 14, 30);
    ImageAssets.spriteArray226[78] = new SpriteImage(ImageAssets.compositeImage,   1516,1040, 12, 30);
    ImageAssets.spriteArray226[79] = new SpriteImage(ImageAssets.compositeImage,   1528,1040, 13, 30);
    ImageAssets.spriteArray226[80] = new SpriteImage(ImageAssets.compositeImage,   1541,1040, 14, 30);
    ImageAssets.spriteArray226[81] = new SpriteImage(ImageAssets.compositeImage,   1555,1040,  6, 30);
    ImageAssets.spriteArray226[82] = new SpriteImage(ImageAssets.compositeImage,   1561,1040,  7, 30);
    ImageAssets.spriteArray226[83] = new SpriteImage(ImageAssets.compositeImage,   1568,1040,  7, 30);
    ImageAssets.spriteArray226[84] = new SpriteImage(ImageAssets.compositeImage,   1575,1040, 21, 30);
    ImageAssets.spriteArray226[85] = new SpriteImage(ImageAssets.compositeImage,   1596,1040,  4, 30);
    ImageAssets.spriteArray226[86] = new SpriteImage(ImageAssets.compositeImage,   1600,1040, 16, 30);
    ImageAssets.spriteArray226[87] = new SpriteImage(ImageAssets.compositeImage,   1616,1040,  9, 30);
    ImageAssets.spriteArray226[88] = new SpriteImage(ImageAssets.compositeImage,   1625,1040,  3, 30);
    ImageAssets.spriteArray226[89] = new SpriteImage(ImageAssets.compositeImage,   1628,1040,  6, 30);
    ImageAssets.spriteArray226[90] = new SpriteImage(ImageAssets.compositeImage,   1634,1040, 11, 30);
    ImageAssets.spriteArray226[91] = new SpriteImage(ImageAssets.compositeImage,   1645,1040, 16, 30);
    // Index 92 ends at 1676 (1661 plus 15), where sprite117 starts.
    ImageAssets.spriteArray226[92] = new SpriteImage(ImageAssets.compositeImage,   1661,1040, 15, 30);

    // Array 227 is the only 93-entry array cut from overlayImage; its widths and height match 217
    // index for index. Row 592 starts at 801, the end of sprite130 (723 plus 78).
    ImageAssets.spriteArray227[0]  = new SpriteImage(ImageAssets.overlayImage,      801,  592, 24, 48);
    ImageAssets.spriteArray227[1]  = new SpriteImage(ImageAssets.overlayImage,      825,  592, 29, 48);
    ImageAssets.spriteArray227[2]  = new SpriteImage(ImageAssets.overlayImage,      854,  592, 19, 48);
    ImageAssets.spriteArray227[3]  = new SpriteImage(ImageAssets.overlayImage,      873,  592, 33, 48);
    ImageAssets.spriteArray227[4]  = new SpriteImage(ImageAssets.overlayImage,      906,  592, 17, 48);
    ImageAssets.spriteArray227[5]  = new SpriteImage(ImageAssets.overlayImage,      923,  592, 29, 48);
    ImageAssets.spriteArray227[6]  = new SpriteImage(ImageAssets.overlayImage,      952,  592, 22, 48);
    ImageAssets.spriteArray227[7]  = new SpriteImage(ImageAssets.overlayImage,      974,  592, 27, 48);
    ImageAssets.spriteArray227[8]  = new SpriteImage(ImageAssets.overlayImage,     1001,  592, 29, 48);
    ImageAssets.spriteArray227[9]  = new SpriteImage(ImageAssets.overlayImage,     1030,  592, 20, 48);
    ImageAssets.spriteArray227[10] = new SpriteImage(ImageAssets.overlayImage,     1050,  592, 19, 48);
    ImageAssets.spriteArray227[11] = new SpriteImage(ImageAssets.overlayImage,     1069,  592, 29, 48);
    ImageAssets.spriteArray227[12] = new SpriteImage(ImageAssets.overlayImage,     1098,  592, 26, 48);
    ImageAssets.spriteArray227[13] = new SpriteImage(ImageAssets.overlayImage,     1124,  592,  6, 48);
    ImageAssets.spriteArray227[14] = new SpriteImage(ImageAssets.overlayImage,     1130,  592, 15, 48);
    ImageAssets.spriteArray227[15] = new SpriteImage(ImageAssets.overlayImage,     1145,  592, 25, 48);
    ImageAssets.spriteArray227[16] = new SpriteImage(ImageAssets.overlayImage,     1170,  592, 20, 48);
    ImageAssets.spriteArray227[17] = new SpriteImage(ImageAssets.overlayImage,     1190,  592, 36, 48);
    ImageAssets.spriteArray227[18] = new SpriteImage(ImageAssets.overlayImage,     1226,  592, 26, 48);
    ImageAssets.spriteArray227[19] = new SpriteImage(ImageAssets.overlayImage,     1252,  592, 32, 48);
    ImageAssets.spriteArray227[20] = new SpriteImage(ImageAssets.overlayImage,     1284,  592, 22, 48);
    ImageAssets.spriteArray227[21] = new SpriteImage(ImageAssets.overlayImage,     1306,  592, 32, 48);
    ImageAssets.spriteArray227[22] = new SpriteImage(ImageAssets.overlayImage,     1338,  592, 23, 48);
    ImageAssets.spriteArray227[23] = new SpriteImage(ImageAssets.overlayImage,     1361,  592, 21, 48);
    ImageAssets.spriteArray227[24] = new SpriteImage(ImageAssets.overlayImage,     1382,  592, 25, 48);
    ImageAssets.spriteArray227[25] = new SpriteImage(ImageAssets.overlayImage,     1407,  592, 26, 48);
    ImageAssets.spriteArray227[26] = new SpriteImage(ImageAssets.overlayImage,     1433,  592, 28, 48);
    ImageAssets.spriteArray227[27] = new SpriteImage(ImageAssets.overlayImage,     1461,  592, 42, 48);
    ImageAssets.spriteArray227[28] = new SpriteImage(ImageAssets.overlayImage,     1503,  592, 27, 48);
    ImageAssets.spriteArray227[29] = new SpriteImage(ImageAssets.overlayImage,     1530,  592, 27, 48);
    ImageAssets.spriteArray227[30] = new SpriteImage(ImageAssets.overlayImage,     1557,  592, 25, 48);
    ImageAssets.spriteArray227[31] = new SpriteImage(ImageAssets.overlayImage,     1582,  592, 10, 48);
    ImageAssets.spriteArray227[32] = new SpriteImage(ImageAssets.overlayImage,     1592,  592, 12, 48);
    ImageAssets.spriteArray227[33] = new SpriteImage(ImageAssets.overlayImage,     1604,  592, 10, 48);
    ImageAssets.spriteArray227[34] = new SpriteImage(ImageAssets.overlayImage,     1614,  592,  7, 48);
    ImageAssets.spriteArray227[35] = new SpriteImage(ImageAssets.overlayImage,     1621,  592,  8, 48);
    ImageAssets.spriteArray227[36] = new SpriteImage(ImageAssets.overlayImage,     1629,  592, 19, 48);
    ImageAssets.spriteArray227[37] = new SpriteImage(ImageAssets.overlayImage,     1648,  592, 13, 48);
    ImageAssets.spriteArray227[38] = new SpriteImage(ImageAssets.overlayImage,     1661,  592, 26, 48);
    ImageAssets.spriteArray227[39] = new SpriteImage(ImageAssets.overlayImage,     1687,  592,  7, 48);
    ImageAssets.spriteArray227[40] = new SpriteImage(ImageAssets.overlayImage,     1694,  592, 24, 48);
    ImageAssets.spriteArray227[41] = new SpriteImage(ImageAssets.overlayImage,     1718,  592, 22, 48);
    ImageAssets.spriteArray227[42] = new SpriteImage(ImageAssets.overlayImage,     1740,  592, 24, 48);
    // Index 43 (4 wide) sits at 1916 on row 220, after sprite143 (1896 plus 20); index 44 resumes
    // row 592 at 1764, the end of index 42 (1740 plus 24).
    ImageAssets.spriteArray227[43] = new SpriteImage(ImageAssets.overlayImage,     1916,  220,  4, 48);
    ImageAssets.spriteArray227[44] = new SpriteImage(ImageAssets.overlayImage,     1764,  592, 21, 48);
    ImageAssets.spriteArray227[45] = new SpriteImage(ImageAssets.overlayImage,     1785,  592, 24, 48);
    ImageAssets.spriteArray227[46] = new SpriteImage(ImageAssets.overlayImage,     1809,  592, 20, 48);
    ImageAssets.spriteArray227[47] = new SpriteImage(ImageAssets.overlayImage,     1829,  592, 24, 48);
    ImageAssets.spriteArray227[48] = new SpriteImage(ImageAssets.overlayImage,     1853,  592, 23, 48);
    ImageAssets.spriteArray227[49] = new SpriteImage(ImageAssets.overlayImage,     1876,  592, 17, 48);
    // Index 50 ends at 1917 (1893 plus 24), which ends the row-592 run.
    ImageAssets.spriteArray227[50] = new SpriteImage(ImageAssets.overlayImage,     1893,  592, 24, 48);
    // Index 51 is at 1890 on row 698, after sprite122 (1857 plus 33), and index 52 follows at
    // 1912, ending at 1918.
    ImageAssets.spriteArray227[51] = new SpriteImage(ImageAssets.overlayImage,     1890,  698, 22, 48);
    ImageAssets.spriteArray227[52] = new SpriteImage(ImageAssets.overlayImage,     1912,  698,  6, 48);
    // Indices 53 onward begin at 1723 on row 798, directly under 228[0], which starts at y 698 and
    // is 100 high.
    ImageAssets.spriteArray227[53] = new SpriteImage(ImageAssets.overlayImage,     1723,  798, 12, 48);
    ImageAssets.spriteArray227[54] = new SpriteImage(ImageAssets.overlayImage,     1735,  798, 21, 48);
    ImageAssets.spriteArray227[55] = new SpriteImage(ImageAssets.overlayImage,     1756,  798,  5, 48);
    ImageAssets.spriteArray227[56] = new SpriteImage(ImageAssets.overlayImage,     1761,  798, 36, 48);
    ImageAssets.spriteArray227[57] = new SpriteImage(ImageAssets.overlayImage,     1797,  798, 22, 48);
    ImageAssets.spriteArray227[58] = new SpriteImage(ImageAssets.overlayImage,     1819,  798, 25, 48);
    ImageAssets.spriteArray227[59] = new SpriteImage(ImageAssets.overlayImage,     1844,  798, 24, 48);
    ImageAssets.spriteArray227[60] = new SpriteImage(ImageAssets.overlayImage,     1868,  798, 24, 48);
    // Index 61 ends at 1905 (1892 plus 13). Index 63 (15 wide) follows it there up to 1920, while
    // index 62 (17 wide) goes to row 891.
    ImageAssets.spriteArray227[61] = new SpriteImage(ImageAssets.overlayImage,     1892,  798, 13, 48);
    // Index 62 sits at 1868 on row 891, after sprite146 (1833 plus 35); index 64 follows it at
    // 1885.
    ImageAssets.spriteArray227[62] = new SpriteImage(ImageAssets.overlayImage,     1868,  891, 17, 48);
    ImageAssets.spriteArray227[63] = new SpriteImage(ImageAssets.overlayImage,     1905,  798, 15, 48);
    ImageAssets.spriteArray227[64] = new SpriteImage(ImageAssets.overlayImage,     1885,  891, 22, 48);
    // Index 65 starts at 1000 on row 991, beneath 228[1], which is on row 891 and is 100 high; the
    // run continues to index 92.
    ImageAssets.spriteArray227[65] = new SpriteImage(ImageAssets.overlayImage,     1000,  991, 24, 48);
    ImageAssets.spriteArray227[66] = new SpriteImage(ImageAssets.overlayImage,     1024,  991, 36, 48);
    ImageAssets.spriteArray227[67] = new SpriteImage(ImageAssets.overlayImage,     1060,  991, 23, 48);
    ImageAssets.spriteArray227[68] = new SpriteImage(ImageAssets.overlayImage,     1083,  991, 24, 48);
    ImageAssets.spriteArray227[69] = new SpriteImage(ImageAssets.overlayImage,     1107,  991, 21, 48);
    // Index 70 (13 wide) is placed at 1907 on row 891, after index 64 (1885 plus 22), ending that
    // row at 1920; index 71 resumes row 991 at 1128.
    ImageAssets.spriteArray227[70] = new SpriteImage(ImageAssets.overlayImage,     1907,  891, 13, 48);
    ImageAssets.spriteArray227[71] = new SpriteImage(ImageAssets.overlayImage,     1128,  991, 23, 48);
    ImageAssets.spriteArray227[72] = new SpriteImage(ImageAssets.overlayImage,     1151,  991, 11, 48);
    ImageAssets.spriteArray227[73] = new SpriteImage(ImageAssets.overlayImage,     1162,  991, 21, 48);
    ImageAssets.spriteArray227[74] = new SpriteImage(ImageAssets.overlayImage,     1183,  991, 21, 48);
    ImageAssets.spriteArray227[75] = new SpriteImage(ImageAssets.overlayImage,     1204,  991, 25, 48);
    ImageAssets.spriteArray227[76] = new SpriteImage(ImageAssets.overlayImage,     1229,  991, 21, 48);
    ImageAssets.spriteArray227[77] = new SpriteImage(ImageAssets.overlayImage,     1250,  991, 23, 48);
    ImageAssets.spriteArray227[78] = new SpriteImage(ImageAssets.overlayImage,     1273,  991, 22, 48);
    ImageAssets.spriteArray227[79] = new SpriteImage(ImageAssets.overlayImage,     1295,  991, 23, 48);
    ImageAssets.spriteArray227[80] = new SpriteImage(ImageAssets.overlayImage,     1318,  991, 22, 48);
    ImageAssets.spriteArray227[81] = new SpriteImage(ImageAssets.overlayImage,     1340,  991, 10, 48);
    ImageAssets.spriteArray227[82] = new SpriteImage(ImageAssets.overlayImage,     1350,  991, 12, 48);
    ImageAssets.spriteArray227[83] = new SpriteImage(ImageAssets.overlayImage,     1362,  991, 11, 48);
    ImageAssets.spriteArray227[84] = new SpriteImage(ImageAssets.overlayImage,     1373,  991, 37, 48);
    ImageAssets.spriteArray227[85] = new SpriteImage(ImageAssets.overlayImage,     1410,  991,  7, 48);
    ImageAssets.spriteArray227[86] = new SpriteImage(ImageAssets.overlayImage,     1417,  991, 26, 48);
    ImageAssets.spriteArray227[87] = new SpriteImage(ImageAssets.overlayImage,     1443,  991, 16, 48);
    ImageAssets.spriteArray227[88] = new SpriteImage(ImageAssets.overlayImage,     1459,  991,  5, 48);
    ImageAssets.spriteArray227[89] = new SpriteImage(ImageAssets.overlayImage,     1464,  991,  8, 48);
    ImageAssets.spriteArray227[90] = new SpriteImage(ImageAssets.overlayImage,     1472,  991, 18, 48);
    ImageAssets.spriteArray227[91] = new SpriteImage(ImageAssets.overlayImage,     1490,  991, 26, 48);
    // Index 92 ends at 1541 (1516 plus 25), where sprite132 begins on the same row.
    ImageAssets.spriteArray227[92] = new SpriteImage(ImageAssets.overlayImage,     1516,  991, 25, 48);

    // From here each single sprite field gets one region. In compositeImage, sprite1 starts at
    // 534, the end of sprite107 (524 plus 10); the top row continues with sprite72, sprite70 and
    // sprite2, each starting where the previous one ends.
    ImageAssets.sprite1  = new SpriteImage(ImageAssets.compositeImage, 534,   0, 163, 163);
    // sprite2 starts at 972, where sprite70 ends (846 plus 126); sprite3 follows at 1111 (972 plus
    // 139).
    ImageAssets.sprite2  = new SpriteImage(ImageAssets.compositeImage, 972,   0, 139, 139);
    ImageAssets.sprite3  = new SpriteImage(ImageAssets.compositeImage,1111,   0, 139, 139);
    // sprite4 is on row 248 at 769, where sprite108 ends (716 plus 53); sprite12 follows at 861
    // (769 plus 92).
    ImageAssets.sprite4  = new SpriteImage(ImageAssets.compositeImage, 769, 248, 92, 92);
    // sprite5 is on row 924 at 81, after sprite92 (72 plus 9); sprite93, which is also 120 by 46,
    // follows at 201.
    ImageAssets.sprite5  = new SpriteImage(ImageAssets.compositeImage,  81, 924,120, 46);
    // sprite6 is at 1182 on row 372, after sprite31 (1037 plus 145); sprite10 follows at 1272
    // (1182 plus 90).
    ImageAssets.sprite6  = new SpriteImage(ImageAssets.compositeImage,1182, 372,90, 70);
    // sprite7 is at 1093 on row 536, after sprite26 (1003 plus 90); sprite83 follows at 1183 (1093
    // plus 90).
    ImageAssets.sprite7  = new SpriteImage(ImageAssets.compositeImage,1093, 536,90, 60);
    // sprite8 starts at 419 on y 187, beneath sprite103, which is at x 419 and 187 high; sprite109
    // follows at 514 (419 plus 95).
    ImageAssets.sprite8  = new SpriteImage(ImageAssets.compositeImage, 419, 187,95, 53);
    // sprite9 is at 598 on row 536, after sprite30 (485 plus 113); sprite18 follows at 694 (598
    // plus 96).
    ImageAssets.sprite9  = new SpriteImage(ImageAssets.compositeImage, 598, 536,96, 64);
    // sprite10 ends at 1349 (1272 plus 77), where sprite21 begins.
    ImageAssets.sprite10 = new SpriteImage(ImageAssets.compositeImage,1272, 372,77, 70);
    // sprite11 is at 1855 on row 248, after sprite13 (1768 plus 87). Its height 65 ends at y 313,
    // where sprite115 and sprite116 sit.
    ImageAssets.sprite11 = new SpriteImage(ImageAssets.compositeImage,1855, 248,62, 65);
    // sprite12 ends at 951 (861 plus 90), where sprite43 starts.
    ImageAssets.sprite12 = new SpriteImage(ImageAssets.compositeImage, 861, 248,90, 91);
    ImageAssets.sprite13 = new SpriteImage(ImageAssets.compositeImage,1768, 248,87, 85);
    // sprite14 is at 855 on row 536, after sprite28 (770 plus 85); sprite17 follows at 926 (855
    // plus 71).
    ImageAssets.sprite14 = new SpriteImage(ImageAssets.compositeImage, 855, 536,71, 63);
    // sprite15 starts at 1601, where sprite52 ends (1230 plus 371); sprite29 follows at 1677 (1601
    // plus 76).
    ImageAssets.sprite15 = new SpriteImage(ImageAssets.compositeImage,1601, 248,76, 87);
    // sprite16 is at 655 on row 372, after sprite24 (559 plus 96); sprite32 follows at 742 (655
    // plus 87).
    ImageAssets.sprite16 = new SpriteImage(ImageAssets.compositeImage, 655, 372,87, 82);
    ImageAssets.sprite17 = new SpriteImage(ImageAssets.compositeImage, 926, 536,77, 63);
    ImageAssets.sprite18 = new SpriteImage(ImageAssets.compositeImage, 694, 536,76, 64);
    // sprite19 opens row 248 at 136, beneath sprite37, which is at x 136 and 248 high. Its height
    // 124 puts the next row at 372 (248 plus 124).
    ImageAssets.sprite19 = new SpriteImage(ImageAssets.compositeImage, 136, 248,123,124);
    // sprite20 is at 1577 on row 536, after sprite83 (1183 plus 394); sprite75 follows at 1697
    // (1577 plus 120).
    ImageAssets.sprite20 = new SpriteImage(ImageAssets.compositeImage,1577, 536,120, 56);
    // sprite21 ends at 1419 (1349 plus 70), where sprite44 begins.
    ImageAssets.sprite21 = new SpriteImage(ImageAssets.compositeImage,1349, 372,70, 69);
    // sprite22 is at 321 on row 924, after sprite93 (201 plus 120); sprite86 follows at 480 (321
    // plus 159).
    ImageAssets.sprite22 = new SpriteImage(ImageAssets.compositeImage, 321, 924,159,43);
    // sprite23 is at 1298 on row 660, after 221[92] (1269 plus 29); sprite74 follows at 1346 (1298
    // plus 48).
    ImageAssets.sprite23 = new SpriteImage(ImageAssets.compositeImage,1298, 660, 48,51);
    // sprite24 is at 559 on row 372, after sprite82 (136 plus 423).
    ImageAssets.sprite24 = new SpriteImage(ImageAssets.compositeImage, 559, 372, 96,83);
    // sprite25 is at 931, after sprite27 (833 plus 98); sprite31 follows at 1037 (931 plus 106).
    ImageAssets.sprite25 = new SpriteImage(ImageAssets.compositeImage, 931, 372,106,75);
    // sprite26 is at 1003, after sprite17 (926 plus 77).
    ImageAssets.sprite26 = new SpriteImage(ImageAssets.compositeImage,1003, 536, 90,63);
    // sprite27 is at 833, after sprite32 (742 plus 91).
    ImageAssets.sprite27 = new SpriteImage(ImageAssets.compositeImage, 833, 372, 98, 77);
    // sprite28 is at 770, after sprite18 (694 plus 76).
    ImageAssets.sprite28 = new SpriteImage(ImageAssets.compositeImage, 770, 536, 85,64);
    // sprite29 ends at 1768 (1677 plus 91), where sprite13 begins.
    ImageAssets.sprite29 = new SpriteImage(ImageAssets.compositeImage,1677, 248,91,   87);
    // sprite30 is at 485 on row 536, after sprite54 (136 plus 349).
    ImageAssets.sprite30 = new SpriteImage(ImageAssets.compositeImage, 485, 536,   113,   65);
    ImageAssets.sprite31 = new SpriteImage(ImageAssets.compositeImage,1037, 372,   145,   71);
    ImageAssets.sprite32 = new SpriteImage(ImageAssets.compositeImage, 742, 372, 91, 79);
    // sprite33 is at 473 on row 248, after sprite89 (446 plus 27). It is 99 high, so sprite99 to
    // sprite102 sit beneath it at y 347.
    ImageAssets.sprite33 = new SpriteImage(ImageAssets.compositeImage, 473, 248,123,   99);
    // sprite34 is a 3-pixel-wide region at 416, where sprite39 ends (309 plus 107); sprite103
    // follows at 419.
    ImageAssets.sprite34 = new SpriteImage(ImageAssets.compositeImage, 416,   0,     3,   242);
    // sprite35 is at 1834 on row 1040, after sprite118 (1755 plus 79); sprite112 follows at 1882
    // (1834 plus 48).
    ImageAssets.sprite35 = new SpriteImage(ImageAssets.compositeImage,1834,1040,   48,     29);
    // sprite36 ends at 683 (653 plus 30), where 222[0] begins.
    ImageAssets.sprite36 = new SpriteImage(ImageAssets.compositeImage, 653, 924,     30,     36);
    // sprite37, sprite38 and sprite39 sit side by side on the top row at 136, 243 and 309, each
    // 248 high, which sets the y of row 248 beneath them.
    ImageAssets.sprite37 = new SpriteImage(ImageAssets.compositeImage, 136,   0,   107,     248);
    ImageAssets.sprite38 = new SpriteImage(ImageAssets.compositeImage, 243,   0,     66,     248);
    ImageAssets.sprite39 = new SpriteImage(ImageAssets.compositeImage, 309,   0,     107,     248);
    // sprite40 to sprite42 are three 6 by 42 regions at 519, 525 and 531, starting where sprite86
    // ends (480 plus 39); sprite66 follows at 537.
    ImageAssets.sprite40 = new SpriteImage(ImageAssets.compositeImage, 519, 924,     6,     42);
    ImageAssets.sprite41 = new SpriteImage(ImageAssets.compositeImage, 525, 924,     6,     42);
    ImageAssets.sprite42 = new SpriteImage(ImageAssets.compositeImage, 531, 924,     6,    42);
    // sprite43 ends at 1044 (951 plus 93), where sprite46 begins.
    ImageAssets.sprite43 = new SpriteImage(ImageAssets.compositeImage, 951, 248, 93, 89);
    // sprite44 and sprite45 are both 71 by 67, at 1419 and 1490 on row 372; sprite47 follows at
    // 1561.
    ImageAssets.sprite44 = new SpriteImage(ImageAssets.compositeImage,1419, 372,71, 67);
    ImageAssets.sprite45 = new SpriteImage(ImageAssets.compositeImage,1490, 372,71, 67);
    // sprite46 ends at 1230 (1044 plus 186), where sprite52 begins.
    ImageAssets.sprite46 = new SpriteImage(ImageAssets.compositeImage,1044, 248,186,89);
    // sprite47 and sprite48 are both 164 by 67, at 1561 and 1725; the latter ends at 1889, where
    // 221[51] starts.
    ImageAssets.sprite47 = new SpriteImage(ImageAssets.compositeImage,1561, 372,164,67);
    ImageAssets.sprite48 = new SpriteImage(ImageAssets.compositeImage,1725, 372,164,67);
    // sprite49 to sprite51 are 63 by 130 and step by 63 from 1543, the end of sprite71 (1397 plus
    // 146); sprite96 follows at 1732.
    ImageAssets.sprite49 = new SpriteImage(ImageAssets.compositeImage,1543,  0,  63,    130);
    ImageAssets.sprite50 = new SpriteImage(ImageAssets.compositeImage,1606,  0,  63,    130);
    ImageAssets.sprite51 = new SpriteImage(ImageAssets.compositeImage,1669,  0,  63,    130);
    // sprite52 ends at 1601 (1230 plus 371), where sprite15 begins.
    ImageAssets.sprite52 = new SpriteImage(ImageAssets.compositeImage,1230, 248,371,89);
    // sprite53 is at 1559 on row 460, after sprite73 (136 plus 1423), and ends at 1908, where
    // 221[85] begins.
    ImageAssets.sprite53 = new SpriteImage(ImageAssets.compositeImage,1559, 460,349,67);
    // sprite54 opens row 536 at 136, which is 460 plus the 76 height of sprite73; its height 67
    // puts row 603 below it.
    ImageAssets.sprite54 = new SpriteImage(ImageAssets.compositeImage, 136, 536,349,67);
    // sprite55 is a 55 by 29 region at 704, 158, in the top rows; sprite80, sprite94 and sprite95
    // have the same width.
    ImageAssets.sprite55 = new SpriteImage(ImageAssets.compositeImage, 704, 158,55,29);
    // sprite56 is at 1804, after sprite98 (1780 plus 24); sprite81 is the same 46 by 120 size and
    // follows at 1850.
    ImageAssets.sprite56 = new SpriteImage(ImageAssets.compositeImage,1804,  0,  46, 120);
    // sprite57 to sprite59 are 34 by 732 columns at x 0, 34 and 68, which is why the 217 run on
    // row 732 begins at x 0.
    ImageAssets.sprite57 = new SpriteImage(ImageAssets.compositeImage,   0,  0,  34, 732);
    ImageAssets.sprite58 = new SpriteImage(ImageAssets.compositeImage,  34,  0,  34, 732);
    ImageAssets.sprite59 = new SpriteImage(ImageAssets.compositeImage,  68,  0,  34, 732);
    // sprite60 to sprite65 have widths 13, 12, 12, 13, 12 and 12 and height 180. They start at
    // 450, the end of sprite105 (439 plus 11), and run to 524, where sprite107 begins.
    ImageAssets.sprite60 = new SpriteImage(ImageAssets.compositeImage, 450,    0,  13,   180);
    ImageAssets.sprite61 = new SpriteImage(ImageAssets.compositeImage, 463,    0,  12,   180);
    ImageAssets.sprite62 = new SpriteImage(ImageAssets.compositeImage, 475,    0,  12,   180);
    ImageAssets.sprite63 = new SpriteImage(ImageAssets.compositeImage, 487,    0,  13,   180);
    ImageAssets.sprite64 = new SpriteImage(ImageAssets.compositeImage, 500,    0,  12,   180);
    ImageAssets.sprite65 = new SpriteImage(ImageAssets.compositeImage, 512,    0,  12,   180);
    // sprite66 is at 537, after sprite42 (531 plus 6); sprite85 follows at 612 (537 plus 75).
    ImageAssets.sprite66 = new SpriteImage(ImageAssets.compositeImage, 537, 924, 75,42);
    // sprite67 is a 34 by 660 column at x 102, and sprite84 sits directly beneath it at 102, 660.
    ImageAssets.sprite67 = new SpriteImage(ImageAssets.compositeImage, 102,   0,   34,     660);
    // sprite68 is at 259 on row 248, after sprite19 (136 plus 123); sprite87 follows at 381 (259
    // plus 122).
    ImageAssets.sprite68 = new SpriteImage(ImageAssets.compositeImage, 259, 248,122,    121);
    // sprite69 is at 1250, after sprite3 (1111 plus 139); sprite71 follows at 1397 (1250 plus
    // 147).
    ImageAssets.sprite69 = new SpriteImage(ImageAssets.compositeImage,1250,   0,147,139);
    // sprite70 is at 846, after sprite72 (697 plus 149).
    ImageAssets.sprite70 = new SpriteImage(ImageAssets.compositeImage, 846,    0,126,   145);
    // sprite71 is 134 high, so sprite113 sits beneath it at 1397, 134.
    ImageAssets.sprite71 = new SpriteImage(ImageAssets.compositeImage,1397,   0,146,134);
    // sprite72 is at 697, after sprite1 (534 plus 163).
    ImageAssets.sprite72 = new SpriteImage(ImageAssets.compositeImage, 697,   0,149,149);
    // sprite73 spans 1423 pixels from x 136 on row 460; sprite53 follows it at 1559.
    ImageAssets.sprite73 = new SpriteImage(ImageAssets.compositeImage, 136, 460,1423,76);
    // sprite74, sprite76 and sprite78 share row 660 at 1346, 1514 and 1673; sprite78 ends at 1832,
    // where 217[0] begins.
    ImageAssets.sprite74 = new SpriteImage(ImageAssets.compositeImage,1346, 660, 168,49);
    ImageAssets.sprite75 = new SpriteImage(ImageAssets.compositeImage,1697, 536,176,56);
    ImageAssets.sprite76 = new SpriteImage(ImageAssets.compositeImage,1514, 660, 159,49);
    // sprite77 and sprite79 are both 165 by 56, at 136 and 301 on row 603; sprite111 follows at
    // 466 (301 plus 165).
    ImageAssets.sprite77 = new SpriteImage(ImageAssets.compositeImage, 136, 603, 165, 56);
    ImageAssets.sprite78 = new SpriteImage(ImageAssets.compositeImage,1673, 660,159, 49);
    ImageAssets.sprite79 = new SpriteImage(ImageAssets.compositeImage, 301, 603, 165, 56);
    // sprite80 is another 55-wide region in the top rows, 24 high rather than the 29 of sprite55,
    // sprite94 and sprite95.
    ImageAssets.sprite80 = new SpriteImage(ImageAssets.compositeImage, 868, 158,    55,     24);
    // sprite81 ends at 1896 (1850 plus 46), where sprite114 begins.
    ImageAssets.sprite81 = new SpriteImage(ImageAssets.compositeImage,1850,   0,   46, 120);
    // sprite82 opens row 372 at 136, which is 248 plus sprite19's height of 124; its height 88
    // puts row 460 below it.
    ImageAssets.sprite82 = new SpriteImage(ImageAssets.compositeImage, 136, 372, 423,88);
    // sprite83 ends at 1577 (1183 plus 394), where sprite20 begins.
    ImageAssets.sprite83 = new SpriteImage(ImageAssets.compositeImage,1183, 536, 394,59);
    // sprite84 is at 102, 660, under sprite67, and ends at 513, where 221[59] begins.
    ImageAssets.sprite84 = new SpriteImage(ImageAssets.compositeImage, 102, 660, 411,59);
    // sprite85 ends at 653 (612 plus 41), where sprite36 begins.
    ImageAssets.sprite85 = new SpriteImage(ImageAssets.compositeImage, 612, 924,  41,     40);
    // sprite86 ends at 519 (480 plus 39), where sprite40 begins.
    ImageAssets.sprite86 = new SpriteImage(ImageAssets.compositeImage, 480, 924,  39,     43);
    // sprite87 to sprite89 have widths 27, 38 and 27, all 116 high, and start at 381, 408 and 446.
    ImageAssets.sprite87 = new SpriteImage(ImageAssets.compositeImage, 381, 248,  27,     116);
    ImageAssets.sprite88 = new SpriteImage(ImageAssets.compositeImage, 408, 248,  38,     116);
    ImageAssets.sprite89 = new SpriteImage(ImageAssets.compositeImage, 446, 248,  27,     116);
    // sprite90 is 9 by 48 at 1907 on row 876, after 220[89] (1898 plus 9); 222[13] follows at
    // 1916.
    ImageAssets.sprite90 = new SpriteImage(ImageAssets.compositeImage,1907, 876,  9,      48);
    // sprite91 is a single-pixel-wide column at 1919, after 217[13] (1913 plus 6), so it ends at x
    // 1920.
    ImageAssets.sprite91 = new SpriteImage(ImageAssets.compositeImage,1919,   0, 1, 48);
    // sprite92 is at 72 on row 924, after 220[92] (46 plus 26).
    ImageAssets.sprite92 = new SpriteImage(ImageAssets.compositeImage,  72, 924,  9,      48);
    ImageAssets.sprite93 = new SpriteImage(ImageAssets.compositeImage, 201, 924,120, 46);
    ImageAssets.sprite94 = new SpriteImage(ImageAssets.compositeImage, 760, 154,    55,     29);
    ImageAssets.sprite95 = new SpriteImage(ImageAssets.compositeImage, 944, 156,    55,     29);
    // sprite96 to sprite98 are 24 by 130 and step by 24 from 1732, the end of sprite51 (1669 plus
    // 63); they end at 1804, where sprite56 starts.
    ImageAssets.sprite96 = new SpriteImage(ImageAssets.compositeImage,1732,   0,   24,     130);
    ImageAssets.sprite97 = new SpriteImage(ImageAssets.compositeImage,1756,   0,   24,     130);
    ImageAssets.sprite98 = new SpriteImage(ImageAssets.compositeImage,1780,   0,   24,     130);
    // sprite99 to sprite102 are 16 by 16 tiles stepping by 16 from 473 on y 347, the bottom of
    // sprite33 (248 plus 99).
    ImageAssets.sprite99  = new SpriteImage(ImageAssets.compositeImage, 473,347,16, 16);
    ImageAssets.sprite100 = new SpriteImage(ImageAssets.compositeImage, 489,347,16, 16);
    ImageAssets.sprite101 = new SpriteImage(ImageAssets.compositeImage, 505,347,16, 16);
    ImageAssets.sprite102 = new SpriteImage(ImageAssets.compositeImage, 521,347,16, 16);

    // sprite103 to sprite105 have widths 8, 12 and 11 and start at 419, 427 and 439; 419 is where
    // sprite34 ends (416 plus 3).
    ImageAssets.sprite103 = new SpriteImage(ImageAssets.compositeImage,   419,  0,        8,     187);
    ImageAssets.sprite104 = new SpriteImage(ImageAssets.compositeImage,   427,  0,     12,      187);
    ImageAssets.sprite105 = new SpriteImage(ImageAssets.compositeImage,   439,  0,     11,      187);
    // sprite106 is 3 by 34 at 1240 on row 1006, between 224[92], which ends there, and 225[0] at
    // 1243.
    ImageAssets.sprite106 = new SpriteImage(ImageAssets.compositeImage,  1240, 1006,       3,      34);
    // sprite107 is at 524, after sprite65 (512 plus 12), and is 170 high.
    ImageAssets.sprite107 = new SpriteImage(ImageAssets.compositeImage,   524,  0,       10,      170);

    // sprite108 is at 716 on row 248, after sprite110 (596 plus 120).
    ImageAssets.sprite108 = new SpriteImage(ImageAssets.compositeImage,  716, 248,  53,  95);
    // sprite109 matches sprite8's 95 by 53 size and ends at 609, where 221[0] begins.
    ImageAssets.sprite109 = new SpriteImage(ImageAssets.compositeImage,  514, 187,  95,  53);
    // sprite110 is at 596, after sprite33 (473 plus 123).
    ImageAssets.sprite110 = new SpriteImage(ImageAssets.compositeImage,  596, 248, 120,  97);
    // sprite111 is 1346 by 52 at 466 on row 603, after sprite79; it ends at 1812, where 221[56]
    // begins.
    ImageAssets.sprite111 = new SpriteImage(ImageAssets.compositeImage,  466, 603, 1346, 52);
    // sprite112 is at 1882, after sprite35 (1834 plus 48), and ends at 1914.
    ImageAssets.sprite112 = new SpriteImage(ImageAssets.compositeImage, 1882,1040,   32,  27);
    // sprite113 is a 3-pixel-high strip at 1397, 134, under sprite71, running 428 pixels to 1825.
    ImageAssets.sprite113 = new SpriteImage(ImageAssets.compositeImage, 1397, 134,  428,   3);
    // sprite114 is at 1896, 0, and is 60 high, so 221[2] sits beneath it at y 60 and 221[13]
    // follows it at 1903.
    ImageAssets.sprite114 = new SpriteImage(ImageAssets.compositeImage, 1896,   0,    7,  60);
    // sprite115 and sprite116 are both 25 by 17 at 1855 and 1880 on y 313, under sprite11.
    ImageAssets.sprite115 = new SpriteImage(ImageAssets.compositeImage, 1855, 313,   25,  17);
    ImageAssets.sprite116 = new SpriteImage(ImageAssets.compositeImage, 1880, 313,   25,  17);
    // sprite117 and sprite118 are both 79 by 30 at 1676 and 1755 on row 1040; sprite35 follows at
    // 1834.
    ImageAssets.sprite117 = new SpriteImage(ImageAssets.compositeImage, 1676,1040,   79,  30);

    ImageAssets.sprite118 = new SpriteImage(ImageAssets.compositeImage, 1755,1040,   79,  30);

    // The following regions come from overlayImage. sprite119 starts at 1027 on row 698, after
    // sprite155 (914 plus 113); sprite120 and sprite154 follow at 1059 and 1091 with the same 32
    // by 174 size.
    ImageAssets.sprite119 = new SpriteImage(ImageAssets.overlayImage, 1027, 698,   32, 174);
    ImageAssets.sprite120 = new SpriteImage(ImageAssets.overlayImage, 1059, 698,   32, 174);
    // sprite121 is at 1823, after 228[0] (1723 plus 100); sprite122 follows at 1857 (1823 plus
    // 34).
    ImageAssets.sprite121 = new SpriteImage(ImageAssets.overlayImage, 1823, 698,   34,  89);
    ImageAssets.sprite122 = new SpriteImage(ImageAssets.overlayImage, 1857, 698,   33,  89);
    // sprite123 is at 1500 on row 891, after 228[5] (1400 plus 100); sprite153 follows at 1533.
    ImageAssets.sprite123 = new SpriteImage(ImageAssets.overlayImage, 1500, 891,   33,  89);
    // sprite124 is an 80 by 592 column at 166, after sprite151 (83 plus 83); sprite136 sits
    // beneath it at y 592, and 229's cells start at 246.
    ImageAssets.sprite124 = new SpriteImage(ImageAssets.overlayImage,  166,   0,   80, 592);
    // sprite125 to sprite127 have widths 24, 23 and 23 and start at 1846 on row 440, after 231[7].
    ImageAssets.sprite125 = new SpriteImage(ImageAssets.overlayImage, 1846, 440,   24, 130);

    ImageAssets.sprite126 = new SpriteImage(ImageAssets.overlayImage, 1870, 440,   23, 130);
    ImageAssets.sprite127 = new SpriteImage(ImageAssets.overlayImage, 1893, 440,   23, 130);

    // sprite128 to sprite130 are 78 by 50 and step by 78 from 567, where sprite150 ends (536 plus
    // 31); 227[0] follows at 801.
    ImageAssets.sprite128 = new SpriteImage(ImageAssets.overlayImage,  567, 592,   78,  50);
    ImageAssets.sprite129 = new SpriteImage(ImageAssets.overlayImage,  645, 592,   78,  50);
    ImageAssets.sprite130 = new SpriteImage(ImageAssets.overlayImage,  723, 592,   78,  50);

    // sprite131 is 3 by 8 at 1911 on y 191, after sprite147 (1891 plus 20).
    ImageAssets.sprite131 = new SpriteImage(ImageAssets.overlayImage, 1911, 191,    3,   8);

    // sprite132 to sprite134 are 16 by 44 and step by 16 from 1541, the end of 227[92]; sprite137
    // follows at 1589.
    ImageAssets.sprite132 = new SpriteImage(ImageAssets.overlayImage, 1541, 991,   16,  44);
    ImageAssets.sprite133 = new SpriteImage(ImageAssets.overlayImage, 1557, 991,   16,  44);
    ImageAssets.sprite134 = new SpriteImage(ImageAssets.overlayImage, 1573, 991,   16,  44);

    // sprite135 is at 1857 on y 191, after sprite149 (1829 plus 28), and ends at 1891, where
    // sprite147 begins.
    ImageAssets.sprite135 = new SpriteImage(ImageAssets.overlayImage, 1857, 191,   34,  24);

    // sprite136 is at 166, 592, under sprite124; sprite141 follows at 242 (166 plus 76).
    ImageAssets.sprite136 = new SpriteImage(ImageAssets.overlayImage,  166, 592,   76,  62);

    // sprite137 to sprite139 are 22 by 42 and step by 22 from 1589, the end of sprite134 (1573
    // plus 16).
    ImageAssets.sprite137 = new SpriteImage(ImageAssets.overlayImage, 1589, 991,   22,  42);
    ImageAssets.sprite138 = new SpriteImage(ImageAssets.overlayImage, 1611, 991,   22,  42);
    ImageAssets.sprite139 = new SpriteImage(ImageAssets.overlayImage, 1633, 991,   22,  42);

    // sprite140 is at 1786, 191, under 232[0], which is 191 high; sprite149 follows at 1829 (1786
    // plus 43).
    ImageAssets.sprite140 = new SpriteImage(ImageAssets.overlayImage, 1786, 191,   43,  27);

    // sprite141 ends at 285 (242 plus 43), where sprite142 begins.
    ImageAssets.sprite141 = new SpriteImage(ImageAssets.overlayImage,  242, 592,   43,  60);

    // sprite142 ends at 536 (285 plus 251), where sprite150 begins.
    ImageAssets.sprite142 = new SpriteImage(ImageAssets.overlayImage,  285, 592,  251,  59);

    // sprite143 is at 1896 on row 220, after 233[0], and ends at 1916, where 227[43] begins.
    ImageAssets.sprite143 = new SpriteImage(ImageAssets.overlayImage, 1896, 220,   20, 187);

    // sprite144 and sprite145 are 21 and 20 wide at 873 and 894 on row 698; 873 is where 232[3]
    // ends (740 plus 133).
    ImageAssets.sprite144 = new SpriteImage(ImageAssets.overlayImage,  873, 698,   21, 187);
    ImageAssets.sprite145 = new SpriteImage(ImageAssets.overlayImage,  894, 698,   20, 187);

    // sprite146 is at 1833 on row 891, after sprite153 (1533 plus 300); 227[62] follows at 1868.
    ImageAssets.sprite146 = new SpriteImage(ImageAssets.overlayImage, 1833, 891,   35,  70);

    // sprite147 ends at 1911 (1891 plus 20), where sprite131 begins.
    ImageAssets.sprite147 = new SpriteImage(ImageAssets.overlayImage, 1891, 191,   20,  23);

    // sprite148 sits at 83, 657, directly under sprite151, which is 657 high.
    ImageAssets.sprite148 = new SpriteImage(ImageAssets.overlayImage,   83, 657,   21,  23);

    // sprite149 ends at 1857 (1829 plus 28), where sprite135 begins.
    ImageAssets.sprite149 = new SpriteImage(ImageAssets.overlayImage, 1829, 191,   28,  25);

    // sprite150 ends at 567 (536 plus 31), where sprite128 begins.
    ImageAssets.sprite150 = new SpriteImage(ImageAssets.overlayImage,  536, 592,   31,  55);

    // sprite151 is an 83 by 657 column at x 83, after sprite152 (0 plus 83).
    ImageAssets.sprite151 = new SpriteImage(ImageAssets.overlayImage,   83,   0,   83, 657);

    // sprite152 is the 83 by 698 column at the top left; its height is why 233[1] to 233[3] start
    // on row 698.
    ImageAssets.sprite152 = new SpriteImage(ImageAssets.overlayImage,    0,   0,   83, 698);

    // sprite153 is 300 by 88 at 1533 on row 891, after sprite123 (1500 plus 33).
    ImageAssets.sprite153 = new SpriteImage(ImageAssets.overlayImage, 1533, 891,  300,  88);

    // sprite154 ends at 1123 (1091 plus 32), where 231[8] begins.
    ImageAssets.sprite154 = new SpriteImage(ImageAssets.overlayImage, 1091, 698,   32, 174);

    // sprite155 is at 914, after sprite145 (894 plus 20), and ends at 1027, where sprite119
    // begins.
    ImageAssets.sprite155 = new SpriteImage(ImageAssets.overlayImage,  914, 698,  113, 185);

    // sprite156 is a 200 by 200 region at 906 on row 220, after 229[9] (686 plus 220); 230[0]
    // follows at 1106.
    ImageAssets.sprite156 = new SpriteImage(ImageAssets.overlayImage,  906, 220,  200, 200);

    // The following regions come from iconImage. sprite157 is at 1306 on row 318, after sprite208
    // (1028 plus 278), and ends at 1648, where 234[0] begins.
    ImageAssets.sprite157 = new SpriteImage(ImageAssets.iconImage,  1306, 318,  342, 228);

    // sprite158 is at 889, after sprite162 (614 plus 275); sprite202 follows at 1436 (889 plus
    // 547).
    ImageAssets.sprite158 = new SpriteImage(ImageAssets.iconImage,   889,   0,  547, 316);
    // sprite159 is the 614 by 318 region at the top left; its height sets row 318, where sprite198
    // begins.
    ImageAssets.sprite159 = new SpriteImage(ImageAssets.iconImage,     0,   0,  614, 318);
    // sprite160 is at 913 on row 797, after sprite210 (756 plus 157); sprite209 follows at 1164.
    ImageAssets.sprite160 = new SpriteImage(ImageAssets.iconImage,   913, 797,  251, 146);
    // sprite161 is a 7-pixel-high strip, 1443 wide, at 367, 584; 584 is the bottom of sprite206
    // (318 plus 266).
    ImageAssets.sprite161 = new SpriteImage(ImageAssets.iconImage,   367, 584, 1443,   7);
    // sprite162 is at 614, after sprite159 (0 plus 614).
    ImageAssets.sprite162 = new SpriteImage(ImageAssets.iconImage,   614,   0,  275, 318);

    // sprite163 is at 1610 on row 997, after sprite188 (1326 plus 284); sprite184 follows at 1712.
    ImageAssets.sprite163 = new SpriteImage(ImageAssets.iconImage,  1610, 997,  102,  52);

    // sprite164 is at 1848 on y 447, below sprite186 (385 plus 62).
    ImageAssets.sprite164 = new SpriteImage(ImageAssets.iconImage,  1848, 447,   71,  58);

    // sprite165 to sprite171 are assigned in a different order from their positions on row 997. By
    // x the order is 165 at 251, 166 at 324, 167 at 416, 169 at 492, 168 at 572, then 176 at 664
    // and 171 at 750. Each starts where its left neighbour ends, for example 416 plus 76 gives 492
    // for sprite169.
    ImageAssets.sprite165 = new SpriteImage(ImageAssets.iconImage,   251, 997,   73,  73);
    ImageAssets.sprite166 = new SpriteImage(ImageAssets.iconImage,   324, 997,   92,  72);
    ImageAssets.sprite167 = new SpriteImage(ImageAssets.iconImage,   416, 997,   76,  70);
    ImageAssets.sprite168 = new SpriteImage(ImageAssets.iconImage,   572, 997,   92,  65);
    ImageAssets.sprite169 = new SpriteImage(ImageAssets.iconImage,   492, 997,   80,  67);
    // sprite170 is at 1848, 318, beside 234[0] (1648 plus 200); its height 67 puts sprite186 at y
    // 385.
    ImageAssets.sprite170 = new SpriteImage(ImageAssets.iconImage,  1848, 318,   72,  67);
    // sprite171 ends at 860 (750 plus 110), where sprite173 begins.
    ImageAssets.sprite171 = new SpriteImage(ImageAssets.iconImage,   750, 997,  110,  63);

    // sprite172 is at 167 on row 997, after sprite194 (0 plus 167), and ends at 251, where
    // sprite165 begins.
    ImageAssets.sprite172 = new SpriteImage(ImageAssets.iconImage,   167, 997,   84,  77);
    // sprite173 ends at 942 (860 plus 82), where sprite175 begins; sprite174 follows that one at
    // 1040.
    ImageAssets.sprite173 = new SpriteImage(ImageAssets.iconImage,   860, 997,   82,  63);
    ImageAssets.sprite174 = new SpriteImage(ImageAssets.iconImage,  1040, 997,   99,  59);
    ImageAssets.sprite175 = new SpriteImage(ImageAssets.iconImage,   942, 997,   98,  61);
    // sprite176 is at 664, after sprite168 (572 plus 92).
    ImageAssets.sprite176 = new SpriteImage(ImageAssets.iconImage,   664, 997,   86,  64);

    // sprite177 is at 1585 on y 259, under sprite205, which is 259 high; sprite179 follows at 1670
    // (1585 plus 85).
    ImageAssets.sprite177 = new SpriteImage(ImageAssets.iconImage,  1585, 259,    85,  39);
    // sprite178 is at 1811 on row 997, after sprite184 (1712 plus 99).
    ImageAssets.sprite178 = new SpriteImage(ImageAssets.iconImage,  1811, 997,    82,  51);
    ImageAssets.sprite179 = new SpriteImage(ImageAssets.iconImage,  1670, 264,    78,  45);

    // sprite180 is at 1847 on y 161, under sprite207 (81 plus 80).
    ImageAssets.sprite180 = new SpriteImage(ImageAssets.iconImage,   1847, 161,    70,  78);
    // sprite181 is a 78 by 46 region at 914, 944, on the band between rows 797 and 997.
    ImageAssets.sprite181 = new SpriteImage(ImageAssets.iconImage,   914,  944,  78,  46);
    // sprite182 is at 1847, 0, after sprite205 (1585 plus 262); sprite207 sits beneath it at y 81.
    ImageAssets.sprite182 = new SpriteImage(ImageAssets.iconImage,    1847,  0,   73,  81);

    // sprite183 is at 1139, after sprite174 (1040 plus 99); sprite185 follows at 1219.
    ImageAssets.sprite183 = new SpriteImage(ImageAssets.iconImage,  1139, 997,   80,  59);

    // sprite184 is at 1712, after sprite163 (1610 plus 102).
    ImageAssets.sprite184 = new SpriteImage(ImageAssets.iconImage,  1712, 997,   99,  52);

    // sprite185 ends at 1326 (1219 plus 107), where sprite188 begins.
    ImageAssets.sprite185 = new SpriteImage(ImageAssets.iconImage,  1219, 997,  107,  57);

    // sprite186 is at 1848, 385, between sprite170 above it and sprite164 below it.
    ImageAssets.sprite186 = new SpriteImage(ImageAssets.iconImage,  1848, 385,   63,  62);

    // sprite187 is at 1800 on y 688, under sprite203 (597 plus 91).
    ImageAssets.sprite187 = new SpriteImage(ImageAssets.iconImage,  1800, 688,  119,  87);

    // sprite188 is 284 by 55 at 1326 on row 997.
    ImageAssets.sprite188 = new SpriteImage(ImageAssets.iconImage,  1326, 997,  284,  55);

    // sprite189 to sprite191 are 46 to 52 high strips on the band between rows 797 and 997, at x
    // 996, 1170 and 1388.
    ImageAssets.sprite189 = new SpriteImage(ImageAssets.iconImage,   996, 948,  158,  46);
    ImageAssets.sprite190 = new SpriteImage(ImageAssets.iconImage,  1170, 944,  213,  52);
    ImageAssets.sprite191 = new SpriteImage(ImageAssets.iconImage,  1388, 938,  209,  52);

    // sprite192 is at 379 on row 797, after sprite200 (200 plus 179); sprite193 follows at 598.
    ImageAssets.sprite192 = new SpriteImage(ImageAssets.iconImage,   379, 797,  219, 167);

    // sprite193 ends at 756 (598 plus 158), where sprite210 begins.
    ImageAssets.sprite193 = new SpriteImage(ImageAssets.iconImage,   598, 797,  158, 158);

    // sprite194 opens row 997 at x 0, which is the bottom of 234[10] (797 plus 200).
    ImageAssets.sprite194 = new SpriteImage(ImageAssets.iconImage,     0, 997,  167,  82);

    // sprite195 is at 1460, after sprite201 (1329 plus 131); sprite204 follows at 1597.
    ImageAssets.sprite195 = new SpriteImage(ImageAssets.iconImage,  1460, 797,  137, 119);

    // sprite196 is at 1598, 892, which is the bottom of sprite204 (797 plus 95).
    ImageAssets.sprite196 = new SpriteImage(ImageAssets.iconImage,  1598, 892,  130,  87);

    // sprite197 is 113 by 86 at 1732, 898, in the band below row 797.
    ImageAssets.sprite197 = new SpriteImage(ImageAssets.iconImage,  1732, 898,  113,  86);

    // sprite198 is 367 by 279 at the start of row 318; its height puts 234's second row at y 597.
    ImageAssets.sprite198 = new SpriteImage(ImageAssets.iconImage,     0, 318,  367, 279);

    // sprite199 is at 1742, after sprite204 (1597 plus 145), and ends at 1864.
    ImageAssets.sprite199 = new SpriteImage(ImageAssets.iconImage,  1742, 797,  122,  94);

    // sprite200 is at 200 on row 797, after 234[10] (0 plus 200).
    ImageAssets.sprite200 = new SpriteImage(ImageAssets.iconImage,   200, 797,  179, 179);

    // sprite201 is at 1329, after sprite209 (1164 plus 165).
    ImageAssets.sprite201 = new SpriteImage(ImageAssets.iconImage,  1329, 797,  131, 125);

    // sprite202 is at 1436, after sprite158 (889 plus 547); sprite205 follows at 1585.
    ImageAssets.sprite202 = new SpriteImage(ImageAssets.iconImage,  1436,   0,  149, 299);

    // sprite203 is at 1800 on row 597, after 234[9]; sprite214 follows at 1889 (1800 plus 89).
    ImageAssets.sprite203 = new SpriteImage(ImageAssets.iconImage,  1800, 597,   89,  91);

    // sprite204 ends at 1742 (1597 plus 145), where sprite199 begins.
    ImageAssets.sprite204 = new SpriteImage(ImageAssets.iconImage,  1597, 797,  145,  95);

    // sprite205 is at 1585, after sprite202 (1436 plus 149), and ends at 1847, where the column of
    // sprite182, sprite207 and sprite180 starts.
    ImageAssets.sprite205 = new SpriteImage(ImageAssets.iconImage,  1585,   0,  262, 259);

    // sprite206 is at 367 on row 318, after sprite198; sprite208 follows at 1028 (367 plus 661).
    ImageAssets.sprite206 = new SpriteImage(ImageAssets.iconImage,   367, 318,  661, 266);

    // sprite207 is at 1847, 81, under sprite182, and ends at x 1915, where sprite212 is placed.
    ImageAssets.sprite207 = new SpriteImage(ImageAssets.iconImage,  1847,  81,   68,  80);

    // sprite208 ends at 1306 (1028 plus 278), where sprite157 begins.
    ImageAssets.sprite208 = new SpriteImage(ImageAssets.iconImage,  1028, 318,  278, 236);

    // sprite209 is at 1164, after sprite160 (913 plus 251).
    ImageAssets.sprite209 = new SpriteImage(ImageAssets.iconImage,  1164, 797,  165, 143);

    // sprite210 is at 756, after sprite193 (598 plus 158).
    ImageAssets.sprite210 = new SpriteImage(ImageAssets.iconImage,   756, 797,  157, 157);

    // sprite211 and sprite212 are one pixel wide, at 1916 and 1915 on y 81, and are 12 and 43
    // high.
    ImageAssets.sprite211 = new SpriteImage(ImageAssets.iconImage,  1916,  81,    1,  12);
    ImageAssets.sprite212 = new SpriteImage(ImageAssets.iconImage,  1915,  81,    1,  43);

    // sprite213 is 3 wide at 1917, 81, beside sprite211, and ends at x 1920.
    ImageAssets.sprite213 = new SpriteImage(ImageAssets.iconImage, 1917,  81,   3,  12);
    // sprite214 is at 1889 on row 597, after sprite203 (1800 plus 89), and is 15 by 43.
    ImageAssets.sprite214 = new SpriteImage(ImageAssets.iconImage, 1889, 597,   15, 43);

    // sprite215 is at 1916, 93, directly under sprite211 (81 plus 12), and is 3 by 12.
    ImageAssets.sprite215 = new SpriteImage(ImageAssets.iconImage, 1916,  93,    3,  12);
    // sprite216 is at 1904, after sprite214 (1889 plus 15); it has the same 15 by 43 size and ends
    // at 1919.
    ImageAssets.sprite216 = new SpriteImage(ImageAssets.iconImage, 1904, 597,   15, 43);
  }

  /**
   * Points the descriptive ImageAssets names at numbered regions. The frame arrays and the images
   * 155 to 210 follow GameAssets' type ids and MenuItemFactory's cases. The atlas images are not in
   * the repository, so the rest is the best evidence only: buttonSlice, entryBullet and the left and
   * right arrows are the sprites MainMenuScreen and SelectionList use in the same layouts; starFull
   * is the tile EntryDetailScreen's rating menu repeats, with its unused 16 by 16 neighbours as the
   * empty and half stars; the other names take unused regions of fitting size and neighbourhood
   * (arrowUp/Down the 25 by 17 pair, the markers the 16 by 44 pair, the header pieces one row at
   * y 924), and the menu icons take the unused icon-sized regions 6 to 21, 185, 23 to 33 and
   * 163 to 184 in order.
   */
  public static void defineNamedSprites()
  {
    ImageAssets.explodeFrames = ImageAssets.spriteArray229;
    ImageAssets.ideaFrames = ImageAssets.spriteArray234;
    ImageAssets.lightningFrames = ImageAssets.spriteArray231;
    ImageAssets.bloodFrames = ImageAssets.spriteArray228;
    ImageAssets.billyFrontFrames = ImageAssets.spriteArray232;
    ImageAssets.billyLeftFrames = ImageAssets.spriteArray230;
    ImageAssets.billyRightFrames = ImageAssets.spriteArray233;
    ImageAssets.billyImage = ImageAssets.sprite155;
    ImageAssets.valvaliaLogo = ImageAssets.sprite156;
    ImageAssets.tapeImage = ImageAssets.sprite192;
    ImageAssets.targetImage = ImageAssets.sprite193;
    ImageAssets.tile1Image = ImageAssets.sprite194;
    ImageAssets.tile2Image = ImageAssets.sprite195;
    ImageAssets.torture2Image = ImageAssets.sprite196;
    ImageAssets.torture1Image = ImageAssets.sprite197;
    ImageAssets.xRayImage = ImageAssets.sprite198;
    ImageAssets.needleImage = ImageAssets.sprite199;
    ImageAssets.stopImage = ImageAssets.sprite200;
    ImageAssets.nuclearImage = ImageAssets.sprite201;
    ImageAssets.penImage = ImageAssets.sprite202;
    ImageAssets.sawImage = ImageAssets.sprite203;
    ImageAssets.sawIvImage = ImageAssets.sprite204;
    ImageAssets.surgeryImage = ImageAssets.sprite205;
    ImageAssets.infoImage = ImageAssets.sprite206;
    ImageAssets.headImage = ImageAssets.sprite207;
    ImageAssets.magnifyImage = ImageAssets.sprite208;
    ImageAssets.heartImage = ImageAssets.sprite209;
    ImageAssets.bullseyeImage = ImageAssets.sprite210;
    ImageAssets.buttonSlice = ImageAssets.sprite114;
    ImageAssets.entryBullet = ImageAssets.sprite36;
    ImageAssets.arrowLeft = ImageAssets.sprite56;
    ImageAssets.leftArrow = ImageAssets.sprite56;
    ImageAssets.arrowRight = ImageAssets.sprite81;
    ImageAssets.rightArrow = ImageAssets.sprite81;
    ImageAssets.arrowUp = ImageAssets.sprite115;
    ImageAssets.arrowDown = ImageAssets.sprite116;
    ImageAssets.leftMarker = ImageAssets.sprite132;
    ImageAssets.rightMarker = ImageAssets.sprite134;
    ImageAssets.headerStart = ImageAssets.sprite22;
    ImageAssets.headerMiddle = ImageAssets.sprite86;
    ImageAssets.headerEnd = ImageAssets.sprite66;
    ImageAssets.starEmpty = ImageAssets.sprite99;
    ImageAssets.starHalf = ImageAssets.sprite101;
    ImageAssets.starFull = ImageAssets.sprite102;
    ImageAssets.star = ImageAssets.sprite131;
    ImageAssets.buttonIcon = ImageAssets.sprite35;
    ImageAssets.placeholderItem = ImageAssets.sprite80;
    ImageAssets.actionsIcon = ImageAssets.sprite6;
    ImageAssets.addGroupIcon = ImageAssets.sprite7;
    ImageAssets.addIcon = ImageAssets.sprite8;
    ImageAssets.addTemplateIcon = ImageAssets.sprite9;
    ImageAssets.anglesIcon = ImageAssets.sprite10;
    ImageAssets.animPointIcon = ImageAssets.sprite11;
    ImageAssets.animationIcon = ImageAssets.sprite12;
    ImageAssets.arcIcon = ImageAssets.sprite13;
    ImageAssets.audioClipIcon = ImageAssets.sprite14;
    ImageAssets.balloonIcon = ImageAssets.sprite15;
    ImageAssets.circleIcon = ImageAssets.sprite16;
    ImageAssets.closeIcon = ImageAssets.sprite17;
    ImageAssets.colorIcon = ImageAssets.sprite18;
    ImageAssets.deleteAllIcon = ImageAssets.sprite19;
    ImageAssets.deleteGroupIcon = ImageAssets.sprite20;
    ImageAssets.deleteKeyIcon = ImageAssets.sprite21;
    ImageAssets.deleteTemplateIcon = ImageAssets.sprite185;
    ImageAssets.editGroupIcon = ImageAssets.sprite23;
    ImageAssets.editKeyIcon = ImageAssets.sprite24;
    ImageAssets.flipIcon = ImageAssets.sprite25;
    ImageAssets.groupIcon = ImageAssets.sprite26;
    ImageAssets.hArrowIcon = ImageAssets.sprite27;
    ImageAssets.heartIcon = ImageAssets.sprite28;
    ImageAssets.imageIcon = ImageAssets.sprite29;
    ImageAssets.jumpIcon = ImageAssets.sprite30;
    ImageAssets.maskIcon = ImageAssets.sprite31;
    ImageAssets.moveIcon = ImageAssets.sprite32;
    ImageAssets.normalIcon = ImageAssets.sprite33;
    ImageAssets.opacityIcon = ImageAssets.sprite163;
    ImageAssets.pathIcon = ImageAssets.sprite164;
    ImageAssets.playbackRateIcon = ImageAssets.sprite165;
    ImageAssets.polygonIcon = ImageAssets.sprite166;
    ImageAssets.previewIcon = ImageAssets.sprite167;
    ImageAssets.publishIcon = ImageAssets.sprite168;
    ImageAssets.rectangleIcon = ImageAssets.sprite169;
    ImageAssets.replaceEntryIcon = ImageAssets.sprite170;
    ImageAssets.resizeIcon = ImageAssets.sprite171;
    ImageAssets.saveNewEntryIcon = ImageAssets.sprite172;
    ImageAssets.saveOfflineIcon = ImageAssets.sprite173;
    ImageAssets.scaleIcon = ImageAssets.sprite174;
    ImageAssets.shapeIcon = ImageAssets.sprite175;
    ImageAssets.soundEffectIcon = ImageAssets.sprite176;
    ImageAssets.specialEffectsIcon = ImageAssets.sprite177;
    ImageAssets.startAnimIcon = ImageAssets.sprite178;
    ImageAssets.textBoxIcon = ImageAssets.sprite179;
    ImageAssets.textIcon = ImageAssets.sprite180;
    ImageAssets.trailsIcon = ImageAssets.sprite181;
    ImageAssets.vArrowIcon = ImageAssets.sprite182;
    ImageAssets.visibleIcon = ImageAssets.sprite183;
    ImageAssets.zOrderIcon = ImageAssets.sprite184;
  }
}
