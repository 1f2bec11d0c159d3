/*
 * Fetches a file from the configured server as UTF-8 text and hands it to a LoadCallback, retrying
 * on I/O errors.
 */
package app.ringtone.listeners;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import callbacks.LoadCallback;
import util.NetworkHelper;

public final class JsonLoadTask implements Runnable {
    public final String fileName;
    public final int attempts;
    public final LoadCallback callback;

    public JsonLoadTask(String fileName, int attempts, LoadCallback callback) {
        this.fileName = fileName;
        this.attempts = attempts;
        this.callback = callback;
    }

    @Override
    public void run() {
        IOException error = null;
        // Attempts follow each other with no pause. After the last failure the callback gets null
        // and the last error; with attempts at 0 it gets null and null.
        for (int attempt = 0; attempt < attempts; attempt++) {
            try (InputStream in = new URL(NetworkHelper.getInstance().serverUrl + fileName).openStream()) {
                callback.onResult(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
                return;
            } catch (IOException e) {
                error = e;
            }
        }
        callback.onResult(null, error);
    }
}
