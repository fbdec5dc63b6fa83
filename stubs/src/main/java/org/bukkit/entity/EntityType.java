// Bukkit API stand-in, not Minecraft.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Lacks most Bukkit types, so valueOf rejects names like VILLAGER.
     */
    ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, CHICKEN, PLAYER, ENDER_DRAGON, WITHER, ARROW, DROPPED_ITEM;

    public boolean isAlive() {
        return this != ARROW && this != DROPPED_ITEM;
    }
}
