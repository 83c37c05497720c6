/*
 * Enforces regions through Forge event listeners. Placing a guard block registers a region sized
 * by its tier and shows a bounds animation. Placing, breaking and interacting inside a region are
 * cancelled for non-members, and PvP and mob spawns are cancelled by the region's flags. Two
 * BreakEvent listeners cooperate. The default-priority one vetoes breaks by non-members and
 * non-owners, and the LOWEST-priority one runs after all higher priorities and removes the region
 * only if its guard block's break was not cancelled. Each listener reads the shared RegionManager
 * from BelvaTor and returns early when m_5776_ is true.
 */
package ru.belvator.common.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.belvator.BelvaTor;
import ru.belvator.common.block.GuardBlock;
import ru.belvator.common.region.RegionManager;
import ru.belvator.common.region.flags.RegionFlag;
import ru.belvator.network.PacketHandler;
import ru.belvator.network.packet.S2CBlockAnimationPacket;

@Mod.EventBusSubscriber(modid = "belvator")
public class ProtectionEvents {

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Only placements by a Player are checked. Blocks placed by other entities pass through
        // untouched.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        RegionManager regionManager = BelvaTor.getRegionManager();

        // A guard block is not checked against existing membership. It is accepted or refused only
        // by what addRegion returns, and a false result is reported to the player as an overlap.
        if (event.getPlacedBlock().m_60734_() instanceof GuardBlock guardBlock) {
            boolean success = regionManager.addRegion(event.getPos(), player, guardBlock.getProtectionSizeInBlocks());
            if (!success) {
                player.m_213846_(Component.m_237113_("Вы не можете разместить этот блок здесь, так как он пересекается с другим регионом."));
                event.setCanceled(true);
            } else {
                player.m_213846_(Component.m_237113_("Регион успешно создан!"));

                if (event.getLevel() instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
                    // The new region is looked up again by the guard block's position to get its
                    // bounds for the animation packet.
                    regionManager.getRegionByGuardBlock(event.getPos()).ifPresent(region -> {
                        S2CBlockAnimationPacket packet = new S2CBlockAnimationPacket(region.getBounds());
                        PacketHandler.sendToPlayer(packet, serverPlayer);

                        // Анимацию видят также игроки в радиусе 64 блоков
                        for (ServerPlayer otherPlayer : serverLevel.m_6907_()) {
                            // The check is against 64 * 64 = 4096, the squared form of the
                            // 64-block radius noted above. The placer is skipped because it
                            // already received the packet.
                            if (otherPlayer != serverPlayer && otherPlayer.m_20280_(player) <= 64 * 64) {
                                PacketHandler.sendToPlayer(packet, otherPlayer);
                            }
                        }
                    });
                }
            }
        } else {
            // Ordinary blocks inside a region may be placed only by members, and no flag relaxes
            // this. Outside any region nothing is checked.
            regionManager.getRegionAt(event.getPos()).ifPresent(region -> {
                if (!region.isMember(player.m_20148_())) {
                    player.m_213846_(Component.m_237113_("Вы не можете строить в этом регионе."));
                    event.setCanceled(true);
                }
            });
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;

        RegionManager regionManager = BelvaTor.getRegionManager();
        Player player = event.getPlayer();

        // Первая проверка: можно ли вообще ломать блок здесь, если он не охранный.
        if (!(event.getState().m_60734_() instanceof GuardBlock)) {
            // Non-members cannot break ordinary blocks in a region, whatever the region's flags
            // are.
            regionManager.getRegionAt(event.getPos()).ifPresent(region -> {
                if (!region.isMember(player.m_20148_())) {
                    player.m_213846_(Component.m_237113_("Вы не можете ломать блоки в этом регионе."));
                    event.setCanceled(true);
                }
            });
        } else {
            // Охранный блок может сломать только владелец региона
            regionManager.getRegionByGuardBlock(event.getPos()).ifPresent(region -> {
                // Only the owner passes. A guard block with no region registered at its position
                // is not protected by this check.
                if (!region.isOwner(player.m_20148_())) {
                    player.m_213846_(Component.m_237113_("Вы не можете сломать этот блок, так как вы не владелец."));
                    event.setCanceled(true);
                }
            });
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreakAfter(BlockEvent.BreakEvent event) {
        // The listener exits unless m_5776_ is false and the level is a ServerLevel.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel)) return;

        // Пропускаем событие, если оно уже было отменено на предыдущих приоритетах
        if (event.isCanceled()) return;

        RegionManager regionManager = BelvaTor.getRegionManager();
        Player player = event.getPlayer();

        // Если владелец сломал охранный блок, удаляем регион
        if (event.getState().m_60734_() instanceof GuardBlock) {
            // The owner is checked again so removal does not rely on the earlier listener. The
            // region is removed under the same position key used for lookup.
            regionManager.getRegionByGuardBlock(event.getPos()).ifPresent(region -> {
                if (region.isOwner(player.m_20148_())) {
                    regionManager.removeRegion(event.getPos());
                    player.m_213846_(Component.m_237113_("Регион успешно удален."));
                }
            });
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_() || event.getEntity() == null) return;

        BlockState clickedState = event.getLevel().m_8055_(event.getPos());
        // Guard blocks are skipped so that GuardBlock's own use handling, with its owner check,
        // decides access to them.
        if (clickedState.m_60734_() instanceof GuardBlock) {
            return;
        }

        RegionManager regionManager = BelvaTor.getRegionManager();
        Player player = event.getEntity();

        regionManager.getRegionAt(event.getPos()).ifPresent(region -> {
            if (!region.isMember(player.m_20148_())) {
                // Members bypass both flags. For others, m_155947_ on the clicked state selects
                // the flag: true needs CHEST_ACCESS, false needs INTERACT. For example, with
                // CHEST_ACCESS on and INTERACT off, a non-member may use a container but not any
                // other block.
                boolean isContainer = clickedState.m_155947_();
                if (isContainer && !region.getFlag(RegionFlag.CHEST_ACCESS)) {
                    player.m_213846_(Component.m_237113_("Вы не можете использовать контейнеры в этом регионе."));
                    event.setCanceled(true);
                } else if (!isContainer && !region.getFlag(RegionFlag.INTERACT)) {
                    player.m_213846_(Component.m_237113_("Вы не можете взаимодействовать с блоками в этом регионе."));
                    event.setCanceled(true);
                }
            }
        });
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_() || event.getEntity() == null) return;

        RegionManager regionManager = BelvaTor.getRegionManager();
        Player player = event.getEntity();

        // The region is found from the target entity's m_20183_, not the player's. Only membership
        // counts here, and no flag is consulted.
        regionManager.getRegionAt(event.getTarget().m_20183_()).ifPresent(region -> {
            if (!region.isMember(player.m_20148_())) {
                player.m_213846_(Component.m_237113_("Вы не можете взаимодействовать с сущностями в этом регионе."));
                event.setCanceled(true);
            }
        });
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Returns early unless the attacker is a Player. The m_5776_ test is taken from the
        // target's level.
        if (event.getTarget().m_9236_().m_5776_() || !(event.getEntity() instanceof Player)) return;

        Player attacker = event.getEntity();
        // Проверяем только PvP
        if (!(event.getTarget() instanceof Player)) {
            return;
        }

        RegionManager regionManager = BelvaTor.getRegionManager();
        // The target's location decides. Any attack on a player standing in a region with PVP off
        // is cancelled, even if the attacker is a member or the owner.
        regionManager.getRegionAt(event.getTarget().m_20183_()).ifPresent(region -> {
            if (!region.getFlag(RegionFlag.PVP)) {
                attacker.m_213846_(Component.m_237113_("PVP в этом регионе отключено."));
                event.setCanceled(true);
            }
        });
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // Spawns are cancelled only where a region has MOB_SPAWNING off. Positions outside every
        // region are not affected.
        BelvaTor.getRegionManager().getRegionAt(event.getEntity().m_20183_()).ifPresent(region -> {
            if (!region.getFlag(RegionFlag.MOB_SPAWNING)) {
                event.setSpawnCancelled(true);
            }
        });
    }
}
