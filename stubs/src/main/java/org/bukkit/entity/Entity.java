// Bukkit API stand-in, not Minecraft.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final Location location;
    private final EntityType type;

    public Entity(Location location, EntityType type) {
        this.location = location;
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * Returns the stored Location itself; Bukkit returns a fresh copy.
     */
    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
