/*
 * Immutable holder of one file path, fixed at construction and returned by the getter.
 */
package com.seldafen.event;

public class DownloadEvent {
    private final String mFilePath;

    public DownloadEvent(String filePath) {
        mFilePath = filePath;
    }

    public String getmFilePath() {
        return mFilePath;
    }
}
