/*
 * Data holder for a folder: name, path, a cover Image and its list of images. Identity in equals
 * and hashCode rests on path alone.
 */
package com.galnerex.bean;

import com.seldafen.util.Logger;

import java.util.List;

public class Folder {
    private static final String TAG = Folder.class.getSimpleName();

    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            if(this.path != null && this.path.equalsIgnoreCase(other.path)) {
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, "getStatusBarHeight, exception = " + e.getMessage());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // The hash is the path's own String hash, or 0 when path is null.
        int result = 0;

        if(this.path == null) {
            return 0;
        } else {
            result = this.path.hashCode();
        }

        return result;
    }
}
