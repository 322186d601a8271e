// Stand-in for Minecraft's server; main runs it on a run directory and entities:chunks worlds.
package net.minecraft.server;

import com.welvira.fabric.BisectHosting;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3218;

public class MinecraftServer {

    public final long[] field_4573 = new long[100];
    private final List<class_3218> worlds = new ArrayList<>();
    private File runDirectory;

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public File method_3831() {
        return runDirectory;
    }

    public static void main(String[] args) throws Exception {
        new BisectHosting().onInitialize();
        MinecraftServer server = new MinecraftServer();
        server.runDirectory = new File(args[0]);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split(":");
            server.worlds.add(new class_3218(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])));
        }
        // This stub runs exactly 123 ticks of about 60 ms each and then returns, whereas a real
        // server keeps ticking until it is stopped.
        for (int tick = 0; tick < 123; tick++) {
            long start = System.nanoTime();
            Thread.sleep(60);
            server.field_4573[tick % 100] = System.nanoTime() - start;
            BisectHosting.getInstance().onTick(server);
        }
    }
}
