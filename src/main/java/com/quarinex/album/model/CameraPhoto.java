package com.quarinex.album.model;

/**
 * The camera tile at the head of the grid.
 */
public class CameraPhoto extends Photo {
}
