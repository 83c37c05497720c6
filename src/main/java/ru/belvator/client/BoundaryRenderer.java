/*
 * Shows one block region as a green outline on the client for a limited time. setBoundary stores
 * the box and starts a 200-tick countdown. The END phase of each client tick lowers the countdown,
 * and each frame's particle stage draws the box while it is set. The state is static, so a new box
 * replaces the old one and restarts the countdown.
 */
package ru.belvator.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BoundaryRenderer {
    private static final int DISPLAY_DURATION = 200;
    private static BoundingBox boundary;
    private static int displayTicks = 0;

    public static void setBoundary(BoundingBox bounds) {
        boundary = bounds;
        displayTicks = DISPLAY_DURATION;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The counter drops only while it is positive, and the box clears on the step from 1 to 0,
        // which is 200 END ticks after setBoundary.
        if (event.phase == TickEvent.Phase.END && displayTicks > 0 && --displayTicks == 0) {
            boundary = null;
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || boundary == null) return;

        Minecraft mc = Minecraft.m_91087_();
        Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        // The second corner gets +1 on each axis because the box bounds are inclusive block
        // positions, so a box from 0 to 2 is outlined from 0 to 3.
        LevelRenderer.m_109608_(poseStack, mc.m_91269_().m_110104_().m_6299_(RenderType.m_110504_()),
                boundary.m_162395_(), boundary.m_162396_(), boundary.m_162398_(),
                boundary.m_162399_() + 1, boundary.m_162400_() + 1, boundary.m_162401_() + 1,
                0.2f, 1.0f, 0.2f, 1.0f);
        poseStack.m_85849_();
        mc.m_91269_().m_110104_().m_109912_(RenderType.m_110504_());
    }
}
