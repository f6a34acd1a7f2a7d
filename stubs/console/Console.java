// Stand-in for the Paper/Spigot server, not the real one: loads the plugin from plugin.yml and turns typed lines into what players do.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server {

    private final File root;
    @Getter
    private final PluginManager pluginManager = new PluginManager();
    @Getter
    private final BukkitScheduler scheduler = new BukkitScheduler();
    @Getter
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<String> output = new ArrayList<>();
    private Map<String, Map<String, Object>> permissions;
    @Getter
    private JavaPlugin plugin;
    private int lastEntityId;
    @Getter
    private final CommandSender consoleSender = new CommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
    };

    public Console(File root) {
        this.root = root;
        Bukkit.setServer(this);
        for (String name : List.of("world", "world_nether", "world_the_end")) worlds.add(new StubWorld(this, name));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(new File("target/server"));
        console.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                console.run(line);
            } catch (RuntimeException e) {
                console.print("Error: " + e);
                if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
            }
        }
        console.disable();
    }

    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        ((Map<String, Object>) yml.get("commands")).keySet().forEach(label -> commands.put(label, new PluginCommand()));
        permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(root, "plugins/" + name));
        pluginManager.enablePlugin(() -> "PlaceholderAPI");
        pluginManager.enablePlugin(plugin);
        print("Enabled " + name + " " + plugin.getDescription().getVersion());
    }

    public void disable() {
        pluginManager.disablePlugin(plugin);
    }

    // One line, one thing done on the server; returns what was printed meanwhile
    public String run(String line) {
        int start = output.size();
        print("> " + line);
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> ops.add(words[1].toLowerCase(Locale.ROOT));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                players.remove(words[1].toLowerCase(Locale.ROOT));
            }
            case "cmd" -> dispatchCommand(player(words[1]), after(line, 2).substring(1));
            case "console" -> dispatchCommand(consoleSender, after(line, 1).substring(1));
            case "tab" -> tab(player(words[1]), after(line, 2).substring(1));
            case "spawn" -> {
                StubWorld world = world(words.length > 3 ? words[3] : "world");
                world.spawn(world.getSpawnLocation(), EntityType.valueOf(words[1]), SpawnReason.valueOf(words[2]));
            }
            case "kill" -> kill(player(words[1]), words);
            case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
            case "use" -> {
                StubPlayer player = player(words[1]);
                // The event carries inventory slot 0, where a real server passes the item in hand.
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
            }
            case "papi" -> print(PlaceholderAPI.setPlaceholders(getOfflinePlayer(words[1]), after(line, 2)));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) scheduler.tick();
            }
            default -> print("Unknown line; the README lists what the console takes");
        }
        for (World world : worlds) {
            for (Entity entity : world.getEntities()) ((StubEntity) entity).printIfChanged();
        }
        return String.join("\n", output.subList(start, output.size()));
    }

    private static String after(String line, int words) {
        return line.split(" ", words + 1)[words];
    }

    private void join(String name) {
        StubPlayer player = new StubPlayer(this, name, (StubWorld) worlds.get(0));
        players.put(name.toLowerCase(Locale.ROOT), player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void tab(StubPlayer player, String text) {
        String[] words = text.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        TabCompleter completer = command.getTabCompleter();
        // With no completer this prints an empty list; a real server offers online player names
        // instead.
        print("completions: " + (completer == null ? List.of()
                : completer.onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))));
    }

    private void kill(StubPlayer killer, String[] words) {
        int id = Integer.parseInt(words[2]);
        StubEntity.Living entity = (StubEntity.Living) worlds.stream().flatMap(world -> world.getEntities().stream())
                .filter(e -> ((StubEntity) e).getId() == id).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity #" + words[2]));
        List<ItemStack> drops = new ArrayList<>();
        int xp = 0;
        for (int i = 3; i < words.length; i++) {
            if (words[i].equals("xp")) {
                xp = Integer.parseInt(words[++i]);
            } else {
                String[] drop = words[i].split(":");
                drops.add(new ItemStack(Material.valueOf(drop[0]), Integer.parseInt(drop[1])));
            }
        }
        // Drops and xp come from the typed line, not loot tables, and the entity leaves its world
        // before EntityDeathEvent fires; a real server fires the event first.
        entity.die(killer);
        EntityDeathEvent event = new EntityDeathEvent(entity, drops, xp);
        pluginManager.callEvent(event);
        print("#" + words[2] + " died; drops " + drops + ", " + event.getDroppedExp() + " xp");
    }

    private void click(StubPlayer player, int rawSlot) {
        Inventory top = player.getOpenInventory();
        if (top == null) throw new IllegalArgumentException(player.getName() + " has no inventory open");
        Inventory clicked = rawSlot < top.getSize() ? top : player.getInventory();
        int slot = clicked == top ? rawSlot : rawSlot - top.getSize();
        InventoryClickEvent event = new InventoryClickEvent(player, top, clicked, slot);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print("click on " + clicked.getItem(slot) + " cancelled");
        } else if (clicked.getItem(slot) != null) {
            print(player.getName() + " picks up " + clicked.getItem(slot));
            // An uncancelled click just empties the slot; nothing goes onto a cursor as on a real
            // server.
            clicked.setItem(slot, null);
        }
    }

    private StubPlayer player(String name) {
        StubPlayer player = players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private StubWorld world(String name) {
        return (StubWorld) worlds.stream().filter(world -> world.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No world " + name));
    }

    void print(String text) {
        System.out.println(text);
        output.add(text);
    }

    int nextEntityId() {
        return ++lastEntityId;
    }

    /**
     * Ops get every permission and others only those declared with default true, so an op holds
     * even a default-false permission here, which real Bukkit denies.
     */
    boolean permits(String name, String permission) {
        Map<String, Object> declared = permissions.get(permission);
        return ops.contains(name.toLowerCase(Locale.ROOT)) || declared != null && Boolean.TRUE.equals(declared.get("default"));
    }

    // Offline-mode servers derive a player's id from the name, so data kept under it survives a restart
    static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.21.4)";
    }

    @Override
    public Collection<StubPlayer> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * Matches the whole name only, case aside; a real server also falls back to the closest online
     * name starting with it.
     */
    @Override
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayer(name);
        return online != null ? online : new Offline(offlineId(name), name);
    }

    /**
     * Knows only the labels under commands in plugin.yml; aliases and the pluginname:label form,
     * which a real server registers too, give null.
     */
    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * No built-in server commands exist here, and a false return from the executor prints no usage
     * message as a real server would.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            print("(no handler on this stand-in for /" + commandLine + ")");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private record Offline(UUID getUniqueId, String getName) implements OfflinePlayer {
    }
}
