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
        // TPS below 20 from the timed ticks; entities and chunks summed over both worlds.
        assertTrue(Files.readString(dir.resolve(".socket"))
                .matches(".*\"tps\":1?\\d\\.\\d+,\"entities\":8,\"chunks\":16}}"));
    }
}
