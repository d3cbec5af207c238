/*
 * Holds one media item's settings and its list of children. It tracks which child is primary and
 * resolves which child is currently selected.
 */
package app.media;

import java.util.ArrayList;

import common.MediaConfig;

public class MediaItem {

    public String name;
    public String description;
    public MediaChild primary;
    public ArrayList<MediaChild> children = new ArrayList<MediaChild>();
    public int priority;
    public boolean active;
    public int duration;
    public int position;
    public int offset;
    public MediaGroup group;
    public MediaConfig config;

    //constructor
    public MediaItem(int priority, boolean active, int duration, int offset, int position, MediaGroup group, MediaConfig config){
        // name, description and primary stay null until setName, setDescription or addChild sets
        // them.
        this.priority = priority;
        this.active = active;
        this.duration = duration;
        this.offset = offset;
        this.group = group;
        this.position = position;
        this.config = config;
    }

    /**
     * The first child added becomes primary, and any later child with index 0 replaces it. For
     * example, adding children with indexes 2, 0, 0 leaves the last of them as primary.
     */
    public void addChild(MediaChild mediaChild){
        children.add(mediaChild);
        if(primary == null)
            primary = mediaChild;
        else if (mediaChild.index == 0) {
            primary = mediaChild;
        }

    }

    /**
     * Returns the first child, in insertion order, whose selected flag is set; otherwise it falls
     * back to primary, which is null if no child was ever added.
     */
    public MediaChild getSelectedChild() {
        for (int i = 0; i < children.size(); i++) {
            MediaChild child = children.get(i);
            if (child.selected) {
                return child;
            }
        }
        return primary;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setDescription(String description){
        this.description = description;
    }
}
