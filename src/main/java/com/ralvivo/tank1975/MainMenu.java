/*
 * Draws the seven-item main menu over the shared background and turns key and touch input into
 * screen changes. The first paint loads selected and unselected images in two languages, hides the
 * continue item unless ValueCycle.instance.canContinue(), and draws the plain list. Later paints
 * go through updateMenu, which moves the highlight with the up and down keys and runs the chosen
 * action when keyStates[5] is set. Each action points TankCanvas.currentScreen at another screen
 * and flags its first paint, and several free the menu images. update starts a LoadingTask thread
 * once, and applyCheatCode reads a six-character code from typedText when a new game starts
 * directly.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends Screen {
    static MainMenu instance;
    /**
     * Static tables, null before the first paint and after releaseImages; the row is the item (0
     * to 6) and the column is the language index.
     */
    private static Image[][] unselectedImages = null;
    private static Image[][] selectedImages = null;
    /**
     * 0 when continue is shown, otherwise 1; recomputed on each first paint and used as the lower
     * wrap bound for key moves.
     */
    private int firstIndex;
    /**
     * Fixed at 6, the exit item; it also sets the height of the touch box and of the erased strip.
     */
    private int lastIndex;
    /**
     * -1 means nothing is highlighted; set by key moves and touches, and reset on each first
     * paint.
     */
    private int selectedIndex;
    /**
     * Top y of item 0; item i is drawn at itemY + i * 20.
     */
    private int itemY;
    /**
     * (6 + 1) * 20 + 1 = 141, the height of the background strip that drawCursor copies back over
     * the list.
     */
    private int menuHeight;
    /**
     * Cleared by the first update so LoadingTask is started only once per instance.
     */
    public boolean needsInit;
    private int[] continueStages;
    
    public MainMenu() {
        firstIndex = 0;
        lastIndex = 6;
        selectedIndex = -1;
        itemY = 40;
        menuHeight = (lastIndex + 1) * 20 + 1;
        needsInit = true;
        // Level for continue, looked up by ValueCycle.instance.reachedLevel, which must be 0 to 2 or the
        // lookup throws.
        continueStages = new int[] {1, 3, 6};
        instance = this;
        // Creates a RandomUtil and keeps no reference to it.
        new RandomUtil();
    }
    
    /**
     * Throws if the tables are already null, for example when called twice with no first paint in
     * between, because the loops read their lengths.
     */
    public static void releaseImages() {
        int row;
        int col;
        for (row = 0; row < unselectedImages.length; row++) {
            for (col = 0; col < unselectedImages[row].length; col++) {
                unselectedImages[row][col] = null;
            }
        }
        
        for (row = 0; row < selectedImages.length; row++) {
            for (col = 0; col < selectedImages[row].length; col++) {
                selectedImages[row][col] = null;
            }
        }
        
        unselectedImages = null;
        selectedImages = null;
    }
    
    private void updateMenu(Graphics g) {
        // touched is set by a touch hit, and the touched item is redrawn highlighted.
        if (Screen.touched && selectedIndex != -1) {
            drawItem(g, selectedIndex, itemY, 90, menuHeight, firstIndex, lastIndex, unselectedImages, selectedImages);
        }
        
        if (Screen.keyStates[2]) {
            // Up moves back one item, wrapping to lastIndex from firstIndex or from -1; with
            // firstIndex 1 and item 1 selected, the next item is 6.
            int newSelected = (selectedIndex > firstIndex && selectedIndex <= lastIndex) ? (selectedIndex - 1) : lastIndex;
            drawItem(g, newSelected, itemY, 90, menuHeight, firstIndex, lastIndex, unselectedImages, selectedImages);
            selectedIndex = newSelected;
            Screen.keyStates[2] = false;
        }
        
        if (Screen.keyStates[8]) {
            // Down moves forward, wrapping to firstIndex from 6 or from -1; from -1 with continue
            // hidden it lands on 1.
            int newSelected = (selectedIndex >= firstIndex && selectedIndex < lastIndex) ? (selectedIndex + 1) : firstIndex;
            drawItem(g, newSelected, itemY, 90, menuHeight, firstIndex, lastIndex, unselectedImages, selectedImages);
            selectedIndex = newSelected;
            Screen.keyStates[8] = false;
        }
        
        // Select acts on selectedIndex; at -1 no case matches and only the key flag is cleared.
        if (Screen.keyStates[5]) {
            switch (selectedIndex) {
            case 0:
                // Continue acts only while canContinue() holds and starts the level stored for the
                // current reachedLevel value.
                if (ValueCycle.instance.canContinue()) {
                    TankCanvas.currentScreen = GameLoop.instance;
                    GameLoop.instance.firstPaint = true;
                    GameLoop.instance.reset();
                    GameLoop.instance.stage = continueStages[ValueCycle.instance.reachedLevel];
                    releaseImages();
                }
                break;
            case 1:
                // With canContinue(), new game goes through MainMenuScreen; otherwise GameLoop
                // starts directly and the typed code is applied before the images are freed.
                if (ValueCycle.instance.canContinue()) {
                    TankCanvas.currentScreen = MainMenuScreen.instance;
                    MainMenuScreen.instance.firstPaint = true;
                    MainMenuScreen.instance.command = "mainMenuScrNewGame";
                    MainMenuScreen.instance.nextScreen = this;
                } else {
                    TankCanvas.currentScreen = GameLoop.instance;
                    GameLoop.instance.firstPaint = true;
                    GameLoop.instance.reset();
                    // Runs after reset(), so the stage, gun level and health it sets are applied
                    // on top of what reset() left.
                    applyCheatCode();
                    releaseImages();
                    Resources.releaseImages();
                }
                break;
            case 2:
                TankCanvas.currentScreen = OptionsMenu.instance;
                // Options receives this menu as nextScreen; the static images freed here are
                // rebuilt whenever this menu's paint next runs with firstPaint set.
                OptionsMenu.instance.nextScreen = this;
                OptionsMenu.instance.firstPaint = true;
                releaseImages();
                break;
            case 3:
                TankCanvas.currentScreen = GameLoop.instance;
                GameLoop.instance.firstPaint = true;
                GameLoop.instance.reset();
                // History starts GameLoop with skipRequested set.
                GameLoop.instance.skipRequested = true;
                releaseImages();
                Resources.releaseImages();
                break;
            case 4:
                TankCanvas.currentScreen = HelpMenuScreen.instance;
                HelpMenuScreen.instance.firstPaint = true;
                releaseImages();
                Resources.releaseImages();
                break;
            case 5:
                TankCanvas.currentScreen = CreditsScreen.instance;
                CreditsScreen.instance.firstPaint = true;
                releaseImages();
                Resources.releaseImages();
                break;
            case 6:
                TankCanvas.currentScreen = MainMenuScreen.instance;
                MainMenuScreen.instance.firstPaint = true;
                // Exit is passed to MainMenuScreen as a command, and this menu's images stay
                // loaded.
                MainMenuScreen.instance.command = "exit";
                MainMenuScreen.instance.nextScreen = this;
                break;
            }
            
            // Cleared after the switch so the same press is acted on once.
            Screen.keyStates[5] = false;
        }
    }
    
    public final void paint(Graphics g) {
        // First paint after entering: build the 7x2 image tables (column 0 vn, column 1 en), set
        // firstIndex and itemY from reachedLevel, and draw with nothing selected. Later paints only
        // handle input.
        if (super.firstPaint) {
            super.firstPaint = false;
            Image[][] selected = new Image[7][];
            selected[0] = new Image[] {
                null, null
            };
            selected[0][0] = Resources.loadImage("/menu/vn/continue1.png");
            selected[0][1] = Resources.loadImage("/menu/en/continue1.png");
            
            selected[1] = new Image[2];
            selected[1][0] = Resources.loadImage("/menu/vn/newgame1.png");
            selected[1][1] = Resources.loadImage("/menu/en/newgame1.png");
            
            selected[2] = new Image[2];
            selected[2][0] = Resources.loadImage("/menu/vn/setting1.png");
            selected[2][1] = Resources.loadImage("/menu/en/setting1.png");
            
            selected[3] = new Image[2];
            selected[3][0] = Resources.loadImage("/menu/vn/history1.png");
            selected[3][1] = Resources.loadImage("/menu/en/history1.png");
            
            selected[4] = new Image[2];
            selected[4][0] = Resources.loadImage("/menu/vn/help1.png");
            selected[4][1] = Resources.loadImage("/menu/en/help1.png");
            
            selected[5] = new Image[2];
            selected[5][0] = Resources.loadImage("/menu/vn/author1.png");
            selected[5][1] = Resources.loadImage("/menu/en/author1.png");
            
            selected[6] = new Image[2];
            selected[6][0] = Resources.loadImage("/menu/vn/exit1.png");
            selected[6][1] = Resources.loadImage("/menu/en/exit1.png");
            
            Image[][] unselected = new Image[7][];
            unselected[0] = new Image[2];
            unselected[0][0] = Resources.loadImage("/menu/vn/continue0.png");
            unselected[0][1] = Resources.loadImage("/menu/en/continue0.png");
            
            unselected[1] = new Image[2];
            unselected[1][0] = Resources.loadImage("/menu/vn/newgame0.png");
            unselected[1][1] = Resources.loadImage("/menu/en/newgame0.png");
            
            unselected[2] = new Image[2];
            unselected[2][0] = Resources.loadImage("/menu/vn/setting0.png");
            unselected[2][1] = Resources.loadImage("/menu/en/setting0.png");
            
            unselected[3] = new Image[2];
            unselected[3][0] = Resources.loadImage("/menu/vn/history0.png");
            unselected[3][1] = Resources.loadImage("/menu/en/history0.png");
            
            unselected[4] = new Image[2];
            unselected[4][0] = Resources.loadImage("/menu/vn/help0.png");
            unselected[4][1] = Resources.loadImage("/menu/en/help0.png");
            
            unselected[5] = new Image[2];
            unselected[5][0] = Resources.loadImage("/menu/vn/author0.png");
            unselected[5][1] = Resources.loadImage("/menu/en/author0.png");
            
            unselected[6] = new Image[2];
            unselected[6][0] = Resources.loadImage("/menu/vn/exit0.png");
            unselected[6][1] = Resources.loadImage("/menu/en/exit0.png");
            
            selectedImages = selected;
            unselectedImages = unselected;
            // Determine first index based on active state
            if (ValueCycle.instance.canContinue()) {
                firstIndex = 0;
            } else {
                firstIndex = 1;
            }
            
            // Items sit at itemY + i * 20. With canContinue() the list starts at 30; otherwise
            // item 0 is hidden and item 1 lands at 40.
            if (ValueCycle.instance.canContinue()) {
                itemY = 30;
            } else {
                itemY = 20;
            }
            
            selectedIndex = -1;
            System.out.println((new StringBuffer()).append(0).append(" ").append(0).toString());
            drawBackground(g);
            // selectedIndex is -1 here, so drawItems gives every row from firstIndex to 6 its
            // plain image and nothing is highlighted.
            drawItems(g, selectedIndex, itemY, 90, menuHeight, firstIndex, lastIndex, unselectedImages);
            return;
        }
        
        updateMenu(g);
    }
    
    protected final void pointerPressed(int x, int y) {
        int adjX = x - TankCanvas.offsetX;
        int adjY = y - TankCanvas.offsetY;
        Screen.touched = false;
        
        // The box spans x 25 to 115 and y itemY to itemY + 139; with itemY 20 a touch at adjusted
        // y 65 gives (65 - 20) / 20 = 2, the settings row. With continue hidden, the top 20 px map
        // to item 0, which drawItem will not highlight and case 0 ignores.
        if (Geometry.contains(adjX, adjY, 25, itemY, 115, itemY + 20 * (lastIndex + 1) - 1)) {
            selectedIndex = (adjY - itemY) / 20;
            Screen.touched = true;
            System.out.println(selectedIndex);
        }
    }
    
    protected final void pointerReleased(int x, int y) {
        // A release anywhere in the same box fires select, acting on whatever selectedIndex holds
        // at that moment.
        if (Geometry.contains(x - TankCanvas.offsetX, y - TankCanvas.offsetY, 25, itemY, 115, itemY + 20 * (lastIndex + 1) - 1)) {
            Screen.keyStates[5] = true;
        }
    }
    
    protected final void pointerDragged(int x, int y) {
        // Dragging re-runs the press test so the highlight follows the finger.
        pointerPressed(x, y);
    }
    
    /**
     * Draws the full background at the origin, which the first paint needs before any items.
     */
    public static void drawBackground(Graphics g) {
        g.drawImage(Resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * For this menu, w 90 and h 141 restore x 24 to 113 from itemY - 1 downward, covering all
     * seven rows.
     */
    public static void drawCursor(Graphics g, int y, int w, int h) {
        // Copies the background strip back over the items to erase old highlights.
        g.drawRegion(Resources.background, 24, y - 1, w, h, Sprite.TRANS_NONE, 24, y - 1, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Erases the strip, then draws each item from firstIdx to lastIdx except selectedIdx in the
     * current language at x 25 and yPos + i * 20; item 3 with yPos 30 lands at y 90.
     */
    public static void drawItems(Graphics g, int selectedIdx, int yPos, int itemW, int itemH, int firstIdx, int lastIdx, Image[][] unselectedImgs) {
        drawCursor(g, yPos, itemW, itemH);
        
        for (int i = firstIdx; i <= lastIdx; i++) {
            if (selectedIdx != i) {
                g.drawImage(unselectedImgs[i][ValueCycle.instance.language], 25, yPos + i * 20, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    private static void drawItem(Graphics g, int selectedIdx, int yPos, int itemW, int itemH, int firstIdx, int lastIdx, Image[][] unselectedImgs, Image[][] selectedImgs) {
        // Item 0 (continue) is never highlighted while canContinue() is false.
        if (!ValueCycle.instance.canContinue() && selectedIdx == 0) {
            return;
        }
        
        // The plain list is redrawn without the chosen row first, which clears the previous
        // highlight, and then the selected image is laid over that row.
        drawItems(g, selectedIdx, yPos, itemW, itemH, firstIdx, lastIdx, unselectedImgs);
        g.drawImage(selectedImgs[selectedIdx][ValueCycle.instance.language], 25, yPos + selectedIdx * 20, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Characters 3-5 of typedText must be 310. A 999 prefix sets only resetHealthFlag. Otherwise
     * char 2 sets the level, char 1 gunLevel and char 0 health; other digits leave that setting
     * unchanged.
     */
    static void applyCheatCode() {
        // Codes shorter than six characters are discarded; longer ones are checked only on
        // characters 0 to 5.
        if (TankCanvas.instance.typedText.length() < 6) {
            TankCanvas.instance.typedText = "";
        } else if (TankCanvas.instance.typedText.substring(3, 6).equals("310")) {
            // In the 999 branch, and when characters 3 to 5 are not 310, typedText is left as
            // typed.
            if (TankCanvas.instance.typedText.substring(0, 3).equals("999")) {
                Game.instance.resetHealthFlag = true;
            } else {
                // For example 130310: char 2 '0' sets stage 1, char 1 '3' sets gunLevel 2, and
                // char 0 '1' sets health 66.
                switch (TankCanvas.instance.typedText.charAt(2)) {
                case '0':
                    GameLoop.instance.stage = 1;
                    break;
                case '1':
                    GameLoop.instance.stage = 3;
                    break;
                case '3':
                    GameLoop.instance.stage = 6;
                    break;
                }
                
                // Gun digits 0, 1, 3, 7 and 9 map to levels 0 to 4 in order.
                switch (TankCanvas.instance.typedText.charAt(1)) {
                case '0':
                    Game.gunLevel = 0;
                    break;
                case '1':
                    Game.gunLevel = 1;
                    break;
                case '3':
                    Game.gunLevel = 2;
                    break;
                case '7':
                    Game.gunLevel = 3;
                    break;
                case '9':
                    Game.gunLevel = 4;
                    break;
                }
                
                switch (TankCanvas.instance.typedText.charAt(0)) {
                case '0':
                    // healthTotal and healthWidth always receive the same value.
                    Game.instance.healthTotal = 50;
                    Game.instance.healthWidth = 50;
                    break;
                case '1':
                    Game.instance.healthTotal = 66;
                    Game.instance.healthWidth = 66;
                    break;
                case '3':
                    Game.instance.healthTotal = 82;
                    Game.instance.healthWidth = 82;
                    break;
                }
                
                // Cleared after a valid code so it is not applied again.
                TankCanvas.instance.typedText = "";
            }
        }
    }
    
    public final void update() {
        // Starts one LoadingTask on the first update; playMusicOnStart is set before the thread
        // starts, and needsInit stops a second start.
        if (needsInit) {
            GameLoop.instance.playMusicOnStart = true;
            Thread t = new Thread(new LoadingTask(this));
            t.start();
            needsInit = false;
        }
    }
}
