/*
 * Stand-in for the AAC decoder library's MultiPlayer, which no registry serves: the decoder and
 * the audio output are a device's. It opens the stream on its own thread and reports to its
 * callback as a player would (started, the stream's ICY name and description, each buffer that
 * arrives, stopped, errors), but it decodes and plays no sound.
 */
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MultiPlayer {

    private final PlayerCallback callback;
    private final int audioBufferCapacityMs;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    /**
     * decodeBufferCapacityMs is ignored here.
     */
    public MultiPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
        this.audioBufferCapacityMs = audioBufferCapacityMs;
    }

    public void playAsync(final String url) {
        new Thread() {
            public void run() {
                play(url);
            }
        }.start();
    }

    public void stop() {
        stopped = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    private void play(String url) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            callback.playerStarted();
            for (String key : new String[] { "icy-name", "icy-description" }) {
                String value = connection.getHeaderField(key);
                if (value != null) {
                    callback.playerMetadata(key, value);
                }
            }
            byte[] buffer = new byte[4096];
            while (!stopped && in.read(buffer) != -1) {
                // Reports a full buffer on every read, unlike the library, which reports what it
                // has actually buffered.
                callback.playerPCMFeedBuffer(true, audioBufferCapacityMs, audioBufferCapacityMs);
            }
        } catch (IOException e) {
            if (!stopped) {
                callback.playerException(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            callback.playerStopped(0);
        }
    }
}
