// Stand-in for Minecraft's LevelRenderer (not the real game): prints each line box a frame draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class LevelRenderer {
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        System.out.println("line box " + minX + " " + minY + " " + minZ + " to " + maxX + " " + maxY + " " + maxZ
                + " colour " + red + " " + green + " " + blue + " " + alpha);
    }
}
