/*
 * Registers one MekaMagicShieldEvents instance on the Forge event bus when the mod is constructed,
 * under the id below.
 */
package com.brisarex.mekamagicshield;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(MekaMagicShield.MODID)
public final class MekaMagicShield {
    public static final String MODID = "mekamagicshield";

    public MekaMagicShield() {
        MinecraftForge.EVENT_BUS.register(new MekaMagicShieldEvents());
    }
}
