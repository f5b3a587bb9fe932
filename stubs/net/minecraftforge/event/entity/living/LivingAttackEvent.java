// Stand-in for Forge's LivingAttackEvent: an entity is about to be hurt.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public record LivingAttackEvent(LivingEntity getEntity, DamageSource getSource, float getAmount) {
}
