package com.quarinex.album.model;

/**
 * The header row of a date section; checked when every photo of the section is.
 */
public class TitlePhoto extends Photo {
    public String title;
    public boolean checked;
}
