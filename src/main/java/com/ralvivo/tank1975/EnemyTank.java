/*
 * Runs one enemy tank, a 72x72 BossTank built with 5 as its fourth constructor argument. Each move
 * adds speed times the direction's step to the position, and undoes that step with a new direction
 * if the tank reaches a map edge. shoot adds a pair shot on ticks of the shared timestamp that are
 * multiples of 25. draw paints the sprite and a health bar while the tank is alive, and after
 * death spawns one small explosion and marks the tank inactive.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class EnemyTank extends BossTank {
    EnemyTank(int tileY, int tileX, int direction, int type) {
        super(tileY, tileX, direction, 5);
        this.height = 72;
        this.width = 72;
    }

    @Override
    public final void move() {
        // The step is the direction's entry in Layout.stepX or stepY multiplied by speed; the same
        // product is subtracted below, so a rejected move returns exactly to the old position.
        this.worldX += Layout.stepX[this.direction] * this.speed;
        this.worldY += Layout.stepY[this.direction] * this.speed;

        // Step back and turn when leaving the map
        if (this.worldX <= 0 ||
                this.worldX >= MapView.instance.mapWidth ||
                this.worldY <= 0 ||
                this.worldY >= MapView.instance.mapHeight) {
            this.worldX -= Layout.stepX[this.direction] * this.speed;
            this.worldY -= Layout.stepY[this.direction] * this.speed;
            // A new direction is chosen only when a step is rejected, so the tank makes no
            // progress on that call.
            this.direction = this.pickDirection();
        }
    }

    @Override
    final void shoot() {
        if (Geometry.timestamp % 25L == 0L) {
            EffectPool.addPairShot(this);
        }
    }

    @Override
    final int pickDirection() {
        // When nextBounded(3) returns 1 the direction comes from the timestamp: kind 4 picks entry
        // 1 or 2 of directions and other kinds pick entries 0 to 3. For example, timestamp 7 gives
        // entry 3, or entry 2 for kind 4. Otherwise chooseChaseDirection decides.
        if (RandomUtil.nextBounded(3) == 1) {
            if (this.kind == 4) {
                return BossTank.directions[1 + (int) Geometry.timestamp % 2];
            }
            return BossTank.directions[(int) Geometry.timestamp % 4];
        }
        return this.chooseChaseDirection();
    }

    @Override
    public final void draw(Graphics graphics) {
        // Tanks more than 20 tile rows from the player are not drawn.
        if (Math.abs(this.tileRow - Game.instance.tileRow) > 20) {
            return;
        }

        if (this.alive) {
            this.sprite.paint(graphics);
            // Directions 2 and 8 put the bar 30 units above the sprite instead of 20.
            if (this.direction == 2 || this.direction == 8) {
                this.drawHealthBarByOffset(graphics, 0, -30);
            } else {
                this.drawHealthBarByOffset(graphics, 0, -20);
            }
            return;
        }

        // deathHandled makes sure the explosion is spawned only once after death.
        if (!this.deathHandled) {
            EffectFactory.addSmallEffect(this.worldX, this.worldY, ImageAssets.explosionSmall, 1);
            this.deathHandled = true;
            this.active = false;
        }
    }
}
