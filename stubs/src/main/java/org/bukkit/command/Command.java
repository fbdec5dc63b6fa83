// Bukkit API stand-in, not Minecraft.
package org.bukkit.command;

public class Command {
}
