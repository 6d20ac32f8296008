package com.quarinex.album.model;

/**
 * An empty cell that fills the last row of a date section.
 */
public class FakePhoto extends Photo {
}
