// Stand-in for LWJGL's GL11 (its real calls need the game's OpenGL window): keeps a matrix
// stack of scales and the enabled capabilities.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_BLEND = 0x0BE2;
    private static final Deque<float[]> STACK = new ArrayDeque<float[]>();
    private static final Set<Integer> ENABLED = new HashSet<Integer>();
    private static float[] scale = {1.0F, 1.0F, 1.0F};

    public static void glEnable(int cap) { ENABLED.add(cap); }
    public static void glDisable(int cap) { ENABLED.remove(cap); }
    /**
     * Does nothing; no color state is kept.
     */
    public static void glColor4f(float red, float green, float blue, float alpha) {}
    public static void glPushMatrix() { STACK.push(scale.clone()); }

    public static void glPopMatrix() {
        // OpenGL sets a GL_STACK_UNDERFLOW error here rather than throwing.
        if (STACK.isEmpty()) throw new IllegalStateException("GL stack underflow");
        scale = STACK.pop();
    }

    public static void glScalef(float x, float y, float z) { scale = new float[] {scale[0] * x, scale[1] * y, scale[2] * z}; }
    public static int depth() { return STACK.size(); }
    public static float[] scale() { return scale.clone(); }
}
