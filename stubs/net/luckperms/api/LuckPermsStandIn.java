// Stand-in for the LuckPerms mod (not the real LuckPerms): answers the real LuckPerms API with the nodes granted by the launcher's perm command.
package net.luckperms.api;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.luckperms.api.util.Tristate;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModList;

public class LuckPermsStandIn {
    private static final Map<UUID, Set<String>> GRANTED = new HashMap<>();

    public static void load() {
        ModList.get().add("luckperms");
        LuckPermsProvider.register(answer(LuckPerms.class, null));
    }

    public static void grant(UUID player, String node) {
        GRANTED.computeIfAbsent(player, id -> new HashSet<>()).add(node);
    }

    private static <T> T answer(Class<T> type, Entity player) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> switch (method.getName()) {
            case "getUser" -> answer(method.getReturnType(), (Entity) args[0]);
            // Answers only TRUE or UNDEFINED, whereas real LuckPerms also returns FALSE for a node
            // set to false.
            case "checkPermission" -> GRANTED.getOrDefault(player.m_20148_(), Set.of()).contains(args[0]) ? Tristate.TRUE : Tristate.UNDEFINED;
            default -> answer(method.getReturnType(), player);
        }));
    }
}
