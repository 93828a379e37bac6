/*
 * Receives drag offsets, scaling about a focus point, and scaling combined with a rotation angle.
 */
package com.jalnedex.zzx.leader.touch;

/**
 * 手势监听器
 */
public interface GestureListener {

    public void onDrag(float d_x, float d_y);
    
    public void onScale(float scaleFactor, float focusX, float focusY);
    
    public void onTransform(float scaleFactor, float focusX, float focusY, float angle);
}
