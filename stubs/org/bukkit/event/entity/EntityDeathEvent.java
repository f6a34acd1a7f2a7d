// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

@Getter
@AllArgsConstructor
public class EntityDeathEvent {
    private final LivingEntity entity;
    private final List<ItemStack> drops;
    @Setter
    private int droppedExp;
}
