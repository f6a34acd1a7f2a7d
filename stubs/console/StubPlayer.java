// Stand-in for a player on the Paper/Spigot server, not the real one: what the player sees is printed.
package console;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class StubPlayer extends StubEntity.Living implements Player {

    private final Console console;
    @Getter
    private final String name;
    @Getter
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    @Getter
    private Inventory openInventory;

    StubPlayer(Console console, String name, StubWorld world) {
        super(console.nextEntityId(), EntityType.PLAYER, world.getSpawnLocation(), Console.offlineId(name));
        this.console = console;
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        console.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return console.permits(name, permission);
    }

    /**
     * Fade-in, stay and fade-out times are ignored; the title and subtitle are only printed.
     */
    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        console.print("[" + name + "] title " + title + " / " + subtitle);
    }

    /**
     * Location, volume and pitch are ignored; only the sound's key is printed.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        console.print("[" + name + "] sound " + sound.getKey());
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        console.print("[" + name + "] opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) console.print("  " + slot + ": " + inventory.getItem(slot));
        }
    }

    @Override
    public void closeInventory() {
        openInventory = null;
        console.print("[" + name + "] closes the inventory");
    }
}
