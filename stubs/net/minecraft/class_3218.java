// Stand-in for Minecraft's server world: so many loaded entities and chunks.
package net.minecraft;

import java.util.Collections;

public record class_3218(int entities, int chunks) {

    public Iterable<Object> method_27909() {
        return Collections.nCopies(entities, this);
    }

    public class_3218 method_14178() {
        return this;
    }

    public int method_14151() {
        return chunks;
    }
}
