// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public final class FireworkEffect {

    private final Type type;
    private final Color color;
    private final boolean flicker;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only BURST exists here; the real enum also has BALL, BALL_LARGE, STAR and CREEPER.
     */
    public enum Type { BURST }

    public static final class Builder {
        private Type type = Type.BURST;
        private Color color;
        private boolean flicker;

        public Builder withColor(Color color) { this.color = color; return this; }
        public Builder with(Type type) { this.type = type; return this; }
        public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
        public FireworkEffect build() { return new FireworkEffect(type, color, flicker); }
    }
}
