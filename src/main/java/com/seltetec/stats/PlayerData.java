/*
 * Holds one player's counters in atomic and concurrent types, so each single update is atomic
 * across threads, though the three updates in incrementKill are not one step together;
 * highestRarity starts as NONE.
 */
package com.seltetec.stats;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.Getter;
import lombok.Setter;

/**
 * One player's hunting figures.
 */
@Getter
public class PlayerData {

    private final AtomicInteger totalKills = new AtomicInteger();
    private final AtomicInteger goldenFound = new AtomicInteger();
    private final Map<String, Integer> killsByAnimal = new ConcurrentHashMap<>();
    private final Map<String, Integer> killsByRarity = new ConcurrentHashMap<>();
    private final Set<String> discoveries = ConcurrentHashMap.newKeySet();
    @Setter
    private volatile String highestRarity = "NONE";
    @Setter
    private volatile long lastKillTime;

    public void incrementKill(String animal, String rarity) {
        this.totalKills.incrementAndGet();
        // merge puts 1 for a name not yet seen and adds 1 otherwise.
        this.killsByAnimal.merge(animal, 1, Integer::sum);
        this.killsByRarity.merge(rarity, 1, Integer::sum);
    }

    /**
     * Keys are ANIMAL:RARITY:golden.
     */
    public boolean isDiscovered(String key) {
        return this.discoveries.contains(key);
    }

    public void addDiscovery(String key) {
        // A key already present is kept once.
        this.discoveries.add(key);
    }
}
