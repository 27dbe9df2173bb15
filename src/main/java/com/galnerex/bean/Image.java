/*
 * Image record with a file path, a name and a time value. Equality and hashing depend on path
 * only, the same way Folder's do.
 */
package com.galnerex.bean;

import com.seldafen.util.Logger;

import java.io.File;

public class Image {
    private static final String TAG = Image.class.getSimpleName();

    public String path;
    public String name;
    public long time;

    /**
     * Takes the absolute path and the file name from the File. Time stays 0 with this constructor.
     */
    public Image(File file) {
        path = file.getAbsolutePath();
        name = file.getName();
    }

    public Image(String path, String name, long time){
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        try {
            Image other = (Image) o;
            if(this.path != null && this.path.equalsIgnoreCase(other.path)) {
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "equals, exception = " + e.getMessage());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int result = 0;

        if(this.path == null) {
            return 0;
        } else {
            result = this.path.hashCode();
        }

        return result;
    }
}
