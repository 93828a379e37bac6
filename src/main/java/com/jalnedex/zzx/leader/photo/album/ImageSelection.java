/*
 * Shared static state: a selection limit of 9 and the galleryActivities list.
 */
package com.jalnedex.zzx.leader.photo.album;

import java.util.ArrayList;
import java.util.List;

public class ImageSelection {

    public static int maxCount = 9;
    
    public static List galleryActivities = new ArrayList();

}
