// Bukkit server stand-in, not Minecraft: loads plug-in jars and drives them from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static void main(String[] jars) throws Exception {
        run(new File("."), new BufferedReader(new InputStreamReader(System.in)), System.out, jars);
    }

    // Data folders are plugins/<name>/ under root.
    public static void run(File root, BufferedReader in, PrintStream out, String... jars) throws Exception {
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        World world = new World();
        Location spawn = new Location(world);
        Map<String, PluginCommand> commands = new HashMap<>();
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String jar : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader());
            Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
            // Commands of all jars share one map, so a later jar takes over a name; Bukkit also
            // keeps a plugin:command form.
            for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
                commands.put((String) name, new PluginCommand());
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(new File(root, "plugins/" + description.get("name")), commands);
            // Each jar is enabled before the next loads; Bukkit loads all plug-ins first, then
            // enables them in dependency order.
            plugin.onEnable();
            plugins.add(plugin);
        }

        CommandSender admin = new CommandSender() {
            public void sendMessage(String message) {
                out.println(ChatColor.stripColor(message));
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "join" -> Bukkit.players.put(words[1].toLowerCase(), new Player(words[1], spawn, out));
                    case "hit" -> {
                        Bukkit.pluginManager.callEvent(new EntityDamageByEntityEvent(online(words[1]),
                                Objects.requireNonNullElseGet(Bukkit.getPlayer(words[2]), () -> world.spawnEntity(spawn, EntityType.valueOf(words[2])))));
                        out.println("world: " + world.getEntities().stream().map(Entity::getType).toList());
                    }
                    case "as" -> dispatch(commands, online(words[1]), Arrays.copyOfRange(words, 2, words.length));
                    default -> dispatch(commands, admin, words);
                }
            } catch (Exception e) {
                out.println(e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private static Player online(String name) {
        return Objects.requireNonNull(Bukkit.getPlayer(name), name + " is not online");
    }

    private static void dispatch(Map<String, PluginCommand> commands, CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
