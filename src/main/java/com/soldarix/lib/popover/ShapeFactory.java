package com.soldarix.lib.popover;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * A factory class that creates some shapes that can be used to draw the shape of a generic popover
 */
public class ShapeFactory
{
    /**
     * Creates a rounded rectangle
     *
     * @param color
     *          The color to use to fill the shape background
     */
    public static ShapeDrawable createRoundedDrawable(final int color)
    {
        final ShapeDrawable d = new ShapeDrawable();
        final float[] outerRadii = new float[8];
        // RoundRectShape takes an x and y radius for each of the four corners, so 8 values, all 5
        // px here.
        Arrays.fill(outerRadii, 5);
        d.setShape(new RoundRectShape(outerRadii, null, null));
    
        // A view takes a background's padding as its own, so content drawn on this gets 7 px on
        // each side.
        d.setPadding(7, 7, 7, 7);
    
        final Paint p = d.getPaint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(color);
    
        return d;
    }
    
    /**
     * Creates an arrow drawable that can be attached to a popover
     *
     * @param arrowColor
     *          The color of the arrow's background
     * @param isPointingUp
     *          True if the created arrow should point up, false otherwise
     */
    public static ShapeDrawable createArrowDrawable(final int arrowColor, boolean isPointingUp)
    {
        final ShapeDrawable d = new ShapeDrawable();
        final float[] radii = new float[8];
        Arrays.fill(radii, 5);
    
        final Path path = new Path();

        if(isPointingUp)
        {
             // Up-pointing triangle in a 40 x 60 box with its apex at (20, 0). PathShape scales
             // the path to the drawable's bounds, so the arrow view's size decides the drawn size.
             path.moveTo(0, 60);
             path.lineTo(20, 0);
             path.lineTo(40, 60);
             path.lineTo(0, 60);
        }
        else
        {
             // Mirror image: the apex is at the bottom center (20, 60).
             path.moveTo(0, 0);
             path.lineTo(20, 60);
             path.lineTo(40, 0);
             path.lineTo(0, 0);
        }
    
        d.setShape(new PathShape(path, 40, 60));
    
        final Paint p = d.getPaint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(arrowColor);
    
        return d;
    }
}
