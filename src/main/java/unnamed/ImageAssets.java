/*
 * Holds the program's images as static fields that every caller shares: whole sheets read through
 * ImageLoader from files in AppConfig.bdmvJarDir, and SpriteImage regions of those sheets.
 * loadLoaderSprites reads the loader sheet and slices it into a grid of animation frames plus a
 * button. loadComposite reads three composite sheets and then runs SpriteAtlas's allocation,
 * rectangle and naming steps in that order. releaseImages flushes and drops the three composite
 * sheets but leaves the loader sheet and every sprite field as they are. Every field starts null,
 * so reading one before the code that sets it has run yields null.
 */
package unnamed;

import java.awt.Image;

/**
 * Has only static members, so one set of images exists for the whole program and any code can read
 * or replace a field at any time; none of the load or release methods are synchronized.
 */
public class ImageAssets {

    /**
     * First composite sheet, set by loadComposite from Composite1.png and flushed and nulled by
     * releaseImages.
     */
    public static Image compositeImage = null;

    /**
     * The numbered single regions are never assigned inside this class; they stay null until other
     * code sets them, and releaseImages does not clear them.
     */
    public static SpriteImage sprite1 = null;

    public static SpriteImage sprite2 = null;

    public static SpriteImage sprite3 = null;

    public static SpriteImage sprite4 = null;

    public static SpriteImage sprite5 = null;

    public static SpriteImage sprite6 = null;

    public static SpriteImage sprite7 = null;

    public static SpriteImage sprite8 = null;

    public static SpriteImage sprite9 = null;

    public static SpriteImage sprite10 = null;

    public static SpriteImage sprite11 = null;

    public static SpriteImage sprite12 = null;

    public static SpriteImage sprite13 = null;

    public static SpriteImage sprite14 = null;

    public static SpriteImage sprite15 = null;

    public static SpriteImage sprite16 = null;

    public static SpriteImage sprite17 = null;

    public static SpriteImage sprite18 = null;

    public static SpriteImage sprite19 = null;

    public static SpriteImage sprite20 = null;

    public static SpriteImage sprite21 = null;

    public static SpriteImage sprite22 = null;

    public static SpriteImage sprite23 = null;

    public static SpriteImage sprite24 = null;

    public static SpriteImage sprite25 = null;

    public static SpriteImage sprite26 = null;

    public static SpriteImage sprite27 = null;

    public static SpriteImage sprite28 = null;

    public static SpriteImage sprite29 = null;

    public static SpriteImage sprite30 = null;

    public static SpriteImage sprite31 = null;

    public static SpriteImage sprite32 = null;

    public static SpriteImage sprite33 = null;

    public static SpriteImage sprite34 = null;

    public static SpriteImage sprite35 = null;

    public static SpriteImage sprite36 = null;

    public static SpriteImage sprite37 = null;

    public static SpriteImage sprite38 = null;

    public static SpriteImage sprite39 = null;

    public static SpriteImage sprite40 = null;

    public static SpriteImage sprite41 = null;

    public static SpriteImage sprite42 = null;

    public static SpriteImage sprite43 = null;

    public static SpriteImage sprite44 = null;

    public static SpriteImage sprite45 = null;

    public static SpriteImage sprite46 = null;

    public static SpriteImage sprite47 = null;

    public static SpriteImage sprite48 = null;

    public static SpriteImage sprite49 = null;

    public static SpriteImage sprite50 = null;

    public static SpriteImage sprite51 = null;

    public static SpriteImage sprite52 = null;

    public static SpriteImage sprite53 = null;

    public static SpriteImage sprite54 = null;

    public static SpriteImage sprite55 = null;

    public static SpriteImage sprite56 = null;

    public static SpriteImage sprite57 = null;

    public static SpriteImage sprite58 = null;

    public static SpriteImage sprite59 = null;

    public static SpriteImage sprite60 = null;

    public static SpriteImage sprite61 = null;

    public static SpriteImage sprite62 = null;

    public static SpriteImage sprite63 = null;

    public static SpriteImage sprite64 = null;

    public static SpriteImage sprite65 = null;

    public static SpriteImage sprite66 = null;

    public static SpriteImage sprite67 = null;

    public static SpriteImage sprite68 = null;

    public static SpriteImage sprite69 = null;

    public static SpriteImage sprite70 = null;

    public static SpriteImage sprite71 = null;

    public static SpriteImage sprite72 = null;

    public static SpriteImage sprite73 = null;

    public static SpriteImage sprite74 = null;

    public static SpriteImage sprite75 = null;

