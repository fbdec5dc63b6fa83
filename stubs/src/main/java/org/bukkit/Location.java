// Bukkit API stand-in, not Minecraft.
package org.bukkit;

public record Location(World getWorld) {
}
