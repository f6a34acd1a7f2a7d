// Stand-in for a world of the Paper/Spigot server, not the real one.
package console;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

@RequiredArgsConstructor
public class StubWorld implements World {

    final Console console;
    @Getter
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : console.getOnlinePlayers()) {
            if (player.getWorld() == this) players.add(player);
        }
        return players;
    }

    Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, SpawnReason.CUSTOM);
    }

    Entity spawn(Location location, EntityType type, SpawnReason reason) {
        StubEntity entity = type == EntityType.FIREWORK_ROCKET
                ? new StubEntity.Rocket(console.nextEntityId(), type, location)
                : new StubEntity.Living(console.nextEntityId(), type, location, null);
        // The entity is in the world before CreatureSpawnEvent fires and stays whatever listeners
        // do; on a real server a cancelled spawn event stops the spawn.
        entities.add(entity);
        if (entity instanceof LivingEntity living) console.getPluginManager().callEvent(new CreatureSpawnEvent(living, reason));
        return entity;
    }

    void remove(Entity entity) {
        entities.remove(entity);
    }
}
