// Stand-in for Minecraft's RenderType (not the real game): how vertices are drawn, here only lines.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType();

    public static RenderType m_110504_() {
        return LINES;
    }
}
