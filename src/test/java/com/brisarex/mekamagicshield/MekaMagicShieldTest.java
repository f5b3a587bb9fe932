/*
 * Checks how much MekaSuit energy a player spends when the mod handles a LivingAttackEvent posted
 * on the stub bus. MekaMagicShield is constructed once before all tests, and each case refills the
 * suit and measures the drop. The expected cost is 149 times the hit times ENERGY_PER_DAMAGE, and
 * fall, zero-amount and non-player hits cost nothing.
 */
package com.brisarex.mekamagicshield;

import static org.junit.jupiter.api.Assertions.assertEquals;

import mekanism.common.item.gear.ItemMekaSuitArmor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MekaMagicShieldTest {
    private static final Player PLAYER = new Player();
    private static final double FULL = 1_000_000;

    @BeforeAll
    static void load() {
        new MekaMagicShield();
    }

    // Energy the suit spends when entity is hit for amount by a damage type with this id and message id.
    private static double spent(LivingEntity entity, String id, String msgId, float amount) {
        // Refilling first keeps calls independent, since every call shares PLAYER's entry in the
        // static energy map.
        ItemMekaSuitArmor.ENERGY.put(PLAYER, FULL);
        MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, new DamageSource(id, msgId), amount));
        return FULL - ItemMekaSuitArmor.ENERGY.get(PLAYER);
    }

    @Test
    void magicHitOnPlayerSpends149TimesTheHit() {
        // With ENERGY_PER_DAMAGE at 10, a hit of 2 should cost 2 × 149 × 10 = 2980.
        assertEquals(2 * 149 * ItemMekaSuitArmor.ENERGY_PER_DAMAGE, spent(PLAYER, "minecraft:magic", "magic", 2));
    }

    @Test
    void otherHitsSpendNothing() {
        assertEquals(0, spent(PLAYER, "minecraft:fall", "fall", 2));
        assertEquals(0, spent(PLAYER, "minecraft:magic", "magic", 0));
        assertEquals(0, spent(new LivingEntity(), "minecraft:magic", "magic", 2));
    }

    @Test
    void unlistedMagicIdsSpend() {
        assertEquals(2 * 149 * ItemMekaSuitArmor.ENERGY_PER_DAMAGE, spent(PLAYER, "somemod:fire_spell", "spell", 2));
        // A null id gives a source with no registry key, and the full spend is still expected.
        assertEquals(2 * 149 * ItemMekaSuitArmor.ENERGY_PER_DAMAGE, spent(PLAYER, null, "indirectMagic", 2));
    }
}
