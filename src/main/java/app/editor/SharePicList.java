/*
 * Holds a list of BBSSharePicEntry items through a public field and a getter and setter; the list
 * is null until it is set.
 */
package app.editor;

import com.quarinex.comment.model.BBSSharePicEntry;

import java.util.ArrayList;

public class SharePicList  {

    public ArrayList<BBSSharePicEntry> picEntries;

    public ArrayList<BBSSharePicEntry> getPicEntries() {
        return picEntries;
    }

    public void setPicEntries(ArrayList<BBSSharePicEntry> picEntries) {
        this.picEntries = picEntries;
    }
}