    public static SpriteImage sprite76 = null;

    public static SpriteImage sprite77 = null;

    public static SpriteImage sprite78 = null;

    public static SpriteImage sprite79 = null;

    public static SpriteImage sprite80 = null;

    public static SpriteImage sprite81 = null;

    public static SpriteImage sprite82 = null;

    public static SpriteImage sprite83 = null;

    public static SpriteImage sprite84 = null;

    public static SpriteImage sprite85 = null;

    public static SpriteImage sprite86 = null;

    public static SpriteImage sprite87 = null;

    public static SpriteImage sprite88 = null;

    public static SpriteImage sprite89 = null;

    public static SpriteImage sprite90 = null;

    public static SpriteImage sprite91 = null;

    public static SpriteImage sprite92 = null;

    public static SpriteImage sprite93 = null;

    public static SpriteImage sprite94 = null;

    public static SpriteImage sprite95 = null;

    public static SpriteImage sprite96 = null;

    public static SpriteImage sprite97 = null;

    public static SpriteImage sprite98 = null;

    public static SpriteImage sprite99 = null;

    public static SpriteImage sprite100 = null;

    public static SpriteImage sprite101 = null;

    public static SpriteImage sprite102 = null;

    public static SpriteImage sprite103 = null;

    public static SpriteImage sprite104 = null;

    public static SpriteImage sprite105 = null;

    public static SpriteImage sprite106 = null;

    public static SpriteImage sprite107 = null;

    public static SpriteImage sprite108 = null;

    public static SpriteImage sprite109 = null;

    public static SpriteImage sprite110 = null;

    public static SpriteImage sprite111 = null;

    public static SpriteImage sprite112 = null;

    public static SpriteImage sprite113 = null;

    public static SpriteImage sprite114 = null;

    public static SpriteImage sprite115 = null;

    public static SpriteImage sprite116 = null;

    public static SpriteImage sprite117 = null;

    public static SpriteImage sprite118 = null;

    /**
     * Set by loadComposite (Composite2.png) and cleared by releaseImages.
     */
    public static Image overlayImage = null;

    public static SpriteImage sprite119 = null;

    public static SpriteImage sprite120 = null;

    public static SpriteImage sprite121 = null;

    public static SpriteImage sprite122 = null;

    public static SpriteImage sprite123 = null;

    public static SpriteImage sprite124 = null;

    public static SpriteImage sprite125 = null;

    public static SpriteImage sprite126 = null;

    public static SpriteImage sprite127 = null;

    public static SpriteImage sprite128 = null;

    public static SpriteImage sprite129 = null;

    public static SpriteImage sprite130 = null;

    public static SpriteImage sprite131 = null;

    public static SpriteImage sprite132 = null;

    public static SpriteImage sprite133 = null;

    public static SpriteImage sprite134 = null;

    public static SpriteImage sprite135 = null;

    public static SpriteImage sprite136 = null;

    public static SpriteImage sprite137 = null;

    public static SpriteImage sprite138 = null;

    public static SpriteImage sprite139 = null;

    public static SpriteImage sprite140 = null;

    public static SpriteImage sprite141 = null;

    public static SpriteImage sprite142 = null;

    public static SpriteImage sprite143 = null;

    public static SpriteImage sprite144 = null;

    public static SpriteImage sprite145 = null;

    public static SpriteImage sprite146 = null;

    public static SpriteImage sprite147 = null;

    public static SpriteImage sprite148 = null;

    public static SpriteImage sprite149 = null;

    public static SpriteImage sprite150 = null;

    public static SpriteImage sprite151 = null;

    public static SpriteImage sprite152 = null;

    public static SpriteImage sprite153 = null;

    public static SpriteImage sprite154 = null;

    public static SpriteImage sprite155 = null;

    public static SpriteImage sprite156 = null;

    /**
     * Set by loadComposite (Composite3.png) and cleared by releaseImages.
     */
    public static Image iconImage = null;

    public static SpriteImage sprite157 = null;

    public static SpriteImage sprite158 = null;

    public static SpriteImage sprite159 = null;

    public static SpriteImage sprite160 = null;

    public static SpriteImage sprite161 = null;

    public static SpriteImage sprite162 = null;

    public static SpriteImage sprite163 = null;

    public static SpriteImage sprite164 = null;

    public static SpriteImage sprite165 = null;

    public static SpriteImage sprite166 = null;

    public static SpriteImage sprite167 = null;

    public static SpriteImage sprite168 = null;

    public static SpriteImage sprite169 = null;

