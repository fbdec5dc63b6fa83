/*
 * Runs the MobTwist plug-in inside StandInServer on a fresh temporary folder, then checks the
 * replies it prints and the files it leaves in plugins/MobTwist. Each run call enables the plug-in
 * from target/classes, feeds it the lines and disables it, so two calls in one test stand for a
 * restart. Lines starting with "as alex" come from a player without permissions, and all others
 * come from the console, which holds every permission.
 */
package com.prirara.MobTwist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobTwistTest {

    // Leaves COW the only type to spawn; the lower-case and unknown names test the parsing.
    static final String ONLY_COW = "IGNORE: [zombie, NOT_A_MOB]\n"
            + "IGNORE_TO_REPLACE: [ENDER_DRAGON, WITHER, ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, SHEEP, CHICKEN]\n";
    /**
     * Although it is one string, the join in run and the reader split it into eight input lines;
     * each hit first spawns a SKELETON.
     */
    static final String EIGHT_HITS = "hit alex SKELETON\n".repeat(8);
    static final String EIGHT_COWS = "COW, ".repeat(7) + "COW";
    static final String REFUSED = "[alex] You don't have permission to use this command.\n";

    @TempDir
    Path root;

    // Types the lines; config.yml, unless null, is written by hand after enabling.
    String run(String config, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The edit is written on the first readLine, which StandInServer calls only after every
        // onEnable; setting edit to null keeps it to one write.
        StandInServer.run(root.toFile(), new BufferedReader(new StringReader(String.join("\n", lines))) {
            String edit = config;

            @Override
            public String readLine() throws IOException {
                if (edit != null) {
                    write("config.yml", edit);
                    edit = null;
                }
                return super.readLine();
            }
        }, new PrintStream(out, true), "target/classes");
        return out.toString();
    }

    String read(String name) throws IOException {
        return Files.readString(root.resolve("plugins/MobTwist/" + name));
    }

    void write(String name, String text) throws IOException {
        Files.createDirectories(root.resolve("plugins/MobTwist"));
        Files.writeString(root.resolve("plugins/MobTwist/" + name), text);
    }

    @Test
    void enableWritesBundledFilesOnlyWhenMissing() throws Exception {
        run(null);
        // The first enable must copy the bundled config.yml unchanged and create an empty blocked
        // list; the second run must keep the hand-written config.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), read("config.yml"));
        assertEquals("blocked-players: []\n", read("data.yml"));
        write("config.yml", ONLY_COW);
        run(null);
        assertEquals(ONLY_COW, read("config.yml"));
    }

    @Test
    void helpListsTheFourSubcommands() throws Exception {
        // Plain mt and mt HELP must each print four /mt lines, eight in all, so HELP is matched
        // regardless of case.
        assertEquals(8, run(null, "mt", "mt HELP").lines().filter(line -> line.startsWith("/mt ")).count());
    }

    @Test
    void toggleNeedsPermissionAndOutlastsRestart() throws Exception {
        write("config.yml", ONLY_COW);
        assertEquals(REFUSED + "Mob replacement toggled to: false\n", run(null, "join alex", "as alex mt toggle", "mt toggle"));
        // The false set in the first run must survive the restart: the SKELETON stays unreplaced,
        // and the next toggle gives true.
        assertEquals("world: [SKELETON]\nMob replacement toggled to: true\n", run(null, "join alex", "hit alex SKELETON", "mt toggle"));
    }

    @Test
    void blockedPlayerTwistsNothingAcrossRestartUntilUnblocked() throws Exception {
        assertEquals("[alex] Usage: /mt block <playername>\n" + REFUSED + "Player not found.\nBlocked alex from using MobTwist.\n",
                run(null, "join alex", "as alex mt block", "as alex mt block alex", "mt block bob", "mt block alex"));
        write("config.yml", ONLY_COW);
        // Blocked alex's first SKELETON survives; after unblocking, the second SKELETON becomes a
        // COW, and stop must save the emptied list.
        assertEquals("world: [SKELETON]\nUnblocked alex from using MobTwist.\nworld: [SKELETON, COW]\n",
                run(null, "join alex", "hit alex SKELETON", "mt unblock alex", "hit alex SKELETON"));
        assertEquals("blocked-players: []\n", read("data.yml"));
    }

    @Test
    void reloadPutsTheEditedConfigInForce() throws Exception {
        // The config is edited after enable, so ONLY_COW takes effect only through the console's
        // reload, before the eight hits yield eight COWs.
        String out = run(ONLY_COW, "join alex", "as alex mt reload", "mt reload", EIGHT_HITS);
        assertTrue(out.startsWith(REFUSED + "Configuration reloaded.\n") && out.endsWith("world: [" + EIGHT_COWS + "]\n"));
    }

    @Test
    void hitReplacesMobWithAllowedTypeAndSparesIgnoredOnes() throws Exception {
        write("config.yml", ONLY_COW);
        // Hitting player bob spawns nothing, so the first output is an empty world; ZOMBIE must
        // stay because IGNORE lists it in lower case.
        String out = run(null, "join alex", "join bob", "hit alex bob", EIGHT_HITS + "hit alex ZOMBIE");
        assertTrue(out.startsWith("world: []\n") && out.endsWith("world: [" + EIGHT_COWS + ", ZOMBIE]\n"));
    }

    @Test
    void unknownSubcommandPointsToHelp() throws Exception {
        assertEquals("Unknown command. Use /mt help for a list of commands.\n", run(null, "mt twist"));
    }

    @Test
    void stopSavesBlockedPlayers() throws Exception {
        String uuid = "00000000-0000-0000-0000-000000000001";
        write("data.yml", "# by hand\nblocked-players: [" + uuid + "]\n");
        // The hand-written comment must disappear while the UUID stays, so data.yml is rewritten
        // on stop.
        run(null, "stop");
        assertEquals("blocked-players: [" + uuid + "]\n", read("data.yml"));
    }
}
