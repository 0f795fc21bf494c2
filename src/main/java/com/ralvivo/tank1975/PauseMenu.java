/*
 * Shows four pause options over the shared menu background and reuses MainMenu's drawing helpers,
 * with items fixed at y 40 and 20 px apart. A touch press picks a row and sets touched; a release
 * inside the box, or the select key, fires the chosen action in paint, and the up and down keys
 * move the highlight with wrap-around. Images load lazily in update or on the first paint, and
 * they are dropped when leaving for the game or the options screen.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * In-game pause menu: continue, settings, main menu, exit. Each image row holds two language
 * variants, picked by ValueCycle.instance.language.
 */
public final class PauseMenu extends Screen {
    static PauseMenu instance;
    /**
     * Rows are menu items and columns are language variants; null until loadImages runs and again
     * after releaseImages.
     */
    private Image[][] unselectedImages;
    private Image[][] selectedImages;
    /**
     * -1 means nothing is highlighted; reset on each first paint.
     */
    private int selectedIndex;
    
    public PauseMenu() {
        unselectedImages = null;
        selectedImages = null;
        selectedIndex = -1;
        instance = this;
    }
    
    /**
     * Must not be called while the tables are null, since the loops read their lengths.
     */
    public final void releaseImages() {
        int row;
        for (row = 0; row < unselectedImages.length; row++) {
            for (int col = 0; col < unselectedImages[row].length; col++) {
                unselectedImages[row][col] = null;
            }
        }
        
        for (row = 0; row < selectedImages.length; row++) {
            for (int col = 0; col < selectedImages[row].length; col++) {
                selectedImages[row][col] = null;
            }
        }
        
        selectedImages = null;
        unselectedImages = null;
    }
    
    private void loadImages() {
        Image[][] selected = new Image[4][];
        selected[0] = new Image[] {
            null, null
        };
        selected[0][0] = Resources.loadImage("/menu/vn/continue1.png");
        selected[0][1] = Resources.loadImage("/menu/en/continue1.png");
        
        selected[1] = new Image[2];
        selected[1][0] = Resources.loadImage("/menu/vn/setting1.png");
        selected[1][1] = Resources.loadImage("/menu/en/setting1.png");
        
        selected[2] = new Image[2];
        selected[2][0] = Resources.loadImage("/menu/vn/mainmenu1.png");
        selected[2][1] = Resources.loadImage("/menu/en/mainmenu1.png");
        
        selected[3] = new Image[2];
        selected[3][0] = Resources.loadImage("/menu/vn/exit1.png");
        selected[3][1] = Resources.loadImage("/menu/en/exit1.png");
        
        Image[][] unselected = new Image[4][];
        unselected[0] = new Image[2];
        unselected[0][0] = Resources.loadImage("/menu/vn/continue0.png");
        unselected[0][1] = Resources.loadImage("/menu/en/continue0.png");
        
        unselected[1] = new Image[2];
        unselected[1][0] = Resources.loadImage("/menu/vn/setting0.png");
        unselected[1][1] = Resources.loadImage("/menu/en/setting0.png");
        
        unselected[2] = new Image[2];
        unselected[2][0] = Resources.loadImage("/menu/vn/mainmenu0.png");
        unselected[2][1] = Resources.loadImage("/menu/en/mainmenu0.png");
        
        unselected[3] = new Image[2];
        unselected[3][0] = Resources.loadImage("/menu/vn/exit0.png");
        unselected[3][1] = Resources.loadImage("/menu/en/exit0.png");
        
        selectedImages = selected;
        unselectedImages = unselected;
    }
    
    protected final void pointerPressed(int x, int y) {
        int adjX = x - TankCanvas.offsetX;
        int adjY = y - TankCanvas.offsetY;
        // touched marks a touch highlight for paint to draw; it is cleared on every press and set
        // again only on a hit.
        Screen.touched = false;
        
        // The box spans x 25 to 125 and y 40 to 119, four 20-px rows; a touch at adjusted y 85
        // gives (85 - 40) / 20 = 2, the main-menu row.
        if (Geometry.contains(adjX, adjY, 25, 40, 125, 119)) {
            selectedIndex = (adjY - 40) / 20;
            Screen.touched = true;
        }
    }
    
    protected final void pointerReleased(int x, int y) {
        // Uses the same box as pointerPressed, so a release anywhere on the list fires the
        // selection made by the last press or key move.
        if (Geometry.contains(x - TankCanvas.offsetX, y - TankCanvas.offsetY, 25, 40, 125, 119)) {
            Screen.keyStates[5] = true;
        }
    }
    
    protected final void pointerDragged(int x, int y) {
        // Dragging re-runs the press logic so the highlight follows the finger.
        pointerPressed(x, y);
    }
    
