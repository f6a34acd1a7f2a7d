// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.LivingEntity;

@Getter
@AllArgsConstructor
public class CreatureSpawnEvent {
    private final LivingEntity entity;
    private final SpawnReason spawnReason;

    /**
     * Bukkit defines many more spawn reasons.
     */
    public enum SpawnReason {
        NATURAL, CHUNK_GEN, BREEDING, SPAWNER_EGG, SPAWNER, COMMAND, CUSTOM
    }
}
