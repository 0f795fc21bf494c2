/*
 * Shows a five-row menu (language and four screen-size steps) and a sound yes/no choice, driven by
 * keys or touch. The constructor restores a saved screen size from the "Dimension" record store
 * into TankCanvas and Layout. update() and pointerPressed() change the language, the size or the
 * sound level through the shared keyStates array. Picking yes or no sets dirty, and the next
 * paint() saves the size, rebuilds the viewport and screens, and switches to MainMenu.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class OptionsScreen extends Screen {
    static OptionsScreen instance;
    private String[] soundLabels;
    private String[] yesLabels;
    private String[] noLabels;
    private String[] languageLabels;
    private String[] verticalShortenLabels;
    private String[] verticalLengthenLabels;
    private String[] horizontalShortenLabels;
    private String[] horizontalLengthenLabels;
    /**
     * This is the Y of the first menu row. Rows are 20 pixels apart, so the five rows span menuTop
     * to menuTop + 100.
     */
    private int menuTop;
    /**
     * The rows run 0 language, 1 shorten vertical, 2 lengthen vertical, 3 shorten horizontal and 4
     * lengthen horizontal.
     */
    private int selectedIndex;

    private RecordStore store;
    /**
     * Set when sound is chosen; paint() checks it to commit the size and leave the screen.
     */
    private boolean dirty;

    public OptionsScreen() {
        this.soundLabels = new String[] { "B\u1eadt nh\u1ea1c n\u1ec1n ?", "Enable sound ?" };
        this.yesLabels = new String[] { "C\u00f3", "Yes" };
        this.noLabels = new String[] { "Kh\u00f4ng", "No" };
        this.languageLabels = new String[] { "English", "Ti\u1ebfng Vi\u1ec7t" };
        this.verticalShortenLabels = new String[] { "Co  chi\u1ec1u d\u1ecdc", "Shorten the vertical" };
        this.verticalLengthenLabels = new String[] { "Gi\u00e3n  chi\u1ec1u d\u1ecdc", "Lengthen the vertical" };
        this.horizontalShortenLabels = new String[] { "Co  chi\u1ec1u ngang", "Shorten the horizontal" };
        this.horizontalLengthenLabels = new String[] { "Gi\u00e3n  chi\u1ec1u ngang", "Lengthen the horizontal" };

        this.menuTop = 20;
        this.selectedIndex = 0;
        this.dirty = false;
        OptionsScreen.instance = this;
        this.store = Resources.openRecordStore("Dimension");
        if (this.store != null) {
            int recordCount = 0;
            try {
                recordCount = this.store.getNumRecords();
            }
            catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
                return;
            }
            // Record 1 holds the width and record 2 the height, as saveScreenSize() writes them.
            // An empty store leaves the current size unchanged.
            if (recordCount > 0) {
                byte[] widthData = null;
                byte[] heightData = null;
                try {
                    widthData = this.store.getRecord(1);
                    heightData = this.store.getRecord(2);
                }
                catch (RecordStoreException ex2) {
                    ex2.printStackTrace();
                    return;
                }
                // values are stored little-endian
                int width = 0;
                for (int i = widthData.length - 1; i >= 0; --i) {
                    // (256 + b) % 256 turns the signed byte into 0..255 before the shift. Reading
                    // from the last byte back, the bytes {64, 1, 0, 0} give 0, then 0, then 1,
                    // then (1 << 8) + 64 = 320.
                    width = (width << 8) + (256 + widthData[i]) % 256;
                }
                int height = 0;
                for (int j = heightData.length - 1; j >= 0; --j) {
                    height = (height << 8) + (256 + heightData[j]) % 256;
                }
                TankCanvas.screenWidth = width;
                TankCanvas.screenHeight = height;
                // Layout keeps its own copies of the size, so it is refreshed after TankCanvas
                // changes.
                Layout.loadScreenSize();
            }
            try {
                this.store.closeRecordStore();
            }
            catch (RecordStoreException ex3) {
                ex3.printStackTrace();
            }
        }
    }

    public final void paint(final Graphics graphics) {
        Geometry.clearBackground(graphics);
        // Every label array is indexed by ValueCycle.instance.language. languageLabels is ordered
        // the other way from the rest, so this row names the language a toggle would switch to.
        Resources.font.drawText(this.languageLabels[ValueCycle.instance.language], Layout.screenWidth / 2, this.menuTop, 0, graphics);
        Resources.font.drawText(this.verticalShortenLabels[ValueCycle.instance.language], Layout.screenWidth / 2, this.menuTop + 20, 0, graphics);
        Resources.font.drawText(this.verticalLengthenLabels[ValueCycle.instance.language], Layout.screenWidth / 2, this.menuTop + 40, 0, graphics);
        Resources.font.drawText(this.horizontalShortenLabels[ValueCycle.instance.language], Layout.screenWidth / 2, this.menuTop + 60, 0, graphics);
        Resources.font.drawText(this.horizontalLengthenLabels[ValueCycle.instance.language], Layout.screenWidth / 2, this.menuTop + 80, 0, graphics);
        Resources.font.drawText(this.soundLabels[ValueCycle.instance.language], Layout.screenWidth / 2, Layout.screenHeight / 2 + 30, 0, graphics);
        Resources.font.drawText(this.yesLabels[ValueCycle.instance.language], 15, Layout.screenHeight - 15, 0, graphics);
        Resources.font.drawText(this.noLabels[ValueCycle.instance.language], Layout.screenWidth - 25, Layout.screenHeight - 15, 0, graphics);
        if (this.selectedIndex >= 0) {
            // The marker line is centred on the selected row, 2 pixels below its label.
            Resources.font.drawText("*                                               *", Layout.screenWidth / 2, this.menuTop + this.selectedIndex * 20 + 2, 0, graphics);
        }
        graphics.setColor(65280);
        graphics.drawRect(0, 0, TankCanvas.screenWidth - 1, TankCanvas.screenHeight - 1);
        // The size is committed here rather than in the input handlers. The screen is cleared to
        // black and the size written to the store, then the viewport, Layout and
        // TankCanvas.createScreens() run before MainMenu becomes the current screen.
        if (this.dirty) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, TankCanvas.screenWidth, TankCanvas.screenHeight);
            this.saveScreenSize();
            TankCanvas.initViewport();
            Layout.loadScreenSize();
            TankCanvas.createScreens();
            TankCanvas.currentScreen = MainMenu.instance;
        }
    }

    protected final void pointerPressed(final int x, final int y) {
        // The bottom-left 90 x 25 corner means yes (soundLevel 2) and the bottom-right corner
        // means no (soundLevel 0). Either one commits through dirty.
        if (Geometry.contains(x, y, 0, Layout.screenHeight - 25, 90, Layout.screenHeight)) {
            ValueCycle.instance.soundLevel = 2;
            this.dirty = true;
            return;
        }
        if (Geometry.contains(x, y, Layout.screenWidth - 90, Layout.screenHeight - 25, Layout.screenWidth, Layout.screenHeight)) {
            ValueCycle.instance.soundLevel = 0;
            this.dirty = true;
            return;
        }
        if (Geometry.contains(x, y, 0, this.menuTop, TankCanvas.screenWidth, this.menuTop + 100)) {
            // The row comes from the touch height: with menuTop 20, y = 65 gives (65 - 20) / 20 =
            // 2, which is lengthen vertical. keyStates[5] then acts as the select key for update()
            // until a release inside the menu area clears it.
            this.selectedIndex = (y - this.menuTop) / 20;
            Screen.keyStates[5] = true;
        }
    }

    protected final void pointerReleased(final int x, final int y) {
        if (Geometry.contains(x, y, 0, this.menuTop, TankCanvas.screenWidth, this.menuTop + 100)) {
            Screen.keyStates[5] = false;
        }
    }

    /**
     * Writes each dimension as four bytes, lowest first, the reverse of the read in the
     * constructor. A store that has records gets records 1 and 2 overwritten; an empty store gets
     * the width added first and then the height.
     */
    private void saveScreenSize() {
        this.store = Resources.openRecordStore("Dimension");
        if (this.store != null) {
            byte[] widthBytes = new byte[4];
            final byte[] heightBytes = new byte[4];
            widthBytes[0] = (byte)TankCanvas.screenWidth;
            widthBytes[1] = (byte)(TankCanvas.screenWidth >> 8);
            widthBytes[2] = (byte)(TankCanvas.screenWidth >> 16);
            widthBytes[3] = (byte)(TankCanvas.screenWidth >>> 24);
            heightBytes[0] = (byte)TankCanvas.screenHeight;
            heightBytes[1] = (byte)(TankCanvas.screenHeight >> 8);
            heightBytes[2] = (byte)(TankCanvas.screenHeight >> 16);
            heightBytes[3] = (byte)(TankCanvas.screenHeight >>> 24);
            int numRecords = 0;
            try {
                numRecords = this.store.getNumRecords();
            }
            catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
                return;
            }
            if (numRecords > 0) {
                try {
                    this.store.setRecord(1, widthBytes, 0, widthBytes.length);
                    this.store.setRecord(2, heightBytes, 0, heightBytes.length);
                }
                catch (RecordStoreException ex2) {
                    ex2.printStackTrace();
                }
            }
            else {
                try {
                    this.store.addRecord(widthBytes, 0, widthBytes.length);
                    this.store.addRecord(heightBytes, 0, heightBytes.length);
                }
                catch (RecordStoreException ex3) {
                    ex3.printStackTrace();
                }
            }
            try {
                this.store.closeRecordStore();
            }
            catch (RecordStoreException ex4) {
                ex4.printStackTrace();
            }
        }
    }

    public final void update() {
        // Keys 12 or 4 pick sound on and keys 13 or 6 pick sound off. Each one commits through
        // dirty, just as the touch corners do.
        if (Screen.keyStates[12] || Screen.keyStates[4]) {
            ValueCycle.instance.soundLevel = 2;
            this.dirty = true;
        }
        if (Screen.keyStates[13] || Screen.keyStates[6]) {
            ValueCycle.instance.soundLevel = 0;
            this.dirty = true;
        }
        if (Screen.keyStates[2]) {
            // Up and down clear their key after one step and wrap between rows 0 and 4, so each
            // press moves the marker once.
            this.selectedIndex = ((this.selectedIndex > 0) ? (this.selectedIndex - 1) : 4);
            Screen.keyStates[2] = false;
        }
        if (Screen.keyStates[8]) {
            this.selectedIndex = ((this.selectedIndex < 4) ? (this.selectedIndex + 1) : 0);
            Screen.keyStates[8] = false;
        }
        if (Screen.keyStates[5]) {
            // Only the language row clears keyStates[5], so the language toggles once per press.
            // The size rows leave it set, so the size changes by one pixel on every update while
            // the key is held.
            switch (this.selectedIndex) {
                case 0: {
                    // 1 - language flips between 0 and 1, the two indexes of every label array.
                    ValueCycle.instance.language = 1 - ValueCycle.instance.language;
                    Screen.keyStates[5] = false;
                    break;
                }
                case 1: {
                    --TankCanvas.screenHeight;
                    break;
                }
                case 2: {
                    ++TankCanvas.screenHeight;
                    break;
                }
                case 3: {
                    --TankCanvas.screenWidth;
                    break;
                }
                case 4: {
                    ++TankCanvas.screenWidth;
                    break;
                }
            }
            // Runs after any select, keeping Layout's size and halves in step with TankCanvas.
            Layout.loadScreenSize();
        }
    }
}
