// Bukkit API stand-in, not Minecraft.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type.isAlive() ? new LivingEntity(location, type) : new Entity(location, type);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        // The live list, unlike Bukkit's fresh copy.
        return entities;
    }
}
