// Stand-in for Mojang's VertexConsumer (not the real game): a buffer that lines are drawn into.
package com.mojang.blaze3d.vertex;

/**
 * Declares no methods, unlike Minecraft's, which takes vertex data.
 */
public interface VertexConsumer {
}
