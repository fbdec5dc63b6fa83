// Bukkit API stand-in, not Minecraft.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
