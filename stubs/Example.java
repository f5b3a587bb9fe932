// Stand-in for the game: loads the mod as Forge does, puts a charged suit on a player and attacks them.
import com.brisarex.mekamagicshield.MekaMagicShield;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class Example {
    public static void main(String[] args) {
        new MekaMagicShield();
        Player player = new Player();
        ItemMekaSuitArmor.ENERGY.put(player, 1_000_000.0);

        for (int i = 0; i + 1 < args.length; i += 2) {
            float amount = Float.parseFloat(args[i + 1]);
            MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, new DamageSource(args[i], null), amount));
            System.out.println(args[i] + " " + amount + ": suit energy left " + ItemMekaSuitArmor.ENERGY.get(player));
        }
    }
}
