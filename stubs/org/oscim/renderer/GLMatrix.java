/*
 * Stand-in for vtm's GLMatrix, whose real form keeps the matrix in a native library that has no build for a desktop
 * JVM. Same public members, in plain Java on a column-major float[16] (OpenGL's layout), with android.opengl.Matrix
 * doing the products. Enough for vtm's Viewport to compute positions; nothing is drawn, so setAsUniform does nothing.
 */
package org.oscim.renderer;

import android.opengl.Matrix;

public class GLMatrix {

    private final float[] m = new float[16];
    private final float[] tmp = new float[16];

    public GLMatrix() {
        setIdentity();
    }

    public void set(float[] values) {
        System.arraycopy(values, 0, m, 0, 16);
    }

    public void get(float[] values) {
        System.arraycopy(m, 0, values, 0, 16);
    }

    public void copy(GLMatrix other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** Projects one point (x, y, z) in place, dividing by w. */
    public void prj(float[] vec3) {
        project(vec3, 0, vec3, 0, vec3[2], true);
    }

    /** Projects length/3 points (x, y, z) from offset, in place. */
    public void prj3D(float[] vec, int offset, int length) {
        for (int i = offset; i < offset + length; i += 3)
            project(vec, i, vec, i, vec[i + 2], true);
    }

    /** Projects length/2 points (x, y) with z = 0 from offset, in place. */
    public void prj2D(float[] vec, int offset, int length) {
        prj2D(vec, offset, vec, offset, length);
    }

    public void prj2D(float[] src, int srcOffset, float[] dst, int dstOffset, int length) {
        for (int i = 0; i < length; i += 2)
            project(src, srcOffset + i, dst, dstOffset + i, 0, false);
    }

    private void project(float[] src, int s, float[] dst, int d, float z, boolean withZ) {
        float x = src[s], y = src[s + 1];
        float w = m[3] * x + m[7] * y + m[11] * z + m[15];
        float px = (m[0] * x + m[4] * y + m[8] * z + m[12]) / w;
        float py = (m[1] * x + m[5] * y + m[9] * z + m[13]) / w;
        if (withZ)
            dst[d + 2] = (m[2] * x + m[6] * y + m[10] * z + m[14]) / w;
        dst[d] = px;
        dst[d + 1] = py;
    }

    /** this = this * rhs */
    public void multiplyRhs(GLMatrix rhs) {
        Matrix.multiplyMM(tmp, 0, m, 0, rhs.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = lhs * this */
    public void multiplyLhs(GLMatrix lhs) {
        Matrix.multiplyMM(tmp, 0, lhs.m, 0, m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = lhs * rhs */
    public void multiplyMM(GLMatrix lhs, GLMatrix rhs) {
        Matrix.multiplyMM(tmp, 0, lhs.m, 0, rhs.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    public void transposeM(GLMatrix other) {
        Matrix.transposeM(tmp, 0, other.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    public void setRotation(float angle, float x, float y, float z) {
        Matrix.setRotateM(m, 0, angle, x, y, z);
    }

    public void setTranslation(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        Matrix.translateM(m, 0, x, y, z);
    }

    public void setScale(float x, float y, float z) {
        Matrix.setIdentityM(m, 0);
        Matrix.scaleM(m, 0, x, y, z);
    }

    /** Scales x and y by scale, then translates by (tx, ty). */
    public void setTransScale(float tx, float ty, float scale) {
        Matrix.setIdentityM(m, 0);
        m[0] = scale;
        m[5] = scale;
        m[12] = tx;
        m[13] = ty;
    }

    public void setAsUniform(int location) {
    }

    public void setValue(int pos, float value) {
        m[pos] = value;
    }

    /** Moves depth by a small step per unit of delta, as polygon offset would. */
    public void addDepthOffset(int delta) {
        m[10] *= 1 + delta / 32768f;
    }

    public void setIdentity() {
        Matrix.setIdentityM(m, 0);
    }

    public static void frustumM(float[] m, int offset, float left, float right, float bottom, float top,
                                float near, float far) {
        Matrix.frustumM(m, offset, left, right, bottom, top, near, far);
    }

    public static boolean invertM(float[] inv, int invOffset, float[] m, int mOffset) {
        return Matrix.invertM(inv, invOffset, m, mOffset);
    }

    public static void lookAt(float[] rm, int rmOffset, float eyeX, float eyeY, float eyeZ, float centerX,
                              float centerY, float centerZ, float upX, float upY, float upZ) {
        Matrix.setLookAtM(rm, rmOffset, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    public static void orthoM(float[] m, int offset, float left, float right, float bottom, float top,
                              float near, float far) {
        Matrix.orthoM(m, offset, left, right, bottom, top, near, far);
    }
}
