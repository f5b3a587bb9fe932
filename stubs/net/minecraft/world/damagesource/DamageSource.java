// Stand-in for Minecraft's DamageSource: its type's registry id (null when unregistered) and message id.
package net.minecraft.world.damagesource;

import java.util.Optional;

public class DamageSource {
    public record Key(String location) {
    }

    public record Holder(Optional<Key> unwrapKey) {
    }

    public record Type(String msgId) {
    }

    private final Holder typeHolder;
    private final Type type;

    public DamageSource(String id, String msgId) {
        typeHolder = new Holder(Optional.ofNullable(id).map(Key::new));
        type = new Type(msgId);
    }

    public Holder typeHolder() {
        return typeHolder;
    }

    public Type type() {
        return type;
    }
}
