package com.quarinex.material.model;

/**
 * Music material (content_type 10003): a title and the link of the track.
 */
public class MusicInfo extends MaterialContent {
    public String music_title;
    public String music_link;

    public String getMusic_title() {
        return music_title;
    }

    public String getMusic_link() {
        return music_link;
    }
}
