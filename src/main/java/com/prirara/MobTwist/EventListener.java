/*
 * When a player hits a living non-player mob, the mob is turned into a randomly chosen living
 * type: a new mob is spawned at the same spot and the old one is removed. The switch, the blocked
 * players and both ignore lists are read from MobTwist on every hit, so a reload takes effect on
 * the next hit.
 */
package com.prirara.MobTwist;

import java.util.Random;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EventListener implements Listener {

    private final MobTwist plugin;
    private final Random random;

    public EventListener(MobTwist plugin) {
        this.plugin = plugin;
        this.random = new Random();
    }

    @EventHandler
    public void onMobHit(EntityDamageByEntityEvent event) {
        // The damager entity must be the Player itself, so arrows or other projectiles a player
        // fires don't count, and players as targets are left alone.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof Player)) {
            Player player = (Player) event.getDamager();
            LivingEntity entity = (LivingEntity) event.getEntity();

            if (!plugin.isReplacementEnabled() || plugin.getBlockedPlayers().contains(player.getUniqueId()) || plugin.getIgnoreMobs().contains(entity.getType())) {
                return;
            }

            // Draws random types until one is alive, not a player and not in IGNORE_TO_REPLACE. The
            // drawn type may be the hit mob's own type.
            EntityType newType;
            do {
                newType = EntityType.values()[random.nextInt(EntityType.values().length)];
            } while (!newType.isAlive() || newType == EntityType.PLAYER || plugin.getIgnoreReplacementMobs().contains(newType));

            // The location is read before remove is called, so the new mob appears exactly where
            // the old one stood.
            entity.getWorld().spawnEntity(entity.getLocation(), newType);
            entity.remove();
        }
    }
}
