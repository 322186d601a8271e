/*
 * Each onTick call advances a static counter, and on every 41st call it resets the counter,
 * reports server load, and overwrites a .socket file in the directory given by method_3831 with
 * the report as JSON. The report holds entity and chunk totals summed over each class_3218 from
 * method_3738, a TPS figure derived from field_4573, and heap use. onInitialize stores the
 * instance that getInstance returns.
 */
package com.welvira.fabric;

import com.google.common.collect.Iterables;
import com.google.common.math.Stats;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BisectHosting implements ModInitializer {

    public static final Logger LOGGER = LogManager.getLogger("bisecthosting");
    /**
     * Set by onInitialize; getInstance returns null before that.
     */
    private static BisectHosting instance;

    @Override
    public void onInitialize() {
        instance = this;
        LOGGER.info("BisectHosting fabric mod initialized.");
    }

    /**
     * Static, so it is shared across instances; 40 skipped calls plus one reporting call make each
     * cycle 41 calls long.
     */
    private static int ticksPassed = 0;

    public void onTick(MinecraftServer server) {
        ticksPassed++;
        if (ticksPassed <= 40) {
            return;
        }

        ticksPassed = 0;

        int loadedChunks = 0;
        int loadedEntities = 0;
        for (class_3218 world : server.method_3738()) {
            loadedEntities += Iterables.size(world.method_27909());
            loadedChunks += world.method_14178().method_14151();
        }

        // The mean of all 100 slots; scaling by 0.000001 turns a reading of 25,000,000 into 25.
        double avgTickTime = Stats.meanOf(server.field_4573) * 0.000001;
        // Ticks per second from mean milliseconds per tick, capped at 20: 25 ms gives 40, which is
        // capped to 20, while 100 ms gives 10.
        double tps = Math.min(1000.0 / avgTickTime, 20);

        // Heap currently in use, in bytes.
        long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

        JsonObject result = new JsonObject();
        result.addProperty("version", 1);
        result.addProperty("type", "fabric");
        // Seconds since the epoch.
        result.addProperty("time", System.currentTimeMillis() / 1000);

        JsonObject data = new JsonObject();
        data.addProperty("memory", mem);
        data.addProperty("tps", tps);
        data.addProperty("entities", loadedEntities);
        data.addProperty("chunks", loadedChunks);

        result.add("data", data);

        Path socketFile = server.method_3831().toPath().resolve(".socket");
        try {
            // Replaces the whole file each cycle; on failure the stack trace is printed and the
            // next cycle tries again.
            Files.writeString(socketFile, result.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static BisectHosting getInstance() {
        return instance;
    }
}