    public static SpriteImage sprite170 = null;

    public static SpriteImage sprite171 = null;

    public static SpriteImage sprite172 = null;

    public static SpriteImage sprite173 = null;

    public static SpriteImage sprite174 = null;

    public static SpriteImage sprite175 = null;

    public static SpriteImage sprite176 = null;

    public static SpriteImage sprite177 = null;

    public static SpriteImage sprite178 = null;

    public static SpriteImage sprite179 = null;

    public static SpriteImage sprite180 = null;

    public static SpriteImage sprite181 = null;

    public static SpriteImage sprite182 = null;

    public static SpriteImage sprite183 = null;

    public static SpriteImage sprite184 = null;

    public static SpriteImage sprite185 = null;

    public static SpriteImage sprite186 = null;

    public static SpriteImage sprite187 = null;

    public static SpriteImage sprite188 = null;

    public static SpriteImage sprite189 = null;

    public static SpriteImage sprite190 = null;

    public static SpriteImage sprite191 = null;

    public static SpriteImage sprite192 = null;

    public static SpriteImage sprite193 = null;

    public static SpriteImage sprite194 = null;

    public static SpriteImage sprite195 = null;

    public static SpriteImage sprite196 = null;

    public static SpriteImage sprite197 = null;

    public static SpriteImage sprite198 = null;

    public static SpriteImage sprite199 = null;

    public static SpriteImage sprite200 = null;

    public static SpriteImage sprite201 = null;

    public static SpriteImage sprite202 = null;

    public static SpriteImage sprite203 = null;

    public static SpriteImage sprite204 = null;

    public static SpriteImage sprite205 = null;

    public static SpriteImage sprite206 = null;

    public static SpriteImage sprite207 = null;

    public static SpriteImage sprite208 = null;

    public static SpriteImage sprite209 = null;

    public static SpriteImage sprite210 = null;

    public static SpriteImage sprite211 = null;

    public static SpriteImage sprite212 = null;

    public static SpriteImage sprite213 = null;

    public static SpriteImage sprite214 = null;

    public static SpriteImage sprite215 = null;

    public static SpriteImage sprite216 = null;

    /**
     * Numbered frame arrays; like the single regions, they are declared null here and only filled
     * by code outside this class.
     */
    public static SpriteImage[] spriteArray217 = null;

    public static SpriteImage[] spriteArray218 = null;

    public static SpriteImage[] spriteArray219 = null;

    public static SpriteImage[] spriteArray220 = null;

    public static SpriteImage[] spriteArray221 = null;

    public static SpriteImage[] spriteArray222 = null;

    public static SpriteImage[] spriteArray223 = null;

    public static SpriteImage[] spriteArray224 = null;

    public static SpriteImage[] spriteArray225 = null;

    public static SpriteImage[] spriteArray226 = null;

    public static SpriteImage[] spriteArray227 = null;

    public static SpriteImage[] spriteArray228 = null;

    public static SpriteImage[] spriteArray229 = null;

    public static SpriteImage[] spriteArray230 = null;

    public static SpriteImage[] spriteArray231 = null;

    public static SpriteImage[] spriteArray232 = null;

    public static SpriteImage[] spriteArray233 = null;

    public static SpriteImage[] spriteArray234 = null;

