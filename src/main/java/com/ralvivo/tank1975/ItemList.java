/*
 * Appends ImagePaths entries to a shared Vector that the constructor creates; construct before
 * calling addItem.
 */
package com.ralvivo.tank1975;

import java.util.Vector;

public final class ItemList {
    static Vector items;
    static int count;
    
    public ItemList() {
        items = new Vector();
    }
    
    public static void addItem(int tileY, int tileX, int type) {
        items.addElement(new ImagePaths(tileY, tileX, type));
    }
}
