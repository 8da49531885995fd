/*
 * Shows a dialog of labelled text rows and turns key presses into maintenance actions. addEntry
 * stores each value as a TextBlock under its label key. paint sizes the dialog from the row count,
 * lets MessageDialog2 draw the body, and then draws each label and its value side by side.
 * handleKey first passes every key to MessageDialog2. It then uses digit keys to pick a Logger
 * level, and two other pairs of key codes to empty the persistent storage directory or to log JVM
 * system properties. The digit history is static, so all DebugScreen instances share it.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

public class DebugScreen extends MessageDialog2 {
    /**
     * Maps each label key to its rendered value. A Hashtable keeps one value per key, so adding
     * the same key again replaces the old row. Its key enumeration is not guaranteed to follow
     * insertion order, so rows may be drawn in any order.
     */
    private Hashtable entries = new Hashtable();
    /**
     * Horizontal offsets of the label and the value from posX. paint and drawLabel use the same
     * numbers as literals, so change the literals and these constants together.
     */
    private static final int LABEL_OFFSET = 20;
    private static final int VALUE_OFFSET = 120;

    public DebugScreen(final String string) {
        super(string, 0);
    }

    /**
     * Widens the dialog to the widest value added so far. paint later sets width to 500 before
     * drawing, so this widening only lasts until the next paint.
     */
    public void addEntry(final String key, final String text) {
        final TextBlock textLabel = new TextBlock(text, ParseTables.bigBlack);
        entries.put(key, textLabel);
        final int width = textLabel.getWidth();
        if ( this.width < width) {
            this.width = width;
        }
    }

    public Rectangle paint(final Graphics2D graphics) {
        // Height grows by 90 px per row, while rows are drawn 50 px apart starting 100 px below
        // posY. For example, three rows give a height of 270 and rows at posY+100, +150 and +200.
        this.height = entries.size() * 90;
        this.width = 500;
        // Height and width are copied into the MessageDialog2 fields verticalGap and
        // horizontalPadding before super.paint draws the dialog body.
        super.verticalGap = height;
        super.horizontalPadding = this.width;
        super.paint(graphics);
        final Enumeration enumeration = entries.keys();
        int ypos = posY + 100;
        graphics.setFont(new Font(AppConfig.defaultFontName, 0, 22));
        while (enumeration.hasMoreElements()) {
            final String s = (String) enumeration.nextElement();
            drawLabel(graphics, ypos, s);
            final TextBlock l = (TextBlock) entries.get(s);
            l.render(graphics, posX + 120, ypos);
            ypos += 50;
        }

        // The returned area joins bounds with the paint bounds as they stood before this reset. If
        // none were set, getPaintBounds first copies bounds. paintBounds is then set to bounds for
        // the next frame.
        final Rectangle newBounds = this.bounds.union(getPaintBounds());
        paintBounds.setBounds(this.bounds);
        return newBounds;
    }

    /**
     * Labels use the gray style and values the black style. Each is built as a new TextBlock on
     * every paint.
     */
    private void drawLabel(final Graphics2D graphics, final int ypos, final String string) {
        (new TextBlock(string, ParseTables.bigGray)).render(graphics, posX + 20, ypos);
    }

    /**
     * Returns true for every key, whatever MessageDialog2 did with it, so the key always counts as
     * handled.
     */
    public boolean handleKey(final int c, final Object obj) {
        super.handleKey(c, obj);
        if (c >= 48 && c <= 57 ) {
            // Digit keys: five identical digits in a row select that log level, anything else resets it to 10
            final int number = c - 48;
            recentDigits[digitIndex] = number;
            // The five slots form a ring in which the newest digit overwrites the oldest, and the
            // check below compares all five slots. For example, pressing 7 five times sets log
            // level 7, while 7, 7, 7, 7, 3 sets level 10.
            digitIndex = (digitIndex + 1) % 5;
            for (int index = 1; index < 5; ++index) {
                if (recentDigits[index] != recentDigits[index - 1]) {
                    Logger.setLogLevel(10);
                    return true;
                }
            }
            Logger.setLogLevel(number);
            return true;
        }
        else if (c == 403 || c == 76) {
            // Wipes the persistent storage directory
            final PersistentStorage psm = PersistentStorage.getInstance();
            // The File resolved for an empty name is logged and, if it exists, everything under it
            // is deleted. That File itself is not removed, because deleteRecursive deletes only
            // the entries it lists.
            final File root = psm.resolveFile("");
            Logger.logMessage("accessing " + root.getAbsolutePath());
            if (root.exists()) {
                deleteRecursive(root);
            }
        }
        else if (c == 404 || c == 73) {
            printSystemInfo();
        }
        return true;
    }

    /**
     * Works depth first, emptying each subdirectory before deleting it, because File.delete fails
     * on a non-empty directory. The boolean result of each delete is ignored, so failures go
     * unreported.
     */
    private void deleteRecursive(final File file) {
        final File[] list = file.listFiles();
        for (int index = 0; index < list.length; ) {
            if (list[index].isDirectory()) {
                deleteRecursive(list[index]);
                list[index].delete();
            }
            else {
                list[index].delete();
            }
            ++index;
        }
    }

    /**
     * Logs every system property as a key line followed by a value line, walking the key array
     * from last to first. Any exception stops the walk and is logged once.
     */
    public static void dumpProperties() {
        try {
            final Object[] keys = System.getProperties().keySet().toArray();
            for (int index = keys.length; index > 0; ) {
                --index;
                Logger.logMessage("key -> " + keys[index]);
                Logger.logMessage("value -> " + System.getProperties().get(keys[index]));
            }
        }
        catch (Exception ex) {
            Logger.logMessage("error getting props " + ex);
        }
    }

    /**
     * Each property is read in its own try, so a failing read, such as a SecurityException from a
     * security manager, skips only that property. An absent property is logged as "null" through
     * string concatenation.
     */
    public static void printSystemInfo() {
        try { Logger.logMessage("sun.cpu.isalist -> " + System.getProperty("sun.cpu.isalist")); } catch (Exception ignored) {}
        try { Logger.logMessage("sun.desktop -> " + System.getProperty("sun.desktop")); } catch (Exception ignored) {}
        try { Logger.logMessage("sun.cpu.endian -> " + System.getProperty("sun.cpu.endian")); } catch (Exception ignored) {}
        try { Logger.logMessage("sun.io.unicode.encoding -> " + System.getProperty("sun.io.unicode.encoding")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.vendor.url.bug -> " + System.getProperty("java.vendor.url.bug")); } catch (Exception ignored) {}
        try { Logger.logMessage("file.separator -> " + System.getProperty("file.separator")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.vendor -> " + System.getProperty("java.vendor")); } catch (Exception ignored) {}
        try { Logger.logMessage("sun.boot.class.path -> " + System.getProperty("sun.boot.class.path")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.ext.dirs -> " + System.getProperty("java.ext.dirs")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.version -> " + System.getProperty("java.version")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.vm.info -> " + System.getProperty("java.vm.info")); } catch (Exception ignored) {}
        try { Logger.logMessage("awt.toolkit -> " + System.getProperty("awt.toolkit")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.specification.vendor -> " + System.getProperty("java.specification.vendor"));
        } catch (Exception ignored) { } try { Logger.logMessage("user.language -> " + System.getProperty("user.language")); } catch (Exception ignored) {}
        try { Logger.logMessage("sun.arch.data.model -> " + System.getProperty("sun.arch.data.model")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.home -> " + System.getProperty("java.home")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.vm.specification.version -> " + System.getProperty("java.vm.specification.version"));
        } catch (Exception ignored) {}
        try { Logger.logMessage("user.name -> " + System.getProperty("user.name")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.class.path -> " + System.getProperty("java.class.path")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.specification.version -> " + System.getProperty("java.specification.version"));
        } catch (Exception ignored) {}
        try { Logger.logMessage("file.encoding -> " + System.getProperty("file.encoding")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.awt.printerjob -> " + System.getProperty("java.awt.printerjob")); } catch (Exception ignored) { } try {
            Logger.logMessage("user.timezone -> " + System.getProperty("user.timezone"));
        } catch (Exception ignored) { } try { Logger.logMessage("user.home -> " + System.getProperty("user.home")); } catch (Exception ignored) {}
        try { Logger.logMessage("os.version -> " + System.getProperty("os.version")); } catch (Exception ignored) { }
        try { Logger.logMessage("sun.management.compiler -> " + System.getProperty("sun.management.compiler")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.class.version -> " + System.getProperty("java.class.version"));
        } catch (Exception ignored) { } try { Logger.logMessage("java.specification.name -> " + System.getProperty("java.specification.name")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.library.path -> " + System.getProperty("java.library.path")); } catch (Exception ignored) { }
        try { Logger.logMessage("sun.jnu.encoding -> " + System.getProperty("sun.jnu.encoding")); } catch (Exception ignored) { }
        try { Logger.logMessage("os.name -> " + System.getProperty("os.name")); } catch (Exception ignored) { } try {
            Logger.logMessage("user.variant -> " + System.getProperty("user.variant"));
        } catch (Exception ignored) { } try { Logger.logMessage("java.vm.specification.vendor -> " + System.getProperty("java.vm.specification.vendor")); } catch (Exception ignored) {}
        try { Logger.logMessage("line.separator -> " + System.getProperty("line.separator")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.io.tmpdir -> " + System.getProperty("java.io.tmpdir")); } catch (Exception ignored) { }
        try { Logger.logMessage("os.arch -> " + System.getProperty("os.arch")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.endorsed.dirs -> " + System.getProperty("java.endorsed.dirs"));
        } catch (Exception ignored) { } try { Logger.logMessage("java.awt.graphicsenv -> " + System.getProperty("java.awt.graphicsenv")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.runtime.version -> " + System.getProperty("java.runtime.version")); } catch (Exception ignored) { }
        try { Logger.logMessage("user.dir -> " + System.getProperty("user.dir")); } catch (Exception ignored) { } try {
            Logger.logMessage("java.vm.specification.name -> " + System.getProperty("java.vm.specification.name"));
        } catch (Exception ignored) { } try { Logger.logMessage("sun.os.patch.level -> " + System.getProperty("sun.os.patch.level")); } catch (Exception ignored) {}
        try { Logger.logMessage("user.country -> " + System.getProperty("user.country")); } catch (Exception ignored) { }
        try { Logger.logMessage("file.encoding.pkg -> " + System.getProperty("file.encoding.pkg")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.vm.name -> " + System.getProperty("java.vm.name")); } catch (Exception ignored) { } try {
            Logger.logMessage("path.separator -> " + System.getProperty("path.separator"));
        } catch (Exception ignored) { } try { Logger.logMessage("java.vendor.url -> " + System.getProperty("java.vendor.url")); } catch (Exception ignored) {}
        try { Logger.logMessage("java.vm.vendor -> " + System.getProperty("java.vm.vendor")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.vm.version -> " + System.getProperty("java.vm.version")); } catch (Exception ignored) { }
        try { Logger.logMessage("sun.boot.library.path -> " + System.getProperty("sun.boot.library.path")); } catch (Exception ignored) { }
        try { Logger.logMessage("java.runtime.name -> " + System.getProperty("java.runtime.name")); } catch (Exception ignored) {}
    }

    /**
     * Holds the last five digits typed and is shared by all instances. The distinct starting
     * values mean no digit can match until five digits have been pressed.
     */
    private static int[] recentDigits = new int[] { 1, 2, 3, 4, 5 };
    private static int digitIndex = 0;
}
