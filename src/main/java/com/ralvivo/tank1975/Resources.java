package com.ralvivo.tank1975;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class Resources {
    public static CharFont font;

    /**
     * Returns null and logs if the image cannot be created, so callers must handle a null image.
     */
    public static final Image loadImage(String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }
        if (image == null) {
            System.out.println(new StringBuffer("Load image '").append(path).append("': ERROR!!!").toString());
        }
        return image;
    }

    /**
     * The default implementation has no data and returns null.
     */
    public byte[] getData() {
        return null;
    }

    public Resources[] getChildren() {
        return null;
    }

    public unnamed.Item[] getItems() {
        return null;
    }

    public String getText() {
        return null;
    }

    /**
     * Creates the store if it does not exist. Returns null on any failure instead of throwing.
     */
    public static RecordStore openRecordStore(String name) {
        try {
            return RecordStore.openRecordStore(name, true);
        } catch (Exception err) {
            return null;
        }
    }
}
