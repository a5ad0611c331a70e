/*
 * Holds one confetti piece in one of two colours. The constructor randomly picks its start point,
 * angle, wobble, colour, scale and spin. advance then moves it toward random points near that
 * start. Callers read position, tilt, scale and colour through the getters, and may overwrite
 * values with the setters.
 */
package com.calteria.app;

import android.graphics.Color;

import java.util.Random;

public class ConfettiParticle {
    public int startAngle;
    public long tick;
    public int velocityX;
    public int velocityY;
    public int startX;
    public int startY;
    public int angle;
    public int wobble;
    public int color;
    public float tilt;
    public int spinAngle;
    public float scale;
    public float flipScale;
    public int currentX;
    public int currentY;
    public int lastX;
    public int lastY;

    public int[] colors = {
            Color.parseColor("#5BEBD5"),
            Color.parseColor("#FF819E")
    };

    public ConfettiParticle(int canvasSize, int startAngle, int margin) {
        tilt = startAngle;
        this.startAngle = startAngle;
        // startX lies between 5/18 of the canvas and half less margin, and startY between 3/18 and
        // half less 12. For canvasSize 360 and margin 20 that is 100..160 and 60..168.
        int min = canvasSize * 5 / 18;
        int half = canvasSize / 2;
        startX = getRandomInt(min, half - margin);
        startY = getRandomInt(canvasSize * 3 / 18, half - 12);
        currentY = startY;
        angle = (startAngle + getRandomInt(0, 30)) % 360;
        wobble = getRandomInt(6, 15);
        color = this.colors[getRandomInt(0, 2)];
        // getRandomInt(6, 11) yields 6 to 11, so scale is 0.6 to 1.1.
        scale = (float)getRandomInt(6, 11) * 1.0F / 10.0F;
        flipScale = scale;
        currentX = startX;
        lastX = currentX;
        lastY = startY;
        spinAngle = getRandomInt(0, 360);
    }

    public static int getRandomInt(int min, int max) {
        Random random = new Random();
        // max must be positive, since Random.nextInt rejects other bounds. The modulo caps the
        // offset at max - min, so (0, 2) gives 0 or 1, a valid colors index.
        return min + random.nextInt(max) % (max - min + 1);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWobble(int wobble) {
        this.wobble = wobble;
    }

    public float getScale() {
        return this.scale;
    }

    public int getAngle() {
        return this.angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getSpinAngle() {
        return this.spinAngle;
    }

    public float getFlipScale() {
        return this.flipScale;
    }

    public int getCurrentX() {
        return this.currentX;
    }

    /**
     * Moves the particle from its last position by the given fraction of its velocity.
     * When {@code resetTarget} is set, the current position becomes the new base and a
     * new velocity toward a random point near the start position is chosen.
     */
    public void advance(float fraction, boolean resetTarget) {
        ++this.tick;
        // spinAngle grows by one on every second call only.
        if (this.tick % 2L != 0L) {
            ++this.spinAngle;
        }

        // Both branches give lastX plus velocity times fraction, truncated by the cast: lastX 100,
        // velocityX -8, fraction 0.5 gives 96. The velocity starts at zero, so the first call
        // stays put.
        if (this.velocityX > 0) {
            this.currentX = (int)(this.lastX + this.velocityX * fraction);
        } else {
            this.currentX = (int)(this.lastX - Math.abs(this.velocityX * fraction));
        }

        // The base moves only after currentX uses the old velocity. The new velocity then spans to
        // a point within 10 of startX, reached at fraction 1.
        if (resetTarget) {
            this.lastX = this.currentX;
            this.velocityX = getRandomInt(this.startX - 10, this.startX + 10) - this.currentX;
        }

        if (this.velocityY > 0) {
            this.currentY = (int)(this.lastY + this.velocityY * fraction);
        } else {
            this.currentY = (int)(this.lastY - Math.abs(this.velocityY * fraction));
        }

        if (resetTarget) {
            this.lastY = this.currentY;
            this.velocityY = getRandomInt(this.startY - 16, this.startY + 16) - this.currentY;
        }

    }

    public void setFlipScale(float flipScale) {
        this.flipScale = flipScale;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getTilt() {
        return this.tilt;
    }

    public int getCurrentY() {
        return this.currentY;
    }

    public void setSpinAngle(int spinAngle) {
        this.spinAngle = spinAngle;
    }

    /**
     * Tilt is recomputed from startAngle, not accumulated.
     */
    public void updateTilt(float offset) {
        this.tilt = this.startAngle + offset;
    }

    public int getColor() {
        return this.color;
    }

    public void setCurrentY(int currentY) {
        this.currentY = currentY;
    }

    public int getWobble() {
        return this.wobble;
    }
}
