package com.calteria.app;

public class Rect2 {
    /**
     * Fields hold origin and size; the right edge is x + width and the bottom edge is y + height.
     */
    public int x,y,width,height;

    /**
     * Returns the value calculated as <code>x + width / 2</code>.
     */
    public int centerX() {
        return x + width / 2;
    }
    
    /**
     * Returns the value calculated as <code>y + height / 2</code>.
     */
    public int centerY() {
        return y + height / 2;
    }
    
    /**
     * Determines whether the point (x, y) is inside of this
     * rectangle. The left and top edges are considered to be inside the
     * rectangle, but the right and bottom edges are not. This means that
     * the rectangle contains the pixel at (left, top) but not the
     * pixel at (left+width, top+height).
     * 
     */
    public boolean contains(int x, int y) {
        // Right and bottom edges are exclusive; a zero or negative size contains no point.
        return x >= this.x && x < this.x + this.width &&
               y >= this.y && y < this.y + this.height;
    }
    
    /**
     * Sets the boundaries of this rectangle to the specified coordinates.
     */
    public void set(int left, int top, int width, int height) {
        this.x = left;
        this.y = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Grows this rectangle by a given amount on each side. A positive value
     * enlarges the rect while a negative value shrinks it.
     * 
     * @param dx the amount along the x axis
     * @param dy the amount along the y axis
     * 
     */
    public void inset(int dx, int dy) {
        // inset(2, 3) on (10, 10, 20, 20) gives (8, 7, 24, 26); shrinking past half the size
        // leaves a negative width or height.
        this.x -= dx;
        this.y -= dy;
        this.width += dx * 2;
        this.height += dy * 2;
    }

    /**
     * Determines whether the top left pixel of this rectangle
     * is inside the specified rectangle. The left and top edges are considered to be
     * inside the rectangle while the right and bottom edges are not.
     * 
     */
    public boolean containsTopLeftOf(Rect2 r) {
        // Only this rectangle's top-left corner is tested against r; its size is ignored.
        return x >= r.x && x < r.x + r.width &&
               y >= r.y && y < r.y + r.height;
    }
}
