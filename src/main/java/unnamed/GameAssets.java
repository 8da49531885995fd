/*
 * Maps integer type codes to the game's sprites, frame sets, scene components, icon outlines and
 * sound clips, and owns the shared array of loaded HSound clips. Each code family has its own
 * range: 11 to 21 and 1019 to 1021 for animations, 61 to 69 and 160 to 174 for images, 41 to 46
 * for simple shapes and text, 71 to 77 for icons, 51 to 57 for sounds. The create methods build
 * scene objects with ids switched off and switch them back on afterwards. The clips go through
 * loadSounds, then getSound, stopSounds and disposeSounds, in that order.
 */
package unnamed;

import java.awt.Color;
import java.awt.Polygon;

import org.havi.ui.HSound;

/**
 * Holds only static members, so the class serves as a lookup table and is never used through an
 * instance.
 */
public abstract class GameAssets
{
    // Outline points of the icon shapes returned by getIconShape
    private static final int arrowXPoints[] = {92, 92, 162, 92, 92, 0, 0};
    /**
     * Polygon takes its point count from the X array, so each Y array must be exactly as long as
     * its X array.
     */
    private static final int arrowYPoints[] = {32, 0, 45, 89, 56, 56, 32};
    private static final int arrow2XPoints[] = {44, 0, 33, 33, 56, 56, 89};
    private static final int arrow2YPoints[] = {
        0, 69, 69, 161, 161, 69, 69
    };
    private static final int heartXPoints[] = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 
        12, 13, 15, 16, 17, 19, 20, 22, 24, 26, 
        28, 30, 32, 34, 36, 38, 40, 42, 
        44, 46, 48, 50, 53, 57, 60, 66, 90, 95, 
        99, 102, 105, 107, 109, 112, 114, 116, 118, 120, 
        122, 124, 126, 128, 130, 132, 134, 136, 138, 140, 
        141, 143, 144, 146, 147, 148, 150, 151, 152, 153, 
        154, 155, 157, 158, 159, 160, 161, 163, 164, 165, 
        167, 168, 170, 172, 173, 175, 177, 179, 181, 183, 
        185, 187, 189, 191, 193, 195, 197, 199, 201, 204, 
        206, 209, 213, 217, 223, 244, 250, 254, 258, 261, 
        263, 265, 267, 270, 272, 274, 276, 278, 280, 282, 
        284, 286, 288, 290, 291, 293, 294, 296, 297, 298, 
        299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 
        309, 310, 311, 310, 309, 308, 307, 306, 305, 304, 
        303, 301, 300, 299, 298, 296, 294, 293, 291, 289, 
        287, 285, 283, 281, 279, 277, 275, 273, 271, 269, 
        267, 265, 263, 261, 259, 257, 255, 253, 251, 249, 
        247, 245, 243, 241, 239, 237, 235, 233, 231, 229, 
        227, 225, 223, 221, 219, 217, 215, 213, 211, 209, 
        207, 205, 203, 201, 199, 197, 195, 193, 191, 189, 
        187, 185, 183, 181, 179, 177, 175, 173, 171, 170, 
        168, 166, 165, 163, 162, 160, 159, 158, 157, 156, 
        155, 154, 152, 151, 150, 148, 147, 145, 144, 142, 
        140, 138, 137, 135, 133, 131, 129, 127, 125, 123, 
        121, 119, 117, 115, 113, 111, 109, 107, 105, 103, 
        101, 99, 97, 95, 93, 91, 89, 87, 85, 83, 
        81, 79, 77, 75, 73, 71, 69, 67, 65, 63, 
        61, 59, 57, 55, 53, 51, 49, 47, 45, 43, 
        41, 39, 37, 35, 33, 31, 29, 27, 25, 23, 
        21, 19, 17, 16, 14, 13, 11, 10, 9, 8, 
        7, 6, 5, 4, 3, 2
    };
    private static final int heartYPoints[] = {
        89, 74, 67, 63, 59, 55, 52, 50, 47, 45, 
        43, 41, 39, 37, 35, 33, 31, 29, 27, 25, 
        23, 21, 19, 17, 15, 14, 12, 11, 10, 9, 
        8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 
        2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 
        13, 15, 16, 18, 19, 21, 23, 25, 27, 29, 
        31, 33, 35, 37, 39, 41, 43, 45, 47, 49, 
        51, 53, 51, 49, 47, 45, 43, 41, 39, 37, 
        35, 33, 31, 29, 27, 25, 23, 22, 20, 18, 
        17, 15, 14, 13, 11, 10, 9, 8, 7, 6, 
        5, 4, 3, 2, 1, 2, 3, 4, 5, 6, 
        7, 8, 9, 10, 11, 12, 14, 15, 17, 18, 
        20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 
        40, 42, 44, 46, 49, 51, 54, 57, 61, 66, 
        72, 87, 89, 101, 106, 109, 113, 115, 117, 120, 
        122, 124, 126, 128, 130, 132, 134, 136, 138, 140, 
        142, 144, 146, 148, 149, 151, 152, 154, 155, 157, 
        158, 159, 161, 162, 163, 164, 166, 167, 168, 169, 
        170, 171, 173, 174, 175, 176, 177, 178, 180, 181, 
        182, 183, 185, 186, 187, 189, 190, 191, 193, 194, 
        196, 197, 199, 200, 202, 204, 205, 207, 209, 211, 
        212, 214, 216, 218, 220, 222, 224, 226, 228, 230, 
        232, 234, 236, 238, 240, 242, 244, 246, 248, 250, 
        248, 246, 244, 242, 240, 238, 236, 234, 232, 230, 
        228, 226, 224, 222, 220, 218, 216, 214, 213, 211, 
        209, 207, 206, 204, 202, 201, 199, 198, 196, 195, 
        194, 192, 191, 190, 188, 187, 186, 185, 184, 182, 
        181, 180, 179, 178, 177, 176, 174, 173, 172, 171, 
        170, 169, 168, 166, 165, 164, 163, 161, 160, 159, 
        157, 156, 154, 153, 151, 150, 148, 146, 144, 142, 
        140, 138, 136, 134, 132, 130, 128, 126, 124, 122, 
        119, 117, 114, 111, 107, 103
    };
    private static final int chatXPoints[] = {
        0, 2, 4, 7, 9, 11, 12, 16, 20, 24, 
        28, 35, 40, 44, 327, 332, 336, 339, 343, 348, 
        352, 356, 360, 362, 365, 368, 370, 372, 374, 374, 
        372, 370, 368, 365, 362, 358, 354, 350, 346, 342, 
        339, 330, 297, 253, 265, 51, 45, 38, 33, 29, 
        25, 21, 19, 15, 12, 9, 6, 4, 3, 1, 
        0
    };
    private static final int chatYPoints[] = {
        44, 37, 32, 28, 24, 22, 20, 16, 13, 10, 
        8, 4, 2, 1, 1, 2, 3, 4, 6, 8, 
        11, 14, 17, 19, 23, 27, 31, 36, 43, 151, 
        156, 160, 164, 168, 172, 176, 179, 181, 184, 186, 
        188, 192, 192, 242, 192, 192, 190, 188, 186, 184, 
        181, 179, 177, 174, 170, 166, 162, 157, 155, 152, 
        148
    };
    /**
     * Starts with two empty slots; loadSounds replaces it with seven filled slots and
     * disposeSounds sets it to null, so getSound's indexes up to 6 depend on loadSounds having
     * run.
     */
    public static HSound sounds[] = new HSound[2];

    public GameAssets()
    {
    }

    /**
     * Unknown types give an empty array, not null, so callers can loop without a check.
     * AnimationItem types 18, 19 and 1019 to 1021 have no entry here and get the empty array.
     */
    public static SpriteImage[] getFrameSet(int type)
    {
        // Animation codes 11 to 17 map to the ImageAssets frame arrays, for example code 14 gives
        // spriteArray228.
        switch(type)
        {
        case 11:
            return ImageAssets.spriteArray229;

        case 12:
            return ImageAssets.spriteArray234;

        case 13:
            return ImageAssets.spriteArray231;

        case 14:
            return ImageAssets.spriteArray228;

        case 15:
            return ImageAssets.spriteArray232;

        case 16:
            return ImageAssets.spriteArray230;

        case 17:
            return ImageAssets.spriteArray233;
        }
        return new SpriteImage[0];
    }

    /**
     * Covers image codes 61 to 69 and 160 to 171 and returns null for any other code, unlike
     * getFrameSet, so callers must check the result.
     */
    public static SpriteImage getFrame(int type)
    {
        switch(type)
        {
        case 61:
            return ImageAssets.sprite155;

        case 62:
            return ImageAssets.sprite156;

        case 63:
            return ImageAssets.sprite192;

        case 64:
            return ImageAssets.sprite193;

        case 65:
            return ImageAssets.sprite194;

        case 66:
            return ImageAssets.sprite195;

        case 67:
            return ImageAssets.sprite197;

        case 68:
            return ImageAssets.sprite196;

        case 69:
            return ImageAssets.sprite198;

        case 160: 
            return ImageAssets.sprite199;

        case 161: 
            return ImageAssets.sprite200;

        case 162: 
            return ImageAssets.sprite201;

        case 163: 
            return ImageAssets.sprite202;

        case 164: 
            return ImageAssets.sprite203;

        case 165: 
            return ImageAssets.sprite204;

        case 166: 
            return ImageAssets.sprite205;

        case 167: 
            return ImageAssets.sprite206;

        case 168: 
            return ImageAssets.sprite207;

        case 169: 
            return ImageAssets.sprite208;

        case 170: 
            return ImageAssets.sprite209;

        case 171: 
            return ImageAssets.sprite210;
        }
        return null;
    }

    /**
     * Passes through the null that buildComponent returns for an unknown code.
     */
    public static SceneObject createComponent(int type)
    {
        SceneObject comp;
        // Ids are switched off while the object is built. There is no finally block, so an
        // exception thrown during the build would leave them switched off.
        SceneObject.setIdsEnabled(false);
        comp = buildComponent(type);
        SceneObject.setIdsEnabled(true);
        return comp;
    }

    /**
     * Sends each code to the factory for its family. Any code not listed returns null.
     */
    private static SceneObject buildComponent(int type)
    {
        switch(type)
        {
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 1019: 
        case 1020: 
        case 1021: 
            // AnimationItem gets the raw code, so it must tell the animation types apart itself.
            return AnimationItem.create(type);

        case 61:
        case 62:
        case 63:
        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 160: 
        case 161: 
        case 162: 
        case 163: 
        case 164: 
        case 165: 
        case 166: 
        case 167: 
        case 168: 
        case 169: 
        case 170: 
        case 171: 
        case 172: 
        case 173: 
        case 174: 
            // Codes 172 to 174 build an ImageElement even though getFrame has no sprite for them
            // and returns null.
            return ImageElement.create(type);

        case 71:
            // The icon codes 71, 72, 73 and 77 match the cases in getIconName and getIconShape, so
            // the TextPolygon can use the code to look up its outline.
            return new TextPolygon(type, Color.green);

        case 73:
            return new TextPolygon(type, Color.red);

        case 72:
            // A near-white colour made from explicit RGB components rather than the Color.white
            // constant.
            return new TextPolygon(type, new Color(254, 254, 
                    254));

        case 77:
            return new TextPolygon(type, Color.cyan);

        case 41:
            // Codes 41, 42, 44, 45 and 46 take no type argument; each uses its class's default
            // factory.
            return RectangleElement.createDefault();

        case 44:
            return TextElement2.createDefault();

        case 46:
            return TextItem2.createDefault();

        case 42:
            return CircleShape.createDefault();

        case 45:
            return Arc.createDefault();
        }
        return null;
    }

    /**
     * Gives the same code-to-name mapping as getIconShape, and returns null for any code that is
     * not an icon.
     */
    public static String getIconName(int type)
    {
        switch(type)
        {
        case 71:
            return "arrow";

        case 72:
            return "chat";

        case 73:
            return "heart";

        case 77:
            return "arrow2";
        }
        return null;
    }

    /**
     * Builds a new Polygon from the static point tables on every call and returns null for any
     * code that is not an icon.
     */
    public static Polygon getIconShape(int type)
    {
        switch(type)
        {
        case 71:
            return new Polygon(arrowXPoints, arrowYPoints, 
                    arrowXPoints.length);

        case 72:
            return new Polygon(chatXPoints, chatYPoints, 
                    chatXPoints.length);

        case 73:
            return new Polygon(heartXPoints, heartYPoints, 
                    heartXPoints.length);

        case 77:
            return new Polygon(arrow2XPoints, arrow2YPoints, 
                    arrow2XPoints.length);
        }
        return null;
    }

    /**
     * Wraps SoundEffect construction in the same id toggle as createComponent, and does not check
     * the code against the range 51 to 57.
     */
    public static SoundEffect createSprite(int type)
    {
        SoundEffect s = null;
        SceneObject.setIdsEnabled(false);
        s = new SoundEffect(type);
        SceneObject.setIdsEnabled(true);
        return s;
    }

    public static HSound getSound(int type)
    {
        // The array index is the code minus 51, so code 54 returns sounds[3] and code 57 returns
        // sounds[6].
        switch(type)
        {
        case 51:
            return sounds[0];

        case 52:
            return sounds[1];

        case 53:
            return sounds[2];

        case 54:
            return sounds[3];

        case 55:
            return sounds[4];

        case 56:
            return sounds[5];

        case 57:
            return sounds[6];
        }
        return null;
    }

    public static void stopSounds()
    {
        // Does nothing while AppConfig.autoSave is true; otherwise it stops every slot in the
        // array.
        if(!AppConfig.autoSave)
            if(sounds != null)
            {
                for(int i = 0; i < sounds.length; i++)
                    sounds[i].stop();

            }
    }

    /**
     * Frees each clip and then drops the array. After this, getSound throws NullPointerException
     * until loadSounds runs again, while stopSounds skips the null array.
     */
    public static void disposeSounds()
    {
        if(sounds != null)
        {
            for(int i = 0; i < sounds.length; i++)
                sounds[i].dispose();

        }
        sounds = null;
    }

    public static void loadSounds()
    {
        // All seven clip objects are created before any file is loaded, so the slots are filled
        // even if a later load fails.
        sounds = new HSound[7];
        sounds[0] = new HSound();
        sounds[1] = new HSound();
        sounds[2] = new HSound();
        sounds[3] = new HSound();
        sounds[4] = new HSound();
        sounds[5] = new HSound();
        sounds[6] = new HSound();
        try
        {
            Logger.logMessage("before load 1st sound");
            // The path is bdmvJarDir followed by the file name from getSoundFile, for example
            // bdmvJarDir plus "flash.bdmv" for code 53. String.valueOf turns a null dir into the
            // text "null".
            sounds[0].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(51)).toString());
            Logger.logMessage("before load 2nd sound");
            sounds[1].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(52)).toString());
            sounds[2].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(53)).toString());
            sounds[3].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(54)).toString());
            sounds[4].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(55)).toString());
            sounds[5].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(56)).toString());
            sounds[6].load((new StringBuffer(
                    String.valueOf(AppConfig.bdmvJarDir))).append(getSoundFile(57)).toString());
        }
        catch(SecurityException e)
        {
            // Because one try block wraps every load, an exception skips all the loads after it,
            // and those clips stay unloaded.
            e.printStackTrace();
            Logger.logMessage((new StringBuffer("SND Sec ")).append(e.getMessage()).toString());
        }
        catch(Exception e)
        {
            // Must come after the SecurityException handler, because SecurityException is a
            // subclass of Exception and a later catch for it would be unreachable and fail to
            // compile.
            e.printStackTrace();
            Logger.logMessage((new StringBuffer("SND IO ")).append(e.getMessage()).toString());
        }
        // Logged whether or not the loads succeeded.
        Logger.logMessage("End init sound");
    }

    public static String getSoundFile(int type)
    {
        // Uses the same codes 51 to 57 as getSound, so slot i holds the file for code 51 plus i.
        switch(type)
        {
        case 51:
            return "puppetlaugh.bdmv";

        case 52:
            return "airburst.bdmv";

        case 53:
            return "flash.bdmv";

        case 54:
            return "sching1.bdmv";

        case 55:
            return "sching2.bdmv";

        case 56:
            return "static1.bdmv";

        case 57:
            return "static2.bdmv";
        }
        return null;
    }

    public static SceneObject resolveComponent(SceneObject comp)
    {
        // Returns whatever copy gives back, and throws NullPointerException if comp is null.
        return comp.copy();
    }

    public static PolygonShape createPolygonShape(Polygon poly)
    {
        // Wraps PolygonShape construction in the same id toggle as the other factories.
        SceneObject.setIdsEnabled(false);
        PolygonShape polShape = new PolygonShape(poly);
        SceneObject.setIdsEnabled(true);
        return polShape;
    }

}
