/*
 * Owns the plugin's shared state: the replacement switch, the set of blocked player UUIDs and two
 * sets of mob types read from config.yml. onEnable loads the config, then data.yml, then registers
 * the listener and the mt command, so both see filled state from their first call. The getters
 * hand out the live sets, not copies, and the other classes change them directly. Blocked players
 * are saved to data.yml after each block or unblock and again on disable.
 */
package com.prirara.MobTwist;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MobTwist extends JavaPlugin implements Listener {

    private boolean replacementEnabled = true;
    private final Set<UUID> blockedPlayers = new HashSet<>();
    private final Set<EntityType> ignoreMobs = new HashSet<>();
    private final Set<EntityType> ignoreReplacementMobs = new HashSet<>();
    private File dataFile;
    private FileConfiguration dataConfig;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadConfigValues();

        // dataFile and dataConfig must be set here before saveBlockedPlayers can run, since it
        // writes through both.
        dataFile = new File(getDataFolder(), "data.yml");
        if (!dataFile.exists()) {
            // The bundled data.yml is copied out only when no file exists, so an existing file is
            // never overwritten.
            saveResource("data.yml", false);
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        loadBlockedPlayers();

        Bukkit.getPluginManager().registerEvents(new EventListener(this), this);
        getCommand("mt").setExecutor(new CommandManager(this));
    }

    @Override
    public void onDisable() {
        saveBlockedPlayers();
    }

    public void loadConfigValues() {
        reloadConfig();
        // Clearing first means a mob name removed from the config stops being ignored after a
        // reload.
        ignoreMobs.clear();
        ignoreReplacementMobs.clear();

        for (String mobName : getConfig().getStringList("IGNORE")) {
            EntityType type;
            try {
                // Names are upper-cased before the enum lookup, so zombie in the config becomes
                // ZOMBIE; a name with no matching constant is skipped.
                type = EntityType.valueOf(mobName.toUpperCase());
            } catch (IllegalArgumentException e) {
                // unknown mob names are skipped
                continue;
            }
            if (type != null) {
                ignoreMobs.add(type);
            }
        }

        for (String mobName : getConfig().getStringList("IGNORE_TO_REPLACE")) {
            EntityType type;
            try {
                type = EntityType.valueOf(mobName.toUpperCase());
            } catch (IllegalArgumentException e) {
                // unknown mob names are skipped
                continue;
            }
            if (type != null) {
                ignoreReplacementMobs.add(type);
            }
        }

        // A missing key falls back to true. Since toggle saves this key, a reload keeps the last
        // toggled value.
        replacementEnabled = getConfig().getBoolean("replacementEnabled", true);
    }

    private void loadBlockedPlayers() {
        for (String uuid : dataConfig.getStringList("blocked-players")) {
            // An entry that isn't a valid UUID string makes UUID.fromString throw, which ends the
            // load at that entry.
            blockedPlayers.add(UUID.fromString(uuid));
        }
    }

    public void saveBlockedPlayers() {
        // The whole list is replaced on each save, so the file mirrors the in-memory set. A failed
        // write is only printed, and the set is kept as it is.
        dataConfig.set("blocked-players", blockedPlayers.stream().map(UUID::toString).toList());
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isReplacementEnabled() {
        return replacementEnabled;
    }

    public void setReplacementEnabled(boolean enabled) {
        this.replacementEnabled = enabled;
        getConfig().set("replacementEnabled", enabled);
        saveConfig();
    }

    public Set<UUID> getBlockedPlayers() {
        return blockedPlayers;
    }

    public Set<EntityType> getIgnoreMobs() {
        return ignoreMobs;
    }

    public Set<EntityType> getIgnoreReplacementMobs() {
        return ignoreReplacementMobs;
    }
}
