/*
 * Listens at highest priority for attacks on players and, when the damage type looks magic-like,
 * reflectively calls Mekanism's MekaSuit absorption routine with the damage scaled up. The damage
 * type id is resolved through fallback paths, each trying several method names via callAny, and
 * ends with the source's string form. Every reflective failure is swallowed, and this class never
 * cancels or alters the event, so without Mekanism nothing happens.
 */
package com.brisarex.mekamagicshield;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MekaMagicShieldEvents {
    /**
     * Scale applied to incoming damage; for example, 2.0 damage is passed on as 298.0.
     */
    private static final float EXTRA_ENERGY_MULTIPLIER = 149.0F;

    /**
     * Exact ids, checked before the substring rules in isMagicDamage.
     */
    private static final Set<String> MAGIC_DAMAGE_TYPES = Set.of(
        "minecraft:magic",
        "minecraft:indirect_magic",
        "minecraft:wither",
        "minecraft:dragon_breath",
        "cataclysm:abyssal_burn",
        "cataclysm:deathlaser",
        "cataclysm:emp",
        "cataclysm:flame_strike",
        "cataclysm:laser",
        "cataclysm:lightning",
        "cataclysm:maledictio",
        "cataclysm:maledictio_anima",
        "cataclysm:maledictio_magicae",
        "cataclysm:maledictio_sagitta",
        "cataclysm:penetrate",
        "cataclysm:player_ceraunus",
        "cataclysm:shredder",
        "cataclysm:storm_bringer",
        "cataclysm:sword_dance"
    );

    /**
     * HIGHEST runs this before listeners at lower priority on the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        DamageSource source = event.getSource();
        float amount = event.getAmount();

        // Short-circuit means the id is resolved only for positive amounts; zero or negative
        // damage drains nothing.
        if (amount <= 0.0F || !isMagicDamage(getDamageTypeId(source))) {
            return;
        }

        tryDrainExtraMekaSuitEnergy(player, source, amount * EXTRA_ENERGY_MULTIPLIER);
    }

    private static boolean isMagicDamage(String damageTypeId) {
        // Locale.ROOT keeps lowercasing independent of the default locale; fallback ids can come
        // from toString with any casing.
        String id = damageTypeId.toLowerCase(Locale.ROOT);

        if (MAGIC_DAMAGE_TYPES.contains(id)) {
            return true;
        }

        // Substrings match anywhere, so "somemod:spell_fire" counts via "spell", and a bare msgId
        // like "magic" from the second lookup path matches here though not the namespaced set.
        return id.contains("magic")
            || id.contains("magicae")
            || id.contains("maledictio")
            || id.contains("spell")
            || id.contains("laser")
            || id.contains("abyssal")
            || id.contains("flame_strike")
            || id.contains("emp");
    }

    // Lets Mekanism's own absorption logic run again with a scaled amount so the suit spends more energy.
    private static void tryDrainExtraMekaSuitEnergy(Player player, DamageSource source, float amount) {
        try {
            // Looked up on every call, so this mod loads without Mekanism; a missing class just
            // lands in the empty catch.
            Class<?> itemClass = Class.forName("mekanism.common.item.gear.ItemMekaSuitArmor");
            Method method = itemClass.getMethod("getDamageAbsorbed", Player.class, DamageSource.class, float.class);
            // A null receiver works only if the method is static; its return value is discarded.
            method.invoke(null, player, source, amount);
        } catch (Throwable ignored) {
        }
    }

    private static String getDamageTypeId(DamageSource source) {
        try {
            // First path: holder, then registry key, then its location, giving ids like
            // "minecraft:magic".
            Object holder = callAny(source, "typeHolder", "m_269150_");
            Object optional = callAny(holder, "unwrapKey", "m_203543_");

            // An empty key falls through to the message-id path.
            if (optional instanceof Optional<?> opt && opt.isPresent()) {
                return String.valueOf(callAny(opt.get(), "location", "m_135782_"));
            }
        } catch (Throwable ignored) {
        }

        try {
            Object type = callAny(source, "type", "m_269505_");
            return String.valueOf(callAny(type, "msgId", "m_270229_", "m_269641_"));
        } catch (Throwable ignored) {
        }

        // Last resort; String.valueOf never yields null, so lowercasing later cannot fail.
        return String.valueOf(source);
    }

    // Invokes the first no-arg method that exists under any of the given mapped or obfuscated names.
    private static Object callAny(Object target, String... names) throws Exception {
        Throwable last = null;
        // A null target throws here; callers catch it.
        Class<?> type = target.getClass();

        // Names are tried in order and the first that resolves and invokes wins; getMethod sees
        // only public methods, inherited included.
        for (String name : names) {
            try {
                var method = type.getMethod(name);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (Throwable t) {
                last = t;
            }
        }

        // The last failure is rethrown; with no names given it is null and gets wrapped.
        if (last instanceof Exception exception) {
            throw exception;
        }

        throw new RuntimeException(last);
    }
}
