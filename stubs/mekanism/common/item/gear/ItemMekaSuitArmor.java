// Stand-in for Mekanism's MekaSuit: each player's suit pays for absorbed damage out of its energy.
package mekanism.common.item.gear;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ItemMekaSuitArmor {
    public static final double ENERGY_PER_DAMAGE = 10;
    public static final Map<Player, Double> ENERGY = new HashMap<>();

    // Returns the share of the hit that the suit's energy paid for.
    public static float getDamageAbsorbed(Player player, DamageSource source, float amount) {
        double energy = ENERGY.getOrDefault(player, 0.0);
        double absorbed = Math.min(amount, energy / ENERGY_PER_DAMAGE);
        ENERGY.put(player, energy - absorbed * ENERGY_PER_DAMAGE);
        return (float) (absorbed / amount);
    }
}