    public final void paint(Graphics g) {
        // On the first paint: load images if needed, draw the whole menu with nothing highlighted,
        // then clear firstPaint.
        if (firstPaint) {
            // Reloads the shared background and menu assets when they are null, as they can be
            // after Resources.releaseImages.
            if (Resources.background == null) {
                Resources.loadMenuAssets();
            }
            
            if (unselectedImages == null) {
                loadImages();
            }
            
            selectedIndex = -1;
            MainMenu.drawBackground(g);
            MainMenu.drawItems(g, selectedIndex, 40, 100, 81, 0, 3, unselectedImages);
            firstPaint = false;
            return;
        }
        
        // The touched highlight is drawn again on each paint while touched stays set.
        if (Screen.touched && selectedIndex != -1) {
            drawItem(g, selectedIndex, 100, 81, 0, 3, unselectedImages, selectedImages);
        }
        
        if (Screen.keyStates[2]) {
            selectedIndex = moveUp(g, selectedIndex, 40, 100, 81, 0, 3, unselectedImages, selectedImages);
            Screen.keyStates[2] = false;
        }
        
        if (Screen.keyStates[8]) {
            selectedIndex = moveDown(g, selectedIndex, 100, 81, 0, 3, unselectedImages, selectedImages);
            Screen.keyStates[8] = false;
        }
        
        // Each choice sets the next screen and its firstPaint so it repaints in full; the key flag is
        // cleared afterwards so the choice is not repeated.
        if (Screen.keyStates[5]) {
            switch (selectedIndex) {
            case 0:
                TankCanvas.currentScreen = GameScreen.instance;
                GameScreen.instance.firstPaint = true;
                // Returning to the game frees both the shared menu assets and this menu's images;
                // the next pause reloads them through update or the first paint.
                Resources.releaseImages();
                releaseImages();
                break;
                
            case 1:
                TankCanvas.currentScreen = OptionsMenu.instance;
                OptionsMenu.instance.nextScreen = this;
                OptionsMenu.instance.firstPaint = true;
                releaseImages();
                break;
                
            case 2:
                TankCanvas.currentScreen = MainMenuScreen.instance;
                MainMenuScreen.instance.firstPaint = true;
                // Main-menu and exit go through MainMenuScreen with a command string and leave
                // this menu's images loaded.
                MainMenuScreen.instance.command = "returnMainMenufromGameMenu";
                MainMenuScreen.instance.nextScreen = this;
                break;
                
            case 3:
                TankCanvas.currentScreen = MainMenuScreen.instance;
                MainMenuScreen.instance.firstPaint = true;
                MainMenuScreen.instance.command = "exit";
                MainMenuScreen.instance.nextScreen = this;
                break;
            }
            
            Screen.keyStates[5] = false;
        }
    }
    
    /**
     * Draws the list without the selected row, then lays the highlighted image over it;
     * selectedIdx must be 0 to 3 or the array lookup throws.
     */
    public static void drawItem(Graphics g, int selectedIdx, int itemW, int itemH, int firstIdx, int lastIdx, Image[][] unselectedImgs, Image[][] selectedImgs) {
        MainMenu.drawItems(g, selectedIdx, 40, itemW, itemH, firstIdx, lastIdx, unselectedImgs);
        // The highlighted image is drawn over the plain list at the item's row.
        g.drawImage(selectedImgs[selectedIdx][ValueCycle.instance.language], 25, 40 + selectedIdx * 20, Graphics.TOP | Graphics.LEFT);
    }
    
    public static int moveDown(Graphics g, int selectedIdx, int itemW, int itemH, int firstIdx, int lastIdx, Image[][] unselectedImgs, Image[][] selectedImgs) {
        // Wraps to 0 from the last item (lastIdx) or from -1.
        int newIdx = (selectedIdx >= 0 && selectedIdx < lastIdx) ? (selectedIdx + 1) : 0;
        drawItem(g, newIdx, itemW, itemH, 0, lastIdx, unselectedImgs, selectedImgs);
        return newIdx;
    }
    
    public static int moveUp(Graphics g, int selectedIdx, int yStart, int itemW, int itemH, int firstIdx, int lastIdx, Image[][] unselectedImgs, Image[][] selectedImgs) {
        // Wraps to lastIdx from 0 or from -1.
        int newIdx = (selectedIdx > 0 && selectedIdx <= lastIdx) ? (selectedIdx - 1) : lastIdx;
        drawItem(g, newIdx, itemW, itemH, 0, lastIdx, unselectedImgs, selectedImgs);
        return newIdx;
    }
    
    /**
     * Loading here means a later first paint finds the tables already filled and skips loadImages.
     */
    public final void update() {
        if (unselectedImages == null) {
            loadImages();
        }
    }
}
