/*
 * Handles the mt command: the first argument picks a subcommand, and each subcommand is checked
 * against its own permission before it acts on state held in MobTwist. toggle flips the
 * replacement switch. block and unblock edit the live blocked-player set and write it to disk
 * straight away. reload rereads the config file. Every path returns true, so Bukkit never falls
 * back to printing its own usage text.
 */
package com.prirara.MobTwist;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    private final MobTwist plugin;

    public CommandManager(MobTwist plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments, or with help, the usage list is shown to anyone, with no permission
        // check.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            sender.sendMessage(ChatColor.YELLOW + "/mt toggle - Toggle mob replacement");
            sender.sendMessage(ChatColor.YELLOW + "/mt block <playername> - Block a player from mob twist");
            sender.sendMessage(ChatColor.YELLOW + "/mt unblock <playername> - Unblock a player from mob twist");
            sender.sendMessage(ChatColor.YELLOW + "/mt reload - Reload configuration");
            return true;
        }

        // Lowercasing the subcommand lets TOGGLE or Toggle match, while the player name in args[1]
        // keeps its case.
        switch (args[0].toLowerCase()) {
            case "toggle":
                if (sender.hasPermission("mt.toggle")) {
                    // The setter also writes the new value to config.yml, so the toggle survives a
                    // restart. The message reads the value back after the change.
                    plugin.setReplacementEnabled(!plugin.isReplacementEnabled());
                    sender.sendMessage(ChatColor.GREEN + "Mob replacement toggled to: " + plugin.isReplacementEnabled());
                } else {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                }
                break;
            case "block":
                // The argument count is checked before the permission, so a sender without
                // mt.block still sees the usage line when no name is given.
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /mt block <playername>");
                    return true;
                }
                if (sender.hasPermission("mt.block")) {
                    // When the lookup finds no player, the sender gets Player not found and the
                    // blocked set is left untouched.
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target != null) {
                        // Adding a UUID that is already blocked changes nothing, since the set
                        // holds each UUID once, but the file is rewritten anyway.
                        plugin.getBlockedPlayers().add(target.getUniqueId());
                        plugin.saveBlockedPlayers();
                        sender.sendMessage(ChatColor.GREEN + "Blocked " + target.getName() + " from using MobTwist.");
                    } else {
                        sender.sendMessage(ChatColor.RED + "Player not found.");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                }
                break;
            case "unblock":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /mt unblock <playername>");
                    return true;
                }
                if (sender.hasPermission("mt.unblock")) {
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target != null) {
                        // Removing a UUID that isn't blocked is a no-op, yet the save still runs
                        // and the success message is still sent.
                        plugin.getBlockedPlayers().remove(target.getUniqueId());
                        plugin.saveBlockedPlayers();
                        sender.sendMessage(ChatColor.GREEN + "Unblocked " + target.getName() + " from using MobTwist.");
                    } else {
                        sender.sendMessage(ChatColor.RED + "Player not found.");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                }
                break;
            case "reload":
                if (sender.hasPermission("mt.reload")) {
                    // This rereads config.yml and resets both ignore lists and the replacement
                    // switch. The blocked players in data.yml are not reloaded.
                    plugin.loadConfigValues();
                    sender.sendMessage(ChatColor.GREEN + "Configuration reloaded.");
                } else {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                }
                break;
            default:
                sender.sendMessage(ChatColor.RED + "Unknown command. Use /mt help for a list of commands.");
                break;
        }

        return true;
    }
}
