package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

public abstract class Logger {
    private static int lineIndex = 0;
    private static boolean suppressed = false;

    public static void logMessage(String message) {
        logAt(message, 0);
    }

    public static void logAt(String message, int level) {
        if (!suppressed && level >= AppConfig.minLogLevel) {
            System.out.println(message);
            if (MainXlet.overlayGraphics == null) {
                return;
            }

            Graphics graphics = MainXlet.overlayGraphics;
            graphics.setFont(new Font(AppConfig.defaultFontName, 1, 32));
            graphics.clearRect(80, 80 + lineIndex * 32, 1000, 32);
            graphics.setColor(Color.red);
            graphics.drawString(message, 80, 80 + lineIndex * 32);
            ScreenManager.getInstance().flush();
            ScreenManager.sync();
            ++lineIndex;
            if (lineIndex > 30) {
                lineIndex = 0;
            }

            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    public static void drawLog(String message, Graphics2D graphics, int line) {
        drawLogAt(message, graphics, line, 0);
    }

    public static void drawLogAt(String message, Graphics2D graphics, int line, int level) {
        if (!suppressed && level >= AppConfig.minLogLevel) {
            System.out.println(message);
            graphics.setFont(new Font(AppConfig.defaultFontName, 1, 32));
            graphics.setColor(Color.red);
            graphics.clearRect(80, 80 + (line - 1) * 32, 1000, 32);
            graphics.drawString(message, 80, 80 + line * 32);
        }
    }

    public static void setLogLevel(int level) {
        AppConfig.minLogLevel = level;
    }
}
