/*
 * Plain holder of a folder's name, its image list and count.
 */
package com.jalnedex.zzx.leader.photo.album;

import java.util.List;

public class ImageFolder {

    public String name;
    public List images;
    public int count = 0;
}
