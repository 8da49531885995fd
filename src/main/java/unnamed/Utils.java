package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.net.BDLocator;
import org.bluray.ti.DiscManager;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

public class Utils {
    public static long startTime = 0L;
    public static float[] ALPHA_STEPS = new float[]{0.0F, 0.05F, 0.1F, 0.15F, 0.2F, 0.25F, 0.3F, 0.35F, 0.4F, 0.45F, 0.5F, 0.55F, 0.6F, 0.65F, 0.7F, 0.75F, 0.8F, 0.85F, 0.9F, 0.95F, 1.0F};
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/M/d");

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void sleepRemaining(long minDuration) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < minDuration) {
            sleep(minDuration - elapsed);
        }

    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Packs the characters of the string as base-256 digits into a long.
    public static long stringToLong(String text) {
        long result = 0L;
        if (text != null && text.length() > 0) {
            result += (long)text.charAt(0);

            for(int i = 1; i < text.length(); ++i) {
                result = result * 256L + (long)text.charAt(i);
            }
        }

        return result;
    }

    public static Rectangle drawCentered(Graphics2D graphics, String text, int x, int y, int areaWidth, int areaHeight) {
        Rectangle bounds = new Rectangle();
        FontMetrics metrics = graphics.getFontMetrics();
        bounds.width = metrics.stringWidth(text);
        bounds.height = metrics.getMaxAscent() + metrics.getMaxDescent();
        bounds.x = x + (areaWidth - metrics.stringWidth(text)) / 2;
        bounds.y = y + (areaHeight - (metrics.getMaxAscent() + metrics.getMaxDescent())) / 2;
        graphics.drawString(text, bounds.x, bounds.y + metrics.getMaxAscent());
        return bounds;
    }

    public static Rectangle drawAt(Graphics2D graphics, String text, int x, int y) {
        Rectangle bounds = new Rectangle();
        FontMetrics metrics = graphics.getFontMetrics();
        bounds.width = metrics.stringWidth(text);
        bounds.height = metrics.getMaxAscent() + metrics.getMaxDescent();
        bounds.x = x;
        bounds.y = y;
        graphics.drawString(text, bounds.x, bounds.y + metrics.getMaxAscent() - metrics.getMaxDescent());
        return bounds;
    }

    public static int stringWidth2(Graphics2D graphics, String text) {
        FontMetrics metrics = graphics.getFontMetrics();
        return metrics.stringWidth(text);
    }

    public static String replaceAll(String text, String target, String replacement) {
        int index = text.lastIndexOf(target);
        if (index != -1) {
            StringBuffer buffer = new StringBuffer(text);
            buffer.replace(index, index + target.length(), replacement);

            // Replacing from the end keeps earlier indices valid.
            while((index = text.lastIndexOf(target, index - Math.max(target.length(), 1))) != -1) {
                buffer.replace(index, index + target.length(), replacement);
            }

            return buffer.toString();
        } else {
            return text;
        }
    }

    public static byte[] md5(String text) {
        Object unused = null;

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }

        digest.update(text.getBytes());
        return digest.digest();
    }

    // Returns the parts of the first rectangle that lie outside the second.
    public static Rectangle[] subtractRect(Rectangle outer, Rectangle inner) {
        ArrayList parts = new ArrayList();
        int outerLeft = outer.x;
        int outerRight = outer.x + outer.width;
        int outerTop = outer.y;
        int outerBottom = outer.y + outer.height;
        int innerLeft = inner.x;
        int innerRight = inner.x + inner.width;
        int innerTop = inner.y;
        int innerBottom = inner.y + inner.height;
        if (outerLeft < innerLeft) {
            parts.add(new Rectangle(outerLeft, outerTop, innerLeft - outerLeft, outer.height));
        }

        if (outerRight > innerRight) {
            parts.add(new Rectangle(innerRight, outerTop, outerRight - innerRight, outer.height));
        }

        if (outerTop < innerTop) {
            parts.add(new Rectangle(innerLeft, outerTop, inner.width, innerTop - outerTop));
        }

        if (outerBottom > innerBottom) {
            parts.add(new Rectangle(innerLeft, innerBottom, inner.width, outerBottom - innerBottom));
        }

        return (Rectangle[])parts.toArray(new Rectangle[parts.size()]);
    }

    // Formats a nanosecond value as hours:minutes:seconds:milliseconds.
    public static String formatTime(Long nanos) {
        long millis = nanos / 1000000L;
        long seconds = millis / 1000L;
        millis %= 1000L;
        long minutes = seconds / 60L;
        seconds %= 60L;
        long hours = minutes / 60L;
        minutes %= 60L;
        return (new StringBuffer(String.valueOf(hours))).append(":").append(minutes).append(":").append(seconds).append(":").append(millis).toString();
    }

    public static void jumpTitle(int titleNumber) {
        try {
            String discId = DiscManager.getDiscManager().getCurrentDisc().getId();
            String prefix = "bd://";
            if (discId == null || discId.length() <= 0) {
                Logger.logMessage("Error Loading Disc id");
                return;
            }

            String url = discId.toString();

            // Disc ids are left-padded with zeros to 32 characters.
            while(url.length() < 32) {
                StringBuffer padded = new StringBuffer("0");
                url = padded.append(url).toString();
            }

            url = (new StringBuffer(String.valueOf(prefix))).append(url).toString();
            url = (new StringBuffer(String.valueOf(url))).append(".").append(titleNumber).toString();
            Logger.logMessage((new StringBuffer("Inside JumpTitle URL is: ")).append(url).toString());
            BDLocator locator = new BDLocator(url);
            TitleContext titleContext = (TitleContext)ServiceContextFactory.getInstance().getServiceContext(MainXlet.getXletContext());
            SIManager siManager = SIManager.createInstance();
            Object unused = null;
            Title title = (Title)siManager.getService(locator);
            MoviePlayer.getInstance().stop();
            if (title != null) {
                titleContext.start(title, true);
            }
        } catch (Exception e) {
            Logger.logMessage((new StringBuffer("Error locating media: ")).append(e.toString()).toString());
        }

        Logger.logMessage("Done with Jump title!!");
    }

    private static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();

            for(int i = 0; i < children.length; ++i) {
                if (!deleteRecursive(new File(file, children[i]))) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    public static boolean deleteDir(File dir, boolean deleteSelf) {
        if (dir.isDirectory()) {
            String[] children = dir.list();

            for(int i = 0; i < children.length; ++i) {
                if (!deleteRecursive(new File(dir, children[i]))) {
                    return false;
                }
            }
        }

        return deleteSelf ? dir.delete() : true;
    }
}
