package com.quarinex.material.event;

import com.quarinex.material.model.Material;

/**
 * A material was added or edited; the lists that show it reload.
 */
public class MaterialEditEvent {

    public Material material;

    public MaterialEditEvent(Material material) {
        this.material = material;
    }
}
