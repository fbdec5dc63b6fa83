// Bukkit API stand-in, not Minecraft.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    // Drops the colour codes, so that the console stays readable.
    public static String stripColor(String message) {
        return message.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
