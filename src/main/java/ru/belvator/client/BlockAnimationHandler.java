/*
 * Keeps one short-lived highlight box on the client and draws it in the world. startAnimation
 * stores the box and starts a countdown, the tick handler lowers it and drops the box at zero, and
 * the render handler outlines the box each frame while the count is positive. Both fields are
 * static, so a new call replaces the running highlight and restarts its countdown.
 */
package ru.belvator.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BlockAnimationHandler {
    private static BoundingBox animationBounds;
    private static int animationTicks = 0;
    /**
     * Counted in client ticks; at the usual 20 ticks per second this is about two seconds.
     */
    private static final int ANIMATION_DURATION = 40;

    public static void startAnimation(BoundingBox bounds) {
        animationBounds = bounds;
        animationTicks = ANIMATION_DURATION;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each tick lowers the counter once rather than twice.
        if (event.phase == TickEvent.Phase.END && animationTicks > 0) {
            animationTicks--;
            if (animationTicks == 0) {
                animationBounds = null;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (animationBounds == null || animationTicks <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        
        poseStack.m_85836_();
        // Subtracting the camera position turns world coordinates into camera-relative ones for
        // the vertices added below.
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);

        VertexConsumer buffer = mc.m_91269_().m_110104_().m_6299_(RenderType.m_110504_());

        float alpha = 0.8f;
        float r = 1.0f;
        float g = 0.8f;
        float b = 0.2f;

        // Box coordinates are inclusive block positions, so 1 is added to each maximum: a box from
        // 0 to 2 covers three blocks and is drawn from 0 to 3.
        LevelRenderer.m_109608_(
                poseStack,
                buffer,
                animationBounds.m_162395_(),
                animationBounds.m_162396_(),
                animationBounds.m_162398_(),
                animationBounds.m_162399_() + 1,
                animationBounds.m_162400_() + 1,
                animationBounds.m_162401_() + 1,
                r, g, b, alpha
        );

        poseStack.m_85849_();
        mc.m_91269_().m_110104_().m_109912_(RenderType.m_110504_());
    }
}
