/*
 * Runs the stub server on a temporary directory with two worlds and checks the report left in its
 * .socket file.
 */
package com.welvira.fabric;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class BisectHostingTest {

    @Test
    public void reportsStatsOfAllWorlds() throws Exception {
        Path dir = Files.createTempDirectory("run");
        MinecraftServer.main(new String[] {dir.toString(), "5:12", "3:4"});
        String report = Files.readString(dir.resolve(".socket"));
        // Worlds 5:12 and 3:4 sum to 8 entities and 16 chunks; tps must be a decimal number from 0
        // to 19.
        assertTrue(report.matches(".*\"tps\":1?\\d\\.\\d+,\"entities\":8,\"chunks\":16}}"));
        long memory = Long.parseLong(report.replaceAll(".*memory\":(\\d+).*", "$1"));
        assertTrue(memory <= Runtime.getRuntime().totalMemory());
    }
}
