// Bukkit API stand-in, not Minecraft.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

// Holds no permission; what it is sent is printed with its name.
public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final PrintStream out;

    public Player(String name, Location location, PrintStream out) {
        super(location, EntityType.PLAYER);
        this.name = name;
        this.out = out;
    }

    // Offline mode: the same name is the same player after a restart.
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String permission) {
        return false;
    }
}