    /**
     * Descriptive names used by the screens and menus; SpriteAtlas.defineNamedSprites points them at
     * the numbered regions above.
     */
    public static SpriteImage[] explodeFrames = null;
    public static SpriteImage[] ideaFrames = null;
    public static SpriteImage[] lightningFrames = null;
    public static SpriteImage[] bloodFrames = null;
    public static SpriteImage[] billyFrontFrames = null;
    public static SpriteImage[] billyLeftFrames = null;
    public static SpriteImage[] billyRightFrames = null;
    public static SpriteImage billyImage = null;
    public static SpriteImage valvaliaLogo = null;
    public static SpriteImage tapeImage = null;
    public static SpriteImage targetImage = null;
    public static SpriteImage tile1Image = null;
    public static SpriteImage tile2Image = null;
    public static SpriteImage torture2Image = null;
    public static SpriteImage torture1Image = null;
    public static SpriteImage xRayImage = null;
    public static SpriteImage needleImage = null;
    public static SpriteImage stopImage = null;
    public static SpriteImage nuclearImage = null;
    public static SpriteImage penImage = null;
    public static SpriteImage sawImage = null;
    public static SpriteImage sawIvImage = null;
    public static SpriteImage surgeryImage = null;
    public static SpriteImage infoImage = null;
    public static SpriteImage headImage = null;
    public static SpriteImage magnifyImage = null;
    public static SpriteImage heartImage = null;
    public static SpriteImage bullseyeImage = null;
    public static SpriteImage buttonSlice = null;
    public static SpriteImage entryBullet = null;
    public static SpriteImage arrowLeft = null;
    public static SpriteImage leftArrow = null;
    public static SpriteImage arrowRight = null;
    public static SpriteImage rightArrow = null;
    public static SpriteImage arrowUp = null;
    public static SpriteImage arrowDown = null;
    public static SpriteImage leftMarker = null;
    public static SpriteImage rightMarker = null;
    public static SpriteImage headerStart = null;
    public static SpriteImage headerMiddle = null;
    public static SpriteImage headerEnd = null;
    public static SpriteImage starEmpty = null;
    public static SpriteImage starHalf = null;
    public static SpriteImage starFull = null;
    public static SpriteImage star = null;
    public static SpriteImage buttonIcon = null;
    public static SpriteImage placeholderItem = null;
    public static SpriteImage actionsIcon = null;
    public static SpriteImage addGroupIcon = null;
    public static SpriteImage addIcon = null;
    public static SpriteImage addTemplateIcon = null;
    public static SpriteImage anglesIcon = null;
    public static SpriteImage animPointIcon = null;
    public static SpriteImage animationIcon = null;
    public static SpriteImage arcIcon = null;
    public static SpriteImage audioClipIcon = null;
    public static SpriteImage balloonIcon = null;
    public static SpriteImage circleIcon = null;
    public static SpriteImage closeIcon = null;
    public static SpriteImage colorIcon = null;
    public static SpriteImage deleteAllIcon = null;
    public static SpriteImage deleteGroupIcon = null;
    public static SpriteImage deleteKeyIcon = null;
    public static SpriteImage deleteTemplateIcon = null;
    public static SpriteImage editGroupIcon = null;
    public static SpriteImage editKeyIcon = null;
    public static SpriteImage flipIcon = null;
    public static SpriteImage groupIcon = null;
    public static SpriteImage hArrowIcon = null;
    public static SpriteImage heartIcon = null;
    public static SpriteImage imageIcon = null;
    public static SpriteImage jumpIcon = null;
    public static SpriteImage maskIcon = null;
    public static SpriteImage moveIcon = null;
    public static SpriteImage normalIcon = null;
    public static SpriteImage opacityIcon = null;
    public static SpriteImage pathIcon = null;
    public static SpriteImage playbackRateIcon = null;
    public static SpriteImage polygonIcon = null;
    public static SpriteImage previewIcon = null;
    public static SpriteImage publishIcon = null;
    public static SpriteImage rectangleIcon = null;
    public static SpriteImage replaceEntryIcon = null;
    public static SpriteImage resizeIcon = null;
    public static SpriteImage saveNewEntryIcon = null;
    public static SpriteImage saveOfflineIcon = null;
    public static SpriteImage scaleIcon = null;
    public static SpriteImage shapeIcon = null;
    public static SpriteImage soundEffectIcon = null;
    public static SpriteImage specialEffectsIcon = null;
    public static SpriteImage startAnimIcon = null;
    public static SpriteImage textBoxIcon = null;
    public static SpriteImage textIcon = null;
    public static SpriteImage trailsIcon = null;
    public static SpriteImage vArrowIcon = null;
    public static SpriteImage visibleIcon = null;
    public static SpriteImage zOrderIcon = null;

    /**
     * Loader sheet read by loadLoaderSprites from loadercomp.png; releaseImages neither flushes
     * nor clears it, so it stays held until a caller sets it to null.
     */
    public static Image loaderImage = null;

    /**
     * Twenty-four slots, laid out as six rows of four cells; loadLoaderSprites fills indices 0 to
     * 22 and leaves index 23 null.
     */
    public static SpriteImage[] loaderFrames = null;

    /**
     * Button region cut from the same loader sheet and set in the same call as the frames.
     */
    public static SpriteImage loaderButton = null;

    /**
     * Reads perf_test.png from the same directory on every call and returns the image without
     * storing it in any field, so the caller owns it and each call goes back to ImageLoader.
     */
    public static Image loadPerfTestImage() {
        Image image = null;
        // The file name is appended directly to AppConfig.bdmvJarDir, so that path must already end
        // with a separator.
        image = ImageLoader.getImage((new StringBuffer(String.valueOf(AppConfig.bdmvJarDir))).append("perf_test.png").toString());
        return image;
    }

