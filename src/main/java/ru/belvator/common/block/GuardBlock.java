/*
 * Turns a placed block into the anchor of a protected region and serves that region's screen. Each
 * registered tier maps to a configured protection size, and each placed block gets a
 * GuardBlockEntity. On use, a player holding REGION_VISUALIZER is sent the region bounds. Any
 * other use goes through openScreen, which collects the owner's name, the members' names, the
 * current flags and the flags this player may change, then sends them in one
 * S2COpenRegionScreenPacket. Every action looks the region up in the shared RegionManager from
 * BelvaTor, keyed by the guard block's position, and does nothing when no region is registered
 * there.
 */
package ru.belvator.common.block;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.belvator.BelvaTor;
import ru.belvator.common.entity.GuardBlockEntity;
import ru.belvator.common.region.RegionManager;
import ru.belvator.common.region.flags.RegionFlag;
import ru.belvator.config.BelvaTorConfig;
import ru.belvator.core.ModBlocks;
import ru.belvator.core.ModItems;
import ru.belvator.network.PacketHandler;
import ru.belvator.network.packet.S2COpenRegionScreenPacket;
import ru.belvator.network.packet.S2CShowBoundaryPacket;

public class GuardBlock extends BaseEntityBlock {

    public GuardBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Возвращает размер защиты в блоках для данного типа GuardBlock.
     * Это значение берется из конфигурации.
     */
    public int getProtectionSizeInBlocks() {
        // The tier is chosen by comparing this instance with each registered block. Config values
        // are in chunks, and multiplying by 16 gives blocks, so 4 chunks yield 64. Any GuardBlock
        // that matches none of the four gets 0.
        if (this == ModBlocks.IRON_GUARD_BLOCK.get()) return BelvaTorConfig.IRON_GUARD_CHUNKS.get() * 16;
        if (this == ModBlocks.GOLD_GUARD_BLOCK.get()) return BelvaTorConfig.GOLD_GUARD_CHUNKS.get() * 16;
        if (this == ModBlocks.DIAMOND_GUARD_BLOCK.get()) return BelvaTorConfig.DIAMOND_GUARD_CHUNKS.get() * 16;
        if (this == ModBlocks.NETHERITE_GUARD_BLOCK.get()) return BelvaTorConfig.NETHERITE_GUARD_CHUNKS.get() * 16;
        return 0;
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Each placed guard block gets its own GuardBlockEntity, bound to this position and state.
        return new GuardBlockEntity(pPos, pState);
    }

    @Override
    public void m_213646_(@NotNull BlockState pState, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos, @NotNull ItemStack pStack, boolean pDropExperience) {
        // pStack and pDropExperience are ignored. The stack passed on is always built from this
        // block's own item, so the result never depends on the incoming stack.
        Block.m_49840_(pLevel, pPos, new ItemStack(this.m_5456_()));
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // Work happens only when m_5776_ is false. SUCCESS is still returned either way.
        if (!pLevel.m_5776_()) {
            // With the visualizer, the bounds go only to the owner. Non-owners get neither the
            // bounds nor a message, unlike the screen path, which tells them they are not the
            // owner.
            if (pPlayer.m_21120_(pHand).m_150930_(ModItems.REGION_VISUALIZER.get())) {
                BelvaTor.getRegionManager().getRegionByGuardBlock(pPos).ifPresent(region -> {
                    if (region.isOwner(pPlayer.m_20148_())) {
                        PacketHandler.sendToPlayer(new S2CShowBoundaryPacket(region.getBounds()), (ServerPlayer) pPlayer);
                    }
                });
            } else {
                openScreen((ServerPlayer) pPlayer, pLevel, pPos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public static void openScreen(ServerPlayer player, Level level, BlockPos pos) {
        // m_5776_ is checked again here because this public static method can be called directly,
        // not only from m_6227_.
        if (level.m_5776_()) return;

        RegionManager regionManager = BelvaTor.getRegionManager();
        regionManager.getRegionByGuardBlock(pos).ifPresent(region -> {
            if (region.isOwner(player.m_20148_())) {
                MinecraftServer server = level.m_7654_();
                // Without a server no names can be resolved, so nothing is sent.
                if (server == null) return;

                // An owner missing from the profile cache shows as "Unknown". A missing member
                // falls back to its UUID string, so every member still gets a distinct, non-empty
                // entry.
                String ownerName = server.m_129927_().m_11002_(region.getOwner())
                        .map(GameProfile::getName)
                        .orElse("Unknown");

                Map<UUID, String> memberNames = new HashMap<>();
                for (UUID memberUuid : region.getMembers()) {
                    String memberName = server.m_129927_().m_11002_(memberUuid)
                            .map(GameProfile::getName)
                            .orElse(memberUuid.toString());
                    memberNames.put(memberUuid, memberName);
                }

                // The set starts empty. A player with no matching LuckPerms permission, or without
                // m_20310_(2) when LuckPerms is absent, can see flags but change none.
                Set<RegionFlag> modifiableFlags = new HashSet<>();
                // When LuckPerms is loaded, each flag is granted separately through its own
                // permission node and m_20310_ is not consulted. Otherwise m_20310_(2) grants
                // every flag at once.
                if (ModList.get().isLoaded("luckperms")) {
                    User user = LuckPermsProvider.get().getPlayerAdapter(ServerPlayer.class).getUser(player);
                    for (RegionFlag flag : RegionFlag.values()) {
                        if (user.getCachedData().getPermissionData().checkPermission(flag.getPermission()).asBoolean()) {
                            modifiableFlags.add(flag);
                        }
                    }
                } else if (player.m_20310_(2)) {
                    modifiableFlags.addAll(EnumSet.allOf(RegionFlag.class));
                }

                // Both the region's current flag values and the editable subset are sent, so the
                // client gets the state together with what this player may toggle.
                PacketHandler.sendToPlayer(new S2COpenRegionScreenPacket(pos, ownerName, memberNames, region.getFlags(), modifiableFlags), player);
            } else {
                // Non-owners get a chat message instead of the screen.
                player.m_213846_(Component.m_237113_("Вы не являетесь владельцем этого региона."));
            }
        });
    }
}
