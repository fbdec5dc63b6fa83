// Bukkit API stand-in, not Minecraft.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    public LivingEntity(Location location, EntityType type) {
        super(location, type);
    }
}