    /**
     * Builds a fresh frame array on every call and replaces the sheet reference, so code that
     * copied the old array keeps the old frames while these fields point at the new ones.
     */
    public static void loadLoaderSprites() {
        loaderFrames = new SpriteImage[24];
        loaderImage = ImageLoader.getImage((new StringBuffer(String.valueOf(AppConfig.bdmvJarDir))).append("loadercomp.png").toString());
        // Each cell is 215 by 161 pixels. The column origins 1, 216, 431 and 646 step by 215 and
        // the row origins 0, 161, 322, 483, 644 and 805 step by 161, so frame n sits at column n %
        // 4 and row n / 4. For example, frame 9 is column 1, row 2, at (216, 322).
        int w = 215;
        int h = 161;
        loaderFrames[0] = new SpriteImage(loaderImage, 1, 0, w, h);
        loaderFrames[1] = new SpriteImage(loaderImage, 216, 0, w, h);
        loaderFrames[2] = new SpriteImage(loaderImage, 431, 0, w, h);
        loaderFrames[3] = new SpriteImage(loaderImage, 646, 0, w, h);
        loaderFrames[4] = new SpriteImage(loaderImage, 1, 161, w, h);
        loaderFrames[5] = new SpriteImage(loaderImage, 216, 161, w, h);
        // Slot 6 holds the same object as slot 5 instead of a region at (431, 161), so both slots
        // draw the cell at (216, 161).
        loaderFrames[6] = loaderFrames[5];
        loaderFrames[7] = new SpriteImage(loaderImage, 646, 161, w, h);
        loaderFrames[8] = new SpriteImage(loaderImage, 1, 322, w, h);
        loaderFrames[9] = new SpriteImage(loaderImage, 216, 322, w, h);
        loaderFrames[10] = new SpriteImage(loaderImage, 431, 322, w, h);
        loaderFrames[11] = new SpriteImage(loaderImage, 646, 322, w, h);
        loaderFrames[12] = new SpriteImage(loaderImage, 1, 483, w, h);
        loaderFrames[13] = new SpriteImage(loaderImage, 216, 483, w, h);
        loaderFrames[14] = new SpriteImage(loaderImage, 431, 483, w, h);
        loaderFrames[15] = new SpriteImage(loaderImage, 646, 483, w, h);
        loaderFrames[16] = new SpriteImage(loaderImage, 1, 644, w, h);
        loaderFrames[17] = new SpriteImage(loaderImage, 216, 644, w, h);
        loaderFrames[18] = new SpriteImage(loaderImage, 431, 644, w, h);
        loaderFrames[19] = new SpriteImage(loaderImage, 646, 644, w, h);
        loaderFrames[20] = new SpriteImage(loaderImage, 1, 805, w, h);
        loaderFrames[21] = new SpriteImage(loaderImage, 216, 805, w, h);
        loaderFrames[22] = new SpriteImage(loaderImage, 431, 805, w, h);
        // The 180 by 58 button lies inside the grid cell a twenty-fourth frame would use: that
        // cell spans x 646 to 861 and y 805 to 966, and the button spans x 663 to 843 and y 853 to
        // 911.
        loaderButton = new SpriteImage(loaderImage, 663, 853, 180, 58);
    }

    public static void loadComposite() {
        // All three sheet fields are assigned before any SpriteAtlas step runs; each assignment
        // replaces an earlier sheet without flushing it.
        compositeImage = ImageLoader.getImage((new StringBuffer(String.valueOf(AppConfig.bdmvJarDir))).append("Composite1.png").toString());
        overlayImage = ImageLoader.getImage((new StringBuffer(String.valueOf(AppConfig.bdmvJarDir))).append("Composite2.png").toString());
        iconImage = ImageLoader.getImage((new StringBuffer(String.valueOf(AppConfig.bdmvJarDir))).append("Composite3.png").toString());
        SpriteAtlas.allocateFrameArrays();
        SpriteAtlas.defineFrameRects();
        SpriteAtlas.defineNamedSprites();
    }

    /**
     * Each sheet is flushed, which makes AWT drop its cached pixel data, and then set to null. The
     * null checks make a second call, or a call before loadComposite, do nothing.
     */
    public static void releaseImages() {
        if (compositeImage != null) {
            compositeImage.flush();
            compositeImage = null;
        }
        if (overlayImage != null) {
            overlayImage.flush();
            overlayImage = null;
        }
        if (iconImage != null) {
            iconImage.flush();
            iconImage = null;
        }
    }
}
