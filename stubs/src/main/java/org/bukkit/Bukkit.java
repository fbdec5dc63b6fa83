// Bukkit API stand-in, not Minecraft.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    // StandInServer resets both at each start.
    static final Map<String, Player> players = new HashMap<>();
    static PluginManager pluginManager = new PluginManager();

    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
