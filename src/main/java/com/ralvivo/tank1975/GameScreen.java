/*
 * Runs the in-game screen. The constructor builds the map, the player tank, two sprite queues and
 * the pools; each frame, update advances them and paint draws them in layer order. Touches steer
 * the player tank toward the touched point. The two bottom corner buttons raise key flags on
 * release, and update consumes those flags to pause or to toggle autofire. update sets ending when
 * lives run out or when the stage's enemy or boss goes inactive, and paint then shows the banner
 * and the result text; after a fixed wait from stateStartTime, update switches screens and calls
 * resetScene to clear every pool and reload the game assets.
 */
package com.ralvivo.tank1975;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Screen {

    /**
     * Set by the constructor before anything else, so other code can reach the live screen.
     */
    static GameScreen instance;
    private static MapView battlefield;
    private static Game playerTank;
    /**
     * Unlike sprites, this queue is drawn and updated only through the slots listed for the map's
     * current viewY row.
     */
    static BulletQueue indexedSprites;
    /**
     * Every slot from 0 through writeIndex is drawn and updated each frame; empty or inactive
     * slots are skipped.
     */
    static BulletQueue sprites;
    static Enemy enemy;
    static BossTank boss;
    /**
     * Frame timestamp at which the end state began, compared against Geometry.timestamp for the 50
     * and 165 delays.
     */
    private long stateStartTime;
    boolean ending = false; // đang trong quá trình kết thúc 
    /**
     * Button highlight flags. While either is set, touches do not steer the tank, and both clear
     * on any release.
     */
    boolean leftPressed;
    boolean rightPressed;
    /**
     * Scratch distances from the tank to the touch, shared by pointerPressed and pointerDragged.
     */
    private static int deltaX, deltaY;
    /**
     * Armed on each screen entry and cleared after the first ending frame drawn by paint.
     */
    private boolean vibratePending;
    /**
     * Chooses the failure text over the completion text; update sets it only when lives reach 0.
     */
    boolean missionFailed;

    /**
     * Only battlefield, playerTank and the two queues are kept in fields here; the other objects
     * are created and not stored by this constructor.
     */
    public GameScreen() {
        instance = this;
        new ImageAssets();
        battlefield = new MapView();
        playerTank = new Game();
        new EffectPool();
        indexedSprites = new BulletQueue();
        sprites = new BulletQueue();
        new EffectFactory();
        new ProjectileManager();
        new Tutorial();
        new ProjectilePool();
        new ItemList();
        new HudInfoBar(0, 0);
        new EnemyTankPool();
        new ExplosionPool();
        new ShotPool();
        new ParticleEmitter();
    }

    /**
     * Removes the canvas offset to get screen coordinates, marks which corner button is under the
     * touch, and otherwise turns the tank toward the touch.
     */
    protected final void pointerPressed(int x, int y) {
        x -= TankCanvas.offsetX;
        y -= TankCanvas.offsetY;
        if (Geometry.contains(x, y, 0, Layout.screenHeight - 16, 32, Layout.screenHeight)) {
            leftPressed = true;
            rightPressed = false;
        } else if (Geometry.contains(x, y, Layout.screenWidth - 32, Layout.screenHeight - 16, Layout.screenWidth, Layout.screenHeight)) {
            leftPressed = false;
            rightPressed = true;
        } else {
            leftPressed = false;
            rightPressed = false;
        }
    
        // Picks the axis with the larger distance, and on a tie the vertical direction wins.
        // Example: with the tank at (100,100), a touch at (60,90) gives deltaX 40 > deltaY 10 in
        // the upper-left test, so direction 4; a touch at (95,40) gives deltaY 60, so direction 2.
        if (!leftPressed && !rightPressed && playerTank.alive) {
            deltaX = Math.abs(playerTank.screenX - x);
            deltaY = Math.abs(playerTank.screenY - y);
    
            // A touch on the tank's own row or column passes more than one test; the first
            // matching branch decides.
            if (x <= playerTank.screenX && y <= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 4; 
                } else {
                    playerTank.direction = 2; 
                }
            } else if (x <= playerTank.screenX && y >= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 4; 
                } else {
                    playerTank.direction = 8; 
                }
            } else if (x >= playerTank.screenX && y >= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 6; 
                } else {
                    playerTank.direction = 8; 
                }
            } else if (x >= playerTank.screenX && y <= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 6; 
                } else {
                    playerTank.direction = 2;
                }
            }
        }
    }
    

    protected final void pointerReleased(int x, int y) {
        x -= TankCanvas.offsetX;
        y -= TankCanvas.offsetY;
        // Keys 12 and 13 are raised only on release inside the same boxes, and update consumes
        // them: 12 opens the pause menu and 13 toggles autofire.
        if (x >= 0 && x <= 32 && y >= Layout.screenHeight - 16 && y <= Layout.screenHeight) {
            keyStates[12] = true;
        } else if (x >= Layout.screenWidth - 32 && x <= Layout.screenWidth && y >= Layout.screenHeight - 16 && y <= Layout.screenHeight) {
            keyStates[13] = true;
        }
        // Releasing anywhere clears both highlights, so a drag off a button still ends its pressed
        // look.
        leftPressed = false;
        rightPressed = false;
    }

    /**
     * Steers like pointerPressed, but leaves the button flags as the press set them, so a drag
     * that began on a button never steers.
     */
    protected final void pointerDragged(int x, int y) {
        x -= TankCanvas.offsetX;
        y -= TankCanvas.offsetY;
        if (!leftPressed && !rightPressed && playerTank.alive) {
            deltaX = Math.abs(playerTank.screenX - x);
            deltaY = Math.abs(playerTank.screenY - y);
    
            if (x <= playerTank.screenX && y <= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 4; 
                } else {
                    playerTank.direction = 2; 
                }
            } else if (x <= playerTank.screenX && y >= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 4; 
                } else {
                    playerTank.direction = 8; 
                }
            } else if (x >= playerTank.screenX && y >= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 6; 
                } else {
                    playerTank.direction = 8; 
                }
            } else if (x >= playerTank.screenX && y <= playerTank.screenY) {
                if (deltaX > deltaY) {
                    playerTank.direction = 6; 
                } else {
                    playerTank.direction = 2;
                }
            }
        }
    }
    

    public final void paint(Graphics g) {
        // firstPaint is a one-shot flag and is simply cleared here.
        if (firstPaint) {
            firstPaint = false;
        }
        g.setColor(0);
        g.fillRect(0, 0, 240, 100);
        // Draw order is layer order: map, sprites, player, items, projectiles, the current
        // view row's indexed sprites, effects, pools, HUD, banner, end message, then buttons on top.
        battlefield.draw(g);
        // count is the queue's own field, reused as the loop index; writeIndex is inclusive, so
        // the last filled slot is drawn too.
        BulletQueue spriteQueue = sprites;
        spriteQueue.count = 0;
        while (spriteQueue.count <= spriteQueue.writeIndex) {
            if (spriteQueue.items[spriteQueue.count] != null && spriteQueue.items[spriteQueue.count].active) {
                spriteQueue.items[spriteQueue.count].draw(g);
            }
            spriteQueue.count++;
        }
        playerTank.draw(g);
        // Dead items are skipped here and only removed later by update.
        ItemList.count = 0;
        while (ItemList.count < ItemList.items.size()) {
            if (((ImagePaths) ItemList.items.elementAt(ItemList.count)).alive) {
                ((ImagePaths) ItemList.items.elementAt(ItemList.count)).draw(g);
            }
            ItemList.count++;
        }
        ProjectileManager.renderAll(g);
        BulletQueue indexedQueue = indexedSprites;
        // slotsByViewY holds one Vector of Integer slot numbers per map row. Only the slots listed
        // for the current viewY are drawn.
        Vector indices = (Vector) indexedQueue.slotsByViewY.elementAt(MapView.instance.viewY);
        for (int i = 0; i < indices.size(); i++) {
            int slot = ((Integer) indices.elementAt(i)).intValue();
            if (indexedQueue.items[slot] != null && indexedQueue.items[slot].active) {
                indexedQueue.items[slot].draw(g);
            }
        }
        // Effects are drawn with no active check; finished ones are removed in update.
        EffectFactory.count = 0;
        while (EffectFactory.count < EffectFactory.effects.size()) {
            ((AnimatedSprite) EffectFactory.effects.elementAt(EffectFactory.count)).paint(g);
            EffectFactory.count++;
        }
        ProjectilePool.drawAll(g);
        EffectPool.drawAll(g);
        ExplosionPool.drawAll(g);
        ShotPool.renderShots(g);
        EnemyTankPool.drawAll(g);
        HudInfoBar.drawHud(g);
        SlidingBanner.drawBanner(g);
        // update sets ending; paint only presents the end state.
        if (ending) {
            // Vibrates at most once per end state, and only when vibrate is 1.
            if (vibratePending) {
                if (ValueCycle.instance.vibrate == 1) {
                    CMidlet.display.vibrate(300);
                }
                vibratePending = false;
            }
            // The banner starts extending 50 timestamp units after the end began, and the text
            // appears once the banner reaches its target. Example: an end starting at 1000 extends
            // from 1051, while update leaves the screen after 1165.
            if (Geometry.timestamp > stateStartTime + 50L) {
                SlidingBanner.extend();
                if (SlidingBanner.atTarget) {
                    if (!missionFailed) {
                        // language 0 selects the Vietnamese text.
                        Resources.font.drawText(ValueCycle.instance.language == 0 ? "NHIỆM VỤ" : "MISSION", Layout.halfWidth, Layout.halfHeight - 16, 0, g);
                        Resources.font.drawText(ValueCycle.instance.language == 0 ? "HOÀN THÀNH" : "COMPLETED", Layout.halfWidth, Layout.halfHeight, 0, g);
                        ParticleEmitter.instance.render(g);
                    } else {
                        Resources.font.drawText(ValueCycle.instance.language == 0 ? "THẤT BẠI" : "FAILURE", Layout.halfWidth, Layout.halfHeight - 8, 0, g);
                    }
                }
            }
        }
        // Left button images: 4 normal, 5 pressed. Right button images: index = autofire*2 +
        // pressed, so 0..3.
        g.drawImage(Resources.buttonImages[leftPressed ? 5 : 4], -1, Layout.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(Resources.buttonImages[(ValueCycle.instance.autofire ? 2 : 0) + (rightPressed ? 1 : 0)], Layout.screenWidth, Layout.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Handles the key flags first, then advances the player, sprites, projectiles, items, map,
     * pools and banner, and checks the end conditions last.
     */
    public final void update() {
        // firstUpdate is a one-shot flag raised on entry. It resets the end state and re-arms the
        // vibration.
        if (firstUpdate) {
            firstUpdate = false;
            missionFailed = false;
            ending = false;
            vibratePending = true;
            MainMenu.instance.needsInit = true;
        }
        // Key 12 is checked first. If both keys are set in one frame, 13 stays set and is handled
        // on the next update. The pause switch does not return, so the rest of this frame still
        // runs.
        if (Screen.keyStates[12]) {
            Screen.keyStates[12] = false;
            TankCanvas.currentScreen = PauseMenu.instance;
            PauseMenu.instance.firstPaint = true;
        } else if (Screen.keyStates[13]) {
            Screen.keyStates[13] = false;
            ValueCycle.instance.autofire = !ValueCycle.instance.autofire;
        }
        playerTank.tick();
        BulletQueue spriteQueue;
        (spriteQueue = sprites).count = 0;
        while (spriteQueue.count <= spriteQueue.writeIndex) {
            if (spriteQueue.items[spriteQueue.count] != null && spriteQueue.items[spriteQueue.count].active) {
                spriteQueue.items[spriteQueue.count].update();
            }
            spriteQueue.count++;
        }
        ProjectileManager.updateAll();
        ItemList.count = 0;
        while (ItemList.count < ItemList.items.size()) {
            if (((ImagePaths) ItemList.items.elementAt(ItemList.count)).alive) {
                ((ImagePaths) ItemList.items.elementAt(ItemList.count)).update();
            } else {
                // Removing at count and then decrementing makes the ++ below revisit the same
                // index, which now holds the next item. Example: with [dead, b], index 0 is
                // removed, count goes to -1 and then 0, and b is updated.
                ItemList.items.removeElementAt(ItemList.count--);
            }
            ItemList.count++;
        }
        battlefield.refresh();
        EffectPool.updateAll();
        BulletQueue indexedQueue;
        Vector indices = (Vector) (indexedQueue = indexedSprites).slotsByViewY.elementAt(MapView.instance.viewY);
        for (int i = 0; i < indices.size(); i++) {
            int slot = ((Integer) indices.elementAt(i)).intValue();
            if (indexedQueue.items[slot] != null && indexedQueue.items[slot].active) {
                indexedQueue.items[slot].update();
            }
        }
        EffectFactory.count = 0;
        while (EffectFactory.count < EffectFactory.effects.size()) {
            AnimatedSprite effect;
            // An effect with repeatCount -1 is never removed here; any other effect is dropped
            // once completedLoops reaches its repeatCount. continue skips the increment, so the
            // element that shifted down is not missed.
            if ((effect = (AnimatedSprite) EffectFactory.effects.elementAt(EffectFactory.count)).repeatCount != -1 && effect.completedLoops >= effect.repeatCount) {
                EffectFactory.effects.removeElementAt(EffectFactory.count);
                continue;
            }
            effect.update();
            EffectFactory.count++;
        }
        ProjectilePool.updateAll();
        ShotPool.updateShots();
        ExplosionPool.updateAll();
        EnemyTankPool.updateAll();
        SlidingBanner.slide();
        // While the battle is still on, this is refreshed every frame, so once ending turns true
        // it holds the frame the end state began.
        if (!ending) {
            stateStartTime = Geometry.timestamp;
        }
        // Lives are checked before the stage goals, so running out of lives marks failure even if
        // the stage target fell in the same frame.
        if (Game.lives == 0) {
            ending = true;
            missionFailed = true;
            // Leaves for the main menu with its assets loaded; the return stops the rest of this
            // update.
            if (Geometry.timestamp > stateStartTime + 165L) {
                TankCanvas.currentScreen = MainMenu.instance;
                Resources.loadMenuAssets();
                MainMenu.instance.firstPaint = true;
                resetScene();
                return;
            }
        }
        switch (GameLoop.instance.stage) {
            case 2:
                // In state 2 the mission ends when the enemy's active flag has gone false. States 4
                // and 7 wait for the boss to become inactive.
                if (enemy != null && !enemy.active) {
                    ending = true;
                    // Uses the same 165 delay as the failure path, but the next screen is
                    // GameLoop.
                    if (Geometry.timestamp > stateStartTime + 165L) {
                        TankCanvas.currentScreen = GameLoop.instance;
                        GameLoop.instance.firstPaint = true;
                        resetScene();
                        return;
                    }
                }
                break;
            case 4:
            case 7:
                if (boss != null && !boss.active) {
                    ending = true;
                    if (Geometry.timestamp > stateStartTime + 165L) {
                        TankCanvas.currentScreen = GameLoop.instance;
                        GameLoop.instance.firstPaint = true;
                        resetScene();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * update calls this as it leaves for another screen. It releases the game assets, nulls every
     * slot of each pool and queue up to its capacity, empties the item list, and then loads the
     * game assets again, so the next entry starts from empty pools.
     */
    static void resetScene() {
        Resources.releaseGameAssets();
        for (int i = 0; i < ProjectileManager.capacity; i++) {
            ProjectileManager.tanks[i] = null;
        }
        ItemList.items.removeAllElements();
        for (int i = 0; i < sprites.capacity; i++) {
            sprites.items[i] = null;
        }
        for (int i = 0; i < EffectPool.poolSize; i++) {
            EffectPool.pool[i] = null;
        }
        for (int i = 0; i < indexedSprites.capacity; i++) {
            indexedSprites.items[i] = null;
        }
        for (int i = 0; i < ProjectilePool.capacity; i++) {
            ProjectilePool.tanks[i] = null;
        }
        for (int i = 0; i < ShotPool.capacity; i++) {
            ShotPool.shots[i] = null;
        }
        for (int i = 0; i < ExplosionPool.capacity; i++) {
            ExplosionPool.particles[i] = null;
        }
        for (int i = 0; i < EnemyTankPool.capacity; i++) {
            EnemyTankPool.tanks[i] = null;
        }
        Resources.loadGameAssets();
    }
}
