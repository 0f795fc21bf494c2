/*
 * Keeps enemy projectiles in one fixed-size static ring of Bullet slots. Each add method builds
 * one or more Bullets at the cursor slot, sets their move steps, frame and damage, and advances
 * the cursor. The cursor wraps to 0 at poolSize, so the slot written poolSize spawns earlier is
 * replaced whether or not that bullet is still flying. updateAll ticks every live bullet and
 * clears slots whose bullet is no longer alive, and drawAll renders every non-null slot. The pool
 * array exists only once the constructor or setCapacity has run, so one of them must come before
 * any other call. Offsets, the saved direction and the loop index are shared static scratch
 * fields, so calls must not overlap.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class EffectPool {
    /**
     * Slot count and also the loop bound in drawAll and updateAll, so it has to equal pool.length;
     * setCapacity keeps the two in step by changing both together.
     */
    static int poolSize = 40;
    static Bullet[] pool;
    /**
     * Next slot to write, kept in 0..poolSize-1 by the wrap after each add: with 40 slots, a write
     * at 39 sends it back to 0.
     */
    private static int cursor = 0;

    /**
     * Shared by drawAll and updateAll, so the two loops rely on never running at the same time.
     */
    private static int loopIndex;
    /**
     * Scratch offsets written by the spread, triple, ring, pair and quad methods just before
     * building each Bullet; no value carries meaning from one call to the next.
     */
    private static int offsetX;
    private static int offsetY;
    /**
     * Holds the actor's heading while addRingBurst, addPairShot and addQuadShot overwrite
     * actor.direction, and is written back at the end of each.
     */
    private static int savedDirection;

    /**
     * Allocates a fresh array at the current poolSize, dropping every bullet held before; the
     * cursor keeps its value.
     */
    public EffectPool() {
        pool = new Bullet[poolSize];
    }

    /**
     * Replaces the pool with size empty slots and restarts writing at slot 0, dropping any bullets
     * in flight. A size of 0 leaves no slot, so the next add would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void setCapacity(int size) {
        poolSize = size;
        pool = new Bullet[size];
        cursor = 0;
    }

    /**
     * Walks the slots in index order, so later slots draw over earlier ones, and empty slots are
     * skipped. A bullet that stopped being alive is still passed to render until the next
     * updateAll clears its slot.
     */
    public static void drawAll(Graphics g) {
        loopIndex = 0;
        while (loopIndex < poolSize) {
            if (pool[loopIndex] != null) {
                pool[loopIndex].render(g);
            }
            loopIndex++;
        }
    }

    /**
     * Builds one stepped bullet with move steps 2, frame 1 and damage 5; computeStepDirection is
     * called last, after every field above it is set.
     */
    static void addBullet(Actor actor) {
        pool[cursor] = new Bullet(6, 6, actor);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(1);
        pool[cursor].setDamage(5);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Sets up its bullet with the same size, steps, frame and damage as addBullet.
     */
    static void addAltBullet(Actor actor) {
        pool[cursor] = new Bullet(6, 6, actor);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(1);
        pool[cursor].setDamage(5);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Same setup as addMediumShot, except the Bullet is built with 3, 3 instead of 6, 6.
     */
    static void addSmallShot(Actor actor) {
        pool[cursor] = new Bullet(3, 3, actor);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Stepped shot with move steps 2, frame 2 and damage 3.
     */
    static void addMediumShot(Actor actor) {
        pool[cursor] = new Bullet(6, 6, actor);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Built with the actor-only constructor and never marked stepped: move steps 5, frame 2,
     * damage 3.
     */
    static void addPlainShot(Actor actor) {
        pool[cursor] = new Bullet(actor);
        pool[cursor].moveSteps = 5;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Like addPlainShot but with move steps 4, frame 0 and damage 5.
     */
    static void addQuickShot(Actor actor) {
        pool[cursor] = new Bullet(actor);
        pool[cursor].moveSteps = 4;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Adds two bullets, one placed by tables 5 and 6 and one by tables 7 and 8. Each entry is
     * multiplied by 3 and indexed by the actor's current direction, which must lie inside those
     * tables; an entry of 2 becomes an offset of 6 and -1 becomes -3. It uses two slots, so the
     * cursor moves twice.
     */
    static void addDoubleShot(Actor actor) {
        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable5[actor.direction] * 3,
            Layout.offsetsTable6[actor.direction] * 3);
        pool[cursor].moveSteps = 4;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(4);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable7[actor.direction] * 3,
            Layout.offsetsTable8[actor.direction] * 3);
        pool[cursor].moveSteps = 4;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(4);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Same two-bullet pattern as addDoubleShot, with the table entries scaled by 5 instead of 3,
     * so an entry of 2 gives 10.
     */
    static void addWideDoubleShot(Actor actor) {
        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable5[actor.direction] * 5,
            Layout.offsetsTable6[actor.direction] * 5);
        pool[cursor].moveSteps = 4;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(4);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable7[actor.direction] * 5,
            Layout.offsetsTable8[actor.direction] * 5);
        pool[cursor].moveSteps = 4;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(4);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Picks a base offset from the actor's direction, then adds table entries times 3 for each of
     * the two bullets.
     */
    static void addSpreadShot(Actor actor) {
        // The reset is needed because the switch has no default, so an unmatched direction would
        // otherwise reuse offsets left by an earlier call.
        offsetX = 0;
        offsetY = 0;

        // Directions 2 and 6 share (16, 12), 4 gives (32, 37), 8 gives (36, 16), and any other
        // direction keeps (0, 0). For direction 4 with a table 5 entry of 1, the first bullet's x
        // offset is 32 + 3 = 35.
        switch (actor.direction) {
            case 2:
            case 6:
                offsetX = 16;
                offsetY = 12;
                break;
            case 4:
                offsetX = 32;
                offsetY = 37;
                break;
            case 8:
                offsetX = 36;
                offsetY = 16;
                break;
        }

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable5[actor.direction] * 3,
            offsetY + Layout.offsetsTable6[actor.direction] * 3);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable7[actor.direction] * 3,
            offsetY + Layout.offsetsTable8[actor.direction] * 3);
        pool[cursor].moveSteps = 2;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Three stepped bullets from the base (24, 24), each pushed out by a different table pair
     * times 10; a table 3 entry of -1 gives an x offset of 24 - 10 = 14.
     */
    static void addTripleShot(Actor actor) {
        offsetX = 24;
        offsetY = 24;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable3[actor.direction] * 10,
            offsetY + Layout.offsetsTable4[actor.direction] * 10);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(6);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable5[actor.direction] * 10,
            offsetY + Layout.offsetsTable6[actor.direction] * 10);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(6);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable7[actor.direction] * 10,
            offsetY + Layout.offsetsTable8[actor.direction] * 10);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(6);
        pool[cursor].stepped = true;
        pool[cursor].computeStepDirection();
        if (++cursor >= poolSize) cursor = 0;
    }

    // Fires in eight directions from two muzzle offsets, then restores the actor's direction.
    static void addRingBurst(Actor actor) {
        // Saved first because every bullet below is built after actor.direction has been set to a
        // fixed heading; the last line writes it back.
        savedDirection = actor.direction;

        // The first muzzle at (-2, -7) fires with directions 8, 2, 1, 3, 7, 9, 4 and 6 in that
        // order, then the same sequence repeats from (17, -7). That makes 16 bullets and 16 cursor
        // advances, so with fewer than 16 slots the burst wraps onto its own earlier bullets: 10
        // slots keep only the last 10.
        offsetX = -2;
        offsetY = -7;
        actor.direction = 8;
        // Uses the four-argument constructor with a byte 0 and passes the offsets as they are,
        // with no table scaling.
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 2;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 1;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 3;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 7;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 9;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 4;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 6;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        // Second muzzle: offsetY stays -7 and only x moves from -2 to 17.
        offsetX = 17;
        offsetY = -7;
        actor.direction = 8;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 2;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 1;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 3;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 7;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 9;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 4;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = 6;
        pool[cursor] = new Bullet(actor, offsetX, offsetY, (byte) 0);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(2);
        pool[cursor].setDamage(3);
        if (++cursor >= poolSize) cursor = 0;

        // Without this line the actor would be left facing 6, the last heading set above.
        actor.direction = savedDirection;
    }

    /**
     * Forces direction 8 for both bullets and builds them with the three-argument constructor at x
     * offsets -36 and -26 with y 0, using frame 3 and damage 6.
     */
    static void addPairShot(Actor actor) {
        offsetX = -36;
        offsetY = 0;
        savedDirection = actor.direction;
        actor.direction = 8;

        pool[cursor] = new Bullet(actor, offsetX, offsetY);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(6);
        if (++cursor >= poolSize) cursor = 0;

        offsetX = -26;
        offsetY = 0;
        pool[cursor] = new Bullet(actor, offsetX, offsetY);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(6);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = savedDirection;
    }

    /**
     * Adds five bullets, with the direction forced to 8 so every table lookup below reads entry 8.
     * Two come from the base (-47, 0) and two from (-20, 0), using tables 5/6 and 7/8 times 7, and
     * one comes from (52, -35) using tables 3/4 times 7.
     */
    static void addQuadShot(Actor actor) {
        offsetX = -47;
        offsetY = 0;
        savedDirection = actor.direction;
        actor.direction = 8;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable5[actor.direction] * 7,
            offsetY + Layout.offsetsTable6[actor.direction] * 7);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable7[actor.direction] * 7,
            offsetY + Layout.offsetsTable8[actor.direction] * 7);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;

        offsetX = -20;
        offsetY = 0;
        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable5[actor.direction] * 7,
            offsetY + Layout.offsetsTable6[actor.direction] * 7);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable7[actor.direction] * 7,
            offsetY + Layout.offsetsTable8[actor.direction] * 7);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;

        // The only bullet here placed by tables 3 and 4; with a table entry of 1, its x offset
        // would be 52 + 7 = 59.
        offsetX = 52;
        offsetY = -35;
        pool[cursor] = new Bullet(actor,
            offsetX + Layout.offsetsTable3[actor.direction] * 7,
            offsetY + Layout.offsetsTable4[actor.direction] * 7);
        pool[cursor].moveSteps = 3;
        pool[cursor].fromPlayer = false;
        pool[cursor].setFrame(3);
        pool[cursor].setDamage(5);
        if (++cursor >= poolSize) cursor = 0;

        actor.direction = savedDirection;
    }

    /**
     * Sets only frame and damage; move steps, fromPlayer and stepped stay at whatever the Bullet
     * constructor leaves.
     */
    static void addBlast(Actor actor) {
        pool[cursor] = new Bullet(actor);
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(6);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Same as addBlast, but with frame 4 and damage 9.
     */
    static void addLargeBlast(Actor actor) {
        pool[cursor] = new Bullet(actor);
        pool[cursor].setFrame(4);
        pool[cursor].setDamage(9);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Shifting left by 2 multiplies by 4, negative entries included: 3 becomes 12 and -1 becomes
     * -4. Move steps, fromPlayer and stepped are left as constructed, as in addBlast.
     */
    static void addOffsetPair(Actor actor) {
        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable5[actor.direction] << 2,
            Layout.offsetsTable6[actor.direction] << 2);
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(6);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable7[actor.direction] << 2,
            Layout.offsetsTable8[actor.direction] << 2);
        pool[cursor].setFrame(0);
        pool[cursor].setDamage(6);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Like addOffsetPair but with entries times 5, frame 4 and damage 8.
     */
    static void addSpreadPair(Actor actor) {
        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable5[actor.direction] * 5,
            Layout.offsetsTable6[actor.direction] * 5);
        pool[cursor].setFrame(4);
        pool[cursor].setDamage(8);
        if (++cursor >= poolSize) cursor = 0;

        pool[cursor] = new Bullet(actor,
            Layout.offsetsTable7[actor.direction] * 5,
            Layout.offsetsTable8[actor.direction] * 5);
        pool[cursor].setFrame(4);
        pool[cursor].setDamage(8);
        if (++cursor >= poolSize) cursor = 0;
    }

    /**
     * Ticks each live bullet and nulls each dead one, which frees its slot and lets drawAll skip
     * it. A bullet that dies during its tick is cleared on the following call, not this one.
     */
    public static void updateAll() {
        loopIndex = 0;
        while (loopIndex < poolSize) {
            if (pool[loopIndex] != null) {
                if (pool[loopIndex].alive) {
                    pool[loopIndex].tick();
                } else {
                    pool[loopIndex] = null;
                }
            }
            loopIndex++;
        }
    }
}
