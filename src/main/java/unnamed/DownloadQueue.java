/*
 * Downloads a list of URL requests into files created by one of two storage singletons, tracking
 * byte progress and a status code. Callers fill the queue with add and may preset totalBytes and
 * the two space requirements before run. run checks free space first, then walks the queue from
 * the last entry to the first, picks the storage by request priority and streams each URL into its
 * file. Any exception clears the queue and deletes the files of its requests. getProgress turns
 * the shared byte counter into a percentage of totalBytes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

public class DownloadQueue implements Runnable {
    /**
     * A byte counter that download increments and getProgress reads; run replaces it with a fresh
     * one each time it starts.
     */
    private class Progress {
        public long downloaded = 0;
    }

    public LinkedList queue = null;
    public long totalBytes = 0;
    public long requiredSpaceAlt  = 0;
    public long requiredSpaceMain = 0;

    public Progress     progress = null;
    public FileRequest  current = null;

    /**
     * Holds 0 before any run and after each file that succeeds, 1 when free space is short, and 3
     * after an exception.
     */
    private int         status;
    /** Set when the queue is given no total: each file's size then comes from its own connection. */
    private boolean     countSizes;

    public void add (FileRequest request) {
        if (request == null) {
            return;
        }

        if (queue == null)
            queue = new LinkedList();

        queue.add(request);
    }

    public void remove (FileRequest request, boolean deleteFile) {
        if (request == null || queue == null) {
            return;
        }

        // The size is subtracted only if the request was actually in the queue, so removing it
        // twice does not subtract it twice.
        if (queue.remove(request)) {
            totalBytes -= request.getSize();
        }

        if (!deleteFile)
            return;

        File file = PersistentStorage.getInstance().getFile(request.getMimeType(),
                                                    request.isCached());
        if (file != null)
            file.delete();

        file = ConfigFileStorage.getInstance().getFile(request.getMimeType(), request.isCached());
        if (file != null)
            file.delete();
    }

    public void clearAll(boolean deleteFiles) {
        if (queue == null)
            return;

        // Walks backward because each remove call shrinks the list.
        for (int i = queue.size() - 1; i >= 0; i--) {
            remove((FileRequest)queue.get(i), deleteFiles);
        }

        queue.clear();
        queue = null;
        totalBytes = 0;
    }

    public void run() {
        try {
            if (queue == null) return;

            progress = new Progress();
            progress.downloaded = 0;
            // With no preset total, each file's content length is added as its connection opens,
            // so the total grows during the run. For example, after a 100-byte file completes
            // progress is 100%, then a 300-byte second file raises the total to 400 and progress
            // falls to 25%.
            countSizes = totalBytes == 0;

            if (!hasEnoughSpace()) {
                status = 1;
                return;
            }

            for (int i = queue.size() - 1; i >= 0; i--) {
                current = (FileRequest)queue.get(i);

                if (current == null) {
                    Logger.logAt("There was a problem in the download!", 150);
                    clearAll(true);
                    return;
                }

                File file = null;
                // Priority 1 goes to PersistentStorage, whose free space is checked against
                // requiredSpaceAlt, and every other priority goes to ConfigFileStorage.
                if (current.getPriority() == 1) {
                    file = PersistentStorage.getInstance().createFile(current.getMimeType(),
                                                              current.isCached());
                } else {
                    file = ConfigFileStorage.getInstance().createFile(current.getMimeType(),
                                                    current.isCached());
                }

                Logger.logAt(current.getUrl() + " ==> ", 150);
                Logger.logAt(file.getName() + "  " + file.getPath(), 150);

                download(current.getUrl(), file, progress);

                status = 0;
            }

        } catch (Exception e) {
            Logger.logAt("Download exception:", 150);
            Logger.logAt(e.getMessage(), 150);
            e.printStackTrace();
            clearAll(true);

            status = 3;
        }
    }

    public int getStatus() {
        return status;
    }

    private boolean hasEnoughSpace() {
        if (requiredSpaceMain > ConfigFileStorage.getInstance().getDataArea().getFreeSpace()) {
            return false;
        }

        if (requiredSpaceAlt > PersistentStorage.getInstance().getDataArea().getFreeSpace()) {
            return false;
        }

        return true;
    }

    private void download(String urlString, File resultFile, Progress progress)
            throws IOException {
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();
        if (countSizes) {
            totalBytes += conn.getContentLength();
        }

        // Get an input stream for reading
        InputStream in = new BufferedInputStream(conn.getInputStream());
        OutputStream out = null;
        try {
            // Get an output stream for writing
            out = new BufferedOutputStream(new FileOutputStream(resultFile));

            int i;
            while ((i = in.read()) != -1) {
                out.write(i);
                progress.downloaded++;
            }

            out.flush();
        } finally {
            try {
                if (out != null)
                    out.close();
            } finally {
                in.close();
            }
        }
    }

    public double getProgress() {
        if (progress != null && totalBytes > 0) {
            Logger.logMessage("downloaded: " + progress.downloaded +
                              " from: " + totalBytes);
            // For example, 250 of 1000 bytes gives 25.0; before run, or while the total is zero,
            // the method returns 0.
            return (double)progress.downloaded / (double)totalBytes * 100;
        }

        return 0;
    }
}
