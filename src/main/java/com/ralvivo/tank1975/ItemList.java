package com.ralvivo.tank1975;

import java.util.Vector;

public final class ItemList {
    static Vector items;
    static int count;
    
    /**
     * Creating an ItemList replaces the shared static list, so addItem only works after one has
     * been constructed.
     */
    public ItemList() {
        items = new Vector();
    }
    
    public static void addItem(int col, int row, int type) {
        items.addElement(new ImagePaths(col, row, type));
    }
}
