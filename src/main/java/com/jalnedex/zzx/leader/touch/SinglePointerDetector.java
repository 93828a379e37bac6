/*
 * Keeps one pointer id across multi-touch events and recomputes its index on every event.
 * getTouchX and getTouchY then read coordinates from that pointer before the base class handles
 * the event.
 */
package com.jalnedex.zzx.leader.touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * 单独手势识别器
 */

@TargetApi(Build.VERSION_CODES.ECLAIR)
class SinglePointerDetector extends BaseTouchDetector {  
	
	private int pointerId = MotionEvent.INVALID_POINTER_ID;  
	private int pointerIndex = 0;  
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {   
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			pointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Locals shadow the fields, so the tracked id needs this. to update it. For example,
			// action 0x0106 decodes to pointer index 1.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
	                       >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerId = event.getPointerId(pointerIndex);  
	        if (pointerId == this.pointerId) {  
	            // When the tracked pointer lifts, follow the other of the first two pointers and
	            // reset the last touch position to it.
	            int newPointerIndex = pointerIndex == 0 ? 1 : 0;  
	            this.pointerId = event.getPointerId(newPointerIndex);  
	            lastTouchX = event.getX(newPointerIndex);   
	            lastTouchY = event.getY(newPointerIndex);  
	        } 
	        break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.pointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		}

	
		// With no tracked pointer, id 0 is looked up instead.
		pointerIndex = event.findPointerIndex((pointerId != MotionEvent.INVALID_POINTER_ID) ? pointerId : 0);  
	
	    return super.onTouchEvent(event); //注意这里 x, y 的坐标获取
	}  
    
	@Override
	float getTouchX(MotionEvent event) {
		// If getX(pointerIndex) throws, for example for index -1, the first pointer's value is
		// used.
		try {
            return event.getX(pointerIndex);  
        } catch (Exception e) {  
            return event.getX();  
        }
	}

	@Override
	float getTouchY(MotionEvent event) {
		 try {
	            return event.getY(pointerIndex);
	        } catch (Exception e) {  
	            return event.getY();
	        }
	}
	
	public SinglePointerDetector(Context context) {
		super(context);
	}
}
